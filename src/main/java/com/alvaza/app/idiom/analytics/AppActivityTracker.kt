/*
 * Sends app lifecycle reports (close, hide, show, stop) under the event name app_activity, and
 * keeps exit and hide timestamps in preferences. Hide and show reports from the main activity are
 * filed under lastFrom. reportHide must run before reportShow for the show report's backtime to
 * mean time spent hidden.
 */
package com.alvaza.app.idiom.analytics

import cm.lib.utils.JsonUtils
import cm.lib.utils.PrefUtil
import com.alvaza.app.idiom.main.MainActivity
import com.model.base.base.BaseReporter
import org.json.JSONObject

object AppActivityTracker : BaseReporter() {
    
    private const val PREF_KEY_EXIT_TIME = "exit_time"
    private const val PREF_KEY_HIDE_TIME = "hide_time"
    
    /**
     * Used in place of the main activity's name in hide and show reports; it changes only through
     * setLastFrom.
     */
    private var lastFrom = ""
    
    fun setLastFrom(from: String) {
        lastFrom = from
    }
    
    fun saveExitTime() {
        PrefUtil.putLong(PREF_KEY_EXIT_TIME, System.currentTimeMillis())
    }
    
    fun reportClose(from: String) {
        val params = JSONObject().apply {
            JsonUtils.put(this, "from", from)
        }
        sendEvent("close", params)
        saveExitTime()
    }
    
    fun saveHideTime() {
        PrefUtil.putLong(PREF_KEY_HIDE_TIME, System.currentTimeMillis())
    }
    
    fun reportHide(from: String) {
        // The main activity reports under the last recorded source
        val realFrom = if (from == MainActivity::class.java.name) {
            lastFrom
        } else {
            from
        }
        val params = JSONObject().apply {
            JsonUtils.put(this, "from", realFrom)
        }
        sendEvent("hide", params)
        saveHideTime()
    }
    
    fun getHideTime(): Long {
        // With no stored hide time the default is now, so a show with no earlier hide reports a
        // backtime near 0.
        return PrefUtil.getLong(PREF_KEY_HIDE_TIME, System.currentTimeMillis())
    }
    
    fun reportShow(from: String) {
        val realFrom = if (from == MainActivity::class.java.name) {
            lastFrom
        } else {
            from
        }
        // Example: hidden at 1000 ms and shown at 6000 ms gives a backtime of 5000.
        val backTime = System.currentTimeMillis() - getHideTime()
        val params = JSONObject().apply {
            JsonUtils.put(this, "from", realFrom)
            JsonUtils.put(this, "backtime", backTime)
        }
        sendEvent("show", params)
    }
    
    fun reportStop() {
        report("stop")
    }
    
    override fun getEventName(): String = "app_activity"
}
