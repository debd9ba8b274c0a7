/*
 * Shows a single header row at position 0 and a list of joke beans below it, so every data index
 * is one less than its list position. setData replaces the stored beans and appendData adds to
 * them, and both then redraw the whole list. getItemViewType picks the row type from the position
 * alone, and both onCreateViewHolder and onBindViewHolder branch on that type.
 */
package com.alvaza.joke.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.joke.databinding.ItemJokeBinding
import com.alvaza.joke.databinding.ItemJokeHeaderBinding
import com.alvaza.joke.bean.JokeBean

class JokeAdapter : JokeAdapterAbstract<RecyclerView.ViewHolder, JokeBean>() {
    private val viewTypeHeader = 1
    private val viewTypeItem = 2
    /**
     * addAll copies the beans' references into this list, so later changes to the list the caller
     * passed in do not reach the adapter.
     */
    private val data = mutableListOf<JokeBean>()
    override fun setData(mListData: MutableList<JokeBean>) {
        data.clear()
        data.addAll(mListData)
        notifyDataSetChanged()
    }

    override fun appendData(mListData: MutableList<JokeBean>) {
        data.addAll(mListData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeHeader) {
            return HeaderViewHolder(
                ItemJokeHeaderBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            )
        }
        return JokeViewHolder(
            ItemJokeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        );
    }

    // One extra row for the header at position 0
    override fun getItemCount(): Int {
        return data.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == viewTypeHeader) {
            // The header has no data to bind. It is only cast.
            holder as HeaderViewHolder
        } else {
            (holder as JokeViewHolder).bind(data[position - 1],holder.binding) {
                // Passing a payload lets RecyclerView rebind only this row instead of the whole
                // list.
                notifyItemChanged(position,0)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) viewTypeHeader else viewTypeItem
    }
}
