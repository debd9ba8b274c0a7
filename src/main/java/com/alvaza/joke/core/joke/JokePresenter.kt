package com.alvaza.joke.core.joke

import cm.lib.core.im.CMObserver
import com.alvaza.joke.bean.JokeBean
import com.alvaza.joke.core.ApiUrls
import com.alvaza.joke.core.JokeCoreManager
import com.google.gson.Gson
import com.model.base.bean.BaseBean
import com.model.base.utils.getResponseBodyString
import com.model.base.utils.handleResponse
import com.model.base.utils.isResponseError
import com.model.base.utils.postRequest

class JokePresenter : CMObserver<JokeListener>(), JokeView {

    private val store = JokeCoreManager.getInstance().createInstance(JokeStore::class.java)

    private var page = 1

    override fun refresh() {
        // Refresh restarts at page 1; loadMore advances the page, and a failed request takes it back.
        page = 1
        loadJokes()
    }

    override fun loadMore() {
        page += 1
        loadJokes()
    }

    private fun loadJokes() {
        val params = linkedMapOf<String, Any>()
        params["page"] = page
        params["pagesize"] = 10
        postRequest(
            ApiUrls.buildUrl("/api/v1/reading_news_elder/video_editor/gold_coin/joke"),
            params
        ) { response ->
            val jokeBean: BaseBean<MutableList<JokeBean>>? = try {
                // A response that is empty or fails to parse becomes null and is handled below as
                // an error.
                val json = response.getResponseBodyString()
                if (json.isNotEmpty()) {
                    Gson().fromJson(json,JokeBeanType().type)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            handleResponse(jokeBean) {
                jokeBean?.data?.apply {
                    forEach {
                        it.goodNum = store.getGoodNum(it.id)
                        // badNum is filled from the same store value as goodNum, so both show the
                        // same number.
                        it.badNum = store.getGoodNum(it.id)
                        it.collect = store.isCollect(it.id)
                    }

                    // On page 1 listeners receive replace, and on later pages they receive append.
                    if (page == 1) {
                        notifyListeners { it.replace(this) }
                    } else {
                        notifyListeners { it.append(this) }
                    }
                }
            }
            // This runs after handleResponse whether or not data arrived, so listeners are cleared
            // on error. A failed load-more steps back, so the next one asks for the same page.
            if (isResponseError(jokeBean)) {
                if (page > 1) page -= 1
                notifyListeners { it.clear() }
            }
        }
    }

}
