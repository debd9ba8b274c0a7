package com.model.base.utils

/**
 * 广告的状态
 */
enum class AdStatus {
    /**
     * 展示出来了
     */
    SHOW_SUCCESS,

    /**
     * 展示失败
     */
    SHOW_FAIL,

    /**
     * 正在加载
     */
    LOADING,

    /**
     * 请求失败
     */
    FAIL_REQUEST,
}
