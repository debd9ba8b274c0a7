package cm.lib.utils;

import android.content.Context;

/**
 * The country the server reported for this install.
 */
public class CountryStore {
    private static final String KEY = "country";

    public static String getCountry(Context context) {
        return PrefUtil.getString(KEY);
    }

    public static void setCountry(Context context, String country) {
        PrefUtil.putString(KEY, country);
    }
}
