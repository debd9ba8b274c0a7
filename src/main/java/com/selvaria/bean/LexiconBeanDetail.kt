package com.selvaria.bean

/**
 * A word's detail. Word, pinyin and explanation are each nullable and null by default.
 */
data class LexiconBeanDetail(
    val word: String? = null,
    val pinyin: String? = null,
    val explanation: String? = null,
)
