package com.alvaza.app.idiom.core.setting

import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver

/**
 * The user's settings; listeners are told when one changes.
 */
interface SettingApi : ICMMgr, ICMObserver<SettingListener> {
    fun isRecommendEnabled(): Boolean

    fun setRecommendEnabled(enabled: Boolean)
}
