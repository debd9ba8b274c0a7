/*
 * Sets up the app at process start. It registers routes to screens and points the answer and
 * lexicon SDKs, the joke API and the config service at one host. It then reads the channel from
 * the APK comment, applies saved config and requests fresh config, and installs a tracker for
 * foreground and background changes.
 */
package com.talletra.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cm.lib.utils.ApkCommentReader
import cm.lib.utils.RouterUtils
import cm.logic.CMLogicFactory
import cm.logic.core.config.`in`.IConfigMgr
import cm.logic.utils.UtilsLogic
import com.alvaza.app.idiom.analytics.AppActivityTracker
import com.alvaza.app.idiom.core.AppComponent
import com.alvaza.app.idiom.core.config.RemoteConfigApi
import com.alvaza.app.idiom.main.setting.SettingActivity
import com.alvaza.app.idiom.main.setting.SettingFragment
import com.alvaza.joke.core.ApiUrls
import com.alvaza.joke.ui.JokeFragment
import com.selvaria.LexiconSdk
import com.model.base.BaseApplication
import com.selvaria.ui.LexiconMainFragment

class ModelApplication : BaseApplication() {

    override fun onApplicationCreate(application: Application) {
        AppComponent.getInstance().application = application
        // Routes are registered first; the list screen's settings button navigates to
        // /app/SettingActivity.
        registerRoutes()
        // The API host; the system property idiom.api.host points a run at another server.
        val host = System.getProperty("idiom.api.host", "service.example")
        com.alvaza.answer.AnswerSdk.initialize(application, host, "idiom")
        LexiconSdk.initialize(application, host, "idiom")
        ApiUrls.host = host
        UtilsLogic.sChannel = ApkCommentReader.readApkComment(application)
        // The channel read just above is reused here, so readApkComment must run first.
        UtilsLogic.sCMInitConfig = UtilsLogic.CMInitConfig(UtilsLogic.sChannel, "")
        UtilsLogic.setServerURLs(
            "https://$host/api/v1/config/$packageName",
            "https://$host/api/v1/country/$packageName"
        )
        loadConfig()
        registerActivityLifecycleCallbacks(VisibilityTracker())
    }

    private fun registerRoutes() {
        RouterUtils.register("/lexicon/LexiconMainFragment", LexiconMainFragment::class.java)
        RouterUtils.register("/joke/JokeFragment", JokeFragment::class.java)
        RouterUtils.register("/app/UserCenterFragment", SettingFragment::class.java)
        RouterUtils.register("/app/SettingActivity", SettingActivity::class.java)
    }

    /**
     * Applies the config that an earlier start saved, then asks the server for a newer one, which
     * is saved for the next start.
     */
    private fun loadConfig() {
        val configMgr = CMLogicFactory.getInstance().createInstance(IConfigMgr::class.java)
        if (configMgr.loadConfigSync()) {
            AppComponent.getInstance().createInstance(RemoteConfigApi::class.java).parse(configMgr.config)
        }
        configMgr.requestConfigAsync(false)
    }

    /**
     * Reports the app going to the background when its last started activity stops, and coming
     * back when an activity starts again.
     */
    private class VisibilityTracker : ActivityLifecycleCallbacks {
        /**
         * Counts started activities that have not yet stopped; moving from A to B starts B before
         * stopping A, so the count goes 1, 2, 1 and nothing is reported.
         */
        private var started = 0
        /**
         * Set only after a reported hide, so a later start reports show only if a hide came first.
         */
        private var hidden = false

        override fun onActivityStarted(activity: Activity) {
            started++
            if (started == 1 && hidden) {
                hidden = false
                AppActivityTracker.reportShow(activity.javaClass.name)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            started--
            if (started == 0 && !activity.isFinishing) {
                hidden = true
                AppActivityTracker.reportHide(activity.javaClass.name)
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
