/*
 * Wraps an org.json JSONObject parsed once from text, whose constructor throws JSONException on
 * malformed input; get returns any value in its string form.
 */
package com.zalsaro.network;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObject {
    private final JSONObject json;

    public JsonObject(String text) throws JSONException {
        json = new JSONObject(text);
    }

    /**
     * A missing key gives "".
     */
    public String get(String key) {
        return json.optString(key);
    }

    public JSONObject getJSONObject() {
        return json;
    }
}
