/*
 * Starts the app under Robolectric, opens MainActivity and runs by hand the initialization service
 * queued at start. It then prints and checks the base URL, storage path, login state, screen text
 * and crash handler. It also shows that InitializeService leaves the crash handler alone for any
 * action other than service.action.INIT.
 */
package com.zalsaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsaro.service.InitializeService;
import com.zalsaro.util.CrashHandler;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start; README's start command runs it and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsAndRunsInitTasks() {
        // Robolectric creates the application before the test runs, so this is the already-started
        // instance.
        HSApplication app = (HSApplication) HSApplication.getApplication();
        ViewGroup content = Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content);
        TextView text = (TextView) content.getChildAt(0);
        // Robolectric only records started services, so the recorded init intent is replayed
        // through the service below.
        Intent init = shadowOf(app).getNextStartedService();
        // Clearing the default handler first makes the final instanceof check prove that the INIT
        // run installed CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(null);
        Robolectric.buildIntentService(InitializeService.class, new Intent("other")).create().handleIntent();
        assertNull(Thread.getDefaultUncaughtExceptionHandler());
        Robolectric.buildIntentService(InitializeService.class, init).create().handleIntent();

        System.out.println("base URL: " + HSApplication.getBaseUrl());
        System.out.println("storage path: " + HSApplication.getStoragePath());
        System.out.println("logged in: " + HSApplication.isLoggedIn());
        System.out.println("screen: " + text.getText());
        System.out.println("crash handler: " + Thread.getDefaultUncaughtExceptionHandler().getClass().getName());
        assertEquals("Bratera", text.getText().toString());
        assertEquals("service.action.INIT", init.getAction());
        assertEquals("https://api.studyapp.example/v4/", HSApplication.getBaseUrl());
        assertTrue(HSApplication.getStoragePath().endsWith("/bratera.zalsaro" + File.separator));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }
}
