/*
 * Tests the home screen's banner pager, its storage-gated buttons, the store links, the app feeds
 * and the exit dialog. setUp prepares the feeds through TestSupport and resets the static
 * currentPage. Most tests go offline through TestSupport before building the activity. Feed
 * results land in static fields (HomeScreen.apps, HomeScreen.loadCount, ShareHelper.gridHolders),
 * which is why the feed tests wait on loadCount instead of the activity.
 */
package com.midevex.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.midevex.collagemaker.viewfiles.Albums;
import com.midevex.collagemaker.viewpager.AutoScrollViewPager;
import com.midevex.collagemaker.viewpager.CirclePageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() {
        TestSupport.useStandInFeeds();
        // currentPage is static, so it is reset here; otherwise the pager test would start
        // wherever an earlier test left it.
        HomeScreen.currentPage = 0;
    }

    private HomeScreen startOffline() {
        // Offline is set before the activity is built, so the screen starts without reaching its
        // feeds.
        TestSupport.offline();
        return Robolectric.buildActivity(HomeScreen.class).setup().get();
    }

    @Test
    public void bannerPagerMovesOnEveryThreeSecondsAndTheIndicatorFollows() {
        HomeScreen home = startOffline();
        AutoScrollViewPager pager = home.viewPager;
        CirclePageIndicator indicator = home.pageIndicator;
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Advancing the clock by 3000 ms moves the pager one page. The next 6000 ms move it two
        // more pages, from 1 to 3, which is the last of the four pages.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());
        // The indicator's private currentPage follows the pager.
        assertEquals(1, (int) ReflectionHelpers.getField(indicator, "currentPage"));
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        assertEquals(3, pager.getCurrentItem());
        // At the last banner it turns back.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void collageAndViewFilesOpenTheirScreensOnceStorageIsGranted() {
        HomeScreen home = startOffline();
        home.findViewById(R.id.collage_lay).performClick();
        // Without the permission, the button only starts the permission request for
        // READ_EXTERNAL_STORAGE and does not open the picker.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // The grant is made in the shadow application and the result is then delivered by hand,
        // with request code 23 and a granted result; only then is Grid_ImagesSelect started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(23, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Grid_ImagesSelect.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // With storage granted, the view-files button opens Albums directly.
        home.findViewById(R.id.viewfiles_lay).performClick();
        assertEquals(Albums.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAndLikeOpenTheStoreOnline() {
        // Not offline here, so both buttons go to the store: "more" opens a market search, and
        // "like" opens this app's own details page by package name.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(R.id.more_lay).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("market://search"));

        home.onOptionsItemSelected(new RoboMenuItem(R.id.like));
        Intent like = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), like.getDataString());
    }

    @Test
    public void moreAndLikeShowTheNoInternetDialogOffline() {
        HomeScreen home = startOffline();
        home.findViewById(R.id.more_lay).performClick();
        // Offline, no activity is started and a dialog is shown instead. It is dismissed so that
        // the next isShowing check can only pass if "like" shows a dialog too.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        home.onOptionsItemSelected(new RoboMenuItem(R.id.like));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedFillsBothListsAndBackOnlineShowsTheExitDialog() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // loadCount reaches 2 once both feeds have loaded: one fills HomeScreen.apps (5 entries)
        // and the other fills ShareHelper.gridHolders (3 entries).
        TestSupport.waitUntil(() -> HomeScreen.loadCount == 2, 10000);
        assertEquals(5, HomeScreen.apps.size());
        assertEquals("Photo Frames", HomeScreen.apps.get(0).getAppName());
        assertEquals(3, ShareHelper.gridHolders.size());
        assertEquals("market://details?id=com.example.squarefit", ShareHelper.gridHolders.get(0).getAppUrl());

        // Online with apps loaded, back shows the exit dialog instead of finishing. Its text slots
        // hold the first and fourth app names, a tap on the first image opens that app's URL, and
        // the exit image finishes the activity.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Photo Frames", ((TextView) exit.findViewById(R.id.firstText)).getText().toString());
        assertEquals("Text On Photo", ((TextView) exit.findViewById(R.id.fourthText)).getText().toString());
        exit.findViewById(R.id.firstImage).performClick();
        assertEquals(HomeScreen.apps.get(0).getAppUrl(), shadowOf(home).getNextStartedActivity().getDataString());

        exit.findViewById(R.id.exitImage).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aNewHomeScreenFillsTheAppsAgainAndAFailedSecondFeedAddsNothing() {
        Robolectric.buildActivity(HomeScreen.class).setup();
        TestSupport.waitUntil(() -> HomeScreen.loadCount == 2, 10000);
        // The second screen's apps feed points at a file that does not exist.
        HomeScreen.latestAppsUrl = new File("stubs/feeds/missing.xml").toURI().toString();
        Robolectric.buildActivity(HomeScreen.class).setup();
        TestSupport.waitUntil(() -> HomeScreen.loadCount == 2 && HomeScreen.apps.size() == 5, 10000);
        // There are five apps, not ten, so a new screen fills the app list again instead of adding
        // to it. The holders are empty, so the missing feed adds nothing.
        assertEquals(0, ShareHelper.gridHolders.size());
    }

    @Test
    public void backOfflineFinishesWithoutADialog() {
        HomeScreen home = startOffline();
        // Offline, back finishes at once with no exit dialog.
        home.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(home.isFinishing());
    }
}
