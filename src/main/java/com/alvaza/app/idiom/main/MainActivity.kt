/*
 * Runs the app's main tabbed screen: a ViewPager with swiping turned off shows one fragment per
 * tab from the TabProvider, and a bottom tab layout drives it. Tab taps and "event_change_tab"
 * EventBus posts both go through switchTab, which turns a tab type into a page index with
 * TabManager. Each page selection records the tab name with AppActivityTracker and passes the tab
 * type to FragmentApi. Leaving takes two back presses within two seconds.
 */
package com.alvaza.app.idiom.main

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cm.lib.utils.EventBus
import cm.lib.utils.Logger
import cm.lib.utils.ViewUtils
import cm.logic.utils.ToastUtils
import com.ZalneRix.UnityIdiom.databinding.MainBinding
import com.alvaza.app.idiom.analytics.AppActivityTracker
import com.alvaza.app.idiom.analytics.MainPageTracker
import com.alvaza.app.idiom.base.BaseActivity
import com.alvaza.app.idiom.core.AppComponent
import com.alvaza.app.idiom.core.fragment.FragmentApi
import com.alvaza.app.idiom.utils.SystemUtils
import com.alvaza.app.idiom.view.TabManager
import com.alvaza.app.idiom.view.TabProvider
import com.idiom.joys.happy.R
import com.model.base.bean.ChangeTabBean

class MainActivity : BaseActivity<MainBinding>() {

    /**
     * Starting at zero means the first back press is always far more than 2000 ms after it, so it
     * only shows the toast.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Its count sets the pager's offscreen limit, the adapter's size and whether the tab bar is
     * shown.
     */
    val tabs: TabProvider = TabManager.getTabProvider()

    override fun inflateBinding(inflater: LayoutInflater) = MainBinding.inflate(inflater)

    override fun initView() {
        MainPageTracker.reportMainShow()
        SystemUtils.setupActivity(this)
        setupViewPager()
        onPostInit()
    }

    private fun setupViewPager() {
        viewBinding.viewPager.setNoScroll(true)
        // A limit equal to the tab count keeps every tab page alive once it has been built.
        viewBinding.viewPager.offscreenPageLimit = tabs.getCount()
        // The null array has one slot per tab and is filled lazily by getItem.
        viewBinding.viewPager.adapter = TabPagerAdapter(
            tabs.getCount(), arrayOfNulls(tabs.getCount()), this@MainActivity, supportFragmentManager
        )
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                AppActivityTracker.setLastFrom(tabs.getTabType(position).name)
                AppComponent.getInstance().createInstance(FragmentApi::class.java)
                    .onTabSelected(tabs.getTabType(position))
            }
        })
        // 初始化底部导航栏
        val tabLayout = viewBinding.tabLayout

        // With a single tab there is nothing to switch to, so the bar is hidden.
        if (tabs.getCount() == 1) ViewUtils.hide(tabLayout)
        else ViewUtils.show(tabLayout)

        tabLayout.setupWithViewPager(viewBinding.viewPager)
        tabLayout.selectTab(0)
        tabLayout.setOnTabSelectListener { _, index ->
            val tab = TabManager.getTabs()[index]
            switchTab(ChangeTabBean(tab, "tab"), true)
        }
        registerTabChoice()
        // Records the tab shown at setup; the listener above only reports later selections.
        AppActivityTracker.setLastFrom(tabs.getTabType(viewBinding.viewPager.currentItem).name)
    }

    override fun onBackPressed() {
        // A second back press within two seconds exits
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            // Example: a press at 10000 ms stores 10000; a press at 11500 ms gives 1500, which is
            // not over 2000, so the app exits; a press at 12500 ms instead gives 2500, shows the
            // toast again and restarts the window.
            lastBackPressTime = System.currentTimeMillis()
            ToastUtils.show(getString(R.string.exit_app_tip))
            return
        }
        Logger.logEvent("returen", "click", null)
        AppActivityTracker.reportClose(tabs.getTabType(viewBinding.viewPager.currentItem).name)
        super.onBackPressed()
    }

    private fun onPostInit() {
    }

    private fun registerTabChoice() {
        // The activity is the observer's owner; payloads that are not ChangeTabBean are ignored.
        EventBus.observe(this, "event_change_tab") {
            if (it !is ChangeTabBean) return@observe
            switchTab(it)
        }
    }

    private fun switchTab(bean: ChangeTabBean, smoothScroll: Boolean = false) {
        val index = TabManager.indexOf(bean.type)
        // An unknown tab type gives -1 and is dropped.
        if (index == -1) return
        // Also drops indexes the provider has no page for, e.g. index 3 when the count is 3.
        if (index > tabs.getCount() - 1) return
        // Always jumps without animation.
        viewBinding.viewPager.setCurrentItem(index, false)
    }

    /**
     * Caches each tab fragment in the shared array so the provider builds it only once.
     */
    private class TabPagerAdapter(
        private val count: Int, private val fragments: Array<Fragment?>, private val activity: MainActivity,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return count
        }

        /**
         * On first request the fragment comes from the provider and is stored;
         * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
         */
        override fun getItem(position: Int): Fragment {
            var fragment = fragments[position]
            if (fragment == null) {
                fragment = activity.tabs.getFragment(position)
                fragments[position] = fragment
            }
            return fragment
        }
    }

}
