/*
 * Inflates a settings row whose title, description, icon, divider, enter indicator and optional
 * switch come from SettingItemView XML attributes. Tapping the row flips the switch image's
 * selected state when showSwitch was set, then calls onClickListener and onSwitchClick. A long
 * press calls onLongClickListener. The switch state is read back from the image's selected flag.
 */
package com.alvaza.app.idiom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cm.lib.utils.ViewUtils
import com.idiom.joys.happy.R

class SettingItemView : FrameLayout {
    var tvDescribe: TextView? = null
    var ivSwitch: ImageView? = null
    var onClickListener: (() -> Unit)? = null
    var onLongClickListener: (() -> Unit)? = null
    var onSwitchClick: ((Boolean) -> Unit)? = null

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val view = inflate(context, R.layout.view_setting_item, this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        // By default the enter indicator is shown, while the line and the switch stay off unless
        // set.
        val showEnter = a.getBoolean(R.styleable.SettingItemView_showEnter, true)
        val showLine = a.getBoolean(R.styleable.SettingItemView_showLine, false)
        val showSwitch = a.getBoolean(R.styleable.SettingItemView_showSwitch, false)
        val title = a.getString(R.styleable.SettingItemView_titleText)
        val describe = a.getString(R.styleable.SettingItemView_describe)
        val icon = a.getDrawable(R.styleable.SettingItemView_itemIcon)

        view.findViewById<View>(R.id.iv_enter).visibility =
            if (showEnter) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.iv_line).visibility = if (showLine) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.tv_title).text = title
        tvDescribe = view.findViewById<TextView>(R.id.tv_describe)?.apply { text = describe }
        view.findViewById<ImageView>(R.id.iv_icon).apply {
            if (icon != null) {
                visibility = View.VISIBLE
                // The icon is set as the background, not the image content, and the view is hidden
                // when no icon attribute exists.
                background = icon
            } else {
                visibility = View.GONE
            }
        }
        ivSwitch = view.findViewById<ImageView>(R.id.rb_switch)?.apply {
            ViewUtils.setChecked(this, showSwitch)
        }
        a.recycle()
        isClickable = true
        // showSwitch is captured from XML here, so toggling cannot be turned on later for an
        // existing view.
        view.findViewById<View>(R.id.rl_item).setOnClickListener { onItemClick(showSwitch, it) }
        view.findViewById<View>(R.id.rl_item).setOnLongClickListener { onItemLongClick(it) }
    }

    private fun onItemClick(showSwitch: Boolean, view: View) {
        // Toggling runs before the callbacks so onSwitchClick sees the new state: a selected value
        // of false becomes true, and onSwitchClick(true) fires.
        if (showSwitch) {
            ivSwitch?.apply { isSelected = !isSelected }
        }
        onClickListener?.invoke()
        onSwitchClick?.invoke(isSwitchOn())
    }

    private fun onItemLongClick(view: View): Boolean {
        onLongClickListener?.invoke()
        // Returning false leaves the long press unconsumed, so the framework may still deliver a
        // normal click afterwards.
        return false
    }

    private fun isSwitchOn(): Boolean {
        return ivSwitch?.isSelected ?: false
    }
}
