/*
 * Holds mutable static ad flags, with the ad unit IDs copied from BuildConfig when the class
 * initializes.
 */
package com.selleria.isConfig;

import com.selleria.BuildConfig;

public class Settings {

    public static Boolean ENABLE_INTERST_ONBACK = true; // isi = true atau false //

    public static String ADMOB_INTER = BuildConfig.ADMOB_INTER;
    public static String ADMOB_BANNERCOLLAPSE = BuildConfig.ADMOB_BANNERCOLLAPS;
    public static String ADMOB_NATIVE = BuildConfig.ADMOB_NATIVE;

    public static String RANDOM_LIST = "0";

}
