/*
 * Serves tab data for a fixed list of TabType values and hands fragment and view creation to
 * TabFactory by position. Positions outside 0 until getCount throw from the list lookup.
 */
package com.alvaza.app.idiom.view

import android.content.Context
import androidx.fragment.app.Fragment
import com.model.base.tab.TabType
import com.model.base.view.EmptyFragment

/**
 * 默认的 Tab 提供者实现
 * @property tabList Tab 列表
 */
class DefaultTabProvider(
    /**
     * Tab 列表
     */
    private val tabList: List<TabType>
) : TabProvider {
    override fun getCount(): Int {
        return tabList.size
    }

    override fun getTabType(position: Int): TabType {
        return tabList[position]
    }

    override fun getFragment(position: Int): Fragment {
        // Types the factory cannot route get an EmptyFragment, so this never returns null.
        return TabFactory.createFragment(tabList[position]) ?: EmptyFragment()
    }

    override fun createTabView(context: Context, position: Int): MainTabView {
        return TabFactory.createTabView(context, tabList[position])
    }
}
