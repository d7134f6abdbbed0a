/*
 * Tests the photo picker. Before each test a media store is registered for it to query, and each
 * test then writes image files into named folders, which become albums. open() waits up to ten
 * seconds for loading to finish, either with a grid adapter or with the albums loaded and a toast
 * shown. Picks go through performItemClick on the grid. Compose copies the picks into the static
 * ShareHelper lists and starts EditScreenActivity, and going back empties those lists again.
 */
package com.midevex.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridImagesSelectTest {

    @Before
    public void setUp() {
        // The registration runs before any activity is built, so the picker's query during setup
        // has a media store to answer it.
        TestSupport.registerMediaStore();
    }

    private Grid_ImagesSelect open() {
        Grid_ImagesSelect picker = Robolectric.buildActivity(Grid_ImagesSelect.class).setup().get();
        // && binds tighter than ||: loading is done either when albums are known and a toast has
        // appeared (as when there are no images) or when the grid adapter exists.
        TestSupport.waitUntil(() -> picker.albumNames != null && ShadowToast.getLatestToast() != null
                || picker.gridAdapter != null, 10000);
        return picker;
    }

    private int albumIndex(Grid_ImagesSelect picker, String name) {
        // indexOf gives -1 for an album that is not listed, and getChildAt(-1) then returns null.
        return picker.albumNames.indexOf(name);
    }

    @Test
    public void picksFromTheAlbumsAndComposesIntoTheEditor() throws Exception {
        // Three red files in Camera and one blue file in Screenshots make exactly two albums, and
        // the Camera row shows its count as "( 3 )".
        for (int i = 0; i < 3; i++) {
            TestSupport.writeImage("Camera", "c" + i + ".png", Color.RED, 40, 30);
        }
        TestSupport.writeImage("Screenshots", "s0.png", Color.BLUE, 30, 40);
        Grid_ImagesSelect picker = open();

        assertEquals(2, picker.folderContainer.getChildCount());
        int camera = albumIndex(picker, "Camera");
        TextView count = picker.folderContainer.getChildAt(camera).findViewById(R.id.count);
        assertEquals("( 3 )", count.getText().toString());
        // The grid first shows album 0.
        assertEquals(picker.albumImages.get(0).size(), picker.gridAdapter.getCount());

        // A tap on the other row shows that album.
        int other = 1 - picker.selectedAlbum;
        picker.folderContainer.getChildAt(other).performClick();
        // loadingAlbum is cleared once the new album's images are in, so the grid count is read
        // only after the switch.
        TestSupport.waitUntil(() -> !picker.loadingAlbum, 5000);
        assertEquals(other, picker.selectedAlbum);
        assertEquals(picker.albumImages.get(other).size(), picker.gridAdapter.getCount());

        picker.gridView.performItemClick(null, 0, 0);
        assertEquals("Max 9 photos (1)", picker.maxText.getText().toString());
        assertEquals(1, picker.galleryAdapter.getItemCount());

        // The strip's cancel removes the pick.
        ShadowLooper.idleMainLooper();
        picker.galleryRecycler.getChildAt(0).findViewById(R.id.cancel).performClick();
        assertEquals("Max 9 photos (0)", picker.maxText.getText().toString());
        assertEquals(0, picker.selectedPaths.size());

        // The same grid item is picked twice, and both picks count, so two paths and two bitmaps
        // go to the editor. pageNumber2 is then 2 - 1 = 1.
        picker.gridView.performItemClick(null, 0, 0);
        picker.gridView.performItemClick(null, 0, 0);
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.miCompose));
        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditScreenActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("pageNumber2", -1));
        assertEquals(0, edit.getIntExtra("collagepos", -1));
        assertEquals(2, ShareHelper.selectedPaths.size());
        assertEquals(2, ShareHelper.bitmaps.size());
        // The bordered copies are one pixel larger on every side.
        assertEquals(ShareHelper.bitmaps.get(0).getWidth() + 2, ShareHelper.selectedBitmaps.get(0).getWidth());

        // Going back from the picker empties all three shared lists.
        picker.onBackPressed();
        assertTrue(ShareHelper.selectedPaths.isEmpty());
        assertTrue(ShareHelper.bitmaps.isEmpty());
        assertTrue(ShareHelper.selectedBitmaps.isEmpty());
    }

    @Test
    public void anUndecodablePickStillComposesAndAnUnnamedAlbumGetsARow() throws Exception {
        // A file of plain text in the same folder as a real image, so it is listed in the album
        // but cannot be decoded.
        File broken = new File(TestSupport.writeImage("Camera", "c.png", Color.RED, 40, 30).getParentFile(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not an image".getBytes());
        }
        Grid_ImagesSelect picker = open();
        int index = picker.albumImages.get(picker.selectedAlbum).indexOf(broken.getAbsolutePath());
        picker.gridView.performItemClick(null, index, index);
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.miCompose));
        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditScreenActivity.class.getName(), edit.getComponent().getClassName());
        // A file that cannot be decoded leaves null in selectedBitmaps, and compose still starts
        // the editor.
        assertNull(ShareHelper.selectedBitmaps.get(0));
        // The editor shows the empty cell, and a tap on it opens nothing.
        EditScreenActivity editor = Robolectric.buildActivity(EditScreenActivity.class, edit).setup().get();
        ShadowLooper.idleMainLooper();
        CanvasView grid = editor.regularGrid;
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        // The null photo's cell is not hit, so cellAt at the view's centre gives -1 and a tap
        // there opens nothing.
        assertEquals(-1, grid.cellAt(grid.getWidth() / 2f, grid.getHeight() / 2f));

        // A null album name still gets a row. The container holds just that one row afterwards, so
        // the Camera row added earlier is replaced, not kept.
        picker.populateFolders(new String[]{null});
        assertEquals(1, picker.folderContainer.getChildCount());
    }

    @Test
    public void aTenthPickIsRefused() throws Exception {
        TestSupport.writeImage("Camera", "c.png", Color.RED, 40, 30);
        Grid_ImagesSelect picker = open();
        // Picking the same item nine times reaches the limit.
        for (int i = 0; i < 9; i++) {
            picker.gridView.performItemClick(null, 0, 0);
        }
        assertEquals("Max 9 photos (9)", picker.maxText.getText().toString());
        // The tenth pick is refused with a toast, and the list stays at nine.
        picker.gridView.performItemClick(null, 0, 0);
        assertEquals("Max limit is exceeded", ShadowToast.getTextOfLatestToast());
        assertEquals(9, picker.selectedPaths.size());
    }

    @Test
    public void composeWithoutPicksAsksForOne() throws Exception {
        TestSupport.writeImage("Camera", "c.png", Color.RED, 40, 30);
        Grid_ImagesSelect picker = open();
        // With nothing picked, compose shows a toast and starts no activity.
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.miCompose));
        assertEquals("Select at least one image", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void noImagesAtAllSaysSo() {
        // No files are written in this test, so the picker reports that there are no images and
        // hides the grid.
        Grid_ImagesSelect picker = open();
        assertEquals("No Images Available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, picker.gridView.getVisibility());
    }
}
