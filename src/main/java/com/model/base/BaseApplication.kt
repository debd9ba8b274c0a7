package com.model.base

import android.app.Application
import cm.lib.ContextHolder

/**
 * Shares the Application with the library, then lets the app set itself up.
 */
abstract class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ContextHolder.setContext(this)
        onApplicationCreate(this)
    }

    abstract fun onApplicationCreate(application: Application)
}
