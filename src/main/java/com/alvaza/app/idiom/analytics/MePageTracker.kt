/*
 * Sends click events for the policy, treaty, feedback and about-us entries straight to Logger with
 * no extra data, so the me event name from getEventName is not used in these calls.
 */
package com.alvaza.app.idiom.analytics

import cm.lib.utils.Logger
import com.model.base.base.BaseReporter

object MePageTracker : BaseReporter() {
    
    fun reportPolicyClick() {
        Logger.logEvent("policy", "click", null)
    }
    
    fun reportTreatyClick() {
        Logger.logEvent("treaty", "click", null)
    }
    
    fun reportFeedbackClick() {
        Logger.logEvent("feedback", "click", null)
    }
    
    fun reportAboutUsClick() {
        Logger.logEvent("aboutus", "click", null)
    }
    
    override fun getEventName(): String = "me"
}
