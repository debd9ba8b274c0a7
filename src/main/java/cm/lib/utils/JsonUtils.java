package cm.lib.utils;

import android.content.Context;

import cm.lib.ServiceManager;
import cm.lib.core.in.ICMObj;
import cm.lib.core.in.IJsonLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * JSON helpers: reads with defaults, lists, and JSON files in the app's files dir.
 */
public class JsonUtils {

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value instanceof CharSequence ? value.toString() : value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getValue(JSONObject json, String key, boolean defaultValue) {
        return has(json, key) ? json.optBoolean(key, defaultValue) : defaultValue;
    }

    public static int getValue(JSONObject json, String key, int defaultValue) {
        return has(json, key) ? json.optInt(key, defaultValue) : defaultValue;
    }

    public static long getValue(JSONObject json, String key, long defaultValue) {
        return has(json, key) ? json.optLong(key, defaultValue) : defaultValue;
    }

    public static double getValue(JSONObject json, String key, double defaultValue) {
        return has(json, key) ? json.optDouble(key, defaultValue) : defaultValue;
    }

    public static String getValue(JSONObject json, String key, String defaultValue) {
        return has(json, key) ? json.optString(key, defaultValue) : defaultValue;
    }

    private static boolean has(JSONObject json, String key) {
        return json != null && json.has(key) && !json.isNull(key);
    }

    /**
     * Adds the items of the array under key to list, each read as itemClass. An item of another
     * type is replaced by defaultItem, or skipped when that is null. With itemKey set, the items
     * are objects and their itemKey field is read.
     */
    public static <T> void getList(JSONObject json, String key, List<T> list, Class<T> itemClass,
                                   T defaultItem, String itemKey) {
        JSONArray array = json == null ? null : json.optJSONArray(key);
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            if (itemKey != null) {
                item = item instanceof JSONObject ? ((JSONObject) item).opt(itemKey) : null;
            }
            T value = convert(item, itemClass);
            if (value == null) {
                value = defaultItem;
            }
            if (value != null) {
                list.add(value);
            }
        }
    }

    private static <T> T convert(Object item, Class<T> itemClass) {
        Object value = item;
        if (item instanceof Number) {
            Number number = (Number) item;
            if (itemClass == Integer.class) {
                value = number.intValue();
            } else if (itemClass == Long.class) {
                value = number.longValue();
            } else if (itemClass == Double.class) {
                value = number.doubleValue();
            }
        }
        return itemClass.isInstance(value) ? itemClass.cast(value) : null;
    }

    /**
     * The JSON saved in the files dir under name, or null when absent or unreadable.
     */
    public static JSONObject loadJson(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean saveJson(Context context, String name, JSONObject json) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads json into the instance that the library's factory serves for api, when it is an impl.
     */
    public static <T extends ICMObj> void deserializeInto(JSONObject json, Class<T> api, Class<? extends T> impl) {
        T instance = ServiceManager.getInstance().createInstance(api);
        if (impl.isInstance(instance) && instance instanceof IJsonLoader) {
            ((IJsonLoader) instance).Deserialization(json);
        }
    }
}
