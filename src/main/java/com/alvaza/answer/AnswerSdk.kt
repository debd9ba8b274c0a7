package com.alvaza.answer

import android.app.Application

/**
 * The answer module's entry: keeps the server host and module path its requests use.
 */
object AnswerSdk {
    var host: String = ""
    var module: String = ""

    fun initialize(application: Application, server: String, modulePath: String) {
        host = server
        if (modulePath.isNotEmpty()) {
            module = modulePath
        }
    }
}
