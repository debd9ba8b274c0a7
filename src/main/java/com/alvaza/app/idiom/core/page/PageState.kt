/*
 * Page state contract that adds nothing to ICMMgr.
 */
package com.alvaza.app.idiom.core.page

import cm.lib.core.`in`.ICMMgr

interface PageState : ICMMgr {
}
