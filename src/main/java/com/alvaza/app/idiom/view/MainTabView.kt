/*
 * Stacks a 24dp icon over an 11sp label, centred. Every setSelected call swaps each between its
 * normal and selected resource or color, including one call from init.
 */
package com.alvaza.app.idiom.view

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import cm.lib.utils.SizeUtils

/**
 * One bottom tab: an icon over a label, each drawn in its normal or selected form.
 */
class MainTabView(
    context: Context,
    @DrawableRes private val iconNormal: Int,
    @DrawableRes private val iconSelected: Int,
    text: String,
    private val colorNormal: Int,
    private val colorSelected: Int,
) : LinearLayout(context) {

    private val icon = ImageView(context)
    private val label = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Converting dp to pixels keeps the icon the same physical size across screen densities.
        val size = SizeUtils.dpToPx(context, 24f)
        addView(icon, LayoutParams(size, size))
        label.text = text
        label.textSize = 11f
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Goes through the setSelected override, so the icon and label start in their normal form.
        // Both are created before this block runs.
        isSelected = false
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        icon.setImageResource(if (selected) iconSelected else iconNormal)
        label.setTextColor(if (selected) colorSelected else colorNormal)
    }
}
