package com.alvaza.app.idiom.utils

import android.os.SystemClock
import android.view.View
import cm.lib.utils.Logger
import cm.logic.utils.ToastUtils

/**
 * Five taps in a row, each within half a second of the last, switch debug logging on or off.
 */
class LogSwitch {
    private var taps = 0
    private var lastTap = 0L

    fun onClick(view: View) {
        val now = SystemClock.uptimeMillis()
        taps = if (taps > 0 && now - lastTap <= TAP_INTERVAL_MILLIS) taps + 1 else 1
        lastTap = now
        if (taps >= TAPS_TO_SWITCH) {
            taps = 0
            Logger.setDebug(!Logger.isDebug())
            ToastUtils.show(if (Logger.isDebug()) "调试日志已开启" else "调试日志已关闭")
        }
    }

    companion object {
        private const val TAPS_TO_SWITCH = 5
        private const val TAP_INTERVAL_MILLIS = 500L
    }
}
