/*
 * Extension that splices the receiver string into a fixed API URL template.
 */
package com.alvaza.app.idiom.core

object UrlBuilder {
    fun String.buildApiUrl(): String {
        return "http://api.example$this/YOUR_APP_ID"
    }
}
