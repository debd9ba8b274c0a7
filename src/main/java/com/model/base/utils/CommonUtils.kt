/*
 * Shared helpers for the saved token, checking server responses, error toasts, argument checks and
 * timers. handleResponse runs its block only when isResponseError finds a bean with code 1 and
 * non-null data. Otherwise it posts showErrorToast, which shows the server msg if there is one,
 * else the text getErrorMessage maps from the code.
 */
@file:JvmName("CommonUtils")

package com.model.base.utils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cm.lib.ServiceManager
import cm.lib.core.`in`.CMTimer
import cm.lib.core.`in`.HttpResponse
import cm.lib.utils.PrefUtil
import cm.logic.utils.ToastUtils
import com.model.base.bean.BaseBean


fun saveToken(token: String?) {
    if (hasEmptyArgs(token)) {
        return
    }
    // The !! holds because hasEmptyArgs has already rejected null and empty strings.
    PrefUtil.putString("token", token!!)
}

fun getToken(): String {
    val token = PrefUtil.getString("token")
    return token
}

fun HttpResponse.getResponseBodyString(): String {
    if (content == null) return ""
    return String(
        content,
        Charsets.UTF_8
    )
}

/**
 * 判断响应是否错误
 * 错误判断条件：
 * 1. bean 为 null
 * 2. code 不为 1
 * 3. data 为 null
 *
 * @param bean 响应实体类
 * @return 是否错误
 */
fun isResponseError(bean: BaseBean<out Any>?): Boolean {
    return bean == null || bean.code != 1 || bean.data == null
}

/**
 * 处理响应实体类
 *
 * @param bean 响应实体类
 * @param toastMsg Toast提示信息
 * @param block 响应成功时的处理逻辑
 */
fun handleResponse(bean: BaseBean<out Any>?, toastMsg: String = "网络请求失败，请检查手机网络", block: () -> Unit) {
    if (isResponseError(bean)) {
        if (!TextUtils.isEmpty(toastMsg)) {
            // Posting to the main looper lets the toast show whatever thread called
            // handleResponse.
            Handler(Looper.getMainLooper()).post {
                showErrorToast(bean, toastMsg)
            }
        }
    } else {
        block()
    }
}

private fun showErrorToast(bean: BaseBean<out Any>?, toastMsg: String) {
    if (bean?.msg.isNullOrEmpty()) {
        // A null bean falls back to code 0, which matches no entry, so the caller's toastMsg is
        // shown.
        ToastUtils.show(getErrorMessage(bean?.code ?: 0, toastMsg))
    } else {
        bean?.msg?.let { ToastUtils.show(it) }
    }
}

/**
 * 判断参数只要有一个为空，则返回true
 *
 * @param args 参数
 * @return 是否为空
 */
fun hasEmptyArgs(vararg args: Any?): Boolean {
    var isEmpty = false
    for (arg in args) {
        // The flag is reset on each argument and the loop stops at the first empty one. ("a", "",
        // 5) returns true at the second argument, and a call with no arguments returns false.
        isEmpty = arg is String && TextUtils.isEmpty(arg) || arg == null
        if (isEmpty) {
            break
        }
    }
    return isEmpty
}

// 定时器，每次回调时把定时器交给 block
fun startTimer(delay: Long, interval: Long, block: CMTimer.() -> Unit): CMTimer {
    val timer = ServiceManager.getInstance().createInstance(CMTimer::class.java)
    // The timer itself is the receiver of block, so the block can stop or reuse the timer that
    // fired it.
    timer.start(delay, interval) { block(timer) }
    return timer
}

/**
 * 根据服务器错误码获取对应的错误信息
 *
 * @param code 错误码
 * @param defaultToastMsg 默认错误信息
 * @return 对应的错误信息
 */
fun getErrorMessage(code: Int, defaultToastMsg: String): String {
    // Any code not listed here, including 0, gives back defaultToastMsg.
    return when (code) {
        // 通用错误码
        1000 -> "参数错误"
        1001 -> "参数解码失败"
        1002 -> "参数解码后转成json格式失败"
        1005 -> "逻辑判断问题"

        // 微信相关错误码 (3100-3102)
        3100 -> "未绑定微信"
        3101 -> "获取微信access_token错误"
        3102 -> "获取微信用户详细信息错误"

        // 提现相关错误码 (3201-3204)
        3201 -> "提现错误"
        3202 -> "提现验证无效"
        3204 -> "每日抽奖提现已过限制时间"

        1022 -> "access_token错误"
        1023 -> "接口无包名"
        2003 -> "请求重复"
        4000 -> "被拦截用户"
        4001 -> "用户余额不足"
        -1 -> "服务器错误"

        // 默认情况
        else -> defaultToastMsg
    }
}
