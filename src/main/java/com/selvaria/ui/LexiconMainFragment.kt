/*
 * Shows the lexicon list in a two-column grid with pull-to-refresh and load-more. initView wires
 * the views, registers a list listener against the view lifecycle, then calls autoRefresh; refresh
 * and the state view's callback call loadData(false), load-more calls loadData(true). Results
 * arrive in onListLoaded, which ends the gesture, sets the state view for first-page loads, and
 * replaces or appends adapter items.
 */
package com.selvaria.ui

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cm.lib.utils.SizeUtils
import cm.lib.utils.RouterUtils
import cm.lib.utils.setOnceClickListener
import com.selvaria.bean.LexiconListBean
import com.selvaria.core.ServiceFactory
import com.selvaria.core.lexicon.LexiconListener
import com.selvaria.core.lexicon.LexiconRepository
import com.selvaria.databinding.LexiconMainBinding
import com.alvaza.app.idiom.base.BaseFragment
import com.model.base.view.StateView

/**
 * @Description 词典首页
 */
class LexiconMainFragment : BaseFragment<LexiconMainBinding>() {

    companion object

    private val presenter: LexiconRepository =
        ServiceFactory.sInstance.createInstance(LexiconRepository::class.java)
    private val adapter = LexiconAdapter()

    override fun inflateBinding(inflater: LayoutInflater): LexiconMainBinding {
        return LexiconMainBinding.inflate(inflater)
    }

    override fun initView() {
        initViews()
        // observeData comes before setupRefresh, so the list listener exists before the refresh is
        // started.
        observeData()
        setupRefresh()
    }

    private fun initViews() {
        viewBinding.ivSetting.setOnceClickListener {
            RouterUtils.navigate("/app/SettingActivity")
        }
        stateView.attachTo(viewBinding.root) {
            loadData(false)
        }
        // The grid, spacing and adapter are set only while the fragment has a context.
        context?.let {
            viewBinding.recyclerView.layoutManager = GridLayoutManager(it, 2)
            viewBinding.recyclerView.addItemDecoration(LexiconItemDecoration(it))
            viewBinding.recyclerView.adapter = adapter
        }
        viewBinding.refreshLayout.setOnRefreshListener {
            // The items are cleared and the gesture is ended at once; the first page is then
            // requested again, and loadList(false) resets the page counter to 1.
            adapter.replaceDatas(mutableListOf())
            viewBinding.refreshLayout.finishRefresh(true)
            loadData(false)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(true)
        }
    }

    private fun observeData() {
        presenter.addListener(
            this@LexiconMainFragment.viewLifecycleOwner,
            object : LexiconListener {

                override fun onListLoaded(
                    isSuccess: Boolean,
                    isLoadMore: Boolean,
                    isComplete: Boolean,
                    data: LexiconListBean?,
                ) {
                    // A full page (isComplete true) leaves load-more open and a short page marks
                    // no more data; a failed load-more also arrives with isComplete true, so the
                    // user can pull again.
                    if (isLoadMore) {
                        if (isComplete) {
                            viewBinding.refreshLayout.finishLoadMore()
                        } else {
                            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        viewBinding.refreshLayout.finishRefresh()
                    }
                    // Only first-page loads change the state view, so a failed load-more keeps the
                    // items already shown.
                    if (!isLoadMore) {
                        stateView.setState(if (isSuccess) StateView.State.STATE_DATA else StateView.State.STATE_ERROR)
                    }
                    if (isSuccess) {
                        // A failed response changes no items, and neither does a successful one
                        // with a null list.
                        data?.list?.let {
                            if (isLoadMore) {
                                adapter.appendDatas(it.toMutableList())
                            } else {
                                adapter.replaceDatas(it.toMutableList())
                            }
                        }
                    }
                }
            },
        )
    }

    private fun setupRefresh() {
        viewBinding.refreshLayout.autoRefresh()
    }

    private fun loadData(isLoadMore: Boolean) {
        if (!isLoadMore) {
            stateView.setState(StateView.State.STATE_LOADING)
        }
        presenter.loadList(isLoadMore)
    }

    class LexiconItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Adds 10 dp on every side of each item, so neighbouring items sit 20 dp apart.
            val space = SizeUtils.dpToPx(context, 10f)
            outRect.set(space, space, space, space)
        }
    }
}
