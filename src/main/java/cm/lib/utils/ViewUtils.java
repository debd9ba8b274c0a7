/*
 * Small wrappers for a view's visibility, selected state and click listener.
 */
package cm.lib.utils;

import android.view.View;

public class ViewUtils {

    public static void show(View view) {
        setVisible(view, true);
    }

    public static void hide(View view) {
        setVisible(view, false);
    }

    public static void setVisible(View view, boolean visible) {
        // Hiding uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A check-like view draws its state through the selected state.
     */
    public static void setChecked(View view, boolean checked) {
        view.setSelected(checked);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
