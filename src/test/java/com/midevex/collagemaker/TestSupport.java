/*
 * Static helpers for the Robolectric tests. They change device state through shadows or the app's
 * static fields, write test images under the emulated external storage, and drive the main looper.
 * waitUntil is the pump the asynchronous tests rely on: it alternates idling the looper with real
 * sleeps so work posted from other threads can arrive. useStandInFeeds resets HomeScreen's static
 * load state, so call it before the screen under test starts.
 */
package com.midevex.collagemaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mediastore.MediaStoreProvider;

/** What the tests share: the network, the stand-in feeds and media provider, and waiting. */
final class TestSupport {
    private TestSupport() {
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active NetworkInfo, getActiveNetworkInfo returns null, which the offline
        // splash test uses as having no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Points the more-apps feed at the stand-in feeds in stubs/feeds. */
    static void useStandInFeeds() {
        // File uris resolved against the working directory, so the feeds are read from disk
        // without network.
        HomeScreen.appsUrl = new File("stubs/feeds/apps.xml").toURI().toString();
        HomeScreen.latestAppsUrl = new File("stubs/feeds/latestapps.xml").toURI().toString();
        // Clears the static load state so a test starts as if no feed had been fetched yet.
        HomeScreen.loadCount = 0;
        HomeScreen.apps = null;
        ShareHelper.gridHolders.clear();
    }

    static void registerMediaStore() {
        // The provider then receives the queries made against MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Writes a width x height PNG of one colour into the folder under external storage. */
    static File writeImage(String folder, String name, int color, int width, int height) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
        // below throws.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        writePng(bitmap, file.getAbsolutePath());
        return file;
    }

    /** A 40 x 40 blue photo, red from (0, 0) to (right, bottom), written over the file at path. */
    static Bitmap writeRedOnBlue(String path, int right, int bottom) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The red block covers x in [0, right) and y in [0, bottom): right 10 and bottom 20 paint
        // 200 pixels; values above 40 make setPixel throw.
        for (int y = 0; y < bottom; y++) {
            for (int x = 0; x < right; x++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        writePng(bitmap, path);
        return bitmap;
    }

    private static void writePng(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the middle of a child view through its parent, as a finger would. */
    static void tap(View child) {
        // The child must sit directly in a ViewGroup; getX and getY are in the parent's
        // coordinates, which is what the parent's dispatchTouchEvent expects.
        ViewGroup parent = (ViewGroup) child.getParent();
        float x = child.getX() + child.getWidth() / 2f;
        float y = child.getY() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up fall on the same point 50 ms apart, so they read as a tap, not a drag or a
        // long press.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the main looper, its clock moving on with real time, until the condition holds. */
    static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // idleFor moves the looper clock 20 ms and runs what falls due, so delayed posts
            // advance along with real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The check follows the idle, so even a condition that already holds costs one 20 ms
            // idle.
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is in real time: at about 40 ms a round, a 10000 ms wait allows roughly
            // 250 rounds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            }
            try {
                // The real sleep lets background threads run and post their results before the
                // next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
