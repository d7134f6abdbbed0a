package com.midevex.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.TypedValue;
import android.widget.ImageView;

import java.util.ArrayList;

// Collage canvas view: holds its fields, its constructor, and the helpers that build
// rectangle and star outlines and set up the paints, matrices and paths.
public class CanvasView extends ImageView {

    private ArrayList<Path> shapePaths = new ArrayList<>();
    private ArrayList<Region> regions = new ArrayList<>();
    private ArrayList<String> labels = new ArrayList<>();
    private int width, height;
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private ArrayList<Matrix> matrices = new ArrayList<>();
    public Paint strokePaint, fillPaint;
    Path basePath, cellPath1, cellPath2, cellPath3, cellPath4, cellPath5, cellPath6, cellPath7, cellPath8;
    RectF bounds;
    Paint defaultPaint;
    Matrix baseMatrix, rotateMatrix, tempMatrix;
    BitmapFactory.Options decodeOptions;

    int defaultColor;
    public int selectedIndex = 0;
    int margin = 3;

    public CanvasView(Context context) {
        super(context);
        intialize();
    }

    private Path makeRectPath(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f2);
        path.lineTo(f3, f4);
        path.lineTo(f, f4);
        path.close();
        return path;
    }

    // Adds a star of size f with i points to path, alternating outer and inner vertices.
    private void buildStarPath(float f, int i, Path path) {
        // For f = 100 and i = 5, the outer radius f2 is 50 and the inner radius f3 is 25. The
        // centre sits at (50, 50), so the star fills an f-by-f box from the origin.
        float f2 = f / 2.0f;
        float f3 = f2 / 2.0f;
        // With i = 5 the step is 72 degrees, and each inner vertex sits half a step (36 degrees)
        // past its outer one.
        float radians = (float) Math.toRadians(360.0f / i);
        float f4 = radians / 2.0f;
        // EVEN_ODD lets the outline's overlaps and self-crossings decide what is filled.
        path.setFillType(Path.FillType.EVEN_ODD);
        // Starts at the outer vertex for angle 0, the same point the loop's first lineTo reaches.
        path.moveTo(f, f2);
        double d = f2;
        for (double d2 = 0.0d; d2 <= 6.2831855f; d2 += radians) {
            path.lineTo((float) (Math.cos(d2) * d + d), (float) (Math.sin(d2) * d + d));
            double d3 = f3;
            double d4 = f4 + d2;
            path.lineTo((float) (Math.cos(d4) * d3 + d), (float) (d + d3 * Math.sin(d4)));
        }
    }

    public void intialize() {
        // -1 is 0xFFFFFFFF, opaque white.
        defaultColor = -1;
        decodeOptions = new BitmapFactory.Options();
        // Decoded bitmaps get half the width and half the height, a quarter of the pixels.
        decodeOptions.inSampleSize = 2;
        basePath = new Path();
        cellPath1 = new Path();
        cellPath2 = new Path();
        cellPath3 = new Path();
        cellPath4 = new Path();
        cellPath5 = new Path();
        cellPath6 = new Path();
        cellPath7 = new Path();
        cellPath8 = new Path();
        bounds = new RectF();
        strokePaint = new Paint();
        strokePaint.setColor(-1);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Unit 1 is dip, so the stroke is 2dp. At a density of 3.0 that is 6 pixels.
        strokePaint.setStrokeWidth(TypedValue.applyDimension(1, 2.0f, getResources().getDisplayMetrics()));
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        baseMatrix = new Matrix();
        rotateMatrix = new Matrix();
        tempMatrix = new Matrix();
        defaultPaint = new Paint();
        defaultPaint.setStyle(Paint.Style.FILL);
        defaultPaint.setColor(defaultColor);
    }

}
