/*
 * Converts dp to pixels with rounding: 3.5 dp at density 1.5 gives 5.
 */
package cm.lib.utils;

import android.content.Context;

public class SizeUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
