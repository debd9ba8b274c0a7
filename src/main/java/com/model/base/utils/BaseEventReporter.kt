/*
 * Logs tracking events under a subclass's event name, dropping any call whose key is empty.
 */
package com.model.base.utils

import cm.lib.utils.Logger
import org.json.JSONObject

abstract class BaseEventReporter {
    abstract fun getEventName(): String


    fun sendEvent(key2: String, json: JSONObject?) {
        if (key2.isEmpty()) return
        Logger.logEvent(getEventName(), key2, json)
    }

    companion object {
    }
}
