/*
 * Covers a page with one of three states. setState shows the progress bar for STATE_LOADING and
 * the tap-to-retry text for STATE_ERROR, and hides the whole view for STATE_DATA. attachTo places
 * the view on top of a root's children and stores the retry action that a tap on the error text
 * runs.
 */
package com.model.base.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Covers a page while its data loads or after loading failed; a tap on the error retries.
 */
class StateView(context: Context) : FrameLayout(context) {

    enum class State { STATE_LOADING, STATE_ERROR, STATE_DATA }

    private val loadingView = ProgressBar(context)
    private val errorView = TextView(context)
    private var retry: (() -> Unit)? = null

    init {
        setBackgroundColor(Color.WHITE)
        // Being clickable makes the white cover take taps, so views beneath it do not react while
        // it shows.
        isClickable = true
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        errorView.text = "加载失败，点击重试"
        errorView.gravity = Gravity.CENTER
        // Before attachTo, retry is null and a tap on the error text does nothing.
        errorView.setOnClickListener { retry?.invoke() }
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Starts hidden, so attaching it does not cover the page until a loading or error state is
        // set.
        setState(State.STATE_DATA)
    }

    /**
     * Lays this view over root, which must be a ViewGroup.
     */
    fun attachTo(root: View, retry: () -> Unit) {
        // Replaces any earlier retry action. The view leaves its old parent first, since adding a
        // view that already has a parent throws. It is then added last to root, so it draws above
        // root's other children.
        this.retry = retry
        (parent as? ViewGroup)?.removeView(this)
        (root as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setState(state: State) {
        // Each state shows one child or none. For example, STATE_ERROR makes this view visible,
        // hides the progress bar and shows the error text.
        visibility = if (state == State.STATE_DATA) GONE else VISIBLE
        loadingView.visibility = if (state == State.STATE_LOADING) VISIBLE else GONE
        errorView.visibility = if (state == State.STATE_ERROR) VISIBLE else GONE
    }
}
