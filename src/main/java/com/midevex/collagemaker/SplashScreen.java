/*
 * Shows a splash layout sized to the screen width, then moves on to HomeScreen. When a connection
 * is found it loads an interstitial ad and polls it every 500 ms on a Timer. The first tick that
 * finds the ad loaded shows it, and HomeScreen opens when the ad closes; if the ad is still not
 * loaded by the 15th tick, HomeScreen opens without it. Offline, HomeScreen opens after two
 * seconds. Whichever path ends the wait cancels the shared Timer and sets it to null, and queued
 * ticks check that null before acting.
 */
package com.midevex.collagemaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends AppCompatActivity {

    ImageView appIconView;
    /**
     * Ticks and the ad listener read this static field; Back and the ad's close set it to null.
     */
    public static InterstitialAd interstitialAd;
    int screenWidth;
    int screenHeight;
    static Context activityContext;
    Timer timer;
    TimerTask timerTask;
    int tickCount;
    ConnectionDetector connectionDetector;

    /**
     * Finishing removes the splash from the back stack, so Back on HomeScreen does not return
     * here.
     */
    private void openHomeScreen() {
        Intent intent = new Intent(SplashScreen.this, HomeScreen.class);
        startActivity(intent);
        finish();
    }

    public void addLoad(Context context) {

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitialad_id));

        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            interstitialAd.loadAd(adRequest);

        } catch (Exception e)
        {
            e.printStackTrace();
        }


        // The polling starts before the listener is set, but each tick's check is posted to the UI
        // thread this method runs on, so the listener is in place before any tick can show the ad.
        startTimer();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                Log.e("onBack","addclose");
                // HomeScreen is opened here, not by the tick that showed the ad, so the ad stays
                // on screen until the user closes it.
                interstitialAd=null;

                if(timer != null){
                    timer.cancel();
                    timer = null;
                    timerTask.cancel();
                }

                openHomeScreen();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

        });

        Log.e("TAG","add loaded");

    }

    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                // The count grows on the Timer thread, and the posted check reads it. Ticks run at
                // 0, 500, 1000 ms and so on, so the 15th tick, the first with a count above 14,
                // comes at 7000 ms.
                tickCount++;
                runOnUiThread(new Runnable() {
                    public void run() {
                        // A tick queued before Back, the ad's close or the last tick stopped the
                        // timer does nothing.
                        if (timer == null) {
                            return;
                        }
                        if (interstitialAd.isLoaded()) {

                            interstitialAd.show();

                            // Stopping here keeps later ticks from showing the ad again or giving
                            // up on it while it is on screen.
                            if(timer != null){
                                timer.cancel();
                                timer = null;
                                timerTask.cancel();
                            }

                        }else if(tickCount > 14)
                        {
                            // the ad did not load in time, go on without it
                            Log.e("splash","hello world else if"+tickCount);

                            if(timer != null){
                                timer.cancel();
                                timer = null;
                                timerTask.cancel();
                            }

                            openHomeScreen();

                        } else {
                            Log.e("splash","hello world else else"+tickCount);
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Back finishes the splash, and the Timer is stopped so that no later tick shows the ad or
        // opens HomeScreen.
        interstitialAd=null;
        if(timer != null){
            timer.cancel();
            timer = null;
            timerTask.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        activityContext = this;

        // The bar takes four fifths of the width: 1080 px gives 1080 - 216 = 864.
        findViewById(R.id.progressBar1).getLayoutParams().width = screenWidth - screenWidth/5;

        appIconView = (ImageView) findViewById(R.id.appicon);
        // The icon is a square half the screen width wide, for example 540 by 540 on a 1080 px
        // screen.
        appIconView.getLayoutParams().width = screenWidth/2;
        appIconView.getLayoutParams().height = screenWidth/2;

        connectionDetector = new ConnectionDetector(activityContext);
        if(connectionDetector.isConnectingToInternet())
            addLoad(this);
        else
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Back within the two seconds has finished the splash already.
                    if (!isFinishing())
                        openHomeScreen();
                }
            }, 2000);



    }


    /**
     * Each call replaces the timer field with a new Timer and task. Only addLoad calls this.
     */
    public void startTimer() {
        //set a new Timer
        timer = new Timer();

        //initialize the TimerTask's job
        initializeTimerTask();

        //schedule the timer to run the TimerTask right away and then every 500ms
        timer.schedule(timerTask, 0, 500);
    }
}
