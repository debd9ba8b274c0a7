/*
 * Callbacks for clearing, appending or replacing the shown jokes; each defaults to doing nothing.
 */
package com.alvaza.joke.core.joke

import com.alvaza.joke.bean.JokeBean

open class JokeListener {
    open fun clear() {

    }

    open fun append(list: MutableList<JokeBean>) {

    }

    open fun replace(list: MutableList<JokeBean>) {
    }
}
