package com.selvaria.bean

/**
 * A page of the word list. list is null, not empty, when no value is given.
 */
data class LexiconListBean(val list: List<LexiconBean>? = null)
