/*
 * Posts lexicon list and detail requests, parses each JSON body with Gson into a BaseBean, and
 * hands the result to registered LexiconListener instances through notifyListeners. The list call
 * keeps a page counter across calls: a fresh load resets it to 1 and each accepted response
 * advances it, so load-more asks for the next page.
 */
package com.selvaria.core.lexicon

import cm.lib.core.im.CMObserver
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvaria.bean.LexiconBeanDetail
import com.selvaria.bean.LexiconListBean
import com.selvaria.core.ApiConfig
import com.selvaria.core.ApiConfig.buildUrl
import com.model.base.bean.BaseBean
import com.model.base.utils.getResponseBodyString
import com.model.base.utils.handleResponse
import com.model.base.utils.isResponseError
import com.model.base.utils.postRequest

/**
 * @Description 词典列表与详情数据请求
 */
class LexiconListPresenter : CMObserver<LexiconListener>(), LexiconRepository {

    /**
     * The next page to request, advanced only after a response that isResponseError accepts.
     */
    private var pageNumber = 1
    private var pageSize = 1

    override fun loadList(
        isLoadMore: Boolean,
        pageCount: Int,
    ) {
        if (!isLoadMore) {
            pageNumber = 1
        }
        val params = mutableMapOf<String, Any>()
        params["page"] = pageNumber
        params["page_size"] = pageCount
        postRequest(ApiConfig.getListPath().buildUrl(), params) {
            // Stays null when the body is empty or fails to parse; the exception is printed and
            // the null is then passed to isResponseError.
            var data: BaseBean<LexiconListBean>? = null
            try {
                val responseBodyString = it.getResponseBodyString()
                if (responseBodyString.isNotEmpty()) {
                    val type = object : TypeToken<BaseBean<LexiconListBean>>() {}.type
                    data = Gson().fromJson(responseBodyString, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val isSuccess: Boolean
            val isComplete: Boolean
            // On error the page is not advanced, so a retry asks for the same page. Otherwise
            // isComplete means a full page came back: with pageCount 20, 20 items give true and 12
            // give false.
            if (isResponseError(data)) {
                isSuccess = false
                isComplete = true
            } else {
                isSuccess = true
                pageNumber++
                isComplete = (data?.data?.list?.size ?: 0) >= pageCount
            }
            notifyListeners {
                it.onListLoaded(isSuccess, isLoadMore, isComplete, data?.data)
            }
        }
    }

    override fun loadDetail(id: Int) {
        val params = mutableMapOf<String, Any>()
        params["id"] = id
        postRequest(ApiConfig.getDetailPath().buildUrl(), params) {
            var data: BaseBean<LexiconBeanDetail>? = null
            try {
                val responseBodyString = it.getResponseBodyString()
                if (responseBodyString.isNotEmpty()) {
                    val type = object : TypeToken<BaseBean<LexiconBeanDetail>>() {}.type
                    data = Gson().fromJson(responseBodyString, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Listeners hear about a detail only when handleResponse runs this block and the body
            // carried data, so a null detail sends no callback.
            handleResponse(data) {
                data?.data?.let { detail ->
                    notifyListeners {
                        it.onDetailLoaded(detail)
                    }
                }
            }
        }
    }
}
