/*
 * Adds replace and append operations for JokeBean lists to BaseAdapter. JokeFragment reaches its
 * adapter only through this type.
 */
package com.alvaza.joke.ui

import androidx.recyclerview.widget.RecyclerView
import com.alvaza.joke.bean.JokeBean
import com.model.base.base.BaseAdapter

abstract class JokeAdapterAbstract<RVH : RecyclerView.ViewHolder, T> : BaseAdapter<RVH, T>() {
    abstract fun setData(list: MutableList<JokeBean>)
    abstract fun appendData(list: MutableList<JokeBean>)
}
