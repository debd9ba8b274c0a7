/*
 * Fills one joke row from a JokeBean: the content text, a text size that FontSizeUtils derives
 * from a dimension resource, and an arrow image chosen by label. bind writes into the binding
 * passed to it, which the adapter supplies as this holder's own binding.
 */
package com.alvaza.joke.ui

import androidx.recyclerview.widget.RecyclerView
import com.alvaza.joke.R
import com.alvaza.joke.databinding.ItemJokeBinding
import com.alvaza.joke.bean.JokeBean
import com.model.base.utils.FontSizeUtils

class JokeViewHolder(public val binding: ItemJokeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(jokeBean: JokeBean, binding: ItemJokeBinding, clickBtn: () -> Unit) {
        binding.tvContent.text = jokeBean.content
        // The size is set again on every bind, so recycled rows follow the current font setting.
        FontSizeUtils.setTextSizeByResource(binding.tvContent, R.dimen.common_text_size_14)
        // Only labels 1 and 2 set an arrow image. Any other label shows none, even on a recycled
        // row.
        binding.ivArrow.setImageDrawable(null)
        if (jokeBean.label == 1) {
            binding.ivArrow.setImageResource(R.drawable.joke_itme_arrow_blue)
        }
        if (jokeBean.label == 2) {
            binding.ivArrow.setImageResource(R.drawable.joke_itme_arrow_red)
        }
    }
}
