package cm.lib;

import android.app.Application;

/**
 * Holds the Application for library code that has no context of its own; set at app start.
 */
public class ContextHolder {

    private static Application sApplication;

    public static void setContext(Application application) {
        sApplication = application;
    }

    public static Application getContext() {
        return sApplication;
    }
}
