/*
 * Builds request URLs and parameter maps for network calls. The constructor splits any query
 * string off the given URL into a parameter map, and the putParam overloads turn numbers, booleans
 * and JSON lists into strings in that same map. getAllParams adds the fields common to every
 * request: app and device details, the current user's token and id, and first-run placeholders.
 * getRequestUrl joins the full URL with a sorted, encoded query built from those fields.
 * getUserUrl builds a separate form from the stored user_id and the caller's own parameters only,
 * unless an override URL has been set.
 */
package com.zalsaro.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zalsaro.HSApplication;
import com.zalsaro.util.PrefHelper;
import com.zalsaro.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class UrlHelper {
    private String url;
    private String overrideUrl;
    /**
     * Holds only caller-supplied values; the common fields are added to a copy in getAllParams, so
     * this map never contains them.
     */
    private Map<String, String> params;
    private int flags;
    private final String platform = "android";

    public UrlHelper(String url) {
        this(url, 0);
    }

    public UrlHelper(String url, int flags) {
        this.params = new HashMap<>();
        this.url = url;
        this.flags = flags;

        if (TextUtils.isEmpty(this.url)) {
            return;
        }
        // Only the text before the first '?' stays as the URL and only the next segment is parsed,
        // so "a?x=1&y=2" gives url "a" with params x=1 and y=2.
        String[] parts = url.split("[?]");
        if (parts.length < 2) {
            return;
        }
        this.url = parts[0];

        String[] pairs = parts[1].split("&");
        if (pairs.length <= 0) {
            return;
        }
        for (String pair : pairs) {
            String[] p = pair.split("=");
            // A pair with no value, such as "x" or "x=", splits into one element and is skipped,
            // so no empty parameter is stored.
            if (p.length <= 1) {
                continue;
            }
            putParam(p[0], Uri.decode(p[1]));
        }
    }

    // 按键名排序后拼接成查询串，空值跳过
    private String buildQuery(Map<String, String> params) {
        // Entries are sorted by key with String.compareTo, so output order does not depend on
        // HashMap order. Keys are written as they are, values are Uri-encoded, and empty values
        // are dropped, e.g. {b:"x y", a:"1", c:""} gives "a=1&b=x%20y".
        if (params == null || params.size() == 0) return "";
        StringBuilder builder = new StringBuilder();
        List<Map.Entry<String, String>> infoIds = new ArrayList<>(params.entrySet());

        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        for (Map.Entry<String, String> item : infoIds) {
            if (!TextUtils.isEmpty(item.getValue())) {
                if (builder.length() > 0) {
                    builder.append("&");
                }
                builder.append(item.getKey()).append("=").append(Uri.encode(item.getValue()));
            }
        }
        return builder.toString();
    }

    public void clearParams() {
        params.clear();
    }

    public void removeParam(String key) {
        if (key == null) return;
        params.remove(key);
    }

    public void putParam(String key, double value) {
        putParam(key, String.valueOf(value));
    }

    public void putParam(String key, int value) {
        putParam(key, String.valueOf(value));
    }

    public void putParam(String key, long value) {
        putParam(key, String.valueOf(value));
    }

    public void putParam(String key, String value) {
        // A null key or value is ignored rather than stored, and a repeated key replaces the
        // earlier value.
        if (key == null || value == null) return;
        params.put(key, value);
    }

    /**
     * A null list adds nothing; otherwise each element's JSONObject goes into one array whose text
     * becomes the value, and an empty list stores "[]".
     */
    public void putJsonList(String key, List<JsonObject> jsons) {
        if (jsons != null) {
            JSONArray jsonArray = new JSONArray();
            for (JsonObject json : jsons) {
                jsonArray.put(json.getJSONObject());
            }
            putParam(key, jsonArray.toString());
        }
    }


    public void putParam(String key, boolean value) {
        // Booleans are sent as 1 or 0 through the int overload.
        putParam(key, value ? 1 : 0);
    }

    public void putAllParams(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public Map<String, String> getAllParams() {
        // Works on a copy so repeated calls do not pile fields into params. The fixed keys below
        // overwrite any caller parameter of the same name.
        Map<String, String> map = new HashMap<>(params);
        map.put("app_name", "bratera");
        map.put("device", platform);
        map.put("stamp", Utils.formatStamp(System.currentTimeMillis()));
        String token = HSApplication.getCurrentUser().getToken();
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        String local_id = HSApplication.getCurrentUser().getUserId();
        if (!TextUtils.isEmpty(local_id)) {
            map.put("local_id", local_id);
        }
        map.put("channel", HSApplication.getChannel());
        map.put("model", Build.BRAND + "_" + Build.MODEL);
        map.put("nocall", HSApplication.getTabletFlag());
        // Reads the same "isFirstIn" flag that InitializeService checks; until it is stored as
        // false, device details are replaced with placeholders. The empty placeholders are later
        // dropped by buildQuery, while device_id "isFirstIn" and serial_is_0 "0" are still sent.
        SharedPreferences prefs = HSApplication.getContext().getSharedPreferences("start_preference", Context.MODE_PRIVATE);
        boolean user_first = prefs.getBoolean("isFirstIn", true);
        map.put("app_ver", HSApplication.getVersion());
        if (!user_first) {
            map.put("sys_ver", Build.VERSION.RELEASE);
            map.put("device_id", HSApplication.getDeviceIdHash());
            map.put("chip", HSApplication.getCpuAbi());
            map.put("network", HSApplication.getOperatorName());
            map.put("serial_is_0", HSApplication.getRomInfo());
        } else {
            map.put("sys_ver", "");
            map.put("device_id", "isFirstIn");
            map.put("chip", "");
            map.put("network", "");
            map.put("serial_is_0", "0");
        }
        return map;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setOverrideUrl(String url) {
        this.overrideUrl = url;
    }

    public String getFullUrl() {
        if (TextUtils.isEmpty(this.url)) {
            return "";
        }
        // Any URL containing an http or https scheme is used as it is; a relative path is joined
        // onto the application's base URL by Utils.buildUrl.
        if ((this.url.contains("http://") || this.url.contains("https://"))) {
            return getUrl();
        } else {
            return Utils.buildUrl(HSApplication.getBaseUrl(), getUrl());
        }
    }

    public String getRequestUrl() {
        String fullUrl = getFullUrl();
        // getAllParams always adds non-empty app_name and device values, so the query after "?" is
        // never empty.
        return fullUrl + "?" + buildQuery(getAllParams());
    }

    public String getUserUrl() {
        String url;
        // An override URL, when set, is returned as it is, with no parameters added.
        if (!TextUtils.isEmpty(this.overrideUrl)) {
            url = this.overrideUrl;
        } else {
            String path = getUrl();
            String user_id = PrefHelper.getString("user_id");
            Map<String, String> map = new HashMap<>(params);
            map.remove("data_ver"); //不用管数据版本
            // This form uses the raw path rather than getFullUrl and leaves out the common fields
            // from getAllParams, e.g. path "p" with params {k:"v"} and stored user_id "7" gives
            // "p?user_id=7&k=v".
            url = path + "?user_id=" + user_id + "&" + buildQuery(map);
        }
        return url;
    }
}
