package com.selleria;

import android.app.Activity;

/**
 * The menu screen that Splash_screen opens.
 */
public class ActivityMenu extends Activity {
}
