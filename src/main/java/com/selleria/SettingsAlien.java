/*
 * Holds the ad settings as public static fields that any code in the process reads and writes
 * directly. Splash_screen fills them from the fetched config, and the tests set, reset and assert
 * on them without any instance.
 */
package com.selleria;

/**
 * Ad settings that Splash_screen fills from the remote config at MyConstants.URL_ADS.
 * The config is fetched only when ON_OFF_ADS is "1".
 */
public class SettingsAlien {

    /**
     * Starts as "0", so the remote config stays off until something sets "1".
     * RemoteAdConfigTest.serve sets it and its stop sets it back.
     */
    public static String ON_OFF_ADS = "0";

    public static String STATUS_APP;
    public static String LINK_REDIRECT;

    public static String SELECT_MAIN_ADS;
    public static String SELECT_BACKUP_ADS;

    public static String MAIN_ADS_BANNER;
    public static String ADMOB_BANNER_COLLAPSE;
    /**
     * These are boxed Booleans, so they stay null, not false, until a config fills them.
     */
    public static Boolean ENABLE_BANNER_MAINACTIVITY;
    public static Boolean NATIVE_BANNER_MAINACTIVITY;
    public static Boolean RINGTONE_SETTING;

    public static String MAIN_ADS_INTERTITIAL;
    public static String MAIN_NATIVE_ADS_FOR_ADMOB_APPLOVIN;

    public static String BACKUP_ADS_BANNER;
    public static String BACKUP_ADS_INTERTITIAL;
    public static String BACKUP_NATIVE_ADS_FOR_ADMOB_APPLOVIN;

    public static String INITIALIZE_MAIN_SDK;
    public static String INITIALIZE_SDK_BACKUP_ADS;
    /**
     * Filled from the key "interval_intertitial" and starts at 0.
     */
    public static int INTERVAL;

    public static String HIGH_PAYING_KEYWORD1;
    public static String HIGH_PAYING_KEYWORD2;
    public static String HIGH_PAYING_KEYWORD3;
    public static String HIGH_PAYING_KEYWORD4;
    public static String HIGH_PAYING_KEYWORD5;

}
