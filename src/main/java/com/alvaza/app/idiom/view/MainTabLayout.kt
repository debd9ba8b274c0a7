/*
 * Builds a row of equal-width tabs, one for each page of a ViewPager's adapter, created by a
 * DefaultTabProvider over TabManager's tabs. Taps are reported to the listener set by
 * setOnTabSelectListener. Page changes in the pager mark the matching child selected through
 * selectTab.
 */
package com.alvaza.app.idiom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * The bottom bar: one MainTabView per page of the pager, the current page's drawn selected.
 */
class MainTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var onTabSelect: ((View, Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        // Drops tabs left from an earlier call before rebuilding.
        removeAllViews()
        val provider: TabProvider = DefaultTabProvider(TabManager.getTabs())
        // A pager with no adapter gives zero tabs.
        for (index in 0 until (viewPager.adapter?.count ?: 0)) {
            val tabView = provider.createTabView(context, index)
            // A tap only reports the view and index. It does not itself draw the tab selected;
            // that follows a page change or a selectTab call.
            tabView.setOnClickListener { onTabSelect?.invoke(it, index) }
            // Width 0 with weight 1 splits the row evenly, e.g. four tabs each take a quarter.
            addView(tabView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectTab(position)
        })
    }

    /**
     * Marks index selected and every other child not. An index outside 0 until childCount leaves
     * all tabs unselected.
     */
    fun selectTab(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == index
        }
    }

    fun setOnTabSelectListener(listener: (View, Int) -> Unit) {
        onTabSelect = listener
    }
}
