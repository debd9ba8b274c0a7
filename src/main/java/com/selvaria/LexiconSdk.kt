/*
 * Stores the API host and, when the path is non-empty, the module that lexicon request URLs use.
 */
package com.selvaria

import android.app.Application
import com.selvaria.core.ApiConfig

/**
 * @Description 词典SDK 初始化入口
 */
object LexiconSdk {

    fun initialize(application: Application, server: String, modulePath: String) {
        ApiConfig.host = server
        if (modulePath.isNotEmpty()) {
            ApiConfig.module = modulePath
        }
    }
}
