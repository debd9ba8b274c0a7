/*
 * Tests MainActivity's tab screen: which pages the saved tab_list builds, how tabs switch, the
 * exit on back press and the events it logs. restartApp writes config.dat before the Application
 * starts again, so the next launchMain builds its tabs from that list. The tab bar, pager and the
 * tabs' icon and label children are read straight from the activity's views.
 */
package com.idiom.joys.happy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import cm.lib.utils.EventBus
import com.alvaza.app.idiom.analytics.AppActivityTracker
import com.alvaza.app.idiom.core.AppComponent
import com.alvaza.app.idiom.core.config.RemoteConfigApi
import com.alvaza.app.idiom.core.fragment.FragmentApi
import com.alvaza.app.idiom.main.MainActivity
import com.alvaza.app.idiom.main.setting.SettingFragment
import com.alvaza.app.idiom.view.MainTabLayout
import com.alvaza.app.idiom.view.MainTabView
import com.alvaza.app.idiom.view.MyViewPager
import com.alvaza.joke.ui.JokeFragment
import com.model.base.bean.ChangeTabBean
import com.model.base.tab.TabType
import com.selvaria.ui.LexiconMainFragment
import com.talletra.app.ModelApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class MainScreenTest : AppTest() {

    private fun pager(activity: MainActivity) = activity.findViewById<MyViewPager>(R.id.view_pager)!!

    /**
     * Each MainTabView holds its icon at child 0 and its label at child 1.
     */
    private fun tab(activity: MainActivity, index: Int) =
        activity.findViewById<MainTabLayout>(R.id.tab_layout)!!.getChildAt(index) as MainTabView

    private fun launchWithThreeTabs(): MainActivity {
        // Neither foo nor idiom gets a page, so three tabs remain: lexicon, joke and my.
        restartApp("""{"config":{"tab_list":["lexicon","foo","idiom","joke","my"]}}""")
        return launchMain().get()
    }

    @Test
    fun startsWithTheDefaultTabsWhenNoConfigWasSaved() {
        // With no saved config, the list defaults to idiom and my; idiom gets no page, so the
        // settings page is the only one and the tab bar is hidden.
        assertTrue(app is ModelApplication)
        val activity = launchMain().get()
        assertEquals(listOf("idiom", "my"), AppComponent.getInstance().createInstance(RemoteConfigApi::class.java).tabList)
        assertEquals(1, pager(activity).adapter!!.count)
        assertTrue(activity.supportFragmentManager.fragments.single() is SettingFragment)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tab_layout).visibility)
    }

    @Test
    fun buildsTheTabsOfTheSavedConfigAndLeavesOutUnknownOnes() {
        val activity = launchWithThreeTabs()
        val adapter = pager(activity).adapter as FragmentPagerAdapter
        assertEquals(3, adapter.count)
        assertTrue(adapter.getItem(0) is LexiconMainFragment)
        assertTrue(adapter.getItem(1) is JokeFragment)
        assertTrue(adapter.getItem(2) is SettingFragment)
        // The labels follow the order of the pages.
        assertEquals(listOf("词库", "笑话", "我的"), (0..2).map { (tab(activity, it).getChildAt(1) as TextView).text.toString() })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tab_layout).visibility)
    }

    @Test
    fun savesTheServersConfigForTheNextStart() {
        val saved = File(app.filesDir, "config.dat")
        // The start's request writes the server's tab list to config.dat, and the next start
        // builds three pages from it.
        waitFor { saved.exists() }
        assertTrue(saved.readText().contains("\"tab_list\":[\"lexicon\",\"joke\",\"my\"]"))
        restartApp()
        assertEquals(3, pager(launchMain().get()).adapter!!.count)
    }

    @Test
    fun tappingATabShowsItsPageAndDrawsItSelected() {
        val activity = launchWithThreeTabs()
        tab(activity, 1).performClick()
        waitIdle()
        assertEquals(1, pager(activity).currentItem)
        // Only the tapped tab uses ic_xh_x; its label is drawn in black33 and the others in
        // black99.
        val icons = (0..2).map { shadowOf((tab(activity, it).getChildAt(0) as ImageView).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.ic_ciku_w, R.drawable.ic_xh_x, R.drawable.ic_user_center_w), icons)
        assertEquals(app.getColor(R.color.black33), (tab(activity, 1).getChildAt(1) as TextView).currentTextColor)
        assertEquals(app.getColor(R.color.black99), (tab(activity, 0).getChildAt(1) as TextView).currentTextColor)
    }

    @Test
    fun aChangeTabEventShowsThatTabWhenItIsAmongTheTabs() {
        val activity = launchWithThreeTabs()
        // A tab in the list is shown at its index, and my is at index 2; exam is not among the
        // tabs, so the current page stays.
        EventBus.post("event_change_tab", ChangeTabBean(TabType.my, "test"))
        waitIdle()
        assertEquals(2, pager(activity).currentItem)
        EventBus.post("event_change_tab", ChangeTabBean(TabType.exam, "test"))
        waitIdle()
        assertEquals(2, pager(activity).currentItem)
    }

    @Test
    fun theSecondBackPressWithinTwoSecondsLeaves() {
        val activity = launchWithThreeTabs()
        // The first press shows the exit tip and doesn't finish. A second press within two seconds
        // finishes the activity and logs the click and an app close from lexicon, the first tab.
        activity.onBackPressed()
        assertEquals(app.getString(R.string.exit_app_tip), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertTrue(events().contains("returen click"))
        assertTrue(events().contains("app_activity close {\"from\":\"lexicon\"}"))
    }

    @Test
    fun reportsShowsPageChangesAndGoingToTheBackground() {
        // DEFAULT_CONFIG gives the tabs lexicon, joke and my, so page 1 is joke.
        restartApp(DEFAULT_CONFIG)
        val main = launchMain()
        assertTrue(events().contains("main show"))
        pager(main.get()).currentItem = 1
        assertEquals(TabType.joke, AppComponent.getInstance().createInstance(FragmentApi::class.java).selectedTab)
        // Going to the background logs a hide with the current tab, and coming back logs a show
        // with a backtime.
        main.pause().stop()
        assertTrue(events().contains("app_activity hide {\"from\":\"joke\"}"))
        main.start()
        assertTrue(events().any { it.startsWith("app_activity show {\"from\":\"joke\",\"backtime\":") })
        // setLastFrom is called on the class, out of reach of resetFactories, so the last tab is
        // cleared here for the next test.
        AppActivityTracker.setLastFrom("")
    }
}
