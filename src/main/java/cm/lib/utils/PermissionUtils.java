/*
 * Checks runtime permissions through ContextCompat and holds a flag for whether third-party SDKs
 * may start.
 */
package cm.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * Volatile, so a value set on one thread is seen on others; it stays false until set.
     */
    private static volatile boolean sSdkInitAllowed = false;

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the config lets third-party SDKs start.
     */
    public static void setSdkInitAllowed(boolean allowed) {
        sSdkInitAllowed = allowed;
    }
}
