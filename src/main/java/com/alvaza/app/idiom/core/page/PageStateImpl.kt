/*
 * Keeps a page type and index, starting at UNKNOWN and -1.
 */
package com.alvaza.app.idiom.core.page

import com.alvaza.app.idiom.utils.PageType

class PageStateImpl : PageState {
    private var pageType: PageType = PageType.UNKNOWN
    private var pageIndex: Int = -1
}
