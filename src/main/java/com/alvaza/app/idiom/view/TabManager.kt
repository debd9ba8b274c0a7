package com.alvaza.app.idiom.view

import com.alvaza.app.idiom.core.AppComponent
import com.alvaza.app.idiom.core.config.RemoteConfigApi
import com.model.base.tab.TabType

/**
 * Tab 管理器
 * 负责动态加载和管理 Tab
 */
object TabManager {
    // 当前加载的 Tab 列表
    private var tabs: List<TabType> = ArrayList()

    /**
     * 获取 Tab 提供者
     * @return TabProvider 实例
     */
    fun getTabProvider(): TabProvider {
        // Each call reloads from remote config and replaces the stored tab list.
        val loadedTabs = loadTabs()
        return DefaultTabProvider(loadedTabs)
    }

    /**
     * 获取当前 Tab 列表
     * @return Tab 列表
     */
    fun getTabs(): List<TabType> = tabs

    /**
     * 从远程配置加载 Tab 列表
     * @return Tab 列表
     */
    fun loadTabs(): List<TabType> {
        val newTabs = mutableListOf<TabType>()
        val config = AppComponent.getInstance().createInstance(RemoteConfigApi::class.java).getTabList()
        // Names are matched case-sensitively against TabType constants; unknown names throw and
        // are skipped after logging.
        config.forEach {
            try {
                val tabType = TabType.valueOf(it)
                val fragment = TabFactory.createFragment(tabType)
                // Only tabs that TabFactory can build a fragment for are kept, so the list never
                // holds an unsupported type.
                if (fragment != null) {
                    newTabs.add(tabType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // indexOf and getTabs reflect only the latest load; before any load they see an empty
        // list.
        tabs = newTabs
        return newTabs
    }

    /**
     * 获取指定 TabType 的 position
     * @param type TabType
     * @return position，如果未找到则返回 -1
     */
    fun indexOf(type: TabType): Int {
        // Returns the first match; duplicate names in config keep their first position.
        tabs.forEachIndexed { index, tabType ->
            if (type == tabType) return index
        }
        return -1
    }
}
