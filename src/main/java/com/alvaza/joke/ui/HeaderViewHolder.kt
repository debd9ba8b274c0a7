/*
 * Wraps the header row's view binding so the header can sit in a RecyclerView.
 */
package com.alvaza.joke.ui

import androidx.recyclerview.widget.RecyclerView
import com.alvaza.joke.databinding.ItemJokeHeaderBinding

class HeaderViewHolder(private val binding: ItemJokeHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)
