/*
 * Holds one joke's text and its like, dislike, collect and click state.
 */
package com.alvaza.joke.bean

data class JokeBean(
    val id: Int,
    var label: Int = 0,
    var content: String = "",
    var goodNum: String = "0",
    var badNum: String = "0",
    var collect: Boolean = false,
    var clickGood: Boolean = false,
    var clickBad: Boolean = false
)
