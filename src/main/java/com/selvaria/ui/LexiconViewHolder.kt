/*
 * Binds one LexiconBean to a list item, shows its word, and on tap opens LexiconDetailActivity
 * with that word as title and the entry id.
 */
package com.selvaria.ui

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.selvaria.bean.LexiconBean
import com.selvaria.databinding.LexiconItemBinding

/**
 * @Description 词典列表ViewHolder
 */
class LexiconViewHolder(private val itemBinding: LexiconItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(data: LexiconBean) {
        itemBinding.tvWord.text = data.word
        itemBinding.root.setOnClickListener {
            val context = itemBinding.root.context
            if (context != null) {
                val word = data.word
                // An entry with a null word opens no detail screen on tap.
                if (word != null) {
                    LexiconDetailActivity.start(context as Activity, word, data.id)
                }
            }
        }
    }
}
