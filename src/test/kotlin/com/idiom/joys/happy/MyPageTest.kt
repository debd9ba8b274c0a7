/*
 * Tests the rows of the "my" page and the activities they open, along with the agreement texts'
 * spans. myPage() launches MainActivity with whatever config the start loaded and returns the root
 * view. open() taps a row, checks the class of the started intent and builds that activity from
 * the intent. The activity field links the two, so myPage has to run before the intent is read.
 */
package com.idiom.joys.happy

import android.content.Intent
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cm.lib.utils.Logger
import com.alvaza.app.idiom.AgreementTexts
import com.alvaza.app.idiom.main.setting.AboutActivity
import com.alvaza.app.idiom.main.setting.LargeboardWebviewActivity
import com.alvaza.app.idiom.main.setting.SuggestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MyPageTest : AppTest() {

    /**
     * Storing the activity lets open() read that activity's next started intent.
     */
    private fun myPage(): View {
        val activity = launchMain().get()
        this.activity = activity
        return activity.findViewById<View>(R.id.help_about).rootView
    }

    private lateinit var activity: AppCompatActivity

    /**
     * Taps the row with id on the "my" page and builds the activity it starts.
     */
    private inline fun <reified T : AppCompatActivity> open(row: Int): T {
        // The tap goes to the row's rl_item child, not to the row itself.
        myPage().findViewById<View>(row).findViewById<View>(R.id.rl_item).performClick()
        // T is reified, which the inline function needs so that T::class.java names the expected
        // activity.
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun aboutShowsTheVersionClosesAndTapsOnTheIconSwitchDebugLogging() {
        val about = open<AboutActivity>(R.id.help_about)
        assertEquals("1.0.1", about.findViewById<TextView>(R.id.tv_version).text.toString())
        assertTrue(events().contains("aboutus click"))
        val icon = about.findViewById<View>(R.id.iv_icon)
        // Four taps on the icon leave debug logging off, and the fifth turns it on with a toast.
        // The flag is reset afterwards because Logger keeps it beyond this test.
        repeat(4) { icon.performClick() }
        assertFalse(Logger.isDebug())
        icon.performClick()
        assertTrue(Logger.isDebug())
        assertEquals("调试日志已开启", ShadowToast.getTextOfLatestToast())
        Logger.setDebug(false)
        about.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun feedbackNeedsBothFieldsThenLogsAndCloses() {
        val suggest = open<SuggestActivity>(R.id.view_feedback)
        val submit = suggest.findViewById<View>(R.id.btn_submit)
        // Submit checks the contact field first and then the description; only with both filled
        // does it log them as JSON, show a thanks toast and finish.
        submit.performClick()
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast())
        suggest.findViewById<EditText>(R.id.edt_connect).setText("qq 12345")
        submit.performClick()
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast())
        assertFalse(suggest.isFinishing)
        suggest.findViewById<EditText>(R.id.edt_describe).setText("字太小")
        submit.performClick()
        assertTrue(events().contains("settting suggest {\"content\":\"字太小\",\"contact\":\"qq 12345\"}"))
        assertEquals("我们已经收到您的反馈，感谢对我们支持", ShadowToast.getTextOfLatestToast())
        assertTrue(suggest.isFinishing)
    }

    @Test
    fun privacyPolicyAndUserAgreementOpenTheWebPage() {
        // Each entry holds a row id, a title, a page segment and an event, so the row is cast back
        // to Int because the list mixes types.
        for ((row, title, page, event) in listOf(
            listOf(R.id.view_privacy, "隐私政策", "privacy_policy", "policy click"),
            listOf(R.id.view_user_service, "用户协议", "user_agreement", "treaty click"))) {
            val web = open<LargeboardWebviewActivity>(row as Int)
            assertEquals(title, web.findViewById<TextView>(R.id.tv_center_title).text.toString())
            // The loaded URL differs between the two rows only by the page segment.
            assertEquals("http://api.example/$page/YOUR_APP_ID", shadowOf(web.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
            assertTrue(events().contains(event))
            web.findViewById<View>(R.id.iv_back).performClick()
            assertTrue(web.isFinishing)
        }
    }

    @Test
    fun theRecommendationSwitchIsSavedAndDrawnAsTheSetting() {
        val switchRow = myPage().findViewById<View>(R.id.view_personalized_recommendation)
        val switch = switchRow.findViewById<View>(R.id.rb_switch)
        // The switch starts selected; a tap unselects it and shows the close hint. The choice
        // survives restartApp, and a second tap selects it again.
        assertTrue(switch.isSelected)
        switchRow.findViewById<View>(R.id.rl_item).performClick()
        assertFalse(switch.isSelected)
        assertEquals(app.getString(R.string.personalized_recommendation_close_hint), ShadowToast.getTextOfLatestToast())
        restartApp()
        val again = myPage().findViewById<View>(R.id.view_personalized_recommendation)
        assertFalse(again.findViewById<View>(R.id.rb_switch).isSelected)
        again.findViewById<View>(R.id.rl_item).performClick()
        assertTrue(again.findViewById<View>(R.id.rb_switch).isSelected)
    }

    @Test
    fun theRemoteSwitchHidesTheRecommendationRow() {
        // ic_swich false in the saved config hides the recommendation row.
        restartApp("""{"config":{"ic_swich":false}}""")
        assertEquals(View.GONE, myPage().findViewById<View>(R.id.view_personalized_recommendation).visibility)
    }

    @Test
    fun agreementTextsHighlightAndLinkTheirParts() {
        val permission = AgreementTexts.buildPermissionContent()
        // The permission text has exactly one colored span, over the storage line, in colorMain.
        val highlight = permission.getSpans(0, permission.length, ForegroundColorSpan::class.java).single()
        assertEquals("· 存储权限", permission.substring(permission.getSpanStart(highlight), permission.getSpanEnd(highlight)))
        assertEquals(app.getColor(R.color.colorMain), highlight.foregroundColor)
        val policy = AgreementTexts.buildPolicyContent()
        assertTrue(policy.contains(app.getString(R.string.app_name)))
        val links = policy.getSpans(0, policy.length, ClickableSpan::class.java)
        // The policy text contains the app name and two links in this order; clicking the second
        // starts the web page with its title passed as an extra.
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { policy.substring(policy.getSpanStart(it), policy.getSpanEnd(it)) })
        links[1].onClick(View(app))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LargeboardWebviewActivity::class.java.name, intent.component!!.className)
        assertEquals("隐私政策", intent.getStringExtra("title"))
    }
}
