package cm.lib.utils;

import android.util.Log;

import org.json.JSONObject;

/**
 * The event report and the debug log, both written to android.util.Log. Debug lines show only
 * while debug logging is on (see LogSwitch).
 */
public class Logger {
    private static final String EVENT_TAG = "CMEvent";
    private static final String LOG_TAG = "CMLog";

    private static volatile boolean sDebug = false;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void logEvent(String key1, String key2, JSONObject json) {
        Log.i(EVENT_TAG, key1 + " " + key2 + (json == null ? "" : " " + json));
    }

    public static void debug(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        }
    }

    public static void log(String msg) {
        debug(LOG_TAG, msg);
    }
}
