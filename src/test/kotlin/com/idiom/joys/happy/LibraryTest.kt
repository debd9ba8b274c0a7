/*
 * Checks the library helpers one at a time inside the running app: the APK comment reader,
 * CMDialog, the login result handler, the token and argument helpers, the font scale and the
 * main-looper timer. Each test sets up only what its helper reads, such as sourceDir pointing at a
 * file the test writes, or the font_level preference.
 */
package com.idiom.joys.happy

import android.view.KeyEvent
import cm.lib.core.`in`.HttpResponse
import cm.lib.utils.ApkCommentReader
import cm.lib.utils.PrefUtil
import cm.lib.utils.ScreenUtils
import cm.lib.view.CMDialog
import com.alvaza.app.idiom.core.account.LoginResultHandler
import com.alvaza.app.idiom.core.account.LoginViewModel
import com.alvaza.app.idiom.main.setting.SettingActivity
import com.model.base.utils.FontSizeUtils
import com.model.base.utils.getToken
import com.model.base.utils.hasEmptyArgs
import com.model.base.utils.saveToken
import com.model.base.utils.startTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File
import java.time.Duration
import android.os.Looper
import org.robolectric.Shadows.shadowOf

class LibraryTest : AppTest() {

    @Test
    fun readsTheCommentBeforeTheLengthAndMagicAtTheEndOfTheApk() {
        val apk = File(app.filesDir, "base.apk")
        // The reader finds the APK through applicationInfo.sourceDir, so this points it at the
        // test's file.
        app.applicationInfo.sourceDir = apk.path
        val magic = "ltlovezh".toByteArray()
        // Writes a file that ends with the comment, a two-byte little-endian length (low byte
        // first) and then the magic bytes. The comment comes back only when the magic matches and
        // the length is valid.
        fun trailer(comment: ByteArray, low: Int, high: Int, end: ByteArray = magic): String {
            apk.writeBytes("PK-zip-data".toByteArray() + comment + byteArrayOf(low.toByte(), high.toByte()) + end)
            return ApkCommentReader.readApkComment(app)
        }
        assertEquals("huawei", trailer("huawei".toByteArray(), 6, 0))
        assertEquals("", trailer("huawei".toByteArray(), 6, 0, "notmagic".toByteArray()))
        assertEquals("", trailer(ByteArray(0), 0, 0))
        // A low byte of 0 and a high byte of 0x80 give a length of 32768, more than the file
        // holds, so the result is empty.
        assertEquals("", trailer("huawei".toByteArray(), 0, 0x80))
        apk.delete()
        // A missing file also gives an empty string rather than an exception.
        assertEquals("", ApkCommentReader.readApkComment(app))
    }

    @Test
    fun aDialogClosesWithItsActivityAndOnTheBackKeysRelease() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val dialog = CMDialog(controller.get())
        // show(false, true) makes the window as tall as the screen; the later show(true, false)
        // makes it as wide as the screen.
        dialog.show(false, true)
        assertEquals(ScreenUtils.getScreenHeight(controller.get()), dialog.window!!.attributes.height)
        dialog.setCancelable(true)
        // The keys are sent only after 600 ms of real time have passed since show.
        Thread.sleep(600)
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP))
        // A back key down alone leaves the dialog open, and an unrelated key up does nothing; it
        // closes on the back key up.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(dialog.isShowing)
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(dialog.isShowing)
        dialog.show(true, false)
        assertEquals(ScreenUtils.getScreenWidth(controller.get()), dialog.window!!.attributes.width)
        val second = CMDialog(controller.get())
        second.show()
        assertTrue(second.isShowing)
        // Destroying the activity closes every dialog shown on it.
        controller.pause().stop().destroy()
        assertFalse(second.isShowing || dialog.isShowing)
    }

    @Test
    fun theLoginStateIsTrueOnlyForCodeOne() {
        val model = LoginViewModel()
        val handler = LoginResultHandler(model)
        // Only a body with code 1 sets the state to true; code 2, a non-JSON body and a failed
        // response with no body all give false. waitIdle runs the main looper before the value is
        // read.
        for ((body, state) in listOf("{\"code\":1}" to true, "{\"code\":2}" to false, "oops" to false, null to false)) {
            handler(HttpResponse(body != null, body?.toByteArray(), null))
            waitIdle()
            assertEquals(body, state, model.getLoginState.value)
        }
    }

    @Test
    fun requestHelpersKeepTheirRules() {
        // Empty and null tokens are not saved, so "t1" remains.
        saveToken("t1")
        saveToken("")
        saveToken(null)
        assertEquals("t1", getToken())
        // hasEmptyArgs is true when any argument is null or an empty string, and false when there
        // are no arguments.
        assertTrue(hasEmptyArgs("a", null))
        assertTrue(hasEmptyArgs(1, ""))
        assertFalse(hasEmptyArgs("a", 2))
        assertFalse(hasEmptyArgs())
        // Font levels small, mid and big give scales 1.0, 1.2 and 1.4.
        for ((level, scale) in listOf("small" to 1.0f, "mid" to 1.2f, "big" to 1.4f)) {
            PrefUtil.putString("font_level", level)
            assertEquals(scale, FontSizeUtils.getFontScale(), 0.001f)
        }
    }

    @Test
    fun aTimerRunsAfterItsDelayThenAtEachIntervalUntilStopped() {
        var ticks = 0
        // Ticks come at 1000, 1500 and 2000 ms; stop() on the third tick keeps the next 5000 ms of
        // idling from adding any.
        startTimer(1000, 500) { if (++ticks == 3) stop() }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(999))
        assertEquals(0, ticks)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(1, ticks)
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(2, ticks)
        looper.idleFor(Duration.ofMillis(5000))
        assertEquals(3, ticks)
    }
}
