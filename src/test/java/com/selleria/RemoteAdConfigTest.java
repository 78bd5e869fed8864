/*
 * Runs Splash_screen against a real HTTP server on loopback that returns a fixed ad config, then
 * checks every setting it fills. Each test calls serve first, which points MyConstants.URL_ADS at
 * the server and turns the config on. It then launches, waits with awaitNextActivity while the
 * fetch and the looper make progress, and stop undoes it all afterwards.
 */
package com.selleria;

import static com.selleria.SettingsAlien.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RemoteAdConfigTest {

    /**
     * A single object whose string values run "a" to "r" in the order of SettingsAlien's string
     * fields, with booleans true/false/true and interval 4. Each setting's value therefore shows
     * which key fed it, for example "initialize_sdk" feeds INITIALIZE_MAIN_SDK with "l".
     */
    static final String ADS = "{\"Ads\":[{\"status_app\":\"a\",\"link_redirect\":\"b\","
            + "\"select_main_ads\":\"c\",\"select_backup_ads\":\"d\",\"main_ads_banner\":\"e\","
            + "\"admob_banner_collapse\":\"f\",\"enable_banner_mainactivity\":true,"
            + "\"native_banner_mainactivity\":false,\"ringtone_setting\":true,\"main_ads_intertitial\":\"g\","
            + "\"main_native_ads_Admob_or_applovin\":\"h\",\"backup_ads_banner\":\"i\","
            + "\"backup_ads_intertitial\":\"j\",\"backup_native_ads_Admob_or_applovin\":\"k\","
            + "\"initialize_sdk\":\"l\",\"initialize_sdk_backup_ads\":\"m\",\"interval_intertitial\":4,"
            + "\"high_paying_keyword_1\":\"n\",\"high_paying_keyword_2\":\"o\",\"high_paying_keyword_3\":\"p\","
            + "\"high_paying_keyword_4\":\"q\",\"high_paying_keyword_5\":\"r\"}]}";

    static HttpServer server;
    /**
     * Incremented on the server's dispatcher thread and read on the test thread, so it is atomic.
     * It is static and shared by every test.
     */
    static final AtomicInteger requests = new AtomicInteger();

    /** Serves the ad config on 127.0.0.1 and turns the remote config on. */
    static void serve(int status, String body) throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every path, so the request for /ads.json reaches this handler.
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of 0, as with the empty body in the 500 case, makes HttpServer use chunked
            // encoding, which still delivers an empty body.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Zeroed on every serve, so a test counts only the requests made to its own server.
        requests.set(0);
        // The URL uses the port the system actually bound, read back from the server.
        MyConstants.URL_ADS = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads.json";
        ON_OFF_ADS = "1";
    }

    /** Idles the main looper until the activity starts the next one. */
    static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        // Ten-second deadline. Each round sleeps 10 ms so the background fetch can progress, then
        // idles the main looper so any posted callback runs.
        long end = System.currentTimeMillis() + 10_000;
        // Checked before the loop, so an activity started during launch, as in the offline case,
        // returns at once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // Fails with a message once the deadline passes with nothing started.
        assertNotNull("no activity started", next);
        return next;
    }

    @After
    public void stop() {
        // stop(0) closes at once without waiting for open exchanges.
        server.stop(0);
        // A later test that does not call serve then runs with the remote config off.
        ON_OFF_ADS = "0";
        MyConstants.URL_ADS = "#";
    }

    @Test
    public void fetchedConfigFillsEverySettingThenOpensTheMenu() throws Exception {
        serve(200, ADS);
        Splash_screen splash = SplashScreenTest.launch();

        // Exactly one request is made before the menu opens.
        assertEquals(ActivityMenu.class.getName(), awaitNextActivity(splash).getComponent().getClassName());
        assertEquals(1, requests.get());
        // Shows each string setting took its own letter, in field order.
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r"),
                Arrays.asList(STATUS_APP, LINK_REDIRECT, SELECT_MAIN_ADS, SELECT_BACKUP_ADS, MAIN_ADS_BANNER,
                        ADMOB_BANNER_COLLAPSE, MAIN_ADS_INTERTITIAL, MAIN_NATIVE_ADS_FOR_ADMOB_APPLOVIN,
                        BACKUP_ADS_BANNER, BACKUP_ADS_INTERTITIAL, BACKUP_NATIVE_ADS_FOR_ADMOB_APPLOVIN,
                        INITIALIZE_MAIN_SDK, INITIALIZE_SDK_BACKUP_ADS, HIGH_PAYING_KEYWORD1, HIGH_PAYING_KEYWORD2,
                        HIGH_PAYING_KEYWORD3, HIGH_PAYING_KEYWORD4, HIGH_PAYING_KEYWORD5));
        assertEquals(Arrays.asList(true, false, true, 4),
                Arrays.asList(ENABLE_BANNER_MAINACTIVITY, NATIVE_BANNER_MAINACTIVITY, RINGTONE_SETTING, INTERVAL));
    }
}
