/*
 * Sends POST requests whose caller parameters are merged with common device, network, time and
 * token fields, and the whole set is sent as one JSON string under "data". The HttpClient callback
 * logs the URL and the response and tries to parse the body into a BaseBean. It then hands the raw
 * HttpResponse to the caller's block, so each caller parses the body itself.
 */
package com.model.base.utils

import android.text.TextUtils
import cm.lib.ContextHolder
import cm.lib.ServiceManager
import cm.lib.core.`in`.HttpCallback
import cm.lib.core.`in`.HttpClient
import cm.lib.core.`in`.HttpResponse
import cm.lib.core.`in`.ICMABTest
import cm.lib.utils.DateFormatUtils
import cm.lib.utils.DeviceInfo
import cm.lib.utils.JsonUtils
import cm.lib.utils.Logger
import cm.lib.utils.Md5Utils
import cm.lib.utils.NetworkUtils
import cm.lib.utils.VersionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import org.json.JSONObject

fun postRequest(
    url: String,
    para: Map<String, Any?>,
    block: (HttpResponse) -> Unit,
) {

    // This shadows the caller's map with the built map, which holds the single "data" entry.
    val para = para.buildRequestParams()

    ServiceManager.getInstance().createInstance(HttpClient::class.java).requestAsync(
        url,
        para,
        null,
        null,
        object : HttpCallback {
            override fun onRequestComplete(
                s: String?,
                headers: MutableMap<String, String>?,
                params: Any?,
                result: HttpResponse,
            ) {

                Logger.debug("requestData", "request:${url}")

                // Logs the body when it is non-empty, else the fallback from result.exception.
                val responseString =
                    if (!TextUtils.isEmpty(result.getResponseBodyString())) result.getResponseBodyString() else result.exception

                // An empty body or a Gson failure leaves bean null; the exception is only printed,
                // and the block still runs.
                val bean: BaseBean<*>? = try {
                    val response = result.getResponseBodyString()
                    if (response.isNotEmpty()) {
                        val type = object : TypeToken<BaseBean<Any>>() {}.type
                        Gson().fromJson<BaseBean<Any>>(response, type)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                bean?.code?.let {
                    when (it) {
                    }
                }

                // responseString is the body when there is one, else the exception text from the
                // result.
                Logger.debug("requestData", "response:${url} \n ${responseString} ")

                // The block receives the response unchanged, whatever parsing above produced.
                block(result)
            }
        })
}


/**
 * 组装公共请求参数，整体以 json 字符串放入 data 字段
 */
fun Map<String, Any?>.buildRequestParams(): Map<String, String> {
    val json = JSONObject().apply {
        // Caller entries go in first, so a common field written below with the same key replaces
        // the caller's value.
        this@buildRequestParams.forEach {
            JsonUtils.put(this, it.key, it.value)
        }
        JsonUtils.put(this, "network", NetworkUtils.getNetworkType(ContextHolder.getContext()))
        JsonUtils.put(this, "date", DateFormatUtils.formatDate(System.currentTimeMillis()))
        // "time" and "timestamp" each read the clock on their own, so the two can differ by a few
        // milliseconds.
        JsonUtils.put(this, "time", System.currentTimeMillis())
        JsonUtils.put(this, "ab_test", DeviceInfo.getAbTestId() ?: "")
        JsonUtils.put(this, "extend", DeviceInfo.getExtend())
        JsonUtils.put(this, "app_version_code", VersionUtils.getVersionCode(ContextHolder.getContext()))
        JsonUtils.put(this, "basic", DeviceInfo.getBasicParams(ContextHolder.getContext()).toString())
        JsonUtils.put(
            this, "abtest_index", ServiceManager.getInstance().createInstance(ICMABTest::class.java)
                .index
        )
        JsonUtils.put(this, "device_id", DeviceInfo.getDeviceId(ContextHolder.getContext()))
        // A caller-supplied access_token is kept; the saved token is used only when none was
        // given.
        if (!has("access_token")) {
            JsonUtils.put(this, "access_token", getToken())
        }
        // The request id is the MD5 of the device id joined with the current milliseconds.
        JsonUtils.put(this, "request_id", Md5Utils.md5("${DeviceInfo.getDeviceId(ContextHolder.getContext())}${System.currentTimeMillis()}"))
        JsonUtils.put(this, "timestamp", System.currentTimeMillis())
    }
    // The request carries a single form field, e.g. data={"word":"x","network":...}.
    return mapOf("data" to json.toString())
}
