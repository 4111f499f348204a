/*
 * Android application object that keeps process-wide state in static fields: the app context,
 * default preferences, the signed-in user, screen metrics, storage path, base URL and bindings to
 * the download services. onCreate sets this up in order: HTTP client, database, context, storage,
 * user, screen metrics. Monitoring, push callback, analytics and crash reporting start only once
 * the "isFirstIn" flag in "start_preference" is false. Most static helpers read appContext, so
 * they need onCreate to have run first. User changes go through updateUser and clearUser, which
 * save or clear preferences, reload the cached user, update push registration and broadcast
 * "com.zalsaro.user_info_change".
 */
package com.zalsaro;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.WindowManager;

import com.facebook.stetho.Stetho;
import com.github.moduth.blockcanary.BlockCanary;
import com.zalsaro.common.AppBlockCanaryContext;
import com.zalsaro.entity.User;
import com.zalsaro.event.AllDownLoadEvent;
import com.zalsaro.event.LoginEvent;
import com.zalsaro.network.JsonObject;
import com.zalsaro.service.DownLoadWordService;
import com.zalsaro.service.DownloadService;
import com.zalsaro.service.InitializeService;
import com.zalsaro.util.FontUtils;
import com.zalsaro.util.MyLog;
import com.zalsaro.util.PrefHelper;
import com.zalsaro.util.SplashWrapper;
import com.zalsaro.util.SystemUtils;
import com.zalsaro.util.Utils;
import com.zalsaro.videoplay.VideoInfoManager;
import com.mcxiaoke.packer.helper.PackerNg;
import com.mob.MobSDK;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.android.otherPush.StubAppUtils;
import com.tencent.android.tpush.XGBasicPushNotificationBuilder;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.URLConnectionNetworkExecutor;
import com.yolanda.nohttp.cache.DBCacheStore;
import com.yolanda.nohttp.cookie.DBCookieStore;
import com.yolanda.nohttp.download.DownloadRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class HSApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate from getApplicationContext; until then it is null, and helpers that
     * dereference it throw a NullPointerException.
     */
    private static Context appContext;

    public static boolean enabledFlag;

    public static String debugMode;

    public static String deviceId;

    protected static int counter;

    private static SharedPreferences preferences;

    /**
     * One editor is created lazily and shared by every caller of getPreferencesEditor; both
     * saveUserInfo and clearUserInfo write through it.
     */
    private static SharedPreferences.Editor preferencesEditor;

    private static User currentUser;

    /**
     * Starts at 1 so that dpToPx and pxToDp return their input unchanged until onCreate reads the
     * real display density.
     */
    private static float density = 1;

    private static int screenWidth;

    private static int screenHeight;

    private static String cpuAbi;

    private static String operatorName;

    private static String romInfo;

    private SplashWrapper splashWrapper;

    private static String apiHost;

    private static String baseUrl;

    private static String appVersion = "";

    /**
     * Because this starts non-empty, getChannel returns it as is and reads the packaged channel
     * only if the field is emptied.
     */
    private static String channel = "tengxun";

    private static String screenSizeFlag;

    /**
     * onCreate replaces this with "https" unless the "secure_http" preference is false, and it
     * must be set before updateBaseUrl reads it.
     */
    private static String protocol = "http";

    private static Application application;

    /**
     * From API 21 every supported ABI is appended with a trailing comma, so
     * ["arm64-v8a","armeabi-v7a"] gives "arm64-v8a,armeabi-v7a,". Older releases give the single
     * CPU_ABI. The value is recomputed on each call.
     */
    public static String getCpuAbi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
            StringBuilder sb = new StringBuilder();
            for (String abi : abis) {
                sb.append(abi).append(",");
            }
            cpuAbi = sb.toString();
        } else {
            cpuAbi = Build.CPU_ABI;
        }
        return cpuAbi;
    }

    public static String getRomInfo() {
        romInfo = SystemUtils.getRomInfo();
        return romInfo;
    }

    public static String getTabletFlag() {
        // Masks out the size bits of screenLayout; the size constants rise from small to xlarge,
        // so both large and xlarge give "1", while small, normal and undefined give "0".
        boolean isTablet = (appContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (isTablet) {
            screenSizeFlag = "1";
        } else {
            screenSizeFlag = "0";
        }
        return screenSizeFlag;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static String getDeviceIdHash() {
        // Recomputed on every call from the current device info and stored in deviceId as well as
        // returned.
        deviceId = Utils.encode(SystemUtils.getDeviceInfo(getContext()),16);
        return deviceId;
    }

    public static boolean isOnlyWifiImage() {
        // Defaults to true when the preference was never written.
        return PrefHelper.getBoolean("key_only_wifi_image", true);
    }

    public static void updateBaseUrl(boolean useDefaultHost) {
        // The result depends on protocol at call time; with protocol "https" baseUrl becomes
        // "https" followed by this host path, so onCreate sets protocol first.
        apiHost = "://api.studyapp.example/v4/";
        baseUrl = protocol + apiHost;
    }

    //文件存储到手机外存上的地址
    private static String storagePath;
    //预下载任务的flag
    private static boolean allDownloading = false;


    private void initBugly() {
        // Crash reporting uses the packaged channel, a fixed version string, a 20000 ms report
        // delay and ANR monitoring; it is started only from the non-first-launch branch of
        // onCreate.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        String channel = PackerNg.getChannel(this);
        strategy.setAppChannel(channel);//设置渠道
        strategy.setAppPackageName(getPackageName());
        strategy.setAppVersion("2.5.17");
        strategy.setAppReportDelay(20000);
        strategy.setEnableANRCrashMonitor(true);
        CrashReport.setIsDevelopmentDevice(this, false);
        CrashReport.initCrashReport(this, getResources().getString(R.string.tencent_bugly_app_id), false, strategy);
    }

    private void initVideo() {
        VideoInfoManager.getInstance().init(this);
    }

    private void initLeakCanary() {
        // The leak analysis runs in its own process, which also creates this application;
        // returning there keeps that process from installing the watcher again.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
    }

    private void initUmeng() {
        //友盟统计
        String channel = PackerNg.getChannel(this);
        // Starts analytics with the packaged channel and the app key read through AnalyticsConfig,
        // in the normal scenario type.
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(this,
                AnalyticsConfig.getAppkey(this), channel,
                MobclickAgent.EScenarioType.E_UM_NORMAL, true);
        MobclickAgent.startWithConfigure(config);
    }

    private void initStorage() {
        boolean flag = PrefHelper.getBoolean("is_primary_storage", true);
        SparseArray<String> array = Utils.getStoragePaths();
        // The saved choice defaults to primary, and a single storage path also forces primary.
        // Secondary storage (index 1) is chosen only when the preference is false and at least two
        // paths exist.
        if (flag || array.size() == 1) {
            setPrimaryStorage(true);
        } else if (array.size() > 1) {
            setPrimaryStorage(false);
        } else {
            setPrimaryStorage(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The returned array is discarded; the call is made only for its effect on the
            // app-specific directories of each volume.
            getExternalFilesDirs(null);
        }
    }


    public void reloadUser() {
        // Reads the user with getUserFromSP, not the cache, then tries push registration. During
        // onCreate pushCallback is still null at this point, so that registration does nothing
        // there.
        currentUser = User.getUserFromSP(getPreferences());
        initXgPush();
    }

    private void initNoHttp() {
        // Configures the global HTTP client once before any request: 60 second connect and read
        // timeouts, the database cache and cookie stores disabled, and the URLConnection executor.
        NoHttp.initialize(getApplicationContext(), new NoHttp.Config()
                .setConnectTimeout(60 * 1000)           // 全局连接服务器超时时间，单位毫秒。
                .setReadTimeout(60 * 1000)              // 全局等待服务器响应超时时间，单位毫秒。
                .setCacheStore(
                        new DBCacheStore(this).setEnable(false)  // 关闭DBCacheStore。
                )
                .setCookieStore(new DBCookieStore(this).setEnable(false)) // 关闭DBCookieStore。
                .setNetworkExecutor(new URLConnectionNetworkExecutor())
        );
        // 关闭NoHttp调试模式。
        Logger.setDebug(false);
    }

    @Override
    public void onTerminate() {
        // The platform calls onTerminate only in emulated process environments, so this release
        // step does not run on production devices.
        if (splashWrapper != null) {
            splashWrapper.release(this);
        }
        super.onTerminate();
    }

    //加载debug
    private void loadDebugMode() {
        // Empty string when no "debug" preference exists.
        debugMode = getPreferences().getString("debug", "");
    }

    //初始化信鸽设备
    private static XGIOperateCallback pushCallback;

    private static void initXgPush() {
        if (pushCallback != null) {
            // Turns push debug off, enables vendor push channels with the Mi push id and key from
            // resources, and installs notification builder 999 with the logo icon and alert-once
            // flag. It then registers the current user's id, which getCurrentUser loads from cache
            // if needed.
            XGPushConfig.enableDebug(appContext, false);
            XGPushConfig.enableOtherPush(appContext, true);
            XGPushConfig.setMiPushAppId(appContext, appContext.getApplicationContext().getString(R.string.xin_ge_mipush_appId));
            XGPushConfig.setMiPushAppKey(appContext, appContext.getApplicationContext().getString(R.string.xin_ge_mipush_appKey));
            XGBasicPushNotificationBuilder builder = new XGBasicPushNotificationBuilder();
            builder.setIcon(R.drawable.logo_icon);
            builder.setFlags(Notification.FLAG_ONLY_ALERT_ONCE);
            XGPushManager.setPushNotificationBuilder(appContext, 999, builder);
            // 以当前用户的id作为帐号注册信鸽推送
            String uid = HSApplication.getCurrentUser().getUserId();
            XGPushManager.registerPush(appContext, uid, pushCallback);
        }
    }

    public static int dpToPx(int dp) {
        // The cast truncates: 10 dp at density 2.75 gives 27, not 28.
        return (int) (dp * density);
    }

    public static int pxToDp(int px) {
        // Also truncates: 100 px at density 3 gives 33.
        return (int) (px / density);
    }

    private static void loadUser() {
        // Unlike getCurrentUser, this always replaces currentUser with a fresh read from the
        // cache.
        currentUser = User.getUserFromCache(getPreferences());
    }

    public static void setTotalSize(long totalSize) {
        HSApplication.totalSize = totalSize;
    }

    //下载界面binder
    private static DownloadService.DownloadBinder downloadBinder;

    //下载界面intent
    private static Intent downloadIntent;

    //文件的下载请求
    private static Map<String, DownloadRequest> downloadRequests;

    //应用的URL scheme
    private static String urlScheme;

    private static long totalSize;

    /**
     * The first call binds to the service; later calls reuse the connected binder. The download
     * starts asynchronously, once the service connects.
     */
    public static void bindDownloadService(Bundle bundle) {
        if (downloadBinder != null) {
            downloadBinder.startDownload(bundle);
            return;
        }
        // A new connection is made for every call while no binder is connected, and each one
        // starts its own bundle's download when it connects.
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                downloadBinder = (DownloadService.DownloadBinder) iBinder;
                MyLog.info("mBinder", "onServiceConnected ");
                downloadBinder.startDownload(bundle);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Clearing the binder makes the next call bind again instead of using a dead
                // binder.
                downloadBinder = null;
                MyLog.info("new", "onServiceDisconnected");
            }
        };
        // The intent is built once and reused for all later bindings.
        if (downloadIntent == null) {
            downloadIntent = new Intent(appContext, DownloadService.class);
        }
        appContext.bindService(downloadIntent, connection, BIND_AUTO_CREATE);

    }

    public static void updateUser(JsonObject info) {
        String lastUserId = PrefHelper.getString("last_user_id");
        // TextUtils.equals treats two nulls as equal. Example: last id "12" and new id "34" resets
        // the word flags and stores "34"; an empty last id with new id "34" only stores "34".
        if (!TextUtils.equals(lastUserId, info.get("user_id"))) {//下一个账户是新账户
            if (!TextUtils.isEmpty(lastUserId)) {//上一个账户存在(账户切换)，重置单词相关的标记
                PrefHelper.putInt("is_swipe_user", 1);
                PrefHelper.putInt("word_table_is_delete", 0);
            }
            //记录本次账户的id
            PrefHelper.putString("last_user_id", info.get("user_id"));
        }
        // This uses currentUser directly, not getCurrentUser(), so it relies on the user having been
        // loaded already, as reloadUser does in onCreate. Reload, push re-registration and the
        // broadcast happen only when the save succeeds.
        if (currentUser.saveUserInfo(info, getPreferencesEditor())) {
            // Reading the user back from the cache makes currentUser reflect what was just saved
            // before push registration uses its id.
            loadUser();
            //把用户的id传给信鸽
            initXgPush();
            HSApplication.getContext().sendBroadcast(new Intent("com.zalsaro.user_info_change"));
        }
    }

    private static DownLoadWordService.DownloadBinder wordDownloadBinder = null;

    /**
     * Read when the word service connects, so the download started is for the URL stored by the
     * latest downloadWord call.
     */
    private static String pendingDownloadUrl;

    /**
     * A single static connection serves every downloadWord call, which lets unbindWordService
     * unbind with the same object.
     */
    private static ServiceConnection wordServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            wordDownloadBinder = (DownLoadWordService.DownloadBinder) iBinder;
            wordDownloadBinder.startDownload(pendingDownloadUrl);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public static void downloadWord(String url) {
        pendingDownloadUrl = url;
        Intent downloadWord = new Intent(appContext, DownLoadWordService.class);
        // The URL reaches the service both as the "down_url" extra and through startDownload once
        // connected.
        downloadWord.putExtra("down_url", url);
        appContext.bindService(downloadWord, wordServiceConnection, BIND_AUTO_CREATE);
    }

    public static void setPrimaryStorage(boolean is_primary) {
        StringBuilder sb = new StringBuilder();
        if (is_primary) {
            // Primary gives path 0 plus "/" and the package name, e.g.
            // "/storage/emulated/0/com.zalsaro". Secondary gives path 1 plus
            // "/Android/data/<package>/files". The choice is saved so initStorage reuses it on the
            // next start.
            storagePath = sb.append(Utils.getStoragePaths().get(0)).append("/").append(appContext.getPackageName()).toString();
        } else {
            storagePath = sb.append(Utils.getStoragePaths().get(1)).append("/Android/data/").append(appContext.getPackageName()).append("/files").toString();
        }
        PrefHelper.putBoolean("is_primary_storage", is_primary);
    }

    //解绑下载service
    public static void unbindWordService() {
        // Must follow a downloadWord call, because the platform rejects unbinding a connection
        // that is not bound.
        appContext.unbindService(wordServiceConnection);
    }

    //为true表示正在预下载
    public static void setAllDownloading(boolean al) {
        allDownloading = al;
        // Posts an AllDownLoadEvent on every call, even when the value is unchanged.
        EventBus.getDefault().post(new AllDownLoadEvent(al));
    }

    public static String getOperatorName() {
        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(TELEPHONY_SERVICE);
        // Lowercased so callers can compare operator names without case differences.
        operatorName = telephonyManager.getNetworkOperatorName().toLowerCase();
        return operatorName;
    }

    //判断是否登入
    public static boolean isLoggedIn() {
        // Loads the user from cache on demand, so a user whose id is empty counts as logged out.
        return !TextUtils.isEmpty(getCurrentUser().getUserId());
    }

    public static User getCurrentUser() {
        // Loads from cache only once; later calls return the same object until loadUser or
        // reloadUser replaces it.
        if (currentUser == null) {
            currentUser = User.getUserFromCache(getPreferences());
        }
        return currentUser;
    }

    public static void clearUser() {
        // The whole method, including clearing the stored user, runs only when pushCallback is
        // set, that is after a non-first launch. An empty user id unbinds the wildcard account "*"
        // instead of a real id.
        if (pushCallback != null) {
            // 注销之前需要调用取消绑定账号
            if (TextUtils.isEmpty(currentUser.getUserId())) {
                XGPushManager.delAccount(appContext, "*", pushCallback);
            } else {
                XGPushManager.delAccount(appContext, currentUser.getUserId(), pushCallback);
            }
            // Reload, LoginEvent(2) and the broadcast follow only when clearing the stored info
            // succeeds.
            if (User.clearUserInfo(getPreferencesEditor())) {
                loadUser();
                EventBus.getDefault().post(new LoginEvent(2));
                HSApplication.getContext().sendBroadcast(new Intent("com.zalsaro.user_info_change"));
            }

        }
    }

    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            // Needs getContext to be non-null, so this must not run before onCreate assigns
            // appContext.
            preferences = PreferenceManager.getDefaultSharedPreferences(HSApplication.getContext());
        }
        return preferences;
    }

    public static SharedPreferences.Editor getPreferencesEditor() {
        if (preferencesEditor == null) {
            preferencesEditor = getPreferences().edit();
        }
        return preferencesEditor;
    }

    public static String getChannel() {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        } else {
            channel = PackerNg.getChannel(getContext());
            return channel;
        }
    }

    public static String getUrlScheme() {
        if (TextUtils.isEmpty(urlScheme)) {
            final PackageManager packageManager = HSApplication.getContext().getPackageManager();
            if (null != packageManager) {
                try {
                    ApplicationInfo info = packageManager.getApplicationInfo(HSApplication.getContext().getPackageName(),
                            PackageManager.GET_META_DATA);
                    if (null != info && null != info.metaData) {
                        final String scheme = info.metaData.getString("SCHEME");
                        if (null != scheme) {
                            urlScheme = scheme + "://";
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return urlScheme;
    }

    public static void incrementCounter() {
        // counter is a plain static shared by incrementCounter, resetCounter and getCounter; it
        // starts at 0 and nothing here persists it.
        counter++;
    }

    public static void resetCounter() {
        counter = 0;
    }

    public static int getCounter() {
        return counter;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getVersion() {
        return appVersion;
    }

    //应用初始加载时的操作
    @Override
    public void onCreate() {
        super.onCreate();
        com.blankj.utilcode.util.Utils.init(this);
        initNoHttp();
        LitePal.initialize(getApplicationContext());
        // initNoHttp and LitePal take getApplicationContext directly, but initStorage and
        // reloadUser reach appContext and the preferences through static helpers, so this must
        // come before them.
        appContext = getApplicationContext();
        InitializeService.start(this);
        initStorage();
        FontUtils.getInstance().init(this, "fonts/DIN-Medium.otf");
        reloadUser();
        loadDebugMode();
        // Until this line dpToPx and pxToDp use the default density of 1.
        density = appContext.getResources().getDisplayMetrics().density;
        appVersion = "2.5.17";
        // Must precede updateBaseUrl, which builds baseUrl from protocol.
        protocol = PrefHelper.getBoolean("secure_http", true) ? "https" : "http";
        updateBaseUrl(PrefHelper.getBoolean("key_api_host_is_dev", true));
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        initVideo();
        application = this;
        SharedPreferences sp = appContext.getSharedPreferences("start_preference", MODE_PRIVATE);
        // Defaults to true, and nothing in this class writes it, so a fresh install skips the
        // monitoring, push, analytics and crash-reporting setup below.
        boolean isFirstIn = sp.getBoolean("isFirstIn", true);
        if (!isFirstIn) {
            initLeakCanary();
            Stetho.initializeWithDefaults(this);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure();
            // Installs a VM policy that only detects file URI exposure, replacing the previous VM
            // policy.
            StrictMode.setVmPolicy(builder.build());
            //卡顿监控
            BlockCanary.install(this, new AppBlockCanaryContext()).start();
            // Assigned after reloadUser has already run, so push registration first happens on a
            // later reloadUser or updateUser call.
            pushCallback = new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    Log.d("TPush_token", "注册成功，设备token为：" + data);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    Log.d("TPush_token", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                }
            };
            MobSDK.init(this);
            initUmeng();
            initBugly();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Calls the superclass first, which installs multidex, so secondary dex classes are
        // loadable before StubAppUtils runs.
        super.attachBaseContext(base);
        StubAppUtils.attachBaseContext(base);
    }

    public static String getBaseUrl() {
        // Null until onCreate calls updateBaseUrl.
        return baseUrl;
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isAllDownloading() {
        return allDownloading;
    }

    public static Map<String, DownloadRequest> getDownloadRequests() {
        // Created lazily with initial capacity 10 and shared by every caller, so entries stay
        // until a caller removes them.
        if (downloadRequests == null) {
            downloadRequests = new HashMap<>(10);
        }
        return downloadRequests;
    }

    public static DownloadService.DownloadBinder getDownloadBinder() {
        // Null before the first connection and again after the service disconnects.
        return downloadBinder;
    }

    public static String getStoragePath() {
        // Adds a trailing separator so callers can append file names; when no path was chosen it
        // returns "" and not just a separator.
        return storagePath == null ? "" : storagePath + File.separator;
    }

    public static long getTotalSize() {
        return totalSize;
    }
}
