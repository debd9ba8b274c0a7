/*
 * Path helpers over java.io.File; a null path never exists.
 */
package cm.lib.utils;

import java.io.File;

public class FileUtils {

    public static String join(String dir, String name) {
        return new File(dir, name).getPath();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
