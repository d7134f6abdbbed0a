/*
 * Checks SplashScreen's timing under Robolectric. Offline, it opens HomeScreen after two seconds
 * of looper time. Online, it waits on the stub interstitial, which never loads, for about seven
 * seconds of real time before opening HomeScreen. Back cancels the timer, so nothing opens. The
 * online tests run on the wall clock, so they sleep or poll rather than only advancing the looper.
 */
package com.midevex.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void offlineSizesTheSplashAndOpensHomeAfterTwoSeconds() {
        TestSupport.offline();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        int screenWidth = splash.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth / 2, splash.findViewById(R.id.appicon).getLayoutParams().width);
        // Four fifths of the width with integer division: a 320-pixel screen gives 320 - 64 = 256.
        assertEquals(screenWidth - screenWidth / 5, splash.findViewById(R.id.progressBar1).getLayoutParams().width);

        // At 1900 ms nothing has started; the next 100 ms reach 2000 ms, and Home starts.
        ShadowLooper.idleMainLooper(1900, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineGivesTheUnfilledInterstitialAboutSevenSecondsThenOpensHome() {
        long start = System.currentTimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertFalse(SplashScreen.interstitialAd.isLoaded());
        TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 12000);
        long waited = System.currentTimeMillis() - start;
        // At least 6.5 s of real time, leaving a margin below the roughly seven seconds the name
        // gives.
        assertTrue("waited " + waited + " ms", waited >= 6500);
        assertEquals(HomeScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The timer field is cleared once Home has opened.
        assertNull(splash.timer);
    }

    @Test
    public void backOnTheSplashStopsTheTimerSoNoHomeFollows() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Ticks are queued on the main thread when Back comes.
        Thread.sleep(600);
        splash.onBackPressed();
        assertNull(splash.timer);
        // Waits past the seven-second window; idling then runs any tick queued before Back, and
        // none may start Home.
        Thread.sleep(Duration.ofMillis(7600).toMillis());
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
