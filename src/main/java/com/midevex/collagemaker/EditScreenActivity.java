/*
 * Builds the editor as a square frame holding the CanvasView grid, then the watermark, then any
 * stickers, stacked in that order. The photo count and layout index arrive in the intent.
 * ShareHelper's static lists supply the photos and record which cell a tap picked before
 * Image_Update starts. Every touch and sticker add first hides all sticker and watermark controls
 * through disableall. Saving renders the frame twice into cache files and then opens
 * Share_Activity on their paths.
 */
package com.midevex.collagemaker;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The collage editor: the picked photos in a CanvasView layout, with stickers, a border colour and
 * a watermark; a tap on a cell opens Image_Update for that photo, and Save hands the collage to
 * Share_Activity with and without the watermark.
 */
public class EditScreenActivity extends AppCompatActivity {
    /**
     * The open editor, under both names the other screens read.
     */
    public static EditScreenActivity instance, activityInstance;
    /**
     * How many layouts CanvasView draws for 1 to 9 photos.
     */
    static final int[] LAYOUT_COUNTS = {1, 20, 23, 25, 17, 15, 6, 8, 6};
    static final int[] STICKERS = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3};

    public int frameWidth, frameHeight;
    public int collageCount, collagePos;
    public CanvasView regularGrid;
    public ShapeGridView shapeGrid, irregularGrid, newShapeView;
    FrameLayout collageFrame;
    WaterMarkClipArt waterMark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_screen);
        instance = this;
        activityInstance = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Edit");
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        setSupportActionBar(toolbar);

        // Collage_FirstActivity hands over only the paths and the photos: each cell's bordered
        // copy then starts as the photo itself, so Image_Update can replace it by index.
        if (ShareHelper.selectedBitmaps.size() != ShareHelper.bitmaps.size()) {
            ShareHelper.selectedBitmaps.clear();
            ShareHelper.selectedBitmaps.addAll(ShareHelper.bitmaps);
        }
        // With no "pageNumber2" extra the default is the photo count minus one, so after the +1
        // collageCount equals the photo count; with three photos it is 3. The layout button
        // indexes LAYOUT_COUNTS by collageCount - 1, so this value must lie in 1 to 9.
        collageCount = getIntent().getIntExtra("pageNumber2", ShareHelper.bitmaps.size() - 1) + 1;
        collagePos = getIntent().getIntExtra("collagepos", 0);

        // A square frame as wide as the screen.
        frameWidth = getResources().getDisplayMetrics().widthPixels;
        frameHeight = frameWidth;
        collageFrame = (FrameLayout) findViewById(R.id.collage_frame);
        collageFrame.getLayoutParams().width = frameWidth;
        collageFrame.getLayoutParams().height = frameHeight;

        regularGrid = new CanvasView(this);
        regularGrid.setXY(collageCount, collagePos);
        collageFrame.addView(regularGrid, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        regularGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                disableall();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int cell = regularGrid.cellAt(event.getX(), event.getY());
                    // A negative cell index starts nothing; only a resolved cell is stored in
                    // ShareHelper.selectedCount before Image_Update opens.
                    if (cell >= 0) {
                        ShareHelper.selectedCount = cell;
                        startActivity(new Intent(EditScreenActivity.this, Image_Update.class));
                    }
                }
                // Consuming every event, ACTION_DOWN included, is what keeps the later events, and
                // so ACTION_UP, coming to this listener.
                return true;
            }
        });

        waterMark = new WaterMarkClipArt(this, BitmapFactory.decodeResource(getResources(), R.drawable.watermark),
                frameWidth, frameHeight);
        // Added after the grid, the watermark draws above it, and stickers added later draw above
        // both; saveCollage relies on the watermark being its own child that it can hide.
        collageFrame.addView(waterMark);

        findViewById(R.id.layout_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps through the layouts for the current photo count and wraps: with 3 photos
                // LAYOUT_COUNTS[2] is 23, so position 22 goes back to 0.
                collagePos = (collagePos + 1) % LAYOUT_COUNTS[collageCount - 1];
                regularGrid.setXY(collageCount, collagePos);
                regularGrid.invalidate();
            }
        });
        findViewById(R.id.sticker_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(EditScreenActivity.this)
                        .setItems(R.array.sticker_names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row of R.array.sticker_names and indexes
                                // STICKERS directly, so that array must list its names in the same
                                // order and hold no more than three.
                                addSticker(STICKERS[which]);
                            }
                        })
                        .show();
            }
        });
        findViewById(R.id.border_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the current border colour; only the one-argument callback
                // recolours the grid's stroke paint and redraws, and the callback with a
                // transparency flag does nothing.
                new ColorPickerDialog(EditScreenActivity.this, regularGrid.strokePaint.getColor(),
                        new ColorPickerDialog.ColorPickerListener() {
                            @Override
                            public void onColorSelected(int newColor) {
                                regularGrid.strokePaint.setColor(newColor);
                                regularGrid.invalidate();
                            }

                            @Override
                            public void onColorSelected(int newColor, Boolean transparent) {
                            }
                        }).show();
            }
        });
        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCollage();
            }
        });
    }

    void addSticker(int resId) {
        disableall();
        StickerImageView sticker = new StickerImageView(this);
        sticker.setImageResource(resId);
        collageFrame.addView(sticker);
    }

    /**
     * Hides the controls of every sticker and of the watermark.
     */
    public void disableall() {
        // Only direct children of the frame are checked; the grid and the watermark fail the
        // instanceof test, and the watermark is hidden by the static disableAll below.
        for (int i = 0; i < collageFrame.getChildCount(); i++) {
            if (collageFrame.getChildAt(i) instanceof StickerView) {
                ((StickerView) collageFrame.getChildAt(i)).setControlItemsHidden(true);
            }
        }
        WaterMarkClipArt.disableAll();
    }

    /**
     * Renders the collage into two PNG files in the cache, with and without the watermark, and
     * opens Share_Activity on them.
     */
    void saveCollage() {
        // Controls are hidden first so neither render includes sticker or watermark handles. Both
        // files have fixed names, so every save overwrites the previous pair.
        disableall();
        File withWatermark = new File(getCacheDir(), "collage_watermark.png");
        File withoutWatermark = new File(getCacheDir(), "collage.png");
        try {
            writePng(renderCollage(), withWatermark);
            // INVISIBLE stops the watermark drawing without changing the frame's layout, so the
            // second render differs from the first only by the watermark.
            waterMark.setVisibility(View.INVISIBLE);
            writePng(renderCollage(), withoutWatermark);
        } catch (IOException e) {
            Log.e("EditScreenActivity", "saving the collage failed", e);
            return;
        } finally {
            // Runs whether both writes succeed or one throws; after an IOException the method then
            // returns and Share_Activity is not started.
            waterMark.setVisibility(View.VISIBLE);
        }
        Intent intent = new Intent(this, Share_Activity.class);
        intent.putExtra("from", "edit");
        intent.putExtra("temp_withWM", withWatermark.getAbsolutePath());
        intent.putExtra("temp_withoutWM", withoutWatermark.getAbsolutePath());
        startActivity(intent);
    }

    private Bitmap renderCollage() {
        // draw paints the frame and its visible children straight into the bitmap, so a visibility
        // change made just before applies without waiting for a screen redraw.
        Bitmap bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        collageFrame.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void writePng(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality of 100 has no effect; the stream is closed in
            // finally even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
