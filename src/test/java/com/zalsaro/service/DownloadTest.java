/*
 * Exercises HSApplication's storage-path and download calls against an HttpServer on a loopback
 * port. The server answers 200 with "word data" only for /files/words.zip and 404 for every other
 * path. Binds are routed to binders from services built in the test, and downloads write on their
 * own threads, so the tests wait or poll for files. Storage tests switch between the primary
 * volume and an added secondary one.
 */
package com.zalsaro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.storage.StorageManager;

import com.sun.net.httpserver.HttpServer;
import com.zalsaro.HSApplication;
import com.zalsaro.event.AllDownLoadEvent;
import com.zalsaro.util.PrefHelper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * Storage paths and the two download services, against a loopback HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private HttpServer server;
    private String base;
    /**
     * Released once, when the server has answered a 404, so the test knows the missing file was
     * requested.
     */
    private final CountDownLatch missingAsked = new CountDownLatch(1);
    private AllDownLoadEvent event;

    @Subscribe
    public void onEvent(AllDownLoadEvent event) {
        this.event = event;
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the chosen one is read back to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/files/words.zip");
            byte[] body = (found ? "word data" : "none").getBytes();
            // The exact body length goes out as the content length, so "word data" makes
            // setTotalSize record 9.
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            if (!found) {
                missingAsked.countDown();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, because the download thread writes
     * asynchronously; the file may still be absent when this returns.
     */
    private static File waitForFile(String name) throws InterruptedException {
        File file = new File(HSApplication.getStoragePath() + name);
        for (int i = 0; i < 100 && !file.exists(); i++) {
            Thread.sleep(50);
        }
        return file;
    }

    @Test
    public void downloadServiceSavesTheBundlesFileAndNothingOn404() throws Exception {
        // Robolectric does no real service binding, so the binder a bind to DownloadService should
        // receive is registered here.
        shadowOf(HSApplication.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(HSApplication.getContext(), DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(null));
        Bundle bundle = new Bundle();
        bundle.putString("down_url", base + "missing.zip");
        HSApplication.bindDownloadService(bundle);
        // Idling the main looper delivers the connection callback that carries the binder.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(missingAsked.await(5, TimeUnit.SECONDS));
        // The latch only shows that the server answered; the short sleep lets the download thread
        // return before the check that no file was written.
        Thread.sleep(300);
        assertFalse(new File(HSApplication.getStoragePath() + "missing.zip").exists());

        bundle.putString("down_url", base + "words.zip");
        HSApplication.bindDownloadService(bundle);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("word data", new String(Files.readAllBytes(waitForFile("words.zip").toPath())));
        assertEquals(9, HSApplication.getTotalSize());
        // Binding twice still leaves a single bound connection.
        assertEquals(1, shadowOf(HSApplication.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void wordServiceSavesTheUrlsFile() throws Exception {
        shadowOf(HSApplication.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(HSApplication.getContext(), DownLoadWordService.class),
                Robolectric.buildService(DownLoadWordService.class).create().get().onBind(null));
        // downloadWord takes the URL itself; DownLoadWordService's binder hands it to the same
        // static download as DownloadService.
        HSApplication.downloadWord(base + "words.zip");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitForFile("words.zip").exists());
        HSApplication.unbindWordService();
        assertEquals(1, shadowOf(HSApplication.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void allDownloadingIsPosted() {
        EventBus.getDefault().register(this);
        // The post reaches this subscriber on the calling thread, so event is set before
        // unregistering.
        HSApplication.setAllDownloading(true);
        EventBus.getDefault().unregister(this);
        assertTrue(event.allDownloading);
        assertTrue(HSApplication.isAllDownloading());
    }

    @Test
    public void secondaryStorageIsOnTheSecondVolumeAndRepeatsOnStart() throws Exception {
        Context context = HSApplication.getContext();
        HSApplication.setPrimaryStorage(true);
        assertTrue(HSApplication.getStoragePath().endsWith("/bratera.zalsaro/"));

        File card = Files.createTempDirectory("sdcard").toFile();
        // Adds a mounted, non-primary volume to Robolectric's StorageManager, which
        // getStoragePaths lists second.
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("card", card, "SD card", android.os.Process.myUserHandle(), "mounted").setIsPrimary(false).build());
        HSApplication.setPrimaryStorage(false);
        // The secondary path is the volume root plus Android/data/bratera.zalsaro/files/, and the
        // choice is saved as is_primary_storage false.
        assertEquals(card.getAbsolutePath() + "/Android/data/bratera.zalsaro/files/", HSApplication.getStoragePath());
        assertFalse(PrefHelper.getBoolean("is_primary_storage", true));
        ((HSApplication) HSApplication.getApplication()).onCreate();
        // After onCreate runs again, the saved choice selects the card again.
        assertEquals(card.getAbsolutePath() + "/Android/data/bratera.zalsaro/files/", HSApplication.getStoragePath());
    }
}
