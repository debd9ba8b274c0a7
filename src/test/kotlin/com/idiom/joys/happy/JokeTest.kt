/*
 * Drives the joke tab end to end. open() restarts the app with only the joke and my tabs, launches
 * MainActivity and waits for the first page, and the getters look up the JokeFragment's recycler
 * and refresh layout afresh on each access. The beans behind the rows are read from the adapter's
 * private data field by reflection. layOut sizes the list by hand so that view holders exist for
 * row().
 */
package com.idiom.joys.happy

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cm.lib.utils.PrefUtil
import com.alvaza.app.idiom.main.MainActivity
import com.alvaza.app.idiom.main.setting.SettingActivity
import com.alvaza.joke.bean.JokeBean
import com.alvaza.joke.ui.JokeAdapter
import com.alvaza.joke.ui.JokeFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class JokeTest : AppTest() {

    private lateinit var activity: MainActivity

    /**
     * Getters, so each access finds the fragment of whichever activity open() last launched.
     */
    private val page get() = activity.supportFragmentManager.fragments.first { it is JokeFragment }.requireView() as ViewGroup
    private val list get() = page.findViewById<RecyclerView>(R.id.recycler_view)
    private val refresh get() = page.findViewById<SmartRefreshLayout>(R.id.refresh_layout)

    @Suppress("UNCHECKED_CAST")
    private fun jokes() = JokeAdapter::class.java.getDeclaredField("data")
        .apply { isAccessible = true }.get(list.adapter) as List<JokeBean>

    /**
     * The default of 11 rows is one header row plus the first page of ten jokes, ids 101 to 110.
     * Waiting for RefreshState.None also waits for the refresh layout to settle.
     */
    private fun open(rows: Int = 11) {
        restartApp("""{"config":{"tab_list":["joke","my"]}}""")
        activity = launchMain().get()
        waitFor { list.adapter!!.itemCount == rows && refresh.state == RefreshState.None }
    }

    /**
     * The list is measured at exactly 1080 wide and the given height. A height of 100_000 gives
     * every row a view holder, while a small height limits how many rows are on screen.
     */
    private fun layOut(height: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, height)
    }

    /**
     * Throws when the position has no view holder, which is why tests call layOut first.
     */
    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun showsAHeaderThenTheFirstPageWithTheLabelsArrows() {
        open()
        layOut(100_000)
        assertTrue(row(0) is TextView)
        // Adapter position 1 shows jokes()[0], because the header sits at position 0.
        assertEquals(jokes()[0].content, row(1).findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(listOf(101, 110), listOf(jokes().first().id, jokes().last().id))
        // Only the first two joke rows get an arrow, blue then red; the third has no drawable.
        val arrows = (1..2).map { shadowOf(row(it).findViewById<ImageView>(R.id.iv_arrow).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.joke_itme_arrow_blue, R.drawable.joke_itme_arrow_red), arrows)
        assertNull(row(3).findViewById<ImageView>(R.id.iv_arrow).drawable)
    }

    @Test
    fun loadsMoreRefreshesAndKeepsTheListWhenTheServerFails() {
        open()
        // A failed load more leaves the list as it was, which the count of 21 after the next
        // successful load shows.
        whileServerIsDown {
            assertTrue(refresh.autoLoadMore())
            waitFor { refresh.state == RefreshState.None }
        }
        assertTrue(refresh.autoLoadMore())
        waitFor { list.adapter!!.itemCount > 11 && refresh.state == RefreshState.None }
        // The second page adds ten rows, from 11 to 21, and ends with id 120.
        assertEquals(listOf(21, 120), listOf(list.adapter!!.itemCount, jokes().last().id))
        whileServerIsDown {
            // A failed refresh keeps all 21 rows; a successful one goes back to the first page, 11
            // rows starting at id 101.
            assertTrue(refresh.autoRefresh())
            waitFor { refresh.state == RefreshState.None }
        }
        assertEquals(21, list.adapter!!.itemCount)
        assertTrue(refresh.autoRefresh())
        waitFor { list.adapter!!.itemCount == 11 && refresh.state == RefreshState.None }
        assertEquals(101, jokes().first().id)
    }

    @Test
    fun goodCountsAreSavedAndCollectComesFromTheStore() {
        open()
        // The count lands in 10..98 and is saved in the joke_data store under "good" plus the id,
        // as "false_" plus the count; on the next open it is read back unchanged.
        val count = jokes().first().goodNum.toInt()
        assertTrue(count in 10..98)
        assertEquals("false_$count", MMKV.mmkvWithID("joke_data").getString("good101", ""))
        // collect comes from the same store: collect102 set to true marks the second joke as
        // collected, while the first stays false.
        MMKV.mmkvWithID("joke_data").putBoolean("collect102", true)
        open()
        assertEquals(count.toString(), jokes().first().goodNum)
        assertEquals(listOf(false, true), jokes().take(2).map { it.collect })
    }

    @Test
    fun theTextSizeFollowsTheSavedFontLevelAndTheButtonLogs() {
        // The font level must be saved before open builds the rows; "big" scales the 14 dimen by
        // 1.4.
        PrefUtil.putString("font_level", "big")
        open()
        layOut(100_000)
        val size = app.resources.getDimension(R.dimen.common_text_size_14) * 1.4f
        assertEquals(size, row(1).findViewById<TextView>(R.id.tv_content).textSize, 0.01f)
        val fontButton = page.findViewById<View>(R.id.tv_font_size)
        assertEquals(View.VISIBLE, fontButton.visibility)
        fontButton.performClick()
        assertTrue(events().contains("event_type_show_font_size_dialog null"))
    }

    @Test
    fun theSettingsIconOpensTheSettingsPage() {
        open()
        val icon = page.findViewById<View>(R.id.iv_setting)
        assertEquals(View.VISIBLE, icon.visibility)
        icon.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun reportsShowOnResumeAndSlidesEveryFiveRows() {
        open()
        // "joke show" is logged when the page resumes.
        assertTrue(events().contains("joke show"))
        assertTrue(refresh.autoLoadMore())
        waitFor { list.adapter!!.itemCount == 21 && refresh.state == RefreshState.None }
        layOut(100_000)
        // The row height measured in the tall layout sizes the list to three rows. Each scroll of
        // six rows then logs one "joke slide", numbered 1 and then 2.
        val rowHeight = row(1).height
        layOut(rowHeight * 3)
        list.scrollBy(0, rowHeight * 6)
        list.scrollBy(0, rowHeight * 6)
        val slides = events().filter { it.startsWith("joke slide") }
        assertEquals(listOf("joke slide {\"num\":1}", "joke slide {\"num\":2}"), slides.take(2))
    }
}
