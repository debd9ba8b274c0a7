/*
 * Builds request URLs from a settable host, a path and the app's package name.
 */
package com.alvaza.joke.core

import cm.lib.ContextHolder

object ApiUrls{
    var host = ""

    fun buildUrl(path: String): String {
        return "https://$host$path/${ContextHolder.getContext().packageName}"
    }

    private const val configPath = "/api/v1/reading_news_elder/video_editor/gold_coin/config"
    private const val receiveCoinPath = "/api/v1/reading_news_elder/video_editor/gold_coin/receive_coin"
    private const val alipayBindPath = "/api/v1/reading_news_elder/video_editor/gold_coin/alipay_bind"
    private const val wechatBindPath = "/api/v1/reading_news_elder/video_editor/gold_coin/wechat_bind"
    private const val accountPath = "/api/v1/reading_news_elder/video_editor/gold_coin/account"
    private const val cashoutListPath = "/api/v1/reading_news_elder/video_editor/gold_coin/cashout_list"
    private const val cashoutPath = "/api/v1/reading_news_elder/video_editor/gold_coin/cashout"
}
