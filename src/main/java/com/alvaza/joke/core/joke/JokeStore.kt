/*
 * Reads a joke's like count and collected flag by id.
 */
package com.alvaza.joke.core.joke

import cm.lib.core.`in`.ICMMgr

interface JokeStore : ICMMgr {
    fun getGoodNum(id:Int):String
    fun isCollect(id:Int):Boolean
}
