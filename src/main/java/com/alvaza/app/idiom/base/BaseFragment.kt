/*
 * Drives a fragment's views through a binding the subclass supplies. onCreateView inflates the
 * binding and returns its root, onViewCreated then calls initView, and onDestroyView empties the
 * cache through the overridable clearViewCache. viewBinding is lateinit, so reading it before
 * onCreateView throws.
 */
package com.alvaza.app.idiom.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.model.base.view.StateView

abstract class BaseFragment<B : ViewBinding> : Fragment() {

    protected lateinit var viewBinding: B
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Built on first access with requireContext, so that first access must happen while the
     * fragment is attached.
     */
    protected val stateView: StateView by lazy {
        StateView(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = inflateBinding(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    abstract fun inflateBinding(inflater: LayoutInflater): B
    abstract fun initView()

    open fun clearViewCache() {
        viewCache.clear()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
