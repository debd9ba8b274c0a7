/*
 * Account contract that joins ICMMgr and an observer of Any, with no members of its own.
 */
package com.alvaza.app.idiom.core.account

import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver

interface AccountApi : ICMMgr, ICMObserver<Any> {
    
    companion object
    
}
