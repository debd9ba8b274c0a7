/*
 * Base RecyclerView adapter that keeps its own mutable list and takes the item count from that
 * list, not from ListAdapter's submitted list. Changes go through replaceDatas or appendDatas,
 * which edit the list and then send the matching notify call. By default, items count as the same,
 * and as unchanged, when they are equal.
 */
package com.model.base.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * 最基础扩展
 */


abstract class BaseAdapter<VH : RecyclerView.ViewHolder, T>(
    private val datas: MutableList<T> = mutableListOf(),
    diffCallback: DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
) :
    ListAdapter<T, VH>(diffCallback) {

    /**
     * 将 datas 对外曝光
     */
    fun getDatas(): MutableList<T> {
        // This is the live backing list, so a caller that edits it must also send its own notify
        // call.
        return datas
    }


    /**
     * 数量以 datas 为准
     */
    override fun getItemCount(): Int = datas.size

    /**
     * 替换内容
     */
    fun replaceDatas(newDatas: List<T>) {
        this.datas.clear()
        this.datas.addAll(newDatas)
        // A full refresh, because the old and new lists are not diffed.
        notifyDataSetChanged()
    }

    /**
     * 追加内容
     */
    fun appendDatas(list: List<T>?) {
        if (list != null) {
            getDatas().let {
                // The start index is read before addAll: 3 existing items plus 2 new ones notifies
                // an insertion at 3 with count 2.
                val start = it.size
                it.addAll(list)
                notifyItemRangeInserted(start, list.size)
            }
        }
    }


}
