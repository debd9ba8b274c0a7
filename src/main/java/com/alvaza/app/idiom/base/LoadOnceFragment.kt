/*
 * Calls loadData once per fragment instance, on its first resume, and clears lazyViewCache instead
 * of viewCache.
 */
package com.alvaza.app.idiom.base

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class LoadOnceFragment<B : ViewBinding> : BaseFragment<B>() {

    /**
     * Lives on the fragment rather than its view, so a recreated view does not load again.
     */
    private var loaded = false
    val lazyViewCache = mutableMapOf<Int, View>()

    // Loads data only on the first resume
    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            loadData()
        }
    }

    abstract fun loadData()

    override fun clearViewCache() {
        lazyViewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
