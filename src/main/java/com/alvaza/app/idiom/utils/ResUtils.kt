/*
 * Resolves color and string resources through the application context in ContextHolder, so callers
 * need no Context of their own.
 */
package com.alvaza.app.idiom.utils

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import cm.lib.ContextHolder

object ResUtils {

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(ContextHolder.getContext(), id)

    @JvmStatic
    fun getString(@StringRes id: Int): String = ContextHolder.getContext().getString(id)
}
