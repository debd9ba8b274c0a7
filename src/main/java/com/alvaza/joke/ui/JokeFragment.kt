/*
 * Shows a pull-to-refresh, load-more list of jokes backed by a JokeView presenter from
 * JokeCoreManager. Swipe gestures call presenter.refresh or loadMore. The results come back
 * through jokeListener, which passes non-empty lists to the adapter and always ends the refresh or
 * load-more animation. The adapter is created by name through PackageUtils and is used only
 * through JokeAdapterAbstract. A scroll listener reports progress with JokeEvents.slide and a
 * rising page count. lastPosition, which the scroll listener reads, is reset whenever the list is
 * replaced.
 */
package com.alvaza.joke.ui

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cm.lib.utils.Logger
import cm.lib.utils.RouterUtils
import cm.lib.utils.ViewUtils
import com.alvaza.joke.databinding.FragmentJokeBinding
import com.alvaza.joke.bean.JokeBean
import com.alvaza.joke.core.JokeCoreManager
import com.alvaza.joke.core.joke.JokeListener
import com.alvaza.joke.core.joke.JokeView
import com.alvaza.joke.event.JokeEvents
import com.alvaza.app.idiom.base.BaseFragment
import com.model.base.utils.FontSizeUtils
import com.model.base.utils.PackageUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class JokeFragment : BaseFragment<FragmentJokeBinding>() {

    companion object {}

    /**
     * Holds the last visible position at which a slide was reported. It is reset to 0 when the
     * list is replaced, so counting starts again from the top.
     */
    private var lastPosition = 0

    private fun clearLastPosition() {
        lastPosition = 0
    }

    private val presenter: JokeView =
        JokeCoreManager.sharedInstance.createInstance(JokeView::class.java)
    /**
     * Built lazily on its first use, in addListener during initView, which runs after
     * initRecyclerView has set the adapter that the callbacks cast.
     */
    private val jokeListener: JokeListener by lazy {
        object : JokeListener() {
            override fun append(list: MutableList<JokeBean>) {
                super.append(list)
                // A null or empty page leaves the adapter untouched, but load-more is still
                // finished below, so the footer spinner stops.
                if (list.isNullOrEmpty().not()) {
                    (viewBinding.recyclerView.adapter as JokeAdapterAbstract<RecyclerView.ViewHolder, JokeBean>)
                        .appendData(list)
                }
                viewBinding.refreshLayout.finishLoadMore()
            }

            override fun replace(list: MutableList<JokeBean>) {
                super.replace(list)
                if (list.isNullOrEmpty().not()) {
                    // The new list starts at the top, so slide counting must restart from position
                    // 0.
                    clearLastPosition()
                    (viewBinding.recyclerView.adapter as JokeAdapterAbstract<RecyclerView.ViewHolder, JokeBean>)
                        .setData(list)
                }
                // Runs even for an empty result, so the pull-to-refresh indicator always closes.
                viewBinding.refreshLayout.finishRefresh();
            }

            override fun clear() {
                // Ends both animations without changing the adapter's data.
                super.clear()
                viewBinding.refreshLayout.apply {
                    finishRefresh()
                    finishLoadMore()
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) = FragmentJokeBinding.inflate(inflater)


    override fun initView() {
        // The adapter must be in place before any listener callback casts recyclerView.adapter.
        initRecyclerView()
        initListeners()
        // The first refresh is requested before the listener is attached. Results only reach the
        // list if they arrive after presenter.addListener() has attached the listener.
        presenter.refresh()
        presenter.addListener(this, jokeListener)
    }

    private fun initListeners() {
        viewBinding.tvFontSize.apply {
            // The font-size button appears only when text zoom is enabled. A click only logs an
            // event.
            ViewUtils.setVisible(this, FontSizeUtils.isZoomTextEnabled())
            ViewUtils.setOnClick(this) {
                Logger.logEvent("event_type_show_font_size_dialog", null, null)
            }
        }

        // The settings entry is shown unless the "setting_show" string resource is "false"
        val visible = context?.resources?.let {
            val identifier =
                it.getIdentifier("setting_show", "string", context?.packageName)
            // getIdentifier returns 0 when the resource does not exist, so the button then stays
            // visible. For a value of "False", lowercasing gives "false" and the button is hidden.
            // Any other value, such as "no", shows it.
            if (identifier > 0) {
                val booleanValue = it.getString(identifier).lowercase()
                "false" != booleanValue
            } else {
                true
            }
        } ?: true


        viewBinding.ivSetting.apply {
            ViewUtils.setVisible(this, visible)
            ViewUtils.setOnClick(this) {
                RouterUtils.navigate("/app/SettingActivity")
            }
        }

        // Both gestures only call the presenter. Their results return asynchronously through
        // jokeListener's replace and append.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh();
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore();
            }
        })
    }

    private fun initRecyclerView() {
        viewBinding.recyclerView.apply {
            // The instance is looked up by the name "JokeAdapter" and cast to the abstract type,
            // which is the only type the listener callbacks use.
            val adapter =
                PackageUtils.loadPackageClassInstance(
                    JokeCoreManager.getApplicationContext(),
                    JokeAdapter::class.java,
                    "JokeAdapter"
                ) as JokeAdapterAbstract<RecyclerView.ViewHolder, JokeBean>
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val firstVisiblePosition =
                            layoutManager.findFirstVisibleItemPosition()
                        val lastVisiblePosition =
                            layoutManager.findLastVisibleItemPosition()
                        // A last visible position of 0 means only the header is showing. When the
                        // list is empty, both positions are equal, so visible is also 0.
                        val visible = if (lastVisiblePosition == 0) 0
                        else lastVisiblePosition - firstVisiblePosition
                        // A slide is reported each time the list has moved at least 5 items past the last reported position
                        if (visible == 0 || (lastVisiblePosition - lastPosition < 5)) {
                            return
                        }
                        lastPosition = lastVisiblePosition
                        // The prefix increment makes the first report send 1.
                        JokeEvents.slide(++page)
                    }
                }
            })
        }
    }

    /**
     * Counts the slide reports sent. It only increases and is not reset when the list is replaced.
     */
    private var page = 0;

    fun updateView() {
        // Rebinds every visible row, so JokeViewHolder.bind runs again and reapplies the text
        // size.
        viewBinding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // A show event is sent on each resume, not only the first.
        JokeEvents.show()
    }
}
