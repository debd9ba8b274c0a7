/*
 * Gets the MMKV store for the given id through MMKV.mmkvWithID.
 */
package cm.lib.utils;

import com.tencent.mmkv.MMKV;

public class MmkvUtils {

    public static MMKV getCustomMMkv(String name) {
        return MMKV.mmkvWithID(name);
    }
}
