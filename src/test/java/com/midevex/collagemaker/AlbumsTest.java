/*
 * Robolectric tests for the saved-files screen, run with native graphics so real PNG files are
 * written and decoded. The first follows a file from the grid into Share_Activity, deletes it
 * there and checks the grid's count once the screen resumes. The second checks a folder with no
 * files.
 */
package com.midevex.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;

import com.midevex.collagemaker.viewfiles.Albums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumsTest {

    @Test
    public void listsTheSavedFilesAndDeletingOneShortensTheList() throws Exception {
        // The folder name has to match the app_name string that Albums scans, and the higher
        // number is the one that sorts first.
        TestSupport.writeImage("Collage Maker", "Image1000.png", Color.RED, 10, 10);
        File newest = TestSupport.writeImage("Collage Maker", "Image2000.png", Color.BLUE, 10, 10);
        ActivityController<Albums> controller = Robolectric.buildActivity(Albums.class).setup();
        Albums albums = controller.get();
        GridView grid = albums.findViewById(R.id.album_grid);
        assertEquals(2, grid.getAdapter().getCount());

        // Position 0 is Image2000.png because Albums lists names in descending order.
        grid.performItemClick(null, 0, 0);
        Intent open = shadowOf(albums).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("albums", open.getStringExtra("from"));
        assertEquals(newest.getAbsolutePath(), open.getStringExtra("temp_savedPath"));

        Share_Activity share = Robolectric.buildActivity(Share_Activity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(share.optionsMenu.findItem(R.id.delete).isVisible());
        share.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming should delete the file and finish Share_Activity, both checked below.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(newest.exists());
        assertTrue(share.isFinishing());

        // Pause and resume drive onResume, which tells the adapter about the path removed by the
        // delete.
        controller.pause().resume();
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void anEmptyFolderShowsAnEmptyList() {
        // Creating the folder makes listFiles return an empty array rather than null, so the scan
        // runs and finds nothing.
        new File(android.os.Environment.getExternalStorageDirectory(), "Collage Maker").mkdirs();
        Albums albums = Robolectric.buildActivity(Albums.class).setup().get();
        assertEquals(0, ((GridView) albums.findViewById(R.id.album_grid)).getAdapter().getCount());
    }
}
