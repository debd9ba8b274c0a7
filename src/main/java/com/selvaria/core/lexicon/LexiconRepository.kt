package com.selvaria.core.lexicon

import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver

/**
 * Loads the word list a page at a time, and a word's detail; results reach the listeners.
 */
interface LexiconRepository : ICMMgr, ICMObserver<LexiconListener> {
    fun loadList(isLoadMore: Boolean, pageCount: Int = 20)

    fun loadDetail(id: Int)
}
