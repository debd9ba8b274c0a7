/*
 * Reports a main page show under the event name main.
 */
package com.alvaza.app.idiom.analytics

import com.model.base.base.BaseReporter

object MainPageTracker : BaseReporter() {
    
    fun reportMainShow() {
        report("show")
    }
    
    override fun getEventName(): String = "main"
}
