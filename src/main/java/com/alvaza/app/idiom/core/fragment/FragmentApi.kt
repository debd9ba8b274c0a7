package com.alvaza.app.idiom.core.fragment

import cm.lib.core.`in`.ICMMgr
import com.model.base.tab.TabType

/**
 * Knows which main tab is shown.
 */
interface FragmentApi : ICMMgr {
    val selectedTab: TabType?

    fun onTabSelected(type: TabType)
}
