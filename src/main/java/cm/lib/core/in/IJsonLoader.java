package cm.lib.core.in;

import org.json.JSONObject;

/**
 * An object whose state can be loaded from JSON, see JsonUtils.deserializeInto.
 */
public interface IJsonLoader {

    /**
     * Loaders that read their JSON through a method of their own keep this default.
     */
    default void Deserialization(JSONObject json) {
    }
}
