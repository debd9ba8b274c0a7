/*
 * Lists page kinds. UNKNOWN is its single constant.
 */
package com.alvaza.app.idiom.utils

enum class PageType {
    UNKNOWN,
}
