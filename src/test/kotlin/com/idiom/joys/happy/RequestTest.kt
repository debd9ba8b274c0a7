/*
 * Robolectric tests of the request helpers. The private post sends fields to the list path through
 * postRequest and returns the response that its callback delivers. The first test compares the
 * fields the server received with the answer. The second test checks which toast handleResponse
 * shows, or whether its block runs, for each kind of failed bean.
 */
package com.idiom.joys.happy

import cm.lib.core.`in`.HttpResponse
import com.model.base.bean.BaseBean
import com.model.base.utils.getResponseBodyString
import com.model.base.utils.handleResponse
import com.model.base.utils.postRequest
import com.selvaria.core.ApiConfig
import com.selvaria.core.ApiConfig.buildUrl
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class RequestTest : AppTest() {

    /**
     * The callback stores the response and waitFor blocks on that, so result!! is set whenever
     * waitFor returns.
     */
    private fun post(params: Map<String, Any?>): HttpResponse {
        var result: HttpResponse? = null
        postRequest(ApiConfig.getListPath().buildUrl(), params) { result = it }
        waitFor { result != null }
        return result!!
    }

    @Test
    fun postRequestSendsItsFieldsWithTheCommonOnesAndHandsOnTheAnswer() {
        waitForStartRequests()
        val answer = JSONObject(post(mapOf("page" to 2, "page_size" to 5)).getResponseBodyString())
        // The test reads the third line of the server's last request as the JSON of the sent
        // fields. These are the two page fields given here plus the common fields checked below.
        val sent = JSONObject(server.lastRequest.lines()[2])
        assertEquals(listOf(2, 5), listOf(sent.getInt("page"), sent.getInt("page_size")))
        for (field in listOf("network", "date", "time", "ab_test", "extend", "app_version_code", "basic",
            "abtest_index", "device_id", "access_token", "request_id", "timestamp")) {
            assertTrue(field, sent.has(field))
        }
        assertEquals(32, sent.getString("request_id").length)
        assertEquals(1, answer.getInt("code"))
        // Page 2 of size 5 starts at item (2 - 1) * 5 = 5, the sixth item, so its id is expected
        // to be 6.
        assertEquals(6, answer.getJSONObject("data").getJSONArray("list").getJSONObject(0).getInt("id"))
    }

    @Test
    fun handleResponseRunsTheBlockOrTellsWhatWentWrong() {
        // reset clears earlier toasts, so a null result means this call showed none.
        fun toastFor(bean: BaseBean<Any>?, message: String = "网络请求失败，请检查手机网络"): String? {
            ShadowToast.reset()
            var ran = false
            handleResponse(bean, message) { ran = true }
            waitIdle()
            assertFalse(ran)
            return ShadowToast.getTextOfLatestToast()
        }
        var ran = false
        handleResponse(BaseBean(1, null, "data")) { ran = true }
        assertTrue(ran)
        assertEquals("余额不足啦", toastFor(BaseBean(4001, "余额不足啦", null)))
        // With code 4001 and no msg, a fixed text is shown.
        assertEquals("用户余额不足", toastFor(BaseBean(4001, null, null)))
        assertEquals("网络请求失败，请检查手机网络", toastFor(BaseBean(7, "", null)))
        // Code 1 with null data still counts as a failure and gives the passed message.
        assertEquals("网络请求失败，请检查手机网络", toastFor(BaseBean(1, null, null)))
        // An empty message shows no toast at all.
        assertNull(toastFor(BaseBean(7, null, null), ""))
        whileServerIsDown {
            val failed = post(mapOf("page" to 1))
            assertFalse(failed.isSuccess)
            assertTrue(failed.exception.contains("Connect"))
            // A failed connection gives an empty body string, not null.
            assertEquals("", failed.getResponseBodyString())
            assertEquals("网络请求失败，请检查手机网络", toastFor(null))
        }
    }
}
