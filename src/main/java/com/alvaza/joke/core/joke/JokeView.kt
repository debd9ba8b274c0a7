/*
 * Observable joke source that refreshes the list or loads the next page.
 */
package com.alvaza.joke.core.joke

import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver

interface JokeView : ICMMgr, ICMObserver<JokeListener> {
    fun refresh()
    fun loadMore()
}
