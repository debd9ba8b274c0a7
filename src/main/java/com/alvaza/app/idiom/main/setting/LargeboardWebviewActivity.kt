/*
 * Shows a web page in its own activity. start() packs the title and URL into intent extras, and
 * initView reads them back to fill the title bar and load the web view. The extra keys are private
 * to the companion, so callers go through start() to supply them.
 */
package com.alvaza.app.idiom.main.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.ZalneRix.UnityIdiom.databinding.LargeboardWebviewBinding
import com.alvaza.app.idiom.base.BaseActivity

/**
 * An in-app web page: its title in the toolbar, its URL in the web view.
 */
class LargeboardWebviewActivity : BaseActivity<LargeboardWebviewBinding>() {

    override fun inflateBinding(inflater: LayoutInflater) = LargeboardWebviewBinding.inflate(inflater)

    override fun initView() {
        viewBinding.titleBar.setTitle(intent.getStringExtra(EXTRA_TITLE))
        // A missing URL extra loads an empty string rather than passing null to loadUrl.
        viewBinding.webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"

        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, LargeboardWebviewActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url)
            // Android throws when a context that is not an Activity starts an activity without
            // FLAG_ACTIVITY_NEW_TASK. SystemUtils passes the application context here when it is
            // given null.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
