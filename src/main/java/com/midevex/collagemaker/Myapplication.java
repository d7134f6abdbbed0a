/*
 * Sets up Crashlytics through Fabric and the Mobile Ads SDK with the app id from resources when
 * the process starts, then loads AsyncTask.
 */
package com.midevex.collagemaker;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

public class Myapplication extends Application
{
 
	@Override
	public void onCreate() {
		super.onCreate();
		
		Fabric.with(this, new Crashlytics());

		MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));

    try {
        // Loads and initializes AsyncTask on the main thread at startup; any failure is ignored.
        Class.forName("android.os.AsyncTask");
    } catch (Throwable ignore) {
        // ignored
    }
	}

}
