/*
 * Implements AccountApi on top of CMObserver, with a 10-second timeout field.
 */
package com.alvaza.app.idiom.core.account

import cm.lib.core.im.CMObserver

class AccountImpl : CMObserver<Any>(), AccountApi {
    
    private val timeoutMillis: Long = 10000
    private var lastRequestTime: Long = -1
    
}
