/*
 * Login response holding an access token that may be null and an integer wechat_bind value.
 */
package com.alvaza.app.idiom.bean

data class LoginResult(
    val access_token: String?,
    val wechat_bind: Int
)
