/*
 * Drives the splash screen, waits up to 15 seconds for it to start its next activity, builds
 * HomeScreen from that intent, and waits until HomeScreen.loadCount reaches 2 before printing the
 * sizes of the two more-apps lists.
 */
package com.midevex.collagemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, its host here, and follows it from the launcher to the home
 * screen, printing each screen it reaches. The README's start command runs it; the test run
 * leaves it out, as its name ends in no Test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        TestSupport.registerMediaStore();
        TestSupport.useStandInFeeds();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println("Screen: " + splash.getLocalClassName());
        TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash screen's own intent is reused, so HomeScreen starts with whatever extras the
        // splash put in it.
        Activity home = Robolectric.buildActivity(HomeScreen.class, next).setup().get();
        System.out.println("Screen: " + home.getLocalClassName() + " (" + home.getTitle() + ")");
        TestSupport.waitUntil(() -> HomeScreen.loadCount == 2, 15000);
        System.out.println("More apps: " + HomeScreen.apps.size() + " + " + ShareHelper.gridHolders.size());
    }
}
