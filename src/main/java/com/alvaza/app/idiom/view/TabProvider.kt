package com.alvaza.app.idiom.view

import android.content.Context
import androidx.fragment.app.Fragment
import com.model.base.tab.TabType

/**
 * Tab 提供者接口
 */
interface TabProvider {
    /**
     * 获取 Tab 总数
     */
    fun getCount(): Int

    /**
     * 获取指定位置的 Fragment
     * @param position Tab 位置
     * @return 对应的 Fragment
     */
    fun getFragment(position: Int): Fragment

    /**
     * 创建指定位置的 Tab View
     * @param context 上下文
     * @param position Tab 位置
     * @return MainTabView 实例
     */
    fun createTabView(context: Context, position: Int): MainTabView

    /**
     * 获取指定位置的 TabType
     * @param position Tab 位置
     * @return TabType
     */
    fun getTabType(position: Int): TabType
}
