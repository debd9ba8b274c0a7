package com.selvaria.core

import cm.lib.ContextHolder

/**
 * @Description 词典SDK API 配置
 */
object ApiConfig {

    /**
     * This stays empty until LexiconSdk.initialize runs, so URLs built before then have no host.
     */
    var host: String = ""
    var module: String = "reading_news_elder"

    /**
     * For example, module "idiom" gives "/api/v1/idiom/", and the list path becomes
     * "/api/v1/idiom/lexicon/list".
     */
    fun getBasePath(): String = "/api/v1/$module/"

    fun getListPath(): String = getBasePath() + "lexicon/list"

    fun getDetailPath(): String = getBasePath() + "lexicon/detail"

    // 拼接完整请求地址：host + 接口路径 + "/" + 包名
    fun String.buildUrl(): String = "https://$host$this/${ContextHolder.getContext().packageName}"
}
