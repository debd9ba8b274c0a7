package com.selvaria.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.selvaria.bean.LexiconBean
import com.selvaria.databinding.LexiconItemBinding
import com.model.base.base.BaseAdapter

/**
 * @Description 词典列表Adapter
 */
class LexiconAdapter : BaseAdapter<LexiconViewHolder, LexiconBean>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LexiconViewHolder {
        val binding = LexiconItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LexiconViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: LexiconViewHolder,
        position: Int,
    ) {
        // The index is checked against itemCount. getDatas() holds the adapter's item type,
        // LexiconBean, so each entry is bound as it is.
        if (position < itemCount) {
            holder.bind(getDatas()[position])
        }
    }
}
