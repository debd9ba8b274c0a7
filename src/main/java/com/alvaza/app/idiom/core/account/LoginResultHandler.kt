/*
 * Turns an HTTP login response into true or false and posts it to the view model's login state.
 * The body is read as UTF-8 JSON. A null body, JSON that fails to parse, or any other code posts
 * false, and a missing code reads as 0.
 */
package com.alvaza.app.idiom.core.account

import cm.lib.core.`in`.HttpResponse
import org.json.JSONObject

class LoginResultHandler(private val viewModel: LoginViewModel) :
    Function1<HttpResponse, Unit> {

    // A response with code 1 counts as a successful login
    override fun invoke(it: HttpResponse) {
        var isSuccess = false
        
        try {
            val responseBody = it.content
            val dataString = responseBody?.toString(Charsets.UTF_8) ?: ""
            val jsonObject = JSONObject(dataString)
            val code = jsonObject.optInt("code")

            if (code == 1) {
                isSuccess = true
            }
        } catch (e: Exception) {
            isSuccess = false
        }

        // postValue is safe to call from a background thread.
        viewModel.getLoginState.postValue(isSuccess)
    }
}
