/*
 * Robolectric tests for the photo picker. setUp puts two red landscape photos in a Camera folder
 * and a blue portrait one in Screenshots. The tests pick through the grid, remove from the
 * selected strip and compose, checking the counts in ShareHelper's static lists and the activity
 * or toast each action leads to.
 */
package com.midevex.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageFirstActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.registerMediaStore();
        TestSupport.writeImage("Camera", "c0.png", Color.RED, 40, 30);
        TestSupport.writeImage("Camera", "c1.png", Color.RED, 40, 30);
        TestSupport.writeImage("Screenshots", "s0.png", Color.BLUE, 30, 40);
    }

    private static void pick(Collage_FirstActivity picker, int position) {
        // Builds a fresh cell for the position rather than using one on screen; clicking its first
        // child is what adds a pick, as the counts below show.
        View cell = picker.gridAdapter.getView(position, null, picker.imageGrid);
        ((ViewGroup) cell).getChildAt(0).performClick();
    }

    @Test
    public void picksFromTheFoldersAndComposesIntoTheEditor() {
        Collage_FirstActivity picker = Robolectric.buildActivity(Collage_FirstActivity.class).setup().get();
        assertEquals(2, picker.folderAdapter.getItemCount());
        // Folder order is not fixed, so the expected grid size follows whichever folder comes
        // first: 2 for Camera, 1 for Screenshots.
        int first = picker.folderItems.get(0).getFolderPath().equals("Camera") ? 2 : 1;
        assertEquals(first, picker.gridAdapter.getCount());

        ShadowLooper.idleMainLooper();
        // Each folder shows its first photo.
        for (int i = 0; i < 2; i++) {
            int colour = picker.folderItems.get(i).getFolderPath().equals("Camera") ? Color.RED : Color.BLUE;
            ImageView thumbnail = picker.folderGallery.getChildAt(i).findViewById(R.id.image);
            // Thumbnails load asynchronously, so the test waits up to 10 seconds for each folder's
            // first pixel to show that folder's colour.
            TestSupport.waitUntil(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(0, 0) == colour, 10000);
        }
        TestSupport.tap(picker.folderGallery.getChildAt(1));
        // Tapping the second folder shows the other one, so the two counts always add up to 3.
        assertEquals(3 - first, picker.gridAdapter.getCount());

        pick(picker, 0);
        // The same photo picked twice counts twice, giving two selected paths.
        pick(picker, 0);
        assertEquals(2, ShareHelper.selectedPaths.size());
        assertEquals(2, picker.selectedAdapter.getItemCount());
        ShadowLooper.idleMainLooper();
        picker.imagesGallery.getChildAt(0).findViewById(R.id.remove).performClick();
        assertEquals(1, ShareHelper.selectedPaths.size());
        // Removing from the strip shrinks both the paths and the photos, leaving one to compose.
        assertEquals(1, ShareHelper.bitmaps.size());

        picker.onOptionsItemSelected(new RoboMenuItem(R.id.miCompose));
        assertEquals(EditScreenActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTenthPickIsRefusedAndComposeNeedsAPick() {
        Collage_FirstActivity picker = Robolectric.buildActivity(Collage_FirstActivity.class).setup().get();
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.miCompose));
        assertEquals("Please select atleast one image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        for (int i = 0; i < 10; i++) {
            // Ten picks of the same photo: the tenth is refused with a toast and the list stays at
            // nine.
            pick(picker, 0);
        }
        assertEquals("Max 9 images only", ShadowToast.getTextOfLatestToast());
        assertEquals(9, ShareHelper.selectedPaths.size());
    }
}
