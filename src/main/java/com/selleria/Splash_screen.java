/*
 * Shows the app name, starts ad setup, then opens the menu activity and closes itself. When
 * SettingsAlien.ON_OFF_ADS is "1" and a network is up, it first uses Volley to fetch a JSON ad
 * configuration from MyConstants.URL_ADS, and copies its fields into SettingsAlien's static fields
 * for later screens to read. Otherwise it waits three seconds. A good response, bad JSON and a
 * request error all end in openMain.
 */
package com.selleria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selleria.isConfig.isAdsConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash_screen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        TextView appName = findViewById(R.id.appname);
        appName.setText(BuildConfig.APPNAME);

        // This runs before the branch below, so ad setup starts whether or not the remote config
        // is fetched.
        isAdsConfig.initAds(this);

        // ON_OFF_ADS must be non-null here, because equals is called on it; any value other than
        // "1" takes the timed path.
        if(SettingsAlien.ON_OFF_ADS.equals("1")) {
            if (checkConnectivity()) {
                loadUrlData();
            } else {
                // Without a connection the ad config cannot load, so continue to the menu
                openMain();
            }

        }else{
            // On the timed path the menu opens 3000 ms after onCreate, and the Handler posts to
            // the looper of this main thread.
            int SPLASH_TIME_OUT = 3000;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    openMain();
                }
            }, SPLASH_TIME_OUT);
        }


    }

    /**
     * Every path ends here; finish() takes the splash off the back stack, so pressing Back in the
     * menu does not return to it.
     */
    private void openMain() {
        startActivity(new Intent(getBaseContext(), ActivityMenu.class));
        finish();
    }

    private void loadUrlData(){
        StringRequest stringRequest = new StringRequest(Request.Method.GET, MyConstants.URL_ADS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray =jsonObject.getJSONArray("Ads");
                    // Each array entry overwrites the same static fields, so with several entries
                    // the last one wins; an empty array changes nothing and still opens the menu.
                    for(int i=0;i<jsonArray.length(); i++){
                        JSONObject o=jsonArray.getJSONObject(i);

                        SettingsAlien.STATUS_APP =o.getString("status_app");
                        SettingsAlien.LINK_REDIRECT =o.getString("link_redirect");

                        SettingsAlien.SELECT_MAIN_ADS =o.getString("select_main_ads");
                        SettingsAlien.SELECT_BACKUP_ADS =o.getString("select_backup_ads");

                        SettingsAlien.MAIN_ADS_BANNER =o.getString("main_ads_banner");
                        SettingsAlien.ADMOB_BANNER_COLLAPSE =o.getString("admob_banner_collapse");
                        SettingsAlien.ENABLE_BANNER_MAINACTIVITY =o.getBoolean("enable_banner_mainactivity");
                        SettingsAlien.NATIVE_BANNER_MAINACTIVITY =o.getBoolean("native_banner_mainactivity");
                        SettingsAlien.RINGTONE_SETTING =o.getBoolean("ringtone_setting");

                        SettingsAlien.MAIN_ADS_INTERTITIAL =o.getString("main_ads_intertitial");
                        SettingsAlien.MAIN_NATIVE_ADS_FOR_ADMOB_APPLOVIN =o.getString("main_native_ads_Admob_or_applovin");

                        SettingsAlien.BACKUP_ADS_BANNER =o.getString("backup_ads_banner");
                        SettingsAlien.BACKUP_ADS_INTERTITIAL =o.getString("backup_ads_intertitial");
                        SettingsAlien.BACKUP_NATIVE_ADS_FOR_ADMOB_APPLOVIN =o.getString("backup_native_ads_Admob_or_applovin");

                        SettingsAlien.INITIALIZE_MAIN_SDK =o.getString("initialize_sdk");
                        SettingsAlien.INITIALIZE_SDK_BACKUP_ADS =o.getString("initialize_sdk_backup_ads");
                        SettingsAlien.INTERVAL =o.getInt("interval_intertitial");

                       //Keyword
                        SettingsAlien.HIGH_PAYING_KEYWORD1 =o.getString("high_paying_keyword_1");
                        SettingsAlien.HIGH_PAYING_KEYWORD2 =o.getString("high_paying_keyword_2");
                        SettingsAlien.HIGH_PAYING_KEYWORD3 =o.getString("high_paying_keyword_3");
                        SettingsAlien.HIGH_PAYING_KEYWORD4 =o.getString("high_paying_keyword_4");
                        SettingsAlien.HIGH_PAYING_KEYWORD5 =o.getString("high_paying_keyword_5");

                    }
                    openMain();

                } catch (JSONException e) {
                    // getString, getBoolean and getInt throw JSONException on a missing key or a
                    // wrong type, so fields assigned before that key keep their new values and
                    // later fields keep their old ones; the menu still opens.
                    openMain();
                    Log.i("adslog", "onResponse: json excv " + e.getMessage());
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request still opens the menu with whatever static settings are already
                // in place.
                openMain();
                Log.i("adslog", "onErrorResponse: volley err " + error.getMessage());
                Toast.makeText(Splash_screen.this, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        // A new queue is created on each call, and the request runs asynchronously, so loadUrlData
        // returns before any response arrives.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    /**
     * This is true only when an active network exists and reports itself both connected and
     * available; getActiveNetworkInfo returns null when there is no default network.
     */
    private boolean checkConnectivity()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo  networkInfo = connectivityManager.getActiveNetworkInfo();
        return  (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable());
    }
}
