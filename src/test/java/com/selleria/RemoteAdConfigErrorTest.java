/*
 * Checks how the splash screen copes with a broken config, a server error or no network. It reuses
 * RemoteAdConfigTest's local server and its wait for the next activity, so each test must call
 * serve before it launches.
 */
package com.selleria;

import static com.selleria.RemoteAdConfigTest.awaitNextActivity;
import static com.selleria.RemoteAdConfigTest.serve;
import static com.selleria.SettingsAlien.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoteAdConfigErrorTest {

    @After
    public void stop() {
        // stop is an instance method, so a fresh instance calls it. It acts only on the static
        // server and settings that serve set.
        new RemoteAdConfigTest().stop();
    }

    @Test
    public void aMissingKeyKeepsTheFieldsBeforeItAndLeavesTheRest() throws Exception {
        STATUS_APP = "old";
        RINGTONE_SETTING = false;
        MAIN_ADS_INTERTITIAL = "old";
        INTERVAL = 7;
        HIGH_PAYING_KEYWORD5 = "old";
        // The renamed key makes main_ads_intertitial missing. The test expects keys read before it
        // (status_app, ringtone_setting) to be applied, and that key and every later one
        // (interval, keyword 5) to keep their old values.
        serve(200, RemoteAdConfigTest.ADS.replace("main_ads_intertitial", "renamed"));

        awaitNextActivity(SplashScreenTest.launch());
        assertEquals("a", STATUS_APP);
        assertEquals(true, RINGTONE_SETTING);
        assertEquals("old", MAIN_ADS_INTERTITIAL);
        assertEquals(7, INTERVAL);
        assertEquals("old", HIGH_PAYING_KEYWORD5);
    }

    @Test
    public void anEmptyOrLongerAdsArrayOpensTheMenuOnce() throws Exception {
        serve(200, "{\"Ads\":[]}");
        awaitNextActivity(SplashScreenTest.launch());
        // serve overwrites the static server field, so the first server must be stopped here or it
        // would keep running.
        RemoteAdConfigTest.server.stop(0);
        // ADS.substring(8) drops the leading {"Ads":[, and replacing "}]}" appends that copy. The
        // array then holds two identical objects.
        serve(200, RemoteAdConfigTest.ADS.replace("}]}", "}," + RemoteAdConfigTest.ADS.substring(8)));

        Splash_screen splash = SplashScreenTest.launch();
        awaitNextActivity(splash);
        // Only one activity was started, even though the array holds two entries.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aServerErrorOpensTheMenuAndShowsTheError() throws Exception {
        serve(500, "");

        awaitNextActivity(SplashScreenTest.launch());
        // A 500 with an empty body still leads to the menu, and the latest toast starts with
        // "Error".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
    }

    @Test
    public void withoutANetworkTheMenuOpensAtOnceAndNothingIsFetched() throws Exception {
        serve(200, RemoteAdConfigTest.ADS);
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline to Splash_screen.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Splash_screen splash = SplashScreenTest.launch();
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        // The sleep gives any stray background request time to reach the server before the count
        // is checked.
        Thread.sleep(200);
        assertEquals(0, RemoteAdConfigTest.requests.get());
    }
}
