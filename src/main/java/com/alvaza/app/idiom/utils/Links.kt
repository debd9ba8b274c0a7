package com.alvaza.app.idiom.utils

/**
 * Where the agreement pages open.
 */
object Links {
    @JvmField
    val navigator = SystemUtils
}
