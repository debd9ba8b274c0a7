package cm.lib.utils

import android.os.SystemClock
import android.view.View

private const val ONCE_CLICK_INTERVAL_MILLIS = 800L

/**
 * Like setOnClickListener, but a click that follows the last one within a short time is ignored.
 */
fun View.setOnceClickListener(block: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= ONCE_CLICK_INTERVAL_MILLIS) {
            lastClick = now
            block(it)
        }
    }
}
