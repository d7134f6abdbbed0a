/*
 * Tests the single-photo editor Image_Update. setUp writes two photo files, loads both into
 * ShareHelper and sets selectedCount to 1, so the editor works on the second photo unless the
 * intent names another file. The bottom bar's first item flips the picture upside down, the second
 * mirrors it, and the third toggles the filter strip. Filters finish asynchronously, so
 * tapThumbnail waits until the bitmap shown in the editedimage view is a different object. The
 * compose test builds an editor first, because composing writes into that editor's grid.
 */
package com.midevex.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUpdateTest {
    /**
     * The expected filter colours below are worked out from this one colour.
     */
    private static final int PHOTO_COLOUR = Color.rgb(200, 100, 50);

    @Before
    public void setUp() throws Exception {
        ShareHelper.selectedPaths.clear();
        ShareHelper.bitmaps.clear();
        ShareHelper.selectedBitmaps.clear();
        File green = TestSupport.writeImage("Camera", "green.png", Color.GREEN, 40, 40);
        File photo = TestSupport.writeImage("Camera", "photo.png", PHOTO_COLOUR, 40, 40);
        for (File file : new File[]{green, photo}) {
            ShareHelper.selectedPaths.add(file.getAbsolutePath());
            ShareHelper.bitmaps.add(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
        // selectedCount selects which ShareHelper photo the editor opens, so the green photo at
        // index 0 is never shown unless asked for.
        ShareHelper.selectedCount = 1;
    }

    private static Image_Update open(Intent intent) {
        Image_Update update = Robolectric.buildActivity(Image_Update.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return update;
    }

    private static Bitmap shown(Image_Update update) {
        ImageView edited = update.findViewById(R.id.editedimage);
        return ((BitmapDrawable) edited.getDrawable()).getBitmap();
    }

    @Test
    public void opensOnTheCellsPhotoOrOnTheGivenFile() throws Exception {
        // With no extras, or with "Edit" set to 1, the editor shows the selected cell's photo.
        // With "Edit" set to 2 it loads the file named by "editpath" instead, keeping that file's
        // 30-pixel width.
        assertEquals(PHOTO_COLOUR, shown(open(new Intent())).getPixel(5, 5));
        assertEquals(PHOTO_COLOUR, shown(open(new Intent().putExtra("Edit", 1))).getPixel(5, 5));
        File other = TestSupport.writeImage("Other", "blue.png", Color.BLUE, 30, 20);
        Image_Update update = open(new Intent().putExtra("Edit", 2).putExtra("editpath", other.getAbsolutePath()));
        assertEquals(Color.BLUE, shown(update).getPixel(5, 5));
        assertEquals(30, shown(update).getWidth());
    }

    @Test
    public void flipMirrorAndTheFilterStrip() throws Exception {
        // Red in the top-left quarter of a blue photo.
        TestSupport.writeRedOnBlue(ShareHelper.selectedPaths.get(1), 20, 20);
        Image_Update update = open(new Intent());
        // Every item keeps its label and the bar doesn't shift.
        assertEquals(LabelVisibilityMode.LABEL_VISIBILITY_LABELED, update.bottomNavigation.getLabelVisibilityMode());
        assertFalse(update.bottomNavigation.isItemHorizontalTranslationEnabled());
        // The flip moves red from the top-left to the bottom-left, (5,35). The mirror then moves
        // it to the bottom-right, (35,35), so the two edits add up.
        update.bottomNavigation.setSelectedItemId(R.id.action1);
        assertEquals(Color.RED, shown(update).getPixel(5, 35));
        assertEquals(Color.BLUE, shown(update).getPixel(5, 5));
        update.bottomNavigation.setSelectedItemId(R.id.action2);
        assertEquals(Color.RED, shown(update).getPixel(35, 35));

        // The strip starts hidden, and each selection of action3 toggles it.
        View strip = update.findViewById(R.id.filters_gallery);
        assertEquals(View.GONE, strip.getVisibility());
        update.bottomNavigation.setSelectedItemId(R.id.action3);
        assertEquals(View.VISIBLE, strip.getVisibility());
        update.bottomNavigation.setSelectedItemId(R.id.action3);
        assertEquals(View.GONE, strip.getVisibility());

        // After a filter, the original comes back flipped and mirrored.
        update.bottomNavigation.setSelectedItemId(R.id.action3);
        tapThumbnail(update, 3);
        tapThumbnail(update, 0);
        assertEquals(Color.RED, shown(update).getPixel(35, 35));
    }

    private static void tapThumbnail(Image_Update update, int position) {
        RecyclerView strip = update.findViewById(R.id.filters_gallery);
        // The item is scrolled into view and the looper idled, so a view holder exists at that
        // position before it is tapped.
        strip.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        TestSupport.tap(strip.findViewHolderForAdapterPosition(position).itemView);
        Bitmap before = shown(update);
        // The wait compares object identity: it ends when the filter has produced a new bitmap, or
        // fails after ten seconds.
        TestSupport.waitUntil(() -> shown(update) != before, 10000);
    }

    @Test
    public void eachThumbnailAppliesItsEffectAndTheFirstBringsBackTheOriginal() {
        Image_Update update = open(new Intent());
        update.bottomNavigation.setSelectedItemId(R.id.action3);
        // The photo is (200, 100, 50); its grey level is 124.
        int[] expected = {
                0, Color.rgb(136, 132, 145), Color.rgb(132, 148, 138), Color.rgb(124, 124, 124),
                Color.rgb(144, 124, 124), Color.rgb(223, 152, 103), Color.rgb(144, 144, 124),
                Color.rgb(174, 174, 124), Color.rgb(200, 0, 50)};
        for (int filter = 1; filter < 9; filter++) {
            tapThumbnail(update, filter);
            // Colours are compared as hex strings, so a failure shows which channel is off.
            assertEquals("filter " + filter, Integer.toHexString(expected[filter]), Integer.toHexString(shown(update).getPixel(5, 5)));
        }
        tapThumbnail(update, 0);
        assertEquals(PHOTO_COLOUR, shown(update).getPixel(5, 5));
    }

    @Test
    public void composeWritesThePhotoBackAndCloseLeavesTheCollage() {
        // The editor is built first, so that compose has a grid to write into.
        EditScreenActivity editor = Robolectric.buildActivity(EditScreenActivity.class).setup().get();
        Bitmap original = ShareHelper.bitmaps.get(1);
        Image_Update closed = open(new Intent());
        closed.bottomNavigation.setSelectedItemId(R.id.action1);
        ((android.support.v7.widget.Toolbar) closed.findViewById(R.id.imefftoolbar)).getChildAt(0).performClick();
        assertTrue(closed.isFinishing());
        assertSame(original, ShareHelper.bitmaps.get(1));

        Image_Update update = open(new Intent());
        update.bottomNavigation.setSelectedItemId(R.id.action1);
        // Compose puts a new bitmap at index 1 of the list the grid draws from (the same list
        // object as ShareHelper.bitmaps), leaves index 0 alone, and makes a bordered copy that is
        // frameWidth + 2 pixels wide.
        update.onOptionsItemSelected(new RoboMenuItem(R.id.miCompose));
        assertTrue(update.isFinishing());
        assertSame(ShareHelper.bitmaps, editor.regularGrid.bitmapList);
        assertTrue(ShareHelper.bitmaps.get(1) != original);
        // The bordered copy is fitted to the collage frame with a one-pixel margin.
        assertEquals(editor.frameWidth + 2, ShareHelper.selectedBitmaps.get(1).getWidth());
        assertSame(ShareHelper.bitmaps.get(0), editor.regularGrid.bitmapList.get(0));
    }
}
