package com.model.base.utils

import cm.lib.a_2
import cm.lib.core.`in`.ICMABTest
import cm.lib.core.`in`.b
import cm.lib.core.`in`.c
import cm.lib.core.`in`.d
import cm.lib.utils.e
import cm.lib.utils.f
import cm.lib.utils.g
import cm.lib.utils.j
import cm.lib.utils.k
import cm.lib.utils.m
import cm.lib.utils.s
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import org.json.JSONObject

fun postRequest(
    url: String,
    para: Map<String, Any?>,
    block: d.() -> Unit,
) {

    val para = para.buildRequestParams()

    a_2.a().createInstance(b::class.java).a(
        url,
        para,
        null,
        null,
        object : c {
            override fun a(
                s: String?,
                headers: MutableMap<String, String>?,
                params: Any?,
                result: d,
            ) {

                k.c("requestData", "request:${url}")

                // Logs the body when it is non-empty, else the fallback from result.d().
                val responseString =
                    if (cm.lib.utils.d.b(result.getResponseBodyString())) result.getResponseBodyString() else result.d()

                // Parse failures and empty bodies yield null rather than throwing, so
                // block(result) below still runs.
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

                k.c("requestData", "response:${url} \n ${responseString} ")

                // The callback always receives the raw result, whatever code was parsed.
                block(result)
            }
        })
}


/**
 * 组装公共请求参数，整体以 json 字符串放入 data 字段
 */
fun Map<String, Any?>.buildRequestParams(): Map<String, String> {
    // Caller entries go in first, so the common fields after them overwrite any caller key of the
    // same name, except access_token.
    val json = JSONObject().apply {
        this@buildRequestParams.forEach {
            j.a(this, it.key, it.value)
        }
        j.a(this, "network", m.a(a_2.b()).toString())
        j.a(this, "date", s.a(System.currentTimeMillis()))
        j.a(this, "time", System.currentTimeMillis())
        j.a(this, "ab_test", g.g() ?: "")
        j.a(this, "extend", g.h())
        j.a(this, "app_version_code", e.c(a_2.b()))
        j.a(this, "basic", g.c(a_2.b()).toString())
        j.a(
            this, "abtest_index", a_2.a().createInstance(ICMABTest::class.java)
                .d()
        )
        j.a(this, "device_id", g.a(a_2.b()))
        // A caller-supplied access_token is kept; otherwise the saved token is added.
        if (!has("access_token")) {
            j.a(this, "access_token", getToken())
        }
        // The id is derived from device id plus the current millis.
        j.a(this, "request_id", f.b("${g.a(a_2.b())}${System.currentTimeMillis()}"))
        j.a(this, "timestamp", System.currentTimeMillis())
    }
    // The server receives a single "data" field holding the whole JSON string.
    return mapOf("data" to json.toString())
}
