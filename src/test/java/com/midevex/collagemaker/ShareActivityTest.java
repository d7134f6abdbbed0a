/*
 * Drives Share_Activity under Robolectric with native graphics, opened as if from the editor with
 * two 20x20 PNGs in the cache folder: a white one passed as temp_withWM and a red one as
 * temp_withoutWM. The colour of a saved or shared image therefore tells which source was used.
 * Tests click the save, resolution and share views, and treat the delete menu item turning visible
 * as the end of the background save. They read results from toasts, dialogs, started intents and
 * the Collage Maker folder under external storage.
 */
package com.midevex.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    private File withWatermark;
    private File withoutWatermark;

    @Before
    public void setUp() throws Exception {
        // gridHolders is static and outlives a test, so the feed entries added by
        // moreAppsListsTheFeedsAppsThatAreNotInstalled would otherwise leak into later tests.
        ShareHelper.gridHolders.clear();
        withWatermark = TestSupport.writeImage("cache", "collage_watermark.png", Color.WHITE, 20, 20);
        withoutWatermark = TestSupport.writeImage("cache", "collage.png", Color.RED, 20, 20);
    }

    private Share_Activity openFromEditor() {
        Intent intent = new Intent().putExtra("from", "edit")
                .putExtra("temp_withWM", withWatermark.getAbsolutePath())
                .putExtra("temp_withoutWM", withoutWatermark.getAbsolutePath());
        // setup runs the lifecycle through resume; idling the main looper then runs what was
        // posted meanwhile, such as the MobileAds stub's failed-to-load callback.
        Share_Activity share = Robolectric.buildActivity(Share_Activity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return share;
    }

    private static File[] savedFiles() {
        // listFiles gives null while the folder does not exist yet, which counts here as no saved
        // files.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Collage Maker").listFiles();
        return files == null ? new File[0] : files;
    }

    private static int savedPixel() {
        File[] files = savedFiles();
        // Exactly one saved file is expected; pixel (5, 5) lies inside the 20x20 image, and WHITE
        // means the watermarked source was written, RED the unwatermarked one.
        assertEquals(1, files.length);
        return BitmapFactory.decodeFile(files[0].getAbsolutePath()).getPixel(5, 5);
    }

    private static void waitForTheSave(Share_Activity share) {
        // Delete turns visible when the save has ended, whether or not it succeeded, which is why
        // the failed-save test can wait on it too; gives up after 10 s.
        TestSupport.waitUntil(() -> share.optionsMenu.findItem(R.id.delete).isVisible(), 10000);
    }

    @Test
    public void freeSavesTheWatermarkedImageOnce() {
        Share_Activity share = openFromEditor();
        Bitmap preview = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.saved_image)).getDrawable()).getBitmap();
        assertEquals(Color.WHITE, preview.getPixel(5, 5));
        // Nothing is saved yet, so the delete item is hidden.
        assertFalse(share.optionsMenu.findItem(R.id.delete).isVisible());

        share.findViewById(R.id.saveimg_lay).performClick();
        // Save first shows the resolution choice, and free_lay takes the path that keeps the
        // watermark.
        assertEquals(View.VISIBLE, share.findViewById(R.id.resolution_lay).getVisibility());
        share.findViewById(R.id.free_lay).performClick();
        waitForTheSave(share);
        assertEquals("Image saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.WHITE, savedPixel());

        share.findViewById(R.id.saveimg_lay).performClick();
        // A second save of the same image is refused with a toast, and the folder still holds one
        // file.
        assertEquals("File already Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedFiles().length);

        // Delete removes the saved image, not the editor's file.
        share.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets whatever the positive button queued on the main thread finish before the files are
        // counted.
        ShadowLooper.idleMainLooper();
        assertEquals(0, savedFiles().length);
        assertTrue(withWatermark.exists());
    }

    @Test
    public void aFailedSaveReportsNoSuccessAndCanBeTriedAgain() {
        Share_Activity share = openFromEditor();
        // With its source gone the save cannot succeed; the activity then shows no toast and
        // writes nothing.
        withWatermark.delete();
        share.findViewById(R.id.saveimg_lay).performClick();
        share.findViewById(R.id.free_lay).performClick();
        waitForTheSave(share);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, savedFiles().length);
        // Save can be chosen again: the resolution choice reappears instead of the "File already
        // Saved" toast.
        share.findViewById(R.id.saveimg_lay).performClick();
        assertEquals(View.VISIBLE, share.findViewById(R.id.resolution_lay).getVisibility());
    }

    @Test
    public void watchingWithNoAdSavesTheWatermarkedImage() {
        Share_Activity share = openFromEditor();
        share.findViewById(R.id.saveimg_lay).performClick();
        // The MobileAds stub never fills a rewarded ad, so a dialog shows and the save falls back
        // to the watermarked image, hence WHITE below.
        share.findViewById(R.id.watch_lay).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitForTheSave(share);
        assertEquals(Color.WHITE, savedPixel());
    }

    @Test
    public void aRewardSavesTheImageWithoutWatermark() throws InterruptedException {
        Share_Activity share = openFromEditor();
        // rewardedAd holds the stub's UnfilledRewardedVideoAd, whose reward calls onRewarded on
        // the listener the activity registered, as a finished video would.
        MobileAds.UnfilledRewardedVideoAd ad = ReflectionHelpers.getField(share, "rewardedAd");
        // The stub's RewardItem has no members, so an empty anonymous class is enough.
        ad.reward(new RewardItem() {
        });
        waitForTheSave(share);
        // Closing the ad afterwards saves nothing more.
        ((RewardedVideoAdListener) ReflectionHelpers.getField(ad, "listener")).onRewardedVideoAdClosed();
        // The sleep gives any save started by the close time to run, and idling runs what it posts
        // back; a second file would then fail savedPixel's one-file check.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // RED proves the rewarded save used the image without watermark.
        assertEquals(Color.RED, savedPixel());
    }

    @Test
    public void theMoreAppsPollGivesUpAfterTwentyFiveSeconds() {
        Share_Activity share = openFromEditor();
        // Moves the looper clock 27 s, past the 25 s the name gives; with gridHolders empty the
        // list never fills, so the recycler stays GONE and pollCount reads 0.
        ShadowLooper.idleMainLooper(27, TimeUnit.SECONDS);
        assertEquals(View.GONE, share.appRecycler.getVisibility());
        assertEquals(0, share.pollCount);
    }

    private static void addShareTarget(String label, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), info);
    }

    @Test
    public void sharesToUpToThreeMatchingAppsThenMore() {
        addShareTarget("Notes", "com.example.notes");
        addShareTarget("WhatsApp", "com.example.chat");
        addShareTarget("Facebook", "com.example.social");
        addShareTarget("Facebook Lite", "com.example.sociallite");
        addShareTarget("Instagram", "com.example.photos");
        Share_Activity share = openFromEditor();
        // Five targets give four tiles: WhatsApp, Facebook and Facebook Lite in that order, then
        // More; Notes and Instagram are not listed.
        assertEquals(4, share.shareApps.size());
        assertEquals("WhatsApp", share.shareApps.get(0).getAppName());
        assertEquals("Facebook", share.shareApps.get(1).getAppName());
        assertEquals("Facebook Lite", share.shareApps.get(2).getAppName());
        assertEquals("More", share.shareApps.get(3).getAppName());

        // Unsaved, a share first asks which image.
        View first = share.shareGrid.getAdapter().getView(0, null, share.shareGrid);
        first.findViewById(R.id.shareicon).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the which-image dialog picks the image without watermark, as the EXTRA_STREAM
        // check below shows.
        choice.getListView().performItemClick(null, 1, 1);
        // The activity starts a chooser wrapping the ACTION_SEND intent in EXTRA_INTENT, and the
        // send is pinned to the tapped app's package.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.example.chat", send.getPackage());
        assertEquals(Uri.parse("file://" + withoutWatermark.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // More, at position 3, sends without a package so any app can take it; item 0 of its
        // dialog picks the watermarked image.
        View more = share.shareGrid.getAdapter().getView(3, null, share.shareGrid);
        more.findViewById(R.id.shareicon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(send.getPackage());
        assertEquals(Uri.parse("file://" + withWatermark.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void moreAppsListsTheFeedsAppsThatAreNotInstalled() {
        // Of four feed entries, one carries this app's own package and one is installed below, so
        // only Square Fit and Mirror Cam should be listed.
        for (String[] app : Arrays.asList(new String[]{"Square Fit", "com.example.squarefit"},
                new String[]{"This app", RuntimeEnvironment.getApplication().getPackageName()},
                new String[]{"Mirror Cam", "com.example.mirrorcam"},
                new String[]{"Vector App", "com.example.vector"})) {
            AppInfo info = new AppInfo();
            info.setAppName(app[0]);
            info.setAppUrl("market://details?id=" + app[1]);
            // A local file uri, so icons load without network.
            info.setImgUrl("file://stubs/feeds/app.png");
            ShareHelper.gridHolders.add(info);
        }
        // An installed app whose icon is no bitmap.
        PackageInfo vector = new PackageInfo();
        vector.packageName = "com.example.vector";
        vector.applicationInfo = new ApplicationInfo();
        vector.applicationInfo.packageName = vector.packageName;
        // Resource id 1 only has to match the addDrawableResolution below.
        vector.applicationInfo.icon = 1;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(vector);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addDrawableResolution(vector.packageName, 1, new ColorDrawable(Color.GREEN));
        Share_Activity share = openFromEditor();
        // The adapter is set some time after setup returns, so the test waits for it with the
        // looper running.
        TestSupport.waitUntil(() -> share.appRecycler.getAdapter() != null, 5000);
        // Two kept: the own-package entry and the installed vector app are filtered out.
        assertEquals(2, share.appRecycler.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        // Position 1 is Mirror Cam, the second kept entry in feed order, tapped through a real
        // touch sequence.
        TestSupport.tap(share.appRecycler.findViewHolderForAdapterPosition(1).itemView);
        // The tap opens the entry's market url as the started intent's data.
        assertEquals("market://details?id=com.example.mirrorcam", shadowOf(share).getNextStartedActivity().getDataString());
    }
}
