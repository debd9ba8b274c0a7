package com.alvaza.app.idiom.analytics

import cm.lib.utils.LogUtil
import com.model.base.base.BaseReporter

object MePageTracker : BaseReporter() {
    
    /**
     * These click reports go to LogUtil directly rather than through reportEvent, so they are not
     * tagged with the me event name.
     */
    fun reportPolicyClick() {
        LogUtil.log("policy", "click", null)
    }
    
    fun reportTreatyClick() {
        LogUtil.log("treaty", "click", null)
    }
    
    fun reportFeedbackClick() {
        LogUtil.log("feedback", "click", null)
    }
    
    fun reportAboutUsClick() {
        LogUtil.log("aboutus", "click", null)
    }
    
    override fun getEventName(): String = "me"
}
