/*
 * Runs one-time application setup on an IntentService worker thread, off the main thread. start()
 * sends an intent with the INIT action, and onHandleIntent runs the setup tasks only for that
 * action. Analytics setup is skipped while the "isFirstIn" preference is still true, the same flag
 * that UrlHelper reads; the gallery, crash handler and logger are set up every time the service
 * handles INIT.
 */
package com.zalsaro.service;

import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalsaro.util.CrashHandler;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.picasso.gallery.CoreConfig;
import com.picasso.gallery.FunctionConfig;
import com.picasso.gallery.GalleryFinal;
import com.picasso.gallery.GlideImageLoader;
import com.picasso.gallery.ThemeConfig;
import com.umeng.analytics.MobclickAgent;

public class InitializeService extends IntentService {

    public InitializeService() {
        super("InitializeService");
    }

    private void runInitTasks() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("start_preference", Context.MODE_PRIVATE);
        boolean user_first = prefs.getBoolean("isFirstIn", true);
        // The preference defaults to true, so on a fresh install with no stored value analytics
        // stays uninitialised for this run.
        if (!user_first) {
            initAnalytics();
        }
        //初始化图片Gallery
        initGallery();
        installCrashHandler();
        initLogger();
    }

    public static void start(Application application) {
        Intent intent = new Intent(application, InitializeService.class);
        // The action string has to match the one checked in onHandleIntent, or the service starts
        // and does nothing.
        intent.setAction("service.action.INIT");
        application.startService(intent);

    }

    private void initLogger() {
        // Logging goes through the "ZALSARO" tag at level NONE, with a method count of 3.
        Logger.init("ZALSARO").logLevel(LogLevel.NONE).methodCount(3);
    }

    private void installCrashHandler() {
        // The previous default handler is handed to CrashHandler, so the new handler is installed
        // in its place without losing the old one.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler crashHandler = new CrashHandler(defaultHandler);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    private void initAnalytics() {
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.b(false);
        MobclickAgent.a(true);
        MobclickAgent.c(true);
    }

    private void initGallery() {
        ThemeConfig themeConfig = new ThemeConfig.Builder().build();

        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .d(true)
                .a(true)
                .b(true)
                .c(false)
                .e(false)
                .f(false)
                .g(true)
                .build();

        //配置imageloader
        GlideImageLoader imageLoader = new GlideImageLoader();

        CoreConfig coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                .a(false)
                .setFunctionConfig(functionConfig)
                .build();
        // GalleryFinal is given the Glide loader, the default theme and the function settings
        // built above.
        GalleryFinal.init(coreConfig);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or any other action is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (TextUtils.equals(action, "service.action.INIT")) {
                runInitTasks();
            }
        }
    }
}
