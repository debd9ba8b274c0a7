package com.model.base.utils

import cm.lib.utils.k
import org.json.JSONObject

abstract class BaseEventReporter {
    abstract fun getEventName(): String


    fun sendEvent(key2: String, json: JSONObject?) {
        // Empty keys are dropped here, before reaching the reporter.
        if (key2.isEmpty()) return
        k.a(getEventName(), key2, json)
    }

    companion object {
    }
}
