/*
 * Shows the About screen: icon taps go to a LogSwitch created in initView, the version label gets
 * a fixed text, and the toolbar's close action finishes the activity.
 */
package com.alvaza.app.idiom.main.setting

import android.view.LayoutInflater
import com.ZalneRix.UnityIdiom.databinding.AboutBinding
import com.alvaza.app.idiom.base.BaseActivity
import com.alvaza.app.idiom.utils.LogSwitch

class AboutActivity : BaseActivity<AboutBinding>() {

    override fun inflateBinding(inflater: LayoutInflater) = AboutBinding.inflate(inflater)

    override fun initView() {
        val logSwitch = LogSwitch()
        viewBinding.icon.setOnClickListener { logSwitch.onClick(it) }
        viewBinding.versionText.setText("1.0.1")
        viewBinding.toolbar.setOnClickCloseListener { finish() }
    }

}
