/*
 * Logs joke events under the tag "joke": a plain show event, and a slide event carrying num as
 * JSON.
 */
package com.alvaza.joke.event

import org.json.JSONObject

object JokeEvents : EventTracker() {

    override fun getTag(): String {
        return "joke"
    }

    fun show() {
        sendEvent("show")
    }

    fun slide(num: Int) {
        JSONObject().apply {
            put("num", num)
            sendEvent("slide", this)
        }
    }
}
