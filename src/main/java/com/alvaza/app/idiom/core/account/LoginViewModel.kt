/*
 * Holds the login result and hands out the mutable LiveData itself, so handlers can post to it.
 */
package com.alvaza.app.idiom.core.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoginViewModel : ViewModel() {
    private val loginState = MutableLiveData<Boolean>()

    val getLoginState: MutableLiveData<Boolean>
        get() {
            return loginState
        }
}
