/*
 * Sets the status bar style. It also opens the privacy policy and user agreement pages in
 * LargeboardWebviewActivity, building each page URL from a path with buildApiUrl.
 */
package com.alvaza.app.idiom.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import cm.lib.ContextHolder
import com.alvaza.app.idiom.core.UrlBuilder.buildApiUrl
import com.alvaza.app.idiom.main.setting.LargeboardWebviewActivity

object SystemUtils {

    /**
     * A white status bar with dark icons.
     */
    @Suppress("DEPRECATION")
    fun setupActivity(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        // Replaces every system UI flag with the light status bar flag alone, which draws dark
        // icons on the white bar set above.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * A null context falls back to the application context, which start() then launches with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    fun openPrivacyPolicy(context: Context?) {
        LargeboardWebviewActivity.start(context ?: ContextHolder.getContext(), "隐私政策", "/privacy_policy".buildApiUrl())
    }

    fun openUserAgreement(context: Context?) {
        LargeboardWebviewActivity.start(context ?: ContextHolder.getContext(), "用户协议", "/user_agreement".buildApiUrl())
    }
}
