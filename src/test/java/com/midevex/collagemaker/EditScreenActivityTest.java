/*
 * Tests the collage editor under Robolectric with native graphics, so drawn pixels can be read
 * back. Each test first fills the static ShareHelper lists with photos, either as files written
 * through TestSupport or as small in-memory bitmaps, and only then opens the editor, because the
 * intent's page number is taken from the size of those lists. Views are drawn into bitmaps and
 * single pixels are sampled to check layouts, cell taps, stickers, border colour, the watermark
 * and the saved output. Touches are sent as synthetic MotionEvents straight to the view under
 * test.
 */
package com.midevex.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditScreenActivityTest {
    /**
     * Nine colours, one per photo, so pickPhotos and setPhotos accept counts of at most nine; a
     * tenth photo would index past the end and throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] COLOURS = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.DKGRAY, Color.LTGRAY, Color.BLACK};

    /**
     * The ShareHelper lists are static and outlive one test in the same process, so they are
     * emptied here to keep one test's photos out of the next.
     */
    @Before
    public void setUp() {
        ShareHelper.selectedPaths.clear();
        ShareHelper.bitmaps.clear();
        ShareHelper.selectedBitmaps.clear();
    }

    /** Picks count photos as Collage_FirstActivity does: paths and photos only. */
    private static void pickPhotos(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Each photo is a 40x40 file of one solid colour in the "Camera" folder, so which
            // photo a cell shows can be told from a single pixel. Its path and decoded bitmap
            // share one index, and selectedBitmaps is left empty on purpose.
            File file = TestSupport.writeImage("Camera", "p" + i + ".png", COLOURS[i], 40, 40);
            ShareHelper.selectedPaths.add(file.getAbsolutePath());
            ShareHelper.bitmaps.add(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
    }

    private static EditScreenActivity openEditor(int collagePos) {
        // pageNumber2 is the index of the last photo, so two photos give 1, which matches what the
        // picker sends in GridImagesSelectTest; collagepos chooses the starting layout.
        Intent intent = new Intent().putExtra("pageNumber2", ShareHelper.bitmaps.size() - 1).putExtra("collagepos", collagePos);
        EditScreenActivity editor = Robolectric.buildActivity(EditScreenActivity.class, intent).setup().get();
        // Runs the work the activity posted during setup, so the views have their final sizes
        // before a test reads or draws them.
        ShadowLooper.idleMainLooper();
        return editor;
    }

    private static Bitmap render(View view) {
        // The view must already be laid out: Bitmap.createBitmap throws IllegalArgumentException
        // for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and the meta state is 0;
        // dispatchTouchEvent sends the event through the view's own touch listeners, as a real
        // finger would.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void thePhotosShowOneToACellInTheChosenLayout() throws Exception {
        pickPhotos(2);
        EditScreenActivity editor = openEditor(1);
        assertEquals(2, editor.collageCount);
        // The collage frame spans the full screen width.
        assertEquals(editor.getResources().getDisplayMetrics().widthPixels, editor.collageFrame.getWidth());
        // Layout 1 of two photos stacks them.
        Bitmap collage = render(editor.regularGrid);
        int w = collage.getWidth();
        int h = collage.getHeight();
        // At w/2, one quarter down is inside the top cell and three quarters down is inside the
        // bottom cell, so red (photo 0) over blue (photo 1) shows the photos stacked in picking
        // order.
        assertEquals(Color.RED, collage.getPixel(w / 2, h / 4));
        assertEquals(Color.BLUE, collage.getPixel(w / 2, h * 3 / 4));
        // Collage_FirstActivity gave no bordered copies: the editor starts them as the photos.
        assertEquals(2, ShareHelper.selectedBitmaps.size());
    }

    /** Puts count small photos of different colours in the collage. */
    private static void setPhotos(int count) {
        // Only bitmaps is reset; selectedPaths keeps whatever the test put there. The 8x8 photos
        // exist only in memory and are never written to a file.
        ShareHelper.bitmaps.clear();
        for (int i = 0; i < count; i++) {
            Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            photo.eraseColor(COLOURS[i]);
            ShareHelper.bitmaps.add(photo);
        }
    }

    @Test
    public void theLayoutButtonCyclesThroughEveryLayoutCanvasViewDrawsForTheCount() throws Exception {
        // Entry count-1 is how many layouts the button steps through for that many photos; for
        // example, three photos give 23 layouts, numbered 0 to 22.
        int[] layouts = {1, 20, 23, 25, 17, 15, 6, 8, 6};
        for (int count = 1; count <= 9; count++) {
            setPhotos(count);
            EditScreenActivity editor = openEditor(0);
            View layoutButton = editor.findViewById(R.id.layout_button);
            for (int layout = 0; layout < layouts[count - 1]; layout++) {
                // Each click is expected to move selectedIndex up by exactly one, starting from
                // the 0 the editor was opened with.
                assertEquals(layout, editor.regularGrid.selectedIndex);
                // The grid is drawn before its shapePaths are read, so the paths checked are those
                // of the layout just selected.
                render(editor.regularGrid);
                ArrayList<Path> cells = ReflectionHelpers.getField(editor.regularGrid, "shapePaths");
                // Every layout must give exactly one path per photo. The message names the failing
                // layout and count, for example "layout 5 of 3".
                assertEquals("layout " + layout + " of " + count, count, cells.size());
                layoutButton.performClick();
            }
            // After all the clicks, the editor's collagePos still holds the 0 it was opened with.
            assertEquals(0, editor.collagePos);
        }
    }

    @Test
    public void aTapOnACellOpensImageUpdateAndItsComposeShowsInTheCell() throws Exception {
        pickPhotos(2);
        // The second photo: red over blue.
        ShareHelper.bitmaps.set(1, TestSupport.writeRedOnBlue(ShareHelper.selectedPaths.get(1), 40, 20));
        EditScreenActivity editor = openEditor(0);
        int w = editor.regularGrid.getWidth();
        int h = editor.regularGrid.getHeight();
        render(editor.regularGrid);
        // With two photos, layout 0 puts the cells side by side, so a tap at three quarters of the
        // width and half the height lands in cell 1. That is why selectedCount becomes 1.
        touch(editor.regularGrid, MotionEvent.ACTION_DOWN, w * 3 / 4f, h / 2f);
        touch(editor.regularGrid, MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f);
        assertEquals(1, ShareHelper.selectedCount);
        Intent edit = shadowOf(editor).getNextStartedActivity();
        assertEquals(Image_Update.class.getName(), edit.getComponent().getClassName());

        Image_Update update = Robolectric.buildActivity(Image_Update.class, edit).setup().get();
        // action1 flips the picture upside down (see ImageUpdateTest), so after compose the cell
        // shows blue at the top and red at the bottom, while photo 0's red cell at w/4 is
        // untouched.
        update.bottomNavigation.setSelectedItemId(R.id.action1);
        update.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.miCompose));
        // Compose finishes Image_Update, and the editor's grid is drawn again from the updated
        // ShareHelper.bitmaps without being reopened.
        assertTrue(update.isFinishing());
        Bitmap collage = render(editor.regularGrid);
        assertEquals(Color.BLUE, collage.getPixel(w * 3 / 4, h / 8));
        assertEquals(Color.RED, collage.getPixel(w * 3 / 4, h * 7 / 8));
        assertEquals(Color.RED, collage.getPixel(w / 4, h / 2));
    }

    @Test
    public void stickersDragScaleRotateFlipAndDelete() throws Exception {
        pickPhotos(1);
        EditScreenActivity editor = openEditor(0);
        editor.findViewById(R.id.sticker_button).performClick();
        // The sticker chooser is a support-library AlertDialog. Item 0 is picked on the first
        // opening and item 2 on the second, so two different stickers are added.
        android.support.v7.app.AlertDialog choice = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 0, 0);
        editor.findViewById(R.id.sticker_button).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // Lets the newly added sticker views attach and lay out before they are fetched.
        ShadowLooper.idleMainLooper();
        // The frame's first two children come before any sticker, so the stickers are at indexes 2
        // and 3 in the order they were added.
        StickerImageView first = (StickerImageView) editor.collageFrame.getChildAt(2);
        StickerImageView second = (StickerImageView) editor.collageFrame.getChildAt(3);

        // Touching one shows its controls and hides the other's.
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(View.VISIBLE, first.findViewWithTag("iv_flip").getVisibility());
        assertEquals(View.INVISIBLE, second.findViewWithTag("iv_flip").getVisibility());

        float x = first.getX();
        // The drag goes from (10,10) to (40,25), so X should grow by 40 - 10 = 30, within half a
        // pixel.
        touch(first, MotionEvent.ACTION_MOVE, 40, 25);
        assertEquals(x + 30, first.getX(), 0.5f);

        View scale = first.findViewWithTag("iv_scale");
        int width = first.getLayoutParams().width;
        // Dragging the scale handle diagonally from (300,300) to (340,340) makes the sticker wider
        // and also turns it, which is why its rotation is no longer 0.
        touch(scale, MotionEvent.ACTION_DOWN, 300, 300);
        touch(scale, MotionEvent.ACTION_MOVE, 340, 340);
        assertTrue(first.getLayoutParams().width > width);
        assertNotEquals(0f, first.getRotation(), 0.01f);

        first.findViewWithTag("iv_flip").performClick();
        // Flipping turns the sticker's main view to -180 degrees around Y, mirroring it.
        assertEquals(-180f, first.getMainView().getRotationY(), 0.01f);
        first.findViewWithTag("iv_delete").performClick();
        assertEquals(-1, editor.collageFrame.indexOfChild(first));
    }

    @Test
    public void theBorderColourChangesOnOkAndNotOnCancel() throws Exception {
        pickPhotos(2);
        EditScreenActivity editor = openEditor(0);
        editor.findViewById(R.id.border_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ColorPicker) ReflectionHelpers.getField(dialog, "colorPicker")).setColor(Color.RED);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, editor.regularGrid.strokePaint.getColor());

        editor.findViewById(R.id.border_button).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ColorPicker) ReflectionHelpers.getField(dialog, "colorPicker")).setColor(Color.GREEN);
        // Cancel must keep the red chosen earlier, even though green was set on the picker.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, editor.regularGrid.strokePaint.getColor());

        // The dialog reports OK once, as the chosen colour, and Cancel not at all.
        final List<String> calls = new ArrayList<>();
        // The listener records every call to either overload, so the final check can tell which
        // overload was used and how many times.
        ColorPickerDialog picker = new ColorPickerDialog(editor, Color.BLUE, new ColorPickerDialog.ColorPickerListener() {
            @Override
            public void onColorSelected(int newColor) {
                calls.add("colour " + newColor);
            }

            @Override
            public void onColorSelected(int newColor, Boolean transparent) {
                calls.add("colour " + newColor + " transparent " + transparent);
            }
        });
        picker.show();
        // The dialog is shown twice: once closed with OK, then once closed with Cancel.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        picker.show();
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Only one entry is expected: the one-argument overload, called with the starting colour
        // because the picker was never moved. Cancel adds nothing.
        assertEquals(Arrays.asList("colour " + Color.BLUE), calls);
    }

    @Test
    public void theWatermarksDeleteIconRemovesIt() throws Exception {
        pickPhotos(1);
        EditScreenActivity editor = openEditor(0);
        // The delete icon is a static field of WaterMarkClipArt, not a field of the editor. It is
        // made visible before the click.
        WaterMarkClipArt.deleteIcon.setVisibility(View.VISIBLE);
        WaterMarkClipArt.deleteIcon.performClick();
        assertEquals(-1, editor.collageFrame.indexOfChild(editor.waterMark));
    }

    @Test
    public void cellsFollowTheWidthInAViewThatIsNotSquare() {
        // A CanvasView on its own, with the application as context and a hand-set 600x300 layout,
        // so cell bounds that depend on the width can be checked away from the square collage
        // frame.
        CanvasView canvas = new CanvasView(RuntimeEnvironment.getApplication());
        canvas.layout(0, 0, 600, 300);
        // Four photos, layout 11: three cells side by side split at thirds of the width.
        setPhotos(4);
        // In a 600-wide view, thirds split at 200 and 400, so at y=75 the point x=300 is in cell 1
        // and x=500 is in cell 2.
        canvas.setXY(4, 11);
        render(canvas);
        // cellAt is only asked after a draw, which is why render runs first.
        assertEquals(1, canvas.cellAt(300, 75));
        assertEquals(2, canvas.cellAt(500, 75));
        // Seven photos, layout 1: the top row's right cells split at three quarters of the width.
        setPhotos(7);
        canvas.setXY(7, 1);
        render(canvas);
        // Three quarters of 600 is 450, so at y=75 the point x=400 is in cell 2 and x=500 is in
        // cell 3.
        assertEquals(2, canvas.cellAt(400, 75));
        assertEquals(3, canvas.cellAt(500, 75));
    }

    @Test
    public void saveRendersTheCollageWithAndWithoutTheWatermarkForTheShareScreen() throws Exception {
        pickPhotos(1);
        EditScreenActivity editor = openEditor(0);
        // The watermark sits in the frame's bottom-right corner.
        int margin = ShareHelper.convertDpToPixel(3);
        assertEquals(editor.frameWidth - margin, editor.waterMark.getRight());
        assertEquals(editor.frameHeight - margin, editor.waterMark.getBottom());
        editor.addSticker(R.drawable.sticker1);
        ShadowLooper.idleMainLooper();
        // The sticker is touched so that its controls show; the save step then has to hide them.
        StickerImageView sticker = (StickerImageView) editor.collageFrame.getChildAt(2);
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);

        // Saving hides the sticker's controls, writes two images, one with and one without the
        // watermark, and passes their paths to Share_Activity along with "from" set to "edit".
        editor.findViewById(R.id.save_button).performClick();
        assertEquals(View.INVISIBLE, sticker.findViewWithTag("iv_delete").getVisibility());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        assertEquals("edit", share.getStringExtra("from"));
        Bitmap withWatermark = BitmapFactory.decodeFile(share.getStringExtra("temp_withWM"));
        Bitmap withoutWatermark = BitmapFactory.decodeFile(share.getStringExtra("temp_withoutWM"));
        // The watermark's centre, then the sticker at the frame's centre, then plain photo.
        int x = editor.waterMark.getLeft() + editor.waterMark.getWidth() / 2;
        int y = editor.waterMark.getTop() + editor.waterMark.getHeight() / 2;
        // At the watermark's centre, the image with the watermark is white, and the image without
        // it shows the red photo underneath.
        assertEquals(Color.WHITE, withWatermark.getPixel(x, y));
        assertEquals(Color.RED, withoutWatermark.getPixel(x, y));
        // The added sticker sits at the frame's centre, so the centre pixel of the saved image
        // equals pixel (24,24) of the sticker's own image.
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker1).getPixel(24, 24),
                withoutWatermark.getPixel(editor.frameWidth / 2, editor.frameHeight / 2));
        // A tenth of the way in from the top-left corner, only the single red photo is drawn.
        assertEquals(Color.RED, withoutWatermark.getPixel(editor.frameWidth / 10, editor.frameHeight / 10));
    }
}
