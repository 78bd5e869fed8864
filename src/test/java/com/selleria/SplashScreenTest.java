/*
 * Checks that the launcher opens Splash_screen, which shows the app name and opens the menu
 * exactly 3000 ms later on the paused main looper. launch is shared with the remote-config tests.
 */
package com.selleria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Starts the app the way a launcher does: the package manager's launch intent for the app. */
    static Splash_screen launch() throws ClassNotFoundException {
        // The launch intent comes from the manifest, so launch fails unless the launcher activity
        // is Splash_screen or a subclass of it. asSubclass throws a ClassCastException otherwise.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Splash_screen> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Splash_screen.class);
        // setup takes the activity through create, start and resume, so posted work is queued but
        // not yet run.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void showsTheNameThenOpensTheMenuAfterThreeSeconds() throws Exception {
        // Read before launch, so the wait below counts from creation rather than from after setup.
        long created = SystemClock.uptimeMillis();
        Splash_screen splash = launch();
        assertEquals(BuildConfig.APPNAME, ((TextView) splash.findViewById(R.id.appname)).getText().toString());

        // Idles up to 2999 ms after creation, minus time already spent, and by then no activity
        // has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // One more millisecond reaches 3000 ms, so the menu starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMenu.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
