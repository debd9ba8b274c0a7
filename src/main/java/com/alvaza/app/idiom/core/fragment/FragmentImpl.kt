/*
 * Records the last tab passed to onTabSelected. selectedTab stays null until the first call, and
 * only this class can set it.
 */
package com.alvaza.app.idiom.core.fragment

import com.model.base.tab.TabType

class FragmentImpl : FragmentApi {
    override var selectedTab: TabType? = null
        private set

    override fun onTabSelected(type: TabType) {
        selectedTab = type
    }
}
