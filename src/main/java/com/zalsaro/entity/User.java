/*
 * Keeps the signed-in user's id and token in SharedPreferences under the keys user_id and token.
 * getUserFromSP reads both into a new User and turns an absent key into an empty string.
 * saveUserInfo and clearUserInfo edit through the caller's editor and return commit's result.
 */
package com.zalsaro.entity;

import android.content.SharedPreferences;

import com.zalsaro.network.JsonObject;

/**
 * The signed-in user, stored under user_id and token in the default preferences.
 */
public class User {
    private String userId;
    private String token;

    public static User getUserFromSP(SharedPreferences prefs) {
        User user = new User();
        user.userId = prefs.getString("user_id", "");
        user.token = prefs.getString("token", "");
        return user;
    }

    public static User getUserFromCache(SharedPreferences prefs) {
        return getUserFromSP(prefs);
    }

    /**
     * Writes only to the editor; this object's fields keep their old values, so re-read with
     * getUserFromSP to see the saved ones.
     */
    public boolean saveUserInfo(JsonObject info, SharedPreferences.Editor editor) {
        editor.putString("user_id", info.get("user_id"));
        editor.putString("token", info.get("token"));
        return editor.commit();
    }

    public static boolean clearUserInfo(SharedPreferences.Editor editor) {
        editor.remove("user_id");
        editor.remove("token");
        return editor.commit();
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
