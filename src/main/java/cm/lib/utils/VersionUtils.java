package cm.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Package info.
 */
public class VersionUtils {

    /**
     * The app's version code, or 0 when it cannot be read.
     */
    public static long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (Exception ex) {
            return 0;
        }
    }
}
