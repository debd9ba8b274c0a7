/*
 * Builds the styled dialog texts for permission and policy consent, and lists the runtime
 * permissions to request. Both builders load a string resource, wrap it in a SpannableString and
 * mark fixed phrases in the main color through SpanUtils. The policy text also makes the two
 * agreement titles clickable, and each opens its page through Links.navigator with the application
 * context.
 */
package com.alvaza.app.idiom;

import android.Manifest;
import android.text.SpannableString;

import cm.lib.R;
import cm.lib.utils.AppUtils;

import com.alvaza.app.idiom.core.AppComponent;
import com.alvaza.app.idiom.utils.Links;
import com.alvaza.app.idiom.utils.ResUtils;
import com.alvaza.app.idiom.utils.SpanUtils;

public class AgreementTexts {
    public static final String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
    };

    public static SpannableString buildPermissionContent() {
        int colorHighlight = ResUtils.getColor(R.color.colorMain);
        SpannableString content = new SpannableString(ResUtils.getString(R.string.dialog_permission_content));
        SpanUtils.highlight(content, "· 存储权限", colorHighlight);

        return content;
    }

    public static SpannableString buildPolicyContent() {
        int colorMain = ResUtils.getColor(R.color.colorMain);
        // The resource string is a format pattern whose placeholder receives the app's name.
        SpannableString content = new SpannableString(String.format(ResUtils.getString(R.string.dialog_policy_content), AppUtils.getAppName(AppComponent.Companion.getApplication())));
        // Make the agreement titles clickable links
        SpanUtils.setClickableText(content, colorMain, "《用户协议》", () -> openUserAgreement());
        SpanUtils.setClickableText(content, colorMain, "《隐私政策》", () -> openPrivacyPolicy());

        return content;
    }

    private static void openUserAgreement() {
        Links.navigator.openUserAgreement(AppComponent.Companion.getApplication());
    }

    private static void openPrivacyPolicy() {
        Links.navigator.openPrivacyPolicy(AppComponent.Companion.getApplication());
    }
}
