package cm.lib.core.im;

import cm.lib.core.in.ICMABTest;

import org.json.JSONObject;

/**
 * The A/B test group: its id, the version of the data it came from and its index.
 */
public class CMABTest implements ICMABTest {
    private String id = "";
    private int version = 0;
    private int index = 0;

    /**
     * A null json leaves the empty group.
     */
    @Override
    public void Deserialization(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optString("id", "");
        version = json.optInt("version", 0);
        index = json.optInt("index", 0);
    }

    @Override
    public String getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int getIndex() {
        return index;
    }
}
