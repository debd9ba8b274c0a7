/*
 * Runs the feedback form. Pressing submit checks the contact field first, then the description,
 * and stops with a toast at the first empty one. When both are filled, they are logged as one
 * event with a JSON payload, a thank-you toast is shown and the screen closes.
 */
package com.alvaza.app.idiom.main.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import cm.lib.utils.JsonUtils
import cm.lib.utils.Logger
import cm.logic.utils.ToastUtils
import com.ZalneRix.UnityIdiom.databinding.SuggestBinding
import com.alvaza.app.idiom.base.BaseActivity
import org.json.JSONObject

class SuggestActivity : BaseActivity<SuggestBinding>() {

    override fun inflateBinding(inflater: LayoutInflater) = SuggestBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.submitButton.setOnClickListener {
            val contact = viewBinding.connectEdit.text
            // TextUtils.isEmpty is true only for null or zero-length text, so whitespace passes.
            if (TextUtils.isEmpty(contact)) {
                ToastUtils.show("请填写联系方式")
                return@setOnClickListener
            }
            val desc = viewBinding.describeEdit.text
            if (TextUtils.isEmpty(desc)) {
                ToastUtils.show("请填写问题描述")
                return@setOnClickListener
            }
            val json = JSONObject()
            // The logged payload carries the description under "content" and the contact under
            // "contact".
            JsonUtils.put(json, "content", desc)
            JsonUtils.put(json, "contact", contact.toString())
            Logger.logEvent("settting", "suggest", json)
            ToastUtils.show("我们已经收到您的反馈，感谢对我们支持")
            // Closes the form once the thank-you toast has been shown.
            onBackPressed()
        }
    }

}
