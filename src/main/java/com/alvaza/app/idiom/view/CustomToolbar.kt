/*
 * Builds a toolbar by inflating a layout that holds a back icon, a right icon and three text
 * views, then applies icons, texts and colors from the CustomToolbar XML attributes. Clicks on
 * both icons go through one optional ToolbarListener. When none is set, the back icon falls back
 * to the hosting Activity's back handling and the right icon does nothing. Titles can be replaced
 * later through setTitle and setLeftTitle.
 */
package com.alvaza.app.idiom.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.idiom.joys.happy.R

class CustomToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    interface ToolbarListener {
        fun onBack()
        fun onRightClick()
    }

    private var listener: ToolbarListener? = null

    init {
        inflate(context, R.layout.layout_largeboard_toolbar, this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClicked(it) }
        findViewById<ImageView>(R.id.iv_right).setOnClickListener { onRightClicked(it) }

        // Every attribute read must happen before the recycle call at the end of init. Absent
        // drawables and strings come back null, so each one is applied only when present.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar)
        val backSrc: Drawable? = a.getDrawable(R.styleable.CustomToolbar_leftBackIcon)
        if (backSrc != null) {
            findViewById<ImageView>(R.id.iv_back).setImageDrawable(backSrc)
        }
        val rightSrc = a.getDrawable(R.styleable.CustomToolbar_rightIcon)
        if (rightSrc != null) {
            findViewById<ImageView>(R.id.iv_right).setImageDrawable(rightSrc)
        }
        val leftText = a.getString(R.styleable.CustomToolbar_leftTitle)
        if (!TextUtils.isEmpty(leftText)) {
            findViewById<TextView>(R.id.tv_left_title).text = leftText
        }
        val centerText = a.getString(R.styleable.CustomToolbar_centerTitle)
        if (!TextUtils.isEmpty(centerText)) {
            findViewById<TextView>(R.id.tv_center_title).text = centerText
        }
        val rightTitle = a.getString(R.styleable.CustomToolbar_rightTitle)
        if (!TextUtils.isEmpty(rightTitle)) {
            findViewById<TextView>(R.id.tv_right).text = rightTitle
        }
        // A color of 0 counts as unset, so fully transparent cannot be chosen here. The color goes
        // only to titles that got text from XML: with centerTitle set and leftTitle absent, only
        // the center title is colored.
        val titleColor = a.getColor(R.styleable.CustomToolbar_titleColor, 0)
        if (titleColor != 0) {
            if (!TextUtils.isEmpty(leftText)) findViewById<TextView>(R.id.tv_left_title).setTextColor(
                titleColor
            )
            if (!TextUtils.isEmpty(centerText)) findViewById<TextView>(R.id.tv_center_title).setTextColor(
                titleColor
            )
        }
        val rightColor = a.getColor(R.styleable.CustomToolbar_rightTitleColor, 0)
        if (rightColor != 0) {
            findViewById<TextView>(R.id.tv_right).setTextColor(rightColor)
        }
        a.recycle()
    }

    private fun goBack() {
        (context as? Activity)?.onBackPressed()
    }

    /**
     * This takes a ToolbarListener, so it overloads View.setOnClickListener rather than overriding
     * it. Passing null restores the default back behavior.
     */
    fun setOnClickListener(listener: ToolbarListener?) {
        this.listener = listener
    }

    /**
     * Runs block instead of the default back action.
     */
    fun setOnClickCloseListener(block: () -> Unit) {
        // This replaces any listener set earlier, so right-icon clicks do nothing after this call.
        setOnClickListener(object : ToolbarListener {
            override fun onBack() = block()

            override fun onRightClick() {}
        })
    }

    private fun onBackClicked(v: View) {
        // onBack returns Unit, so the elvis branch runs only when listener is null. With a
        // listener set, goBack is skipped; without one, an Activity context gets onBackPressed and
        // any other context gets nothing.
        listener?.onBack() ?: goBack()
    }

    private fun onRightClicked(v: View) {
        listener?.onRightClick()
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.tv_center_title)?.text = title
    }

    fun setLeftTitle(title: String?) {
        findViewById<TextView>(R.id.tv_left_title)?.text = title
    }
}
