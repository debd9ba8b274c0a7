/*
 * Builds the settings page. Each row first reports its click to MePageTracker, then opens About,
 * the feedback form, the privacy policy or the user agreement. The personalized recommendation
 * switch flips the value held by SettingApi, and the icon is redrawn from SettingApi's listener
 * callback rather than in the click handler. The whole row is hidden when the remote config
 * reports the switch as disabled.
 */
package com.alvaza.app.idiom.main.setting

import android.content.Intent
import android.view.LayoutInflater
import cm.lib.utils.ViewUtils
import cm.logic.utils.ToastUtils
import com.ZalneRix.UnityIdiom.databinding.SettingBinding
import com.alvaza.app.idiom.analytics.MePageTracker
import com.alvaza.app.idiom.base.BaseFragment
import com.alvaza.app.idiom.core.AppComponent
import com.alvaza.app.idiom.core.config.RemoteConfigApi
import com.alvaza.app.idiom.core.setting.SettingApi
import com.alvaza.app.idiom.core.setting.SettingListener
import com.alvaza.app.idiom.utils.SystemUtils
import com.idiom.joys.happy.R

class SettingFragment : BaseFragment<SettingBinding>() {

    /**
     * Holds the recommendation flag that the switch reads and writes.
     */
    private val settingViewModel = AppComponent.getInstance().createInstance(
        SettingApi::class.java
    )

    private val recommendConfig = AppComponent.getInstance().createInstance(RemoteConfigApi::class.java)

    override fun inflateBinding(inflater: LayoutInflater) = SettingBinding.inflate(inflater)

    override fun initView() {
        viewBinding.helpAbout.onClickListener = {
            MePageTracker.reportAboutUsClick()
            try {
                // Any exception from the launch is caught and ignored, so the user stays on this
                // page.
                startActivity(Intent(activity, AboutActivity::class.java))
            } catch (e: Exception) {
            }
        }
        viewBinding.feedbackItem.onClickListener = {
            MePageTracker.reportFeedbackClick()
            try {
                startActivity(Intent(activity, SuggestActivity::class.java))
            } catch (e: Exception) {
            }
        }
        viewBinding.privacyItem.onClickListener = {
            MePageTracker.reportPolicyClick()
            SystemUtils.openPrivacyPolicy(activity)
        }
        viewBinding.userServiceItem.onClickListener = {
            MePageTracker.reportTreatyClick()
            SystemUtils.openUserAgreement(activity)
        }
        // The new value is the inverse of the stored flag, not of the icon's current state.
        viewBinding.personalizedItem.onSwitchClick = {
            settingViewModel.setRecommendEnabled(!settingViewModel.isRecommendEnabled())
        }
        // Sets the icon from the stored value before any change callback arrives.
        updateSwitch(settingViewModel.isRecommendEnabled())
        // Registered against the view's lifecycle, so it is tied to this fragment's view rather
        // than the fragment itself.
        settingViewModel.addListener(viewLifecycleOwner, object : SettingListener {
            override fun onRecommendChanged(isOnOff: Boolean) {
                // The hint toast appears only when recommendations are turned off.
                if (!isOnOff) {
                    ToastUtils.show(R.string.personalized_recommendation_close_hint)
                }
                updateSwitch(isOnOff)
            }
        })
        if (!recommendConfig.isIcSwitchEnabled()) {
            ViewUtils.hide(viewBinding.personalizedItem)
        }
    }

    private fun updateSwitch(isOn: Boolean) {
        // If ivSwitch is null the update is skipped.
        viewBinding.personalizedItem.ivSwitch?.isSelected = isOn
    }

    companion object

}
