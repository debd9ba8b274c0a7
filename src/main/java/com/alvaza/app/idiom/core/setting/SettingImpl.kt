package com.alvaza.app.idiom.core.setting

import cm.lib.core.im.CMObserver
import cm.lib.utils.PrefUtil

/**
 * Personalized recommendation is on until the user turns it off; the choice is saved.
 */
class SettingImpl : CMObserver<SettingListener>(), SettingApi {

    override fun isRecommendEnabled(): Boolean = PrefUtil.getBoolean(KEY_RECOMMEND, true)

    override fun setRecommendEnabled(enabled: Boolean) {
        if (enabled == isRecommendEnabled()) return
        PrefUtil.putBoolean(KEY_RECOMMEND, enabled)
        notifyListeners { it.onRecommendChanged(enabled) }
    }

    companion object {
        private const val KEY_RECOMMEND = "recommend_enabled"
    }
}
