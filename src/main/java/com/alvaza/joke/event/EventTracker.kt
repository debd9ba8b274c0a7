/*
 * Base for event loggers: every event is logged under the subclass's tag with optional JSON data.
 */
package com.alvaza.joke.event

import cm.lib.utils.Logger
import org.json.JSONObject

abstract class EventTracker {

    abstract fun getTag(): String

    fun sendEvent(key2: String) {
        sendEvent(key2, null)
    }

    fun sendEvent(key2: String, jsonObject: JSONObject?) {
        Logger.logEvent(getTag(), key2, jsonObject)
    }
}
