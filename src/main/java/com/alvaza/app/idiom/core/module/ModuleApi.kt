package com.alvaza.app.idiom.core.module

import cm.lib.core.`in`.ICMMgr

/**
 * Registered in AppComponent and mapped to ModuleImpl.
 */
interface ModuleApi : ICMMgr
