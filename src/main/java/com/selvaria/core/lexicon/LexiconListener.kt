/*
 * Callbacks from LexiconRepository. Both have empty default bodies, so a listener overrides only
 * the one it needs.
 */
package com.selvaria.core.lexicon

import com.selvaria.bean.LexiconBeanDetail
import com.selvaria.bean.LexiconListBean

interface LexiconListener {
    fun onListLoaded(isSuccess: Boolean, isLoadMore: Boolean, isComplete: Boolean, data: LexiconListBean?) {}

    fun onDetailLoaded(detail: LexiconBeanDetail) {}
}
