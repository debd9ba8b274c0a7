/*
 * Shows short toasts through the application context held by ContextHolder. The resource overload
 * resolves the string and passes it to the text overload, which skips null or empty text.
 */
package cm.logic.utils;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import cm.lib.ContextHolder;

/**
 * Short toasts from the main thread.
 */
public class ToastUtils {

    public static void show(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(ContextHolder.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(@StringRes int resId) {
        show(ContextHolder.getContext().getString(resId));
    }
}
