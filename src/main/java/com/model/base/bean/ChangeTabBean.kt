package com.model.base.bean

import com.model.base.tab.TabType

/**
 * Asks the main screen to show the tab of type; from tells who asked.
 */
data class ChangeTabBean(val type: TabType, val from: String)
