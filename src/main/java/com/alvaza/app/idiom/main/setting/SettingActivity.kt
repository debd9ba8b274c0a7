package com.alvaza.app.idiom.main.setting

import android.os.Bundle
import cm.lib.base.CMBaseActivity

/**
 * The page behind the route /app/SettingActivity: the settings fragment on its own.
 */
class SettingActivity : CMBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingFragment())
                .commit()
        }
    }
}
