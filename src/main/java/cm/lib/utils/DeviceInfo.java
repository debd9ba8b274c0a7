/*
 * Gathers what requests report about this install, as single strings or one JSON object.
 * getBasicParams combines the package name, version code, device id and extend text.
 */
package cm.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import cm.lib.ContextHolder;
import cm.lib.ServiceManager;
import cm.lib.core.in.ICMABTest;

import org.json.JSONObject;

/**
 * What requests say about this install: device id, basic params, A/B test and extend text.
 */
public class DeviceInfo {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID becomes an empty string, so callers never get null.
        return id == null ? "" : id;
    }

    public static JSONObject getBasicParams(Context context) {
        JSONObject params = new JSONObject();
        JsonUtils.put(params, "package", context.getPackageName());
        JsonUtils.put(params, "version", VersionUtils.getVersionCode(context));
        JsonUtils.put(params, "device_id", getDeviceId(context));
        // The channel field comes from getExtend, which passes along ContextHolder's application,
        // so setContext should have run first.
        JsonUtils.put(params, "channel", getExtend());
        return params;
    }

    public static String getAbTestId() {
        // Reads the shared CMABTest from ServiceManager, which keeps its default id until JSON is
        // loaded into it through deserializeInto.
        return ServiceManager.getInstance().createInstance(ICMABTest.class).getId();
    }

    /**
     * The text appended to the installed APK: the channel.
     */
    public static String getExtend() {
        return ApkCommentReader.readApkComment(ContextHolder.getContext());
    }
}
