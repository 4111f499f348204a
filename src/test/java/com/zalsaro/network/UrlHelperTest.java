/*
 * Tests UrlHelper with every test starting signed out. getUserUrl puts user_id first, then the
 * remaining parameters in sorted order with percent-encoded values. getRequestUrl adds the base
 * URL plus device and session fields, all sorted, while a full http URL passes through getFullUrl
 * unchanged.
 */
package com.zalsaro.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.zalsaro.HSApplication;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlHelperTest {
    @Before
    public void signedOut() {
        // Clearing preferences and reloading gives each test an empty user_id and token.
        HSApplication.getPreferencesEditor().clear().commit();
        ((HSApplication) HSApplication.getApplication()).reloadUser();
    }

    @Test
    public void queryIsParsedAndUserUrlKeepsOnlyOwnParams() throws Exception {
        // Traced: y has no value and is dropped, z=2=3 keeps only 2, data_ver is removed, and the
        // signed-out user_id is empty.
        UrlHelper helper = new UrlHelper("words/list?x=1&y&z=2=3&data_ver=4");
        assertEquals("words/list?user_id=&x=1&z=2", helper.getUserUrl());

        helper.putJsonList("items", Collections.singletonList(new JsonObject("{\"a\":1}")));
        // A null value leaves the existing x=1 in place.
        helper.putParam("x", (String) null);
        helper.putParam("q", "a b&c=d");
        // The list becomes the JSON text [{"a":1}], encoded as %5B%7B%22a%22%3A1%7D%5D, and the
        // space in q becomes %20 rather than +.
        assertEquals("words/list?user_id=&items=%5B%7B%22a%22%3A1%7D%5D&q=a%20b%26c%3Dd&x=1&z=2", helper.getUserUrl());

        helper.setOverrideUrl("http://other.example/u");
        assertEquals("http://other.example/u", helper.getUserUrl());
    }

    @Test
    public void requestUrlIsSortedWithTheSignedInToken() throws Exception {
        HSApplication.updateUser(new JsonObject("{\"user_id\":\"7\",\"token\":\"t7\"}"));
        String url = new UrlHelper("/words/list?b=2&a=1").getRequestUrl();
        // First-run device fields are blank, and blank values are left out.
        assertEquals("https://api.studyapp.example/v4/words/list?a=1&app_name=bratera&app_ver=2.5.17&b=2"
                + "&channel=tengxun&device=android&device_id=isFirstIn&local_id=7&model=robolectric_robolectric"
                + "&nocall=0&serial_is_0=0&stamp=S&token=t7", url.replaceAll("stamp=\\d+", "stamp=S"));
        assertEquals("http://cdn.example/a.mp3", new UrlHelper("http://cdn.example/a.mp3").getFullUrl());
    }

    @Test
    public void deviceFieldsAreSentOnceNotFirstIn() {
        // Once isFirstIn is false, device_id becomes a 16-character hash and the CPU ABI is sent
        // as chip.
        HSApplication.getContext().getSharedPreferences("start_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstIn", false).commit();
        String url = new UrlHelper("words").getRequestUrl();
        String deviceId = HSApplication.getDeviceIdHash();
        assertEquals(16, deviceId.length());
        assertTrue(url, url.contains("device_id=" + deviceId) && url.contains("chip=" + Uri.encode(HSApplication.getCpuAbi())));
    }
}
