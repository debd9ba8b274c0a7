/*
 * Logs tracking events under the event name each subclass gives; report sends a key with no JSON.
 */
package com.model.base.base

import cm.lib.utils.Logger
import org.json.JSONObject

/**
 * 埋点上报基类，事件名由子类提供
 */
abstract class BaseReporter {
    abstract fun getEventName(): String

    fun report(key2: String) {
        sendEvent(key2, null)
    }


    fun sendEvent(key2: String, json: JSONObject?) {
        Logger.logEvent(getEventName(), key2, json)
    }
}
