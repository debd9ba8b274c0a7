/*
 * Inflates the subclass's binding in onCreate, sets its root as the content view, then calls
 * initView. viewBinding is therefore ready from initView onward.
 */
package com.alvaza.app.idiom.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import cm.lib.base.CMBaseActivity

abstract class BaseActivity<B : ViewBinding> : CMBaseActivity() {

    protected lateinit var viewBinding: B
    val viewCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = inflateBinding(layoutInflater)
        setContentView(viewBinding.root)
        initView()
    }

    abstract fun inflateBinding(inflater: LayoutInflater): B

    open fun initView() {}

}
