package cm.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cm.lib.ContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Paths to pages: a fragment path gives a new fragment, an activity path starts the activity.
 */
public class RouterUtils {

    private static final Map<String, Class<?>> sRoutes = new HashMap<>();

    public static void register(String path, Class<?> page) {
        sRoutes.put(path, page);
    }

    /**
     * A new instance of the fragment registered for path, or null for an unknown path.
     */
    public static Fragment getFragment(String path) {
        Class<?> page = sRoutes.get(path);
        if (page == null || !Fragment.class.isAssignableFrom(page)) {
            return null;
        }
        try {
            return (Fragment) page.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Starts the activity registered for path; false when there is none.
     */
    public static boolean navigate(String path) {
        Class<?> page = sRoutes.get(path);
        if (page == null || !Activity.class.isAssignableFrom(page)) {
            return false;
        }
        Context context = ContextHolder.getContext();
        context.startActivity(new Intent(context, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
