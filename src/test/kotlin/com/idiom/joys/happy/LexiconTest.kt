/*
 * Covers the lexicon tab. open() restarts the app with the lexicon and my tabs and launches
 * MainActivity without waiting, so each test waits for what it needs, including a failing first
 * load. The getters look up the LexiconMainFragment's recycler, refresh layout and StateView from
 * its root view on each access. The server's pages hold 20 words, and the tests follow paging,
 * refresh, the error view with its retry, and taps that open the detail and settings activities.
 */
package com.idiom.joys.happy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.app.idiom.main.MainActivity
import com.alvaza.app.idiom.main.setting.SettingActivity
import com.model.base.view.StateView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.selvaria.ui.LexiconAdapter
import com.selvaria.ui.LexiconDetailActivity
import com.selvaria.ui.LexiconMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LexiconTest : AppTest() {

    private lateinit var activity: MainActivity

    private val page get() = activity.supportFragmentManager.fragments.first { it is LexiconMainFragment }.requireView() as ViewGroup
    private val list get() = page.findViewById<RecyclerView>(R.id.recycler_view)
    private val refresh get() = page.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    /**
     * The StateView is found as a direct child of the page root, not by id.
     */
    private val stateView get() = (0 until page.childCount).map { page.getChildAt(it) }.first { it is StateView } as StateView

    private fun words() = (list.adapter as LexiconAdapter).getDatas().map { it.word }

    /**
     * Waits for an idle layout both before and after the call, so the load starts from rest and
     * has finished by the time this returns.
     */
    private fun loadMore() {
        waitFor { refresh.state == RefreshState.None }
        assertTrue(refresh.autoLoadMore())
        waitFor { refresh.state == RefreshState.None }
    }

    private fun open() {
        restartApp("""{"config":{"tab_list":["lexicon","my"]}}""")
        activity = launchMain().get()
    }

    @Test
    fun theFirstLoadShowsTheFirstPageInTwoColumns() {
        open()
        // The first page is 20 words in a grid of two columns, and the StateView is hidden once
        // they are shown.
        waitFor { list.adapter!!.itemCount == 20 }
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals("一心一意", words().first())
        assertEquals("完璧归赵", words()[19])
        assertEquals(View.GONE, stateView.visibility)
    }

    @Test
    fun loadingMoreAppendsPagesUntilAShortOneEndsIt() {
        open()
        waitFor { list.adapter!!.itemCount == 20 }
        // A load more with the server down keeps the 20 words.
        whileServerIsDown { loadMore() }
        assertEquals(20, words().size)
        loadMore()
        // Page two fills positions 20 to 39. Page three brings only 5 words, 45 in all, and that
        // short page ends paging, so autoLoadMore returns false afterwards.
        assertEquals(listOf("负荆请罪", "五湖四海"), listOf(words()[20], words()[39]))
        loadMore()
        assertEquals("十全十美", words().last())
        assertEquals(45, words().size)
        assertFalse(refresh.autoLoadMore())
    }

    @Test
    fun refreshingLoadsThePageOneAgain() {
        open()
        waitFor { list.adapter!!.itemCount == 20 }
        loadMore()
        assertEquals(40, words().size)
        assertTrue(refresh.autoRefresh())
        // A refresh replaces the 40 words with page one's 20 instead of appending.
        waitFor { refresh.state == RefreshState.None && words().size == 20 }
        assertEquals("一心一意", words().first())
    }

    @Test
    fun aFailedFirstLoadShowsTheErrorAndATapRetries() {
        whileServerIsDown {
            open()
            // With the server down, the first load leaves an empty list and a visible StateView;
            // its second child becomes visible too, and tapping it retries once the server is
            // back.
            waitFor { stateView.visibility == View.VISIBLE && !refresh.isRefreshing && list.adapter!!.itemCount == 0 }
            waitFor { stateView.getChildAt(1).visibility == View.VISIBLE }
        }
        stateView.getChildAt(1).performClick()
        waitFor { list.adapter!!.itemCount == 20 }
        assertEquals(View.GONE, stateView.visibility)
    }

    @Test
    fun tappingAWordOpensItsDetail() {
        open()
        waitFor { list.adapter!!.itemCount == 20 }
        // A measure spec of 0 is UNSPECIFIED; the layout at 1080 by 100_000 creates child views
        // that can be clicked, and child 4 is the fifth word shown.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 100_000)
        list.getChildAt(4).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LexiconDetailActivity::class.java.name, intent.component!!.className)
        // The detail activity is built from the started intent and fills its word asynchronously;
        // its back button finishes it.
        val detail = Robolectric.buildActivity(LexiconDetailActivity::class.java, intent).setup().get()
        val word = detail.findViewById<TextView>(R.id.tv_word)
        waitFor { word.text.isNotEmpty() }
        assertEquals("亡羊补牢", word.text.toString())
        assertEquals("wáng yáng bǔ láo", detail.findViewById<TextView>(R.id.tv_pinyin).text.toString())
        assertEquals("出了问题以后想办法补救。", detail.findViewById<TextView>(R.id.tv_explanation).text.toString())
        detail.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun theSettingsIconOpensTheSettingsPage() {
        open()
        page.findViewById<View>(R.id.iv_setting).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        // The settings page built from the intent shows its feedback row.
        assertTrue(settings.findViewById<View>(R.id.view_feedback).isShown)
    }
}
