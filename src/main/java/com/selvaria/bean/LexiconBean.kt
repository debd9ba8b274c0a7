/*
 * A word list entry. Defaults on every field give the class a no-argument constructor, so it can
 * be built empty.
 */
package com.selvaria.bean

data class LexiconBean(val id: Int = 0, val word: String? = null)
