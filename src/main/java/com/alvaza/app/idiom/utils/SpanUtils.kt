package com.alvaza.app.idiom.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

object SpanUtils {

    /**
     * Colours the first occurrence of text; content without it is left as it is.
     */
    @JvmStatic
    fun highlight(content: SpannableString, text: String, color: Int) {
        val start = content.indexOf(text)
        if (start >= 0) {
            content.setSpan(ForegroundColorSpan(color), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Colours the first occurrence of text and makes a tap on it run onClick.
     */
    @JvmStatic
    fun setClickableText(content: SpannableString, color: Int, text: String, onClick: Runnable) {
        val start = content.indexOf(text)
        if (start < 0) return
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick.run()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
