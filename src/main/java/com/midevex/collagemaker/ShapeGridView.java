/*
 * Holds nine paints, one per collage cell, and a map from cell index to photo that
 * setpaints_Shaders turns into a bitmap shader on the matching paint.
 */
package com.midevex.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A collage grid that paints each cell through its own shader paint. EditScreenActivity shows its
 * collage through CanvasView alone and creates none of these, so its shapeGrid, irregularGrid and
 * newShapeView stay null and Image_Update passes them by.
 */
public class ShapeGridView extends View {
    public Paint firstPaint = new Paint(), secondPaint = new Paint(), thirdPaint = new Paint(),
            fourthPaint = new Paint(), fifthPaint = new Paint();
    /**
     * Field initialisers run in order, so the first five slots hold the very paints named above
     * and slots 5 to 8 are unnamed.
     */
    public Paint[] shapePaints = {firstPaint, secondPaint, thirdPaint, fourthPaint, fifthPaint,
            new Paint(), new Paint(), new Paint(), new Paint()};
    public HashMap<Integer, Bitmap> shapeBitmaps = new HashMap<>();

    public ShapeGridView(Context context) {
        super(context);
    }

    // Gives each cell's paint a shader of that cell's photo.
    public void setpaints_Shaders() {
        // Each key indexes shapePaints and must lie in 0 to 8; CLAMP repeats the photo's edge
        // pixels wherever a shape reaches past the bitmap.
        for (Map.Entry<Integer, Bitmap> entry : shapeBitmaps.entrySet()) {
            shapePaints[entry.getKey()].setShader(new BitmapShader(entry.getValue(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }
}
