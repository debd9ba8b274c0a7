/*
 * Callback for SettingImpl, which calls onRecommendChanged only when the saved value changes.
 */
package com.alvaza.app.idiom.core.setting

interface SettingListener {
    fun onRecommendChanged(isOnOff: Boolean)
}
