/*
 * Draws a photo collage inside an ImageView. On every draw it rebuilds a list of cell outlines as
 * Paths from three things: the view's pixel size, the number of photos in ShareHelper.bitmaps, and
 * selectedIndex. It then fills each cell with its photo through a BitmapShader and strokes a white
 * outline over it. onSizeChanged records the size that all geometry reads, and intialize, run from
 * the constructor, creates the Path, Matrix, RectF and Paint objects that the layouts reuse.
 * Inside onDraw the order is fixed: choose paths, size the matrix and region lists with
 * resetMatrixRegion, rebuild shader paints with setListShaders, then draw each cell. cellAt reuses
 * the same paths and regions to hit-test a point, so it answers for the layout of the most recent
 * draw.
 */
package com.midevex.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.TypedValue;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * An ImageView that builds collage cells as Paths sized from its own laid-out width and height,
 * and draws each cell's photo and outline over its own content. The cell layout depends on how
 * many bitmaps ShareHelper.bitmaps holds and on selectedIndex. onDraw uses the Path, Matrix and
 * RectF fields without null checks, so they must exist before the first draw. Every coordinate is
 * computed from width and height in pixels. The matrices and regions lists are sized from bitmaps
 * by resetMatrixRegion.
 */
public class CanvasView extends ImageView {

    /**
     * Cell outlines for the current frame, in drawing order. Index i pairs with bitmapList.get(i),
     * shaderPaints.get(i) and matrices.get(i). The list is cleared and refilled on every onDraw,
     * so a path added elsewhere lasts only until the next draw. Many entries are the reused field
     * Paths (basePath, cellPath1 and so on), added by reference, so reshaping one of those fields
     * changes what the list holds.
     */
    private ArrayList<Path> shapePaths = new ArrayList<>();
    /**
     * Hit-test regions for cellAt. cellAt rebuilds each one from its path before testing, so
     * whatever a region held between calls does not affect the answer. resetMatrixRegion sizes
     * this list to one more than the photo count whenever there is at least one photo.
     */
    private ArrayList<Region> regions = new ArrayList<>();
    /**
     * Holds the list given to setPaths. The field keeps that same list object, so entries the
     * caller adds or removes later show up here too.
     */
    private ArrayList<String> labels = new ArrayList<>();
    /**
     * Pixel size of the view, stored by onSizeChanged; both stay 0 until the first size change.
     * Because they are ints, every width / n and height / n below truncates. For width 1000, width
     * / 3 is 333 and width / 3 * 2 is 666. For width 1002, width / 4 * 3 is 750 but width * 3 / 4
     * is 751, so the two spellings used across layouts can differ by a pixel.
     */
    private int width, height;
    /**
     * The collage's photos, one a cell: ShareHelper.bitmaps, which onDraw reads again.
     */
    public ArrayList<Bitmap> bitmapList = ShareHelper.bitmaps;
    /**
     * Per-cell local matrices for the photo shaders, replaced with fresh objects by
     * resetMatrixRegion on every draw. drawPhoto overwrites the one at a cell's index with
     * setScale and then postTranslate, so no transform from an earlier frame survives into the
     * next.
     */
    private ArrayList<Matrix> matrices = new ArrayList<>();
    /**
     * One paint a photo, whose shader draws that photo into its cell; built by setListShaders.
     */
    private ArrayList<Paint> shaderPaints = new ArrayList<>();
    /**
     * Public paints. strokePaint's width is set back to 2dp for every cell in every onDraw, so a
     * width changed from outside lasts only until the next draw, while a colour change stays.
     * fillPaint is a plain FILL-style paint with no colour set in intialize.
     */
    public Paint strokePaint, fillPaint;
    /**
     * Reusable outlines for the non-rectangular layouts; the largest case, nine photos with
     * selectedIndex 5, uses all nine. Each layout branch calls reset on a path before building
     * into it. These are the same objects from frame to frame, so without the reset a frame's
     * points would be appended to the previous frame's outline.
     */
    Path basePath, cellPath1, cellPath2, cellPath3, cellPath4, cellPath5, cellPath6, cellPath7, cellPath8;
    /**
     * Scratch rectangle filled by computeBounds, shared by the star layouts and drawPhoto. Its
     * value only means something right after the computeBounds call that comes before each use;
     * any later computeBounds overwrites it.
     */
    RectF bounds;
    /**
     * A white FILL-style paint prepared in intialize from defaultColor.
     */
    Paint defaultPaint;
    /**
     * tempMatrix is a scratch matrix shared by many layouts. Each use starts with reset or
     * setRotate, so no transform carries over from an earlier branch or frame.
     */
    Matrix baseMatrix, rotateMatrix, tempMatrix;
    /**
     * Decode options set up in intialize with inSampleSize 2. BitmapFactory returns a bitmap
     * decoded with them at half width and half height, for example 4000 x 3000 becomes 2000 x
     * 1500.
     */
    BitmapFactory.Options decodeOptions;

    /**
     * Colour copied into defaultPaint in intialize. The paint keeps its own copy of the int, so
     * changing this field afterwards does not recolour defaultPaint.
     */
    int defaultColor;
    /**
     * A layout number within the current bitmap count. The same value picks unrelated layouts
     * under different counts. 0 has a branch for every count from 2 to 7.
     * Chooses which layout variant shapDraw8 and shapDraw9 build. A value with no matching branch
     * adds no paths.
     */
    public int selectedIndex = 0;
    /**
     * Inset in pixels between the view edge and the outer cell edges. onDraw sets it back to 3 at
     * the start of every draw, before any layout reads it, so a value set elsewhere is
     * overwritten. Fractions of it are integer divisions: with 3, margin / 2 is 1, margin / 4 is
     * 0, margin * 3 / 2 is 4 and margin * 2 is 6.
     */
    int margin = 3;

    /**
     * Builds the view from code with only a Context and reads no XML attributes. The layout choice
     * is therefore set afterwards through selectedIndex or setXY, and the photos come from
     * ShareHelper.bitmaps at draw time.
     */
    public CanvasView(Context context) {
        super(context);
        intialize();
    }

    /**
     * Returns a new closed rectangle with the given edges. A fresh Path on each call means
     * rectangle cells never share objects with the reused cellPath fields. The corners are not
     * sorted, so passing right below left gives the same rectangle traced the other way.
     */
    private Path makeRectPath(float left, float top, float right, float bottom) {
        Path path = new Path();
        // Traced top-left, top-right, bottom-right, bottom-left, which runs clockwise on a screen
        // whose y axis points down.
        path.moveTo(left, top);
        path.lineTo(right, top);
        path.lineTo(right, bottom);
        path.lineTo(left, bottom);
        path.close();
        return path;
    }

    // Adds a star of the given size with the given points to path, alternating outer and inner
    // vertices.
    private void buildStarPath(float size, int points, Path path) {
        // For size 100 and 5 points, the outer radius is 50 and the inner radius is 25. The
        // centre sits at (50, 50), so the star fills a size-by-size box from the origin.
        float outerRadius = size / 2.0f;
        float innerRadius = outerRadius / 2.0f;
        // With 5 points the step is 72 degrees, and each inner vertex sits half a step (36
        // degrees) past its outer one.
        float radians = (float) Math.toRadians(360.0f / points);
        float halfStep = radians / 2.0f;
        // The EVEN_ODD rule is set on the caller's path itself and stays on that Path object after
        // this method returns.
        path.setFillType(Path.FillType.EVEN_ODD);
        // Starts at (size, size / 2), the rightmost outer vertex. The loop's first pass, at angle
        // 0, computes exactly this point again, so its first lineTo has zero length.
        path.moveTo(size, outerRadius);
        // centre is used both as the centre coordinate and as the outer radius. Each outer vertex
        // is centre + centre·cos and centre + centre·sin, so the outer points stay within 0 to
        // size on both axes.
        double centre = outerRadius;
        // Each pass adds one outer and one inner vertex, moving the angle forward by one step. The
        // loop runs while the accumulated angle is at most 2π, so it stops once a full turn has
        // been passed. No close is called here; a fill still closes the open outline back to its
        // start.
        for (double angle = 0.0d; angle <= 6.2831855f; angle += radians) {
            // Outer vertex on the larger circle. For size 100 and angle 72 degrees: 50 + 50·0.309
            // ≈ 65.5 and 50 + 50·0.951 ≈ 97.6. y grows downward, so rising angles trace clockwise
            // on screen.
            path.lineTo((float) (Math.cos(angle) * centre + centre), (float) (Math.sin(angle) * centre + centre));
            // The inner vertex sits half a step past the outer one on the smaller circle. For size
            // 100 and angle 0 that is 36 degrees, giving (50 + 25·0.809, 50 + 25·0.588) ≈ (70.2,
            // 64.7).
            double innerAngle = halfStep + angle;
            path.lineTo((float) (Math.cos(innerAngle) * innerRadius + centre), (float) (centre + innerRadius * Math.sin(innerAngle)));
        }
    }

    /**
     * Creates every object the draw code reuses: the nine Paths, bounds, the paints and the three
     * matrices. It is public, so it can run again. A second call replaces the objects, and
     * shapePaths keeps pointing at the old Path objects until the next onDraw clears it.
     */
    public void intialize() {
        defaultColor = Color.WHITE;
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 2;
        // Paths start empty here. Each layout branch that uses one resets it again before drawing
        // into it.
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
        // Anti-aliased white stroke. STROKE style makes drawPath outline the cell without filling
        // it, so the photo inside stays visible.
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2dp. At a density of 3.0 that is 6 pixels.
        strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics()));
        // FILL style with no colour set, so the paint keeps the Paint default colour until
        // something changes it.
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        // rotateMatrix and tempMatrix carry rotations about the view centre in several layouts.
        // baseMatrix is only created here.
        baseMatrix = new Matrix();
        rotateMatrix = new Matrix();
        tempMatrix = new Matrix();
        // White fill paint built from defaultColor, which was set a few lines above; the order
        // matters because the colour is read once, here.
        defaultPaint = new Paint();
        defaultPaint.setStyle(Paint.Style.FILL);
        defaultPaint.setColor(defaultColor);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Keeps only the new size; nothing here rebuilds shapes. Every layout reads width and
        // height when onDraw next runs, so cells always match the latest size by the next frame.
        this.width = width;
        this.height = height;
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    /**
     * Makes matrices and regions exactly bitmapList.size() + 1 long when the list has entries, and
     * empty when it is empty; for example, 4 photos give 5 of each. Fresh objects every time, so
     * any transform drawPhoto stored in the last frame is dropped. drawPhoto and cellAt index
     * these lists by cell, so this must run after bitmapList is refreshed and before either reads
     * them.
     */
    public void resetMatrixRegion() {
        matrices.clear();
        regions.clear();
        // bitmapList is read live, so the sizes follow whatever the shared list holds when this
        // runs, not when the view was built.
        for (int i = 0; i < bitmapList.size(); i++) {
            matrices.add(new Matrix());
            regions.add(new Region());
            // the first image gets an extra matrix and region
            if (i == 0) {
                matrices.add(new Matrix());
                regions.add(new Region());
            }
        }
    }

    /**
     * Stores the caller's list object itself, not a copy; a null argument makes labels null.
     */
    public void setPaths(ArrayList<String> paths) {
        labels = paths;
    }

    // Traces a regular polygon with the given number of sides around (centerX, centerY).
    public void setPolygon(float centerX, float centerY, float radius, int sides, Path path) {
        // Angle between neighbouring vertices, 2π / sides, computed in double: 60 degrees for a
        // hexagon, 45 for an octagon. sides of 0 gives an infinite step and skips the loop; sides
        // of 1 or 2 yield just the start point or one segment.
        double step = 6.283185307179586d / sides;
        // The first vertex is at angle 0, radius to the right of the centre, so an unrotated
        // polygon always has a point facing right; callers turn the result with a matrix. A
        // triangle of radius 300 around (400, 400) starts at (700, 400).
        double cos = Math.cos(0.0d);
        double sin = Math.sin(0.0d);
        path.moveTo((float) ((cos * radius) + centerX), (float) ((sin * radius) + centerY));
        int i = 1;
        // Adds vertices 1 to sides - 1. For sides 6 and radius 300 about (400, 400), vertex 1 at
        // 60 degrees is (400 + 150, 400 + 259.8) = (550, 659.8), below and right of the centre
        // because y points down.
        while (i < sides) {
            double cos2 = Math.cos(i * step);
            double sin2 = Math.sin(i * step);
            path.lineTo((float) ((cos2 * radius) + centerX), (float) ((sin2 * radius) + centerY));
            i++;
        }
        // Closing joins the last vertex back to the first, so the loop never has to add vertex 0 a
        // second time.
        path.close();
    }

    /**
     * Adds eight cells for eight photos. It only appends, so it depends on onDraw having cleared
     * shapePaths just before. Layouts 0 to 4 are new rectangles from makeRectPath on quarter and
     * third lines; layouts 5 to 7 reshape the reused basePath and cellPath1 to cellPath7.
     */
    public void shapDraw8() {
        // Layout 0 on 800 x 800. The top left has two 200-wide columns over y 3 to 400. The top
        // right has two stacked cells, 3 to 200 and 200 to 400. The bottom left has two bands, 400
        // to 600 and 600 to 797. The bottom right has two columns, 400 to 600 and 600 to 797.
        if (this.selectedIndex == 0) {
            this.shapePaths.add(makeRectPath(this.margin, this.margin, this.width / 4, this.height / 2));
            this.shapePaths.add(makeRectPath(this.width / 4, this.margin, this.width / 2, this.height / 2));
            this.shapePaths.add(makeRectPath(this.width / 2, this.margin, this.width - this.margin, this.height / 4));
            this.shapePaths.add(makeRectPath(this.width / 2, this.height / 4, this.width - this.margin, this.height / 2));
            this.shapePaths.add(makeRectPath(this.margin, this.height / 2, this.width / 2, (this.height / 4) * 3));
            this.shapePaths.add(makeRectPath(this.margin, (this.height / 4) * 3, this.width / 2, this.height - this.margin));
            // margin / 2 is 1 with margin 3, so this cell's top sits at height / 2 + 1 (401 for
            // height 800), while its right-hand neighbour starts at 400.
            this.shapePaths.add(makeRectPath(this.width / 2, (this.height / 2) + (this.margin / 2), (this.width / 4) * 3, this.height - this.margin));
            this.shapePaths.add(makeRectPath((this.width / 4) * 3, this.height / 2, this.width - this.margin, this.height - this.margin));
        } else if (this.selectedIndex == 1) {
            this.shapePaths.add(makeRectPath(this.margin, this.margin, this.width / 3, this.height / 3));
            this.shapePaths.add(makeRectPath(this.width / 3, this.margin, (this.width / 3) * 2, this.height / 3));
            this.shapePaths.add(makeRectPath((this.width / 3) * 2, this.margin, this.width - this.margin, this.height / 3));
            this.shapePaths.add(makeRectPath(this.margin, this.height / 3, this.width / 2, (this.height / 3) * 2));
            this.shapePaths.add(makeRectPath(this.width / 2, this.height / 3, this.width - this.margin, (this.height / 3) * 2));
            this.shapePaths.add(makeRectPath(this.margin, (this.height / 3) * 2, this.width / 3, this.height - this.margin));
            // The right edge is pulled in by margin / 2, so with margin 3 it ends at width / 3 * 2
            // - 1 (599 for width 900), one pixel before the next cell begins.
            this.shapePaths.add(makeRectPath(this.width / 3, (this.height / 3) * 2, ((this.width / 3) * 2) - (this.margin / 2), this.height - this.margin));
            this.shapePaths.add(makeRectPath((this.width / 3) * 2, (this.height / 3) * 2, this.width - this.margin, this.height - this.margin));
        } else if (this.selectedIndex == 2) {
            this.shapePaths.add(makeRectPath(this.margin, this.margin, this.width / 3, this.height / 3));
            this.shapePaths.add(makeRectPath(this.width / 3, this.margin, (this.width / 3) * 2, this.height / 2));
            this.shapePaths.add(makeRectPath((this.width / 3) * 2, this.margin, this.width - this.margin, this.height / 3));
            this.shapePaths.add(makeRectPath(this.margin, this.height / 3, this.width / 3, (this.height / 3) * 2));
            this.shapePaths.add(makeRectPath(this.width / 3, this.height / 2, (this.width / 3) * 2, this.height - this.margin));
            // The bottom is lifted by margin, so for height 900 this cell ends at 597 while the
            // cell below it starts at 600.
            this.shapePaths.add(makeRectPath((this.width / 3) * 2, this.height / 3, this.width - this.margin, ((this.height / 3) * 2) - this.margin));
            this.shapePaths.add(makeRectPath(this.margin, (this.height / 3) * 2, this.width / 3, this.height - this.margin));
            this.shapePaths.add(makeRectPath((this.width / 3) * 2, (this.height / 3) * 2, this.width - this.margin, this.height - this.margin));
        } else if (this.selectedIndex == 3) {
            this.shapePaths.add(makeRectPath(this.margin, this.margin, this.width / 4, this.height / 3));
            this.shapePaths.add(makeRectPath(this.width / 4, this.margin, this.width / 2, this.height / 3));
            this.shapePaths.add(makeRectPath(this.width / 2, this.margin, this.width - this.margin, this.height / 3));
            this.shapePaths.add(makeRectPath(this.margin, this.height / 3, this.width / 2, (this.height / 3) * 2));
            this.shapePaths.add(makeRectPath(this.width / 2, this.height / 3, this.width - this.margin, (this.height / 3) * 2));
            this.shapePaths.add(makeRectPath(this.margin, (this.height / 3) * 2, this.width / 2, this.height - this.margin));
            this.shapePaths.add(makeRectPath(this.width / 2, (this.height / 3) * 2, ((this.width / 4) * 3) - (this.margin / 2), this.height - this.margin));
            this.shapePaths.add(makeRectPath((this.width / 4) * 3, (this.height / 3) * 2, this.width - this.margin, this.height - this.margin));
        } else if (this.selectedIndex == 4) {
            this.shapePaths.add(makeRectPath(this.margin, this.margin, this.width / 4, this.height / 2));
            this.shapePaths.add(makeRectPath(this.width / 4, this.margin, this.width / 2, this.height / 2));
            this.shapePaths.add(makeRectPath(this.width / 2, this.margin, (this.width / 4) * 3, this.height / 2));
            this.shapePaths.add(makeRectPath((this.width / 4) * 3, this.margin, this.width - this.margin, this.height / 2));
            this.shapePaths.add(makeRectPath(this.margin, this.height / 2, this.width / 4, this.height - this.margin));
            this.shapePaths.add(makeRectPath(this.width / 4, this.height / 2, this.width / 2, this.height - this.margin));
            this.shapePaths.add(makeRectPath(this.width / 2, this.height / 2, (this.width / 4) * 3, this.height - this.margin));
            this.shapePaths.add(makeRectPath((this.width / 4) * 3, this.height / 2, this.width - this.margin, this.height - this.margin));
        } else if (this.selectedIndex == 5) {
            // reset comes before moveTo because this Path persists across frames; without it this
            // frame's outline would be appended to last frame's.
            this.basePath.reset();
            this.basePath.moveTo(this.margin, this.margin);
            this.basePath.lineTo(this.width / 2, this.margin);
            this.basePath.lineTo(this.width / 2, this.height / 3);
            this.basePath.lineTo(this.width / 3, this.height / 3);
            this.basePath.close();
            this.cellPath1.reset();
            this.cellPath1.moveTo(this.margin, this.margin);
            this.cellPath1.lineTo(this.margin, this.height / 2);
            this.cellPath1.lineTo(this.width / 3, this.height / 2);
            this.cellPath1.lineTo(this.width / 3, this.height / 3);
            this.cellPath1.close();
            this.cellPath2.reset();
            this.cellPath2.moveTo(this.margin, this.height - this.margin);
            this.cellPath2.lineTo(this.width / 2, this.height - this.margin);
            this.cellPath2.lineTo(this.width / 2, this.height - (this.height / 3));
            this.cellPath2.lineTo(this.width / 3, this.height - (this.height / 3));
            this.cellPath2.close();
            this.cellPath3.reset();
            this.cellPath3.moveTo(this.width / 2, this.height - this.margin);
            this.cellPath3.lineTo(this.width - this.margin, this.height - this.margin);
            this.cellPath3.lineTo(this.width - (this.width / 3), this.height - (this.height / 3));
            this.cellPath3.lineTo(this.width / 2, this.height - (this.height / 3));
            this.cellPath3.close();
            this.cellPath4.reset();
            this.cellPath4.moveTo(this.margin, this.height / 2);
            this.cellPath4.lineTo(this.margin, this.height - this.margin);
            this.cellPath4.lineTo(this.width / 3, this.height - (this.height / 3));
            this.cellPath4.lineTo(this.width / 3, this.height / 2);
            this.cellPath4.close();
            this.cellPath5.reset();
            this.cellPath5.moveTo(this.width - this.margin, this.height - this.margin);
            this.cellPath5.lineTo(this.width - (this.width / 3), this.height - (this.height / 3));
            this.cellPath5.lineTo(this.width - (this.width / 3), this.height / 3);
            this.cellPath5.lineTo(this.width - this.margin, this.margin);
            this.cellPath5.close();
            this.cellPath6.reset();
            this.cellPath6.moveTo(this.width - this.margin, this.margin);
            this.cellPath6.lineTo(this.width / 2, this.margin);
            this.cellPath6.lineTo(this.width / 2, this.height / 3);
            this.cellPath6.lineTo(this.width - (this.width / 3), this.height / 3);
            this.cellPath6.close();
            this.cellPath7.reset();
            this.cellPath7.moveTo(this.width / 3, this.height / 3);
            this.cellPath7.lineTo(this.width - (this.width / 3), this.height / 3);
            this.cellPath7.lineTo(this.width - (this.width / 3), this.height - (this.height / 3));
            this.cellPath7.lineTo(this.width / 3, this.height - (this.height / 3));
            this.cellPath7.close();
            // The reused Paths go in by reference, in photo order: cell i takes bitmap i. Since
            // the objects are shared, building any of them again before the draw loop would change
            // these cells too.
            this.shapePaths.add(this.basePath);
            this.shapePaths.add(this.cellPath1);
            this.shapePaths.add(this.cellPath2);
            this.shapePaths.add(this.cellPath3);
            this.shapePaths.add(this.cellPath4);
            this.shapePaths.add(this.cellPath5);
            this.shapePaths.add(this.cellPath6);
            this.shapePaths.add(this.cellPath7);
        } else if (this.selectedIndex == 6) {
            this.basePath.reset();
            this.basePath.moveTo(this.margin, this.margin);
            this.basePath.lineTo(this.width / 2, this.margin);
            this.basePath.lineTo(this.width / 2, this.height / 2);
            this.basePath.close();
            this.cellPath1.reset();
            this.cellPath1.moveTo(this.width / 2, this.margin);
            this.cellPath1.lineTo(this.width / 2, this.height / 2);
            this.cellPath1.lineTo(this.width - this.margin, this.margin);
            this.cellPath1.close();
            this.cellPath2.reset();
            this.cellPath2.moveTo(this.margin, this.margin);
            this.cellPath2.lineTo(this.width / 2, this.height / 2);
            this.cellPath2.lineTo(this.margin, this.height / 2);
            this.cellPath2.close();
            this.cellPath3.reset();
            this.cellPath3.moveTo(this.margin, this.height / 2);
            this.cellPath3.lineTo(this.width / 2, this.height / 2);
            this.cellPath3.lineTo(this.margin, this.height - this.margin);
            this.cellPath3.close();
            this.cellPath4.reset();
            this.cellPath4.moveTo(this.margin, this.height - this.margin);
            this.cellPath4.lineTo(this.width / 2, this.height / 2);
            this.cellPath4.lineTo(this.width / 2, this.height - this.margin);
            this.cellPath4.close();
            this.cellPath5.reset();
            this.cellPath5.moveTo(this.width / 2, this.height - this.margin);
            this.cellPath5.lineTo(this.width / 2, this.height / 2);
            this.cellPath5.lineTo(this.width - this.margin, this.height - this.margin);
            this.cellPath5.close();
            this.cellPath6.reset();
            this.cellPath6.moveTo(this.width - this.margin, this.height - this.margin);
            this.cellPath6.lineTo(this.width / 2, this.height / 2);
            this.cellPath6.lineTo(this.width - this.margin, this.height / 2);
            this.cellPath6.close();
            this.cellPath7.reset();
            this.cellPath7.moveTo(this.width - this.margin, this.height / 2);
            this.cellPath7.lineTo(this.width / 2, this.height / 2);
            this.cellPath7.lineTo(this.width - this.margin, this.margin);
            this.cellPath7.close();
            this.shapePaths.add(this.basePath);
            this.shapePaths.add(this.cellPath1);
            this.shapePaths.add(this.cellPath2);
            this.shapePaths.add(this.cellPath3);
            this.shapePaths.add(this.cellPath4);
            this.shapePaths.add(this.cellPath5);
            this.shapePaths.add(this.cellPath6);
            this.shapePaths.add(this.cellPath7);
        } else if (this.selectedIndex == 7) {
            this.basePath.reset();
            this.basePath.moveTo(this.margin, this.margin);
            this.basePath.lineTo(this.width / 3, this.margin);
            this.basePath.lineTo(this.width / 3, this.height / 3);
            this.basePath.lineTo(this.margin, this.height / 3);
            this.basePath.close();
            this.cellPath1.reset();
            this.cellPath1.moveTo(this.margin, this.height / 3);
            this.cellPath1.lineTo(this.width / 3, this.height / 3);
            this.cellPath1.lineTo(this.width / 2, this.height / 2);
            // height - height / 3 matches 2h/3 only up to rounding: for height 1000 it is 667,
            // while height / 3 * 2 would be 666.
            this.cellPath1.lineTo(this.width / 3, this.height - (this.height / 3));
            this.cellPath1.lineTo(this.margin, this.height - (this.height / 3));
            this.cellPath1.close();
            this.cellPath2.reset();
            this.cellPath2.moveTo(this.margin, this.height - (this.height / 3));
            this.cellPath2.lineTo(this.width / 3, this.height - (this.height / 3));
            this.cellPath2.lineTo(this.width / 3, this.height - this.margin);
            this.cellPath2.lineTo(this.margin, this.height - this.margin);
            this.cellPath2.close();
            this.cellPath3.reset();
            this.cellPath3.moveTo(this.width / 3, this.margin);
            this.cellPath3.lineTo(this.width / 3, this.height / 3);
            this.cellPath3.lineTo(this.width / 2, this.height / 2);
            this.cellPath3.lineTo(this.width - (this.width / 3), this.height / 3);
            this.cellPath3.lineTo(this.width - (this.width / 3), this.margin);
            this.cellPath3.close();
            this.cellPath4.reset();
            this.cellPath4.moveTo(this.width - (this.width / 3), this.margin);
            this.cellPath4.lineTo(this.width - this.margin, this.margin);
            this.cellPath4.lineTo(this.width - this.margin, this.height / 3);
            this.cellPath4.lineTo(this.width - (this.width / 3), this.height / 3);
            this.cellPath4.close();
            this.cellPath5.reset();
            this.cellPath5.moveTo(this.width - this.margin, this.height / 3);
            this.cellPath5.lineTo(this.width - (this.width / 3), this.height / 3);
            this.cellPath5.lineTo(this.width / 2, this.height / 2);
            this.cellPath5.lineTo(this.width - (this.width / 3), this.height - (this.height / 3));
            this.cellPath5.lineTo(this.width - this.margin, this.height - (this.height / 3));
            this.cellPath5.close();
            this.cellPath6.reset();
            this.cellPath6.moveTo(this.width - (this.width / 3), this.height - (this.height / 3));
            this.cellPath6.lineTo(this.width - this.margin, this.height - (this.height / 3));
            this.cellPath6.lineTo(this.width - this.margin, this.height - this.margin);
            this.cellPath6.lineTo(this.width - (this.width / 3), this.height - this.margin);
            this.cellPath6.close();
            this.cellPath7.reset();
            this.cellPath7.moveTo(this.width - (this.width / 3), this.height - this.margin);
            this.cellPath7.lineTo(this.width - (this.width / 3), this.height - (this.height / 3));
            this.cellPath7.lineTo(this.width / 2, this.height / 2);
            this.cellPath7.lineTo(this.width / 3, this.height - (this.height / 3));
            this.cellPath7.lineTo(this.width / 3, this.height - this.margin);
            this.cellPath7.close();
            this.shapePaths.add(this.basePath);
            this.shapePaths.add(this.cellPath1);
            this.shapePaths.add(this.cellPath2);
            this.shapePaths.add(this.cellPath3);
            this.shapePaths.add(this.cellPath4);
            this.shapePaths.add(this.cellPath5);
            this.shapePaths.add(this.cellPath6);
            this.shapePaths.add(this.cellPath7);
        }
    }

    /**
     * Adds nine cells for nine photos, appending to shapePaths as shapDraw8 does. Layouts 0 to 4
     * are rectangles. Layout 5 shapes all nine reused paths into three bands of slanted pieces
     * around a centre column that narrows toward the bottom.
     */
    public void shapDraw9() {
        // Layout 0: a large centre rectangle from (w/4, h/4) to (3w/4, 3h/4), listed fifth, ringed
        // by eight cells: two half-width strips on top, two quarter-height cells down each side,
        // and two half-width strips below.
        if (this.selectedIndex == 0) {
            this.shapePaths.add(makeRectPath(this.margin, this.margin, this.width / 2, this.height / 4));
            this.shapePaths.add(makeRectPath(this.width / 2, this.margin, this.width - this.margin, this.height / 4));
            this.shapePaths.add(makeRectPath(this.margin, this.height / 4, this.width / 4, this.height / 2));
            this.shapePaths.add(makeRectPath(this.margin, this.height / 2, this.width / 4, (this.height / 4) * 3));
            this.shapePaths.add(makeRectPath(this.width / 4, this.height / 4, (this.width / 4) * 3, (this.height / 4) * 3));
            this.shapePaths.add(makeRectPath((this.width / 4) * 3, this.height / 4, this.width - this.margin, this.height / 2));
            this.shapePaths.add(makeRectPath((this.width / 4) * 3, this.height / 2, this.width - this.margin, (this.height / 4) * 3));
            this.shapePaths.add(makeRectPath(this.margin, (this.height / 4) * 3, this.width / 2, this.height - this.margin));
            this.shapePaths.add(makeRectPath(this.width / 2, (this.height / 4) * 3, this.width - this.margin, this.height - this.margin));
        } else if (this.selectedIndex == 1) {
            this.shapePaths.add(makeRectPath(this.margin, this.margin, this.width / 3, this.height / 3));
            this.shapePaths.add(makeRectPath(this.width / 3, this.margin, (this.width / 3) * 2, this.height / 3));
            this.shapePaths.add(makeRectPath((this.width / 3) * 2, this.margin, this.width - this.margin, this.height / 3));
            this.shapePaths.add(makeRectPath(this.margin, this.height / 3, this.width / 3, (this.height / 3) * 2));
            this.shapePaths.add(makeRectPath(this.width / 3, this.height / 3, (this.width / 3) * 2, (this.height / 3) * 2));
            this.shapePaths.add(makeRectPath((this.width / 3) * 2, this.height / 3, this.width - this.margin, (this.height / 3) * 2));
            this.shapePaths.add(makeRectPath(this.margin, (this.height / 3) * 2, this.width / 3, this.height - this.margin));
            this.shapePaths.add(makeRectPath(this.width / 3, (this.height / 3) * 2, (this.width / 3) * 2, this.height - this.margin));
            this.shapePaths.add(makeRectPath((this.width / 3) * 2, (this.height / 3) * 2, this.width - this.margin, this.height - this.margin));
        } else if (this.selectedIndex == 2) {
            this.shapePaths.add(makeRectPath(this.margin, this.margin, this.width / 3, this.height / 3));
            this.shapePaths.add(makeRectPath(this.width / 3, this.margin, this.width - this.margin, this.height / 3));
            this.shapePaths.add(makeRectPath(this.margin, this.height / 3, this.width / 4, this.height - this.margin));
            this.shapePaths.add(makeRectPath(this.width / 4, this.height / 3, this.width / 2, (this.height / 3) * 2));
            this.shapePaths.add(makeRectPath(this.width / 2, this.height / 3, (this.width / 4) * 3, (this.height / 3) * 2));
            this.shapePaths.add(makeRectPath((this.width / 4) * 3, this.height / 3, this.width - this.margin, (this.height / 3) * 2));
            this.shapePaths.add(makeRectPath(this.width / 4, (this.height / 3) * 2, this.width / 2, this.height - this.margin));
            this.shapePaths.add(makeRectPath(this.width / 2, (this.height / 3) * 2, (this.width / 4) * 3, this.height - this.margin));
            this.shapePaths.add(makeRectPath((this.width / 4) * 3, (this.height / 3) * 2, this.width - this.margin, this.height - this.margin));
        } else if (this.selectedIndex == 3) {
            this.shapePaths.add(makeRectPath(this.margin, this.margin, this.width / 2, this.height / 4));
            this.shapePaths.add(makeRectPath(this.width / 2, this.margin, this.width - this.margin, this.height / 4));
            this.shapePaths.add(makeRectPath(this.margin, this.height / 4, this.width / 2, this.height / 2));
            this.shapePaths.add(makeRectPath(this.width / 2, this.height / 4, this.width - this.margin, this.height / 2));
            this.shapePaths.add(makeRectPath(this.margin, this.height / 2, this.width / 2, (this.height / 4) * 3));
            this.shapePaths.add(makeRectPath(this.width / 2, this.height / 2, this.width - this.margin, (this.height / 4) * 3));
            this.shapePaths.add(makeRectPath(this.margin, (this.height / 4) * 3, this.width / 4, this.height - this.margin));
            this.shapePaths.add(makeRectPath(this.width / 4, (this.height / 4) * 3, (this.width / 4) * 3, this.height - this.margin));
            this.shapePaths.add(makeRectPath((this.width / 4) * 3, (this.height / 4) * 3, this.width - this.margin, this.height - this.margin));
        } else if (this.selectedIndex == 4) {
            this.shapePaths.add(makeRectPath(this.margin, this.margin, this.width / 3, this.height / 4));
            this.shapePaths.add(makeRectPath(this.width / 3, this.margin, (this.width / 3) * 2, this.height / 4));
            this.shapePaths.add(makeRectPath((this.width / 3) * 2, this.margin, this.width - this.margin, this.height / 4));
            this.shapePaths.add(makeRectPath(this.margin, this.height / 4, this.width / 3, this.height / 2));
            this.shapePaths.add(makeRectPath(this.width / 3, this.height / 4, (this.width / 3) * 2, this.height / 2));
            this.shapePaths.add(makeRectPath((this.width / 3) * 2, this.height / 4, this.width - this.margin, this.height / 2));
            // With margin 3 this right edge is width / 3 * 2 - 1, so a one-pixel gap separates it
            // from the two cells on the right.
            this.shapePaths.add(makeRectPath(this.margin, this.height / 2, ((this.width / 3) * 2) - (this.margin / 2), this.height - this.margin));
            this.shapePaths.add(makeRectPath((this.width / 3) * 2, this.height / 2, this.width - this.margin, (this.height / 4) * 3));
            this.shapePaths.add(makeRectPath((this.width / 3) * 2, (this.height / 4) * 3, this.width - this.margin, this.height - this.margin));
        } else if (this.selectedIndex == 5) {
            this.basePath.reset();
            this.basePath.moveTo(this.margin, this.margin);
            this.basePath.lineTo(this.width / 4, this.margin);
            this.basePath.lineTo(this.width / 3, this.height / 3);
            this.basePath.lineTo(this.margin, this.height / 3);
            this.basePath.close();
            this.cellPath1.reset();
            this.cellPath1.moveTo(this.width / 4, this.margin);
            this.cellPath1.lineTo(this.width - (this.width / 4), this.margin);
            this.cellPath1.lineTo(this.width - (this.width / 3), this.height / 3);
            this.cellPath1.lineTo(this.width / 3, this.height / 3);
            this.cellPath1.close();
            this.cellPath2.reset();
            this.cellPath2.moveTo(this.width - (this.width / 4), this.margin);
            this.cellPath2.lineTo(this.width - this.margin, this.margin);
            this.cellPath2.lineTo(this.width - this.margin, this.height / 3);
            this.cellPath2.lineTo(this.width - (this.width / 3), this.height / 3);
            this.cellPath2.close();
            this.cellPath3.reset();
            this.cellPath3.moveTo(this.margin, this.height / 3);
            this.cellPath3.lineTo(this.width / 3, this.height / 3);
            // w/2 - w/10 is 360 for width 900; cellPath4 and cellPath6 use the same expression, so
            // these three cells share the corner exactly.
            this.cellPath3.lineTo((this.width / 2) - (this.width / 10), this.height - (this.height / 3));
            this.cellPath3.lineTo(this.margin, this.height - (this.height / 3));
            this.cellPath3.close();
            this.cellPath4.reset();
            this.cellPath4.moveTo(this.width / 3, this.height / 3);
            this.cellPath4.lineTo(this.width - (this.width / 3), this.height / 3);
            this.cellPath4.lineTo((this.width / 2) + (this.width / 10), this.height - (this.height / 3));
            this.cellPath4.lineTo((this.width / 2) - (this.width / 10), this.height - (this.height / 3));
            this.cellPath4.close();
            this.cellPath5.reset();
            this.cellPath5.moveTo(this.width - (this.width / 3), this.height / 3);
            this.cellPath5.lineTo(this.width - this.margin, this.height / 3);
            this.cellPath5.lineTo(this.width - this.margin, this.height - (this.height / 3));
            this.cellPath5.lineTo((this.width / 2) + (this.width / 10), this.height - (this.height / 3));
            this.cellPath5.close();
            this.cellPath6.reset();
            this.cellPath6.moveTo(this.margin, this.height - (this.height / 3));
            this.cellPath6.lineTo((this.width / 2) - (this.width / 10), this.height - (this.height / 3));
            // w/2 - w/18 (400 for width 900) is the lower-left corner of the centre-column cell,
            // cellPath7, which also uses it.
            this.cellPath6.lineTo((this.width / 2) - (this.width / 18), this.height - this.margin);
            this.cellPath6.lineTo(this.margin, this.height - this.margin);
            this.cellPath6.close();
            this.cellPath7.reset();
            this.cellPath7.moveTo((this.width / 2) - (this.width / 18), this.height - this.margin);
            this.cellPath7.lineTo((this.width / 2) - (this.width / 10), this.height - (this.height / 3));
            this.cellPath7.lineTo((this.width / 2) + (this.width / 10), this.height - (this.height / 3));
            this.cellPath7.lineTo((this.width / 2) + (this.width / 18), this.height - this.margin);
            this.cellPath7.close();
            this.cellPath8.reset();
            this.cellPath8.moveTo((this.width / 2) + (this.width / 10), this.height - (this.height / 3));
            this.cellPath8.lineTo(this.width - this.margin, this.height - (this.height / 3));
            this.cellPath8.lineTo(this.width - this.margin, this.height - this.margin);
            this.cellPath8.lineTo((this.width / 2) + (this.width / 18), this.height - this.margin);
            this.cellPath8.close();
            this.shapePaths.add(this.basePath);
            this.shapePaths.add(this.cellPath1);
            this.shapePaths.add(this.cellPath2);
            this.shapePaths.add(this.cellPath3);
            this.shapePaths.add(this.cellPath4);
            this.shapePaths.add(this.cellPath5);
            this.shapePaths.add(this.cellPath6);
            this.shapePaths.add(this.cellPath7);
            this.shapePaths.add(this.cellPath8);
        }
    }


    // Picks the layout for the collage's photo count.
    public void setXY(int collageCount, int collagePos) {
        // collageCount is not read; only the position is stored. It has no visible effect until
        // the next onDraw, where the same number selects different layouts depending on how many
        // bitmaps the shared list holds at that moment. Nothing here asks for a redraw.
        selectedIndex = collagePos;
    }

    // Gives each photo a paint whose shader draws it; a missing photo gets a paint without one.
    public void setListShaders() {
        // Rebuilt from scratch on each call, so shaderPaints holds exactly one paint per
        // bitmapList entry, null entries included, in the same order; drawPhoto depends on that
        // index match. CLAMP on both axes repeats the photo's edge pixels beyond its area, and the
        // cover scaling in drawPhoto keeps the photo over the whole of each cell's bounding box.
        shaderPaints.clear();
        for (Bitmap bitmap : bitmapList) {
            // FILTER_BITMAP_FLAG smooths the photo when the shader scales it; ANTI_ALIAS_FLAG
            // softens the slanted and curved cell edges.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            if (bitmap != null) {
                paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            shaderPaints.add(paint);
        }
    }

    // The index of the topmost cell under (x, y) that holds a photo, or -1.
    public int cellAt(float x, float y) {
        // Every region is clipped to the whole view, so setPath turns each outline into the pixels
        // it covers inside 0 to width and 0 to height. Parts of a path outside the view never
        // count as a hit.
        Region clip = new Region(0, 0, width, height);
        // Walks from the last cell down, so a cell drawn later, which lies on top, wins where
        // cells overlap. In two-photo layout 2, the inner square is index 1 and is tested before
        // the full-frame index 0. Before any draw both lists are empty, the loop does not run, and
        // -1 is returned.
        for (int index = Math.min(shapePaths.size(), bitmapList.size()) - 1; index >= 0; index--) {
            Region region = regions.get(index);
            // The region is rebuilt from the current path on every call, so a touch always matches
            // the shapes from the latest draw, whatever the region held before.
            region.setPath(shapePaths.get(index), clip);
            // (int) drops the fraction, so x 12.9 tests pixel column 12. A cell whose photo is
            // null is passed over even when the point lies inside it, which lets a cell beneath it
            // answer instead.
            if (bitmapList.get(index) != null && region.contains((int) x, (int) y)) {
                return index;
            }
        }
        return -1;
    }

    // Scales the photo to cover the cell's bounds, centred, and fills the cell's path with it.
    private void drawPhoto(Canvas canvas, int index) {
        // index must be valid for shapePaths, bitmapList, shaderPaints and matrices. onDraw
        // ensures that by calling resetMatrixRegion and setListShaders earlier in the same frame,
        // and by checking index against bitmapList.size() before calling.
        Bitmap photo = bitmapList.get(index);
        Paint paint = shaderPaints.get(index);
        // A null photo leaves the cell with no picture, only its outline and any white fill. Its
        // paint was built without a shader, so carrying on would reach getShader() with nothing to
        // call setLocalMatrix on.
        if (photo == null) {
            return;
        }
        // The outline's bounding box is the area the photo must cover; for slanted, round or star
        // cells this box is larger than the shape itself.
        shapePaths.get(index).computeBounds(bounds, true);
        // Cover scaling: the larger of the two ratios makes the photo fill the box on both axes,
        // with the overflow cut off. A 400 x 300 cell and a 1000 x 500 photo give max(0.4, 0.6) =
        // 0.6, so the photo is drawn 600 x 300 and 100 pixels spill past each side.
        float scale = Math.max(bounds.width() / photo.getWidth(), bounds.height() / photo.getHeight());
        Matrix photoMatrix = matrices.get(index);
        photoMatrix.setScale(scale, scale);
        // Moves the scaled photo so its centre sits on the box centre. In the example above, with
        // the box at x 0 to 400, the left offset is 200 - 600 / 2 = -100.
        photoMatrix.postTranslate(bounds.centerX() - photo.getWidth() * scale / 2, bounds.centerY() - photo.getHeight() * scale / 2);
        // The matrix is attached to this cell's own shader just before the draw, so each photo is
        // placed by its own cell's box.
        paint.getShader().setLocalMatrix(photoMatrix);
        // Filling the outline with the shader paint clips the photo to the cell's shape, so
        // slanted, round and star cells show only their part of it.
        canvas.drawPath(shapePaths.get(index), paint);
    }

    /**
     * Rebuilds the whole collage each frame. It picks cell paths by photo count, then by
     * selectedIndex, refreshes the matrices, regions and shader paints, and draws each cell in
     * order. A count of 0, a count above 9, or a selectedIndex with no branch leaves shapePaths
     * empty, so only the ImageView's own content appears.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // The layout depends on the size of the shared ShareHelper.bitmaps list, read at draw
        // time. A change to that list shows only once the view is drawn again. The list must not
        // be null here, or bitmapList.size() throws a NullPointerException. A list assigned to
        // ShareHelper.bitmaps since the view was made replaces the field's here.
        bitmapList = ShareHelper.bitmaps;

        // Starts every frame from an empty list, because every branch below only appends; without
        // this clear, cells would build up from one frame to the next.
        shapePaths.clear();

        margin = 3;
        // One photo: a single rectangle inset by margin on all sides; selectedIndex is not
        // consulted.
        if (bitmapList.size() == 1) {
            shapePaths.add(makeRectPath(margin, margin, width - margin, height - margin));
        } else if (bitmapList.size() == 2) {
            // Two photos, layout 0: left and right halves meeting at width / 2.
            if (selectedIndex == 0) {
                shapePaths.add(makeRectPath(margin, margin, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height - margin));
            } else if (selectedIndex == 1 || selectedIndex == 16) {
                shapePaths.add(makeRectPath(margin, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(margin, height / 2, width - margin, height - margin));
            } else if (selectedIndex == 2) {
                // The full-frame background cell is traced down the left edge first; the same five
                // steps recur in most of the two-photo layouts that follow.
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.lineTo(width - margin, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width / 4, height / 4);
                cellPath1.lineTo(width * 3 / 4, height / 4);
                cellPath1.lineTo(width * 3 / 4, height * 3 / 4);
                cellPath1.lineTo(width / 4, height * 3 / 4);
                cellPath1.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 3) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.lineTo(width - margin, margin);
                basePath.close();
                cellPath1.reset();
                // width * 3 / 8 is integer arithmetic: width 800 gives 300, and width 801 gives
                // 2403 / 8 = 300 as well.
                setPolygon(width / 2, height / 2, width * 3 / 8, 6, cellPath1);
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 4) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.lineTo(width - margin, margin);
                basePath.close();
                tempMatrix.reset();
                tempMatrix.setRotate(-90.0F, width / 2, height / 2);
                cellPath1.reset();
                setPolygon(width / 2, height / 2, width * 3 / 8, 3, cellPath1);
                // transform rewrites the finished outline in place, rotating it about the view
                // centre because setRotate was given (w/2, h/2) as its pivot.
                cellPath1.transform(tempMatrix);
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 5) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.lineTo(width - margin, margin);
                basePath.close();
                tempMatrix.reset();
                tempMatrix.setRotate(-180.0F, width / 2, height / 2);
                cellPath1.reset();
                setPolygon(width / 2, height / 2, width * 3 / 8, 7, cellPath1);
                cellPath1.transform(tempMatrix);
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 6) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.lineTo(width - margin, margin);
                basePath.close();
                tempMatrix.reset();
                tempMatrix.setRotate(90.0F, width / 2, height / 2);
                cellPath1.reset();
                setPolygon(width / 2, height / 2, width * 3 / 8, 3, cellPath1);
                cellPath1.transform(tempMatrix);
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 7) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.lineTo(width - margin, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width / 4, height / 4);
                cellPath1.addCircle(width / 2, height / 2, width / 4, Path.Direction.CW);
                cellPath1.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 8) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.lineTo(width - margin, margin);
                basePath.close();
                // heart made of two cubic halves
                cellPath1.reset();
                cellPath1.moveTo(width / 2 + margin / 4, height / 4);
                // width / 8 * 3 / 2 is evaluated left to right: width 800 gives 100, then 300,
                // then 150. So for 800 x 800 the control points are (160, 100) and (150, 480), and
                // the curve ends at (400, 600).
                cellPath1.cubicTo(width / 5, height / 8, width / 8 * 3 / 2, height * 3 / 5, width / 2, height * 3 / 4);
                cellPath1.moveTo(width / 2 - margin / 4, height / 4);
                // Right half: control points (640, 100) and (700, 480) for 800 x 800, ending at
                // the same tip (400, 600) as the left half.
                cellPath1.cubicTo(width * 4 / 5, height / 8, width * 7 / 8, height * 3 / 5, width / 2, height * 3 / 4);
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 9) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.lineTo(width - margin, margin);
                basePath.close();
                tempMatrix.reset();
                tempMatrix.setRotate(90.0F, width / 2, height / 2);
                cellPath1.reset();
                setPolygon(width / 2, height / 2, width * 3 / 8, 4, cellPath1);
                cellPath1.transform(tempMatrix);
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 10) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.lineTo(width - margin, margin);
                basePath.close();
                tempMatrix.reset();
                tempMatrix.setRotate(-90.0F, width / 2, height / 2);
                cellPath1.reset();
                setPolygon(width / 2, height / 2, width * 3 / 8, 5, cellPath1);
                cellPath1.transform(tempMatrix);
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 11) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.lineTo(width - margin, margin);
                basePath.close();
                tempMatrix.reset();
                tempMatrix.setRotate(-90.0F, width / 2, height / 2);
                cellPath1.reset();
                setPolygon(width / 2, height / 2, width * 3 / 8, 8, cellPath1);
                cellPath1.transform(tempMatrix);
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 12) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.lineTo(width - margin, margin);
                basePath.close();
                cellPath1.reset();
                // The first argument to buildStarPath is width * 3 / 4 - margin * 4, which is 600 - 12
                // = 588 for an 800 px wide view.
                buildStarPath(width * 3 / 4 - margin * 4, 8, cellPath1);
                // centre the star in the canvas
                cellPath1.computeBounds(bounds, true);
                tempMatrix.reset();
                // The shift uses only the bounds' width, for both axes, and ignores bounds.left
                // and bounds.top. The star therefore ends up centred only if buildStarPath leaves its
                // bounds starting at the origin and as tall as they are wide. For an 800 x 800
                // view and a bounds width of 588, the first shift is 400 - 294 = 106 on each axis.
                tempMatrix.postTranslate(width / 2 - bounds.width() / 2.0F, height / 2 - bounds.width() / 2.0F);
                // After centring, both axes move a further margin * 2, 6 pixels with margin 3. For
                // 800 x 800 and a bounds width of 588, the star's box ends up starting at 106 + 6
                // = 112.
                tempMatrix.postTranslate(margin * 2, margin * 2);
                // postTranslate added the second shift onto the first in tempMatrix, so this one
                // transform applies both.
                cellPath1.transform(tempMatrix);
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 13) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width / 4, height - margin);
                basePath.lineTo(width - width / 4, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width - margin, height - margin);
                cellPath1.lineTo(width / 4, height - margin);
                cellPath1.lineTo(width - width / 4, margin);
                cellPath1.lineTo(width - margin, margin);
                cellPath1.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 14) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height / 4 * 3);
                basePath.lineTo(width - margin, height / 4);
                basePath.lineTo(width - margin, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height / 4 * 3);
                cellPath1.lineTo(width - margin, height / 4);
                cellPath1.lineTo(width - margin, height - margin);
                cellPath1.lineTo(margin, height - margin);
                cellPath1.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 15) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width - margin, height - margin);
                cellPath1.lineTo(width - margin, margin);
                cellPath1.lineTo(margin, margin);
                cellPath1.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 17) {
                shapePaths.add(makeRectPath(margin, margin, width / 2 - margin, height / 2));
                shapePaths.add(makeRectPath(margin, height / 2, width / 2 - margin, height - margin));
            } else if (selectedIndex == 18) {
                basePath.reset();
                basePath.moveTo(width / 2 + margin / 2, margin);
                basePath.lineTo(width / 2 + margin / 2, height / 2 - margin / 2);
                basePath.lineTo(width - margin, height / 2 - margin / 2);
                basePath.lineTo(width - margin, margin);
                basePath.lineTo(width / 2 + margin / 2, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height - margin);
                cellPath1.lineTo(width / 2 - margin / 2, height - margin);
                cellPath1.lineTo(width / 2 - margin / 2, height / 2 + margin / 2);
                cellPath1.lineTo(margin, height / 2 + margin / 2);
                cellPath1.lineTo(margin, height - margin);
                cellPath1.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 19) {
                basePath.reset();
                basePath.moveTo(width / 2 + margin / 2, margin);
                basePath.lineTo(width / 2 + margin / 2, height / 2 - margin / 2);
                basePath.lineTo(width - margin, height / 2 - margin / 2);
                basePath.lineTo(width - margin, margin);
                basePath.lineTo(width / 2 + margin / 2, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height - margin);
                cellPath1.lineTo(width / 2 - margin / 2, height - margin);
                cellPath1.lineTo(width / 2 - margin / 2, margin);
                cellPath1.lineTo(margin, margin);
                cellPath1.lineTo(margin, height - margin);
                cellPath1.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
            }
        } else if (bitmapList.size() == 3) {
            // Three photos, layout 0: three full-height columns split at thirds.
            if (selectedIndex == 0) {
                shapePaths.add(makeRectPath(margin, margin, width / 3, height - margin));
                shapePaths.add(makeRectPath(width / 3, margin, width * 2 / 3, height - margin));
                shapePaths.add(makeRectPath(width * 2 / 3, margin, width - margin, height - margin));
            } else if (selectedIndex == 1) {
                shapePaths.add(makeRectPath(margin, margin, width / 2, height / 2));
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(margin, height / 2, width - margin, height - margin));
            } else if (selectedIndex == 2) {
                shapePaths.add(makeRectPath(margin, margin, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(width / 2, height / 2, width - margin, height - margin));
            } else if (selectedIndex == 3) {
                shapePaths.add(makeRectPath(margin, margin, width / 2, height / 2));
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height - margin));
                shapePaths.add(makeRectPath(margin, height / 2, width / 2, height - margin));
            } else if (selectedIndex == 4) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width - margin, margin);
                basePath.lineTo(width - margin, height / 2);
                basePath.lineTo(margin, height / 2);
                basePath.close();
                rotateMatrix.reset();
                rotateMatrix.setRotate(180.0F, width / 2, height / 2);
                cellPath2.reset();
                // addPath with a matrix copies basePath's current points through the rotation, so
                // basePath must be complete before this call; reshaping basePath later would not
                // move cellPath2.
                cellPath2.addPath(basePath, rotateMatrix);
                cellPath1.reset();
                cellPath1.moveTo(width / 4, height / 4);
                cellPath1.addCircle(width / 2, height / 2, width / 4, Path.Direction.CW);
                cellPath1.close();
                // The centred shape is added last, so it is drawn over both halves; it is also
                // index 2, which the drawing loop fills white in three-cell layouts 4 to 13.
                shapePaths.add(basePath);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 5) {
                tempMatrix.reset();
                tempMatrix.setRotate(180.0F, width / 2, height / 2);
                basePath.reset();
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 2, margin);
                basePath.lineTo(width / 2, height - margin);
                basePath.lineTo(margin, height - margin);
                basePath.close();
                cellPath2.reset();
                cellPath2.addPath(basePath, tempMatrix);
                cellPath1.reset();
                cellPath1.reset();
                cellPath1.moveTo(width / 4, height / 4);
                cellPath1.lineTo(width * 3 / 4, height / 4);
                cellPath1.lineTo(width * 3 / 4, height * 3 / 4);
                cellPath1.lineTo(width / 4, height * 3 / 4);
                cellPath1.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 6) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, margin);
                basePath.lineTo(margin, margin);
                basePath.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, height - margin);
                cellPath2.lineTo(width - margin, margin);
                cellPath2.lineTo(margin, height - margin);
                cellPath2.close();
                cellPath1.reset();
                cellPath1.moveTo(width / 4, height / 4);
                cellPath1.lineTo(width * 3 / 4, height / 4);
                cellPath1.lineTo(width * 3 / 4, height * 3 / 4);
                cellPath1.lineTo(width / 4, height * 3 / 4);
                cellPath1.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 7) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, height - margin);
                cellPath2.lineTo(width - margin, margin);
                cellPath2.lineTo(margin, margin);
                cellPath2.close();
                cellPath1.reset();
                cellPath1.reset();
                cellPath1.moveTo(width / 4, height / 4);
                cellPath1.lineTo(width * 3 / 4, height / 4);
                cellPath1.lineTo(width * 3 / 4, height * 3 / 4);
                cellPath1.lineTo(width / 4, height * 3 / 4);
                cellPath1.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 8) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, height - margin);
                cellPath2.lineTo(width - margin, margin);
                cellPath2.lineTo(margin, margin);
                cellPath2.close();
                cellPath1.reset();
                // Same centring as two-bitmap layout 12, with 6 instead of 8 as buildStarPath's second
                // argument. 800 px gives the same 588 first argument and a first shift of 106.
                buildStarPath(width * 3 / 4 - margin * 4, 6, cellPath1);
                // centre the star in the canvas
                cellPath1.computeBounds(bounds, true);
                tempMatrix.reset();
                tempMatrix.postTranslate(width / 2 - bounds.width() / 2.0F, height / 2 - bounds.width() / 2.0F);
                tempMatrix.postTranslate(margin * 2, margin * 2);
                cellPath1.transform(tempMatrix);
                shapePaths.add(basePath);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 9) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.lineTo(margin, margin);
                basePath.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, height - margin);
                cellPath2.lineTo(width - margin, margin);
                cellPath2.lineTo(margin, margin);
                cellPath2.close();
                // heart made of two cubic halves
                cellPath1.reset();
                cellPath1.moveTo(width / 2 + margin / 4, height / 4);
                cellPath1.cubicTo(width / 5, height / 8, width / 8 * 3 / 2, height * 3 / 5, width / 2, height * 3 / 4);
                cellPath1.moveTo(width / 2 - margin / 4, height / 4);
                cellPath1.cubicTo(width * 4 / 5, height / 8, width * 7 / 8, height * 3 / 5, width / 2, height * 3 / 4);
                shapePaths.add(basePath);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 10) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, margin);
                basePath.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, height - margin);
                cellPath2.lineTo(width - margin, margin);
                cellPath2.lineTo(margin, height - margin);
                cellPath2.close();
                tempMatrix.reset();
                tempMatrix.setRotate(-90.0F, width / 2, height / 2);
                cellPath1.reset();
                setPolygon(width / 2, height / 2, width * 3 / 8, 8, cellPath1);
                cellPath1.transform(tempMatrix);
                shapePaths.add(basePath);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 11) {
                rotateMatrix.reset();
                rotateMatrix.setRotate(180.0F, width / 2, height / 2);
                cellPath2.addPath(cellPath1, rotateMatrix);
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width - margin, margin);
                basePath.lineTo(width - margin, height / 2);
                basePath.lineTo(margin, height / 2);
                basePath.close();
                // Resetting cellPath2 here empties it before the rotated top half is copied in, so
                // the cell holds only the bottom half.
                cellPath2.reset();
                cellPath2.addPath(basePath, rotateMatrix);
                tempMatrix.reset();
                tempMatrix.setRotate(90.0F, width / 2, height / 2);
                cellPath1.reset();
                setPolygon(width / 2, height / 2, width * 3 / 8, 4, cellPath1);
                cellPath1.transform(tempMatrix);
                shapePaths.add(basePath);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 12) {
                tempMatrix.reset();
                tempMatrix.setRotate(180.0F, width / 2, height / 2);
                basePath.reset();
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 2, margin);
                basePath.lineTo(width / 2, height - margin);
                basePath.lineTo(margin, height - margin);
                basePath.close();
                cellPath2.reset();
                cellPath2.addPath(basePath, tempMatrix);
                tempMatrix.reset();
                tempMatrix.setRotate(-90.0F, width / 2, height / 2);
                cellPath1.reset();
                setPolygon(width / 2, height / 2, width * 3 / 8, 8, cellPath1);
                cellPath1.transform(tempMatrix);
                shapePaths.add(basePath);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 13) {
                // Local matrices are made here instead of reusing tempMatrix or rotateMatrix; they
                // give the same 180-degree and 90-degree turns about the centre.
                Matrix flipMatrix = new Matrix();
                flipMatrix.setRotate(180.0F, width / 2, height / 2);
                basePath.reset();
                basePath.moveTo(margin, margin);
                // Two moveTo calls in a row: the later one becomes the contour's start, so the
                // outline begins at (w/2, margin).
                basePath.moveTo(width / 2, margin);
                basePath.quadTo(width * 5 / 8, height / 4, width / 2, height / 2);
                basePath.quadTo(width * 3 / 8, height * 3 / 4, width / 2, height - margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(margin, margin);
                basePath.close();
                cellPath2.reset();
                cellPath2.addPath(basePath, flipMatrix);
                Matrix quarterMatrix = new Matrix();
                quarterMatrix.setRotate(90.0F, width / 2, height / 2);
                cellPath1.reset();
                setPolygon(width / 2, height / 2, width * 3 / 8, 4, cellPath1);
                cellPath1.transform(quarterMatrix);
                shapePaths.add(basePath);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath1);
            } else if (selectedIndex == 14) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width / 2, height / 2);
                basePath.lineTo(width / 2, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height - margin);
                cellPath1.lineTo(width / 2, height / 2);
                cellPath1.lineTo(width - margin, height - margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, height - margin);
                cellPath2.lineTo(width / 2, height / 2);
                cellPath2.lineTo(width / 2, margin);
                cellPath2.lineTo(width - margin, margin);
                cellPath2.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
            } else if (selectedIndex == 15) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width / 2, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height - margin);
                cellPath1.lineTo(width / 2, margin);
                cellPath1.lineTo(width - margin, height - margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, margin);
                cellPath2.lineTo(width / 2, margin);
                cellPath2.lineTo(width - margin, height - margin);
                cellPath2.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
            } else if (selectedIndex == 16) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width / 2, height / 2);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width - margin, margin);
                cellPath1.lineTo(width / 2, height / 2);
                cellPath1.lineTo(margin, margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, height - margin);
                cellPath2.lineTo(width - margin, margin);
                cellPath2.lineTo(margin, height - margin);
                cellPath2.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
            } else if (selectedIndex == 17) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(width - margin, height - margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width - margin, margin);
                cellPath1.lineTo(width / 2, height / 2);
                cellPath1.lineTo(margin, margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, height - margin);
                cellPath2.lineTo(width - margin, margin);
                cellPath2.lineTo(width / 2, height / 2);
                cellPath2.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
            } else if (selectedIndex == 18) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height / 2);
                basePath.lineTo(width / 2, height / 2);
                basePath.lineTo(width / 2, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width - margin, height - margin);
                cellPath1.lineTo(width / 2, height / 2);
                cellPath1.lineTo(width / 2, margin);
                cellPath1.lineTo(width - margin, margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, height - margin);
                cellPath2.lineTo(width / 2, height / 2);
                cellPath2.lineTo(margin, height / 2);
                cellPath2.lineTo(margin, height - margin);
                cellPath2.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
            } else if (selectedIndex == 19) {
                shapePaths.add(makeRectPath(margin, margin, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(width / 2, height / 2, width - margin, height - margin));
            } else if (selectedIndex == 20 || selectedIndex == 21) {
                basePath.reset();
                if (selectedIndex == 20) {
                    basePath.moveTo(margin, margin);
                    basePath.lineTo(margin, height / 3);
                    basePath.lineTo(width - margin, height / 3);
                    basePath.lineTo(width - margin, margin);
                    basePath.lineTo(margin, margin);
                } else {
                    basePath.moveTo(width - margin, height - height / 3);
                    basePath.lineTo(width - margin, height / 3);
                    basePath.lineTo(width / 2, height / 3);
                    basePath.lineTo(width / 2, height - height / 3);
                    basePath.lineTo(width - margin, height - height / 3);
                }
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height / 3);
                cellPath1.lineTo(width / 2, height / 3);
                cellPath1.lineTo(width / 2, height - margin);
                cellPath1.lineTo(margin, height - margin);
                cellPath1.lineTo(margin, height / 3);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, height - margin);
                cellPath2.lineTo(width - margin, height - height / 3);
                cellPath2.lineTo(width / 2, height - height / 3);
                cellPath2.lineTo(width / 2, height - margin);
                cellPath2.lineTo(width - margin, height - margin);
                cellPath2.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
            } else if (selectedIndex == 22) {
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(margin, height / 2, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, height / 2, width - margin, height - margin));
            }
        } else if (bitmapList.size() == 4) {
            // Four photos, layouts 0 and 23: a 2 x 2 grid of quadrants.
            if (selectedIndex == 0 || selectedIndex == 23) {
                shapePaths.add(makeRectPath(margin, margin, width / 2, height / 2));
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(margin, height / 2, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, height / 2, width - margin, height - margin));
            } else if (selectedIndex == 1) {
                shapePaths.add(makeRectPath(margin, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width / 2, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 2, height / 3, width - margin, height / 3 * 2));
                shapePaths.add(makeRectPath(margin, height / 3 * 2, width - margin, height - margin));
            } else if (selectedIndex == 2) {
                shapePaths.add(makeRectPath(margin, margin, width / 3, height / 2));
                shapePaths.add(makeRectPath(margin, height / 2, width / 3, height - margin));
                shapePaths.add(makeRectPath(width / 3, margin, width / 3 * 2, height - margin));
                shapePaths.add(makeRectPath(width / 3 * 2, margin, width - margin, height - margin));
            } else if (selectedIndex == 3) {
                shapePaths.add(makeRectPath(margin, margin, width / 2, height / 3));
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width - margin, height / 3 * 2));
                shapePaths.add(makeRectPath(margin, height / 3 * 2, width - margin, height - margin));
            } else if (selectedIndex == 4) {
                shapePaths.add(makeRectPath(margin, margin, width / 3, height - margin));
                shapePaths.add(makeRectPath(width / 3, margin, width / 3 * 2, height - margin));
                shapePaths.add(makeRectPath(width / 3 * 2, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(width / 3 * 2, height / 2, width - margin, height - margin));
            } else if (selectedIndex == 5) {
                shapePaths.add(makeRectPath(margin, margin, width / 2, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width / 2, height / 3 * 2));
                shapePaths.add(makeRectPath(margin, height / 3 * 2, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height - margin));
            } else if (selectedIndex == 6) {
                shapePaths.add(makeRectPath(margin, margin, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(width / 2, height / 3, width - margin, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 2, height / 3 * 2, width - margin, height - margin));
            } else if (selectedIndex == 7) {
                shapePaths.add(makeRectPath(margin, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(margin, height / 2, width / 3, height - margin));
                shapePaths.add(makeRectPath(width / 3, height / 2, width / 3 * 2, height - margin));
                shapePaths.add(makeRectPath(width / 3 * 2, height / 2, width - margin, height - margin));
            } else if (selectedIndex == 8) {
                shapePaths.add(makeRectPath(margin, height / 2, width - margin, height - margin));
                shapePaths.add(makeRectPath(margin, margin, width / 3, height / 2));
                shapePaths.add(makeRectPath(width / 3, margin, width / 3 * 2, height / 2));
                shapePaths.add(makeRectPath(width / 3 * 2, margin, width - margin, height / 2));
            } else if (selectedIndex == 9) {
                shapePaths.add(makeRectPath(margin, margin, width / 4, height - margin));
                shapePaths.add(makeRectPath(width / 4, margin, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, margin, width / 4 * 3, height - margin));
                shapePaths.add(makeRectPath(width / 4 * 3, margin, width - margin, height - margin));
            } else if (selectedIndex == 10) {
                shapePaths.add(makeRectPath(margin, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width - margin, height / 3 * 2));
                shapePaths.add(makeRectPath(margin, height / 3 * 2, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, height / 3 * 2, width - margin, height - margin));
            } else if (selectedIndex == 11) {
                shapePaths.add(makeRectPath(margin, margin, width / 3, height / 2));
                shapePaths.add(makeRectPath(width / 3, margin, width * 2 / 3, height / 2));
                shapePaths.add(makeRectPath(width * 2 / 3, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(margin, height / 2, width - margin, height - margin));
            } else if (selectedIndex == 12) {
                basePath.reset();
                basePath.moveTo(width / 2, margin);
                basePath.quadTo(width * 5 / 8, height / 4, width / 2, height / 2);
                basePath.quadTo(width / 4, height * 3 / 8, margin, height / 2);
                basePath.lineTo(margin, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width - margin, height / 2);
                cellPath1.quadTo(width * 3 / 4, height * 5 / 8, width / 2, height / 2);
                cellPath1.quadTo(width * 5 / 8, height / 4, width / 2, margin);
                cellPath1.lineTo(width - margin, margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(margin, height / 2);
                cellPath2.quadTo(width / 4, height * 3 / 8, width / 2, height / 2);
                cellPath2.quadTo(width * 3 / 8, height * 3 / 4, width / 2, height - margin);
                cellPath2.lineTo(margin, height - margin);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width - margin, height / 2);
                cellPath3.quadTo(width * 3 / 4, height * 5 / 8, width / 2, height / 2);
                cellPath3.quadTo(width * 3 / 8, height * 3 / 4, width / 2, height - margin);
                cellPath3.lineTo(width - margin, height - margin);
                cellPath3.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
            } else if (selectedIndex == 13) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width * 3 / 4, margin);
                basePath.lineTo(width / 2, height / 2);
                basePath.lineTo(margin, height / 4);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width * 3 / 4, margin);
                cellPath1.lineTo(width - margin, margin);
                cellPath1.lineTo(width - margin, height * 3 / 4);
                cellPath1.lineTo(width / 2, height / 2);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, height * 3 / 4);
                cellPath2.lineTo(width - margin, height - margin);
                cellPath2.lineTo(width / 4, height - margin);
                cellPath2.lineTo(width / 2, height / 2);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width / 4, height - margin);
                cellPath3.lineTo(margin, height - margin);
                cellPath3.lineTo(margin, height / 4);
                cellPath3.lineTo(width / 2, height / 2);
                cellPath3.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
            } else if (selectedIndex == 14) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 2, margin);
                basePath.lineTo(width * 7 / 16, height / 4);
                basePath.lineTo(width / 2, height / 2);
                basePath.lineTo(width / 4, height * 9 / 16);
                basePath.lineTo(margin, height / 2);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width / 2, margin);
                cellPath1.lineTo(width - margin, margin);
                cellPath1.lineTo(width - margin, height / 2);
                cellPath1.lineTo(width * 3 / 4, height * 7 / 16);
                cellPath1.lineTo(width / 2, height / 2);
                cellPath1.lineTo(width * 7 / 16, height / 4);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, height / 2);
                cellPath2.lineTo(width - margin, height - margin);
                cellPath2.lineTo(width / 2, height - margin);
                cellPath2.lineTo(width * 9 / 16, height * 3 / 4);
                cellPath2.lineTo(width / 2, height / 2);
                cellPath2.lineTo(width * 3 / 4, height * 7 / 16);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width / 2, height - margin);
                cellPath3.lineTo(margin, height - margin);
                cellPath3.lineTo(margin, height / 2);
                cellPath3.lineTo(width / 4, height * 9 / 16);
                cellPath3.lineTo(width / 2, height / 2);
                cellPath3.lineTo(width * 9 / 16, height * 3 / 4);
                cellPath3.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
            } else if (selectedIndex == 15) {
                tempMatrix.reset();
                tempMatrix.setRotate(180.0F, width / 2, height / 2);
                basePath.reset();
                basePath.moveTo(width / 4 + margin, height / 4 + margin);
                basePath.addCircle(width / 2 + width / 4, height / 4, width / 4 - margin, Path.Direction.CW);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width / 4 + margin, height / 4 + margin);
                cellPath1.addCircle(width / 4, height / 4, width / 4 - margin, Path.Direction.CW);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.addPath(basePath, tempMatrix);
                cellPath3.reset();
                cellPath3.addPath(cellPath1, tempMatrix);
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
            } else if (selectedIndex == 16) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height / 2 - height / 6);
                basePath.lineTo(width / 2 - width / 6, height / 2 - height / 6);
                basePath.lineTo(width / 2 - width / 6, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height - margin);
                cellPath1.lineTo(margin, height / 2 - height / 6);
                cellPath1.lineTo(width / 2 - width / 6, height / 2 - height / 6);
                cellPath1.lineTo(width / 2 + width / 6, height / 2 + height / 6);
                cellPath1.lineTo(width / 2 + width / 6, height - margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, margin);
                cellPath2.lineTo(width / 2 - width / 6, margin);
                cellPath2.lineTo(width / 2 - width / 6, height / 2 - height / 6);
                cellPath2.lineTo(width / 2 + width / 6, height / 2 + height / 6);
                cellPath2.lineTo(width - margin, height / 2 + height / 6);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width - margin, height - margin);
                cellPath3.lineTo(width - margin, height / 2 + height / 6);
                cellPath3.lineTo(width / 2 + width / 6, height / 2 + height / 6);
                cellPath3.lineTo(width / 2 + width / 6, height - margin);
                cellPath3.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
            } else if (selectedIndex == 17) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 2, height / 2);
                basePath.lineTo(width / 2, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height - margin);
                cellPath1.lineTo(margin, margin);
                cellPath1.lineTo(width / 2, height / 2);
                cellPath1.lineTo(width / 2, height - margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, margin);
                cellPath2.lineTo(width - margin, height - margin);
                cellPath2.lineTo(width / 2, height / 2);
                cellPath2.lineTo(width / 2, margin);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width - margin, height - margin);
                cellPath3.lineTo(width / 2, height - margin);
                cellPath3.lineTo(width / 2, height / 2);
                cellPath3.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
            } else if (selectedIndex == 18) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height - height / 4);
                basePath.lineTo(width / 2, height / 4);
                basePath.lineTo(width / 2, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height - height / 4);
                cellPath1.lineTo(margin, height - margin);
                cellPath1.lineTo(width / 2, height - margin);
                cellPath1.lineTo(width / 2, height / 4);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, margin);
                cellPath2.lineTo(width - margin, height / 4);
                cellPath2.lineTo(width / 2, height - height / 4);
                cellPath2.lineTo(width / 2, margin);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width - margin, height - margin);
                cellPath3.lineTo(width / 2, height - margin);
                cellPath3.lineTo(width / 2, height - height / 4);
                cellPath3.lineTo(width - margin, height / 4);
                cellPath3.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
            } else if (selectedIndex == 19) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height / 3);
                basePath.lineTo(width / 2, height / 3);
                basePath.lineTo(width / 2, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width - margin, margin);
                cellPath1.lineTo(width / 2, margin);
                cellPath1.lineTo(width / 2, height / 3);
                cellPath1.lineTo(width - margin, height / 3);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(margin, height / 3);
                cellPath2.lineTo(margin, height - margin);
                cellPath2.lineTo(width - margin, height / 3);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width - margin, height - margin);
                cellPath3.lineTo(width - margin, height / 3);
                cellPath3.lineTo(margin, height - margin);
                cellPath3.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
            } else if (selectedIndex == 20) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width - width / 4, margin);
                basePath.lineTo(width / 4, height / 2);
                basePath.lineTo(margin, height / 2);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height - margin);
                cellPath1.lineTo(margin, height / 2);
                cellPath1.lineTo(width - width / 4, height / 2);
                cellPath1.lineTo(width / 4, height - margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, margin);
                cellPath2.lineTo(width - margin, height / 2);
                cellPath2.lineTo(width / 4, height / 2);
                cellPath2.lineTo(width - width / 4, margin);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width - margin, height - margin);
                cellPath3.lineTo(width / 4, height - margin);
                cellPath3.lineTo(width - width / 4, height / 2);
                cellPath3.lineTo(width - margin, height / 2);
                cellPath3.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
            } else if (selectedIndex == 21) {
                shapePaths.add(makeRectPath(margin, margin, width / 2, height / 3));
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height - height / 3, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, height - height / 3, width - margin, height - margin));
            } else if (selectedIndex == 22) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 3, margin);
                basePath.lineTo(width / 3, height - margin);
                basePath.lineTo(margin, height - margin);
                basePath.lineTo(margin, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width / 3, margin);
                cellPath1.lineTo(width / 3, height / 2 - height / 6 * 2 / 4);
                cellPath1.lineTo(width - width / 3, height / 2 - height / 6 * 2 / 4);
                cellPath1.lineTo(width - width / 3, margin);
                cellPath1.lineTo(width / 3, margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, margin);
                cellPath2.lineTo(width - margin, height / 2 - height / 6 * 2 / 4);
                cellPath2.lineTo(width - width / 3, height / 2 - height / 6 * 2 / 4);
                cellPath2.lineTo(width - width / 3, margin);
                cellPath2.lineTo(width - margin, margin);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width - margin, height - margin);
                cellPath3.lineTo(width / 3, height - margin);
                cellPath3.lineTo(width / 3, height / 2 + height / 6 * 2 / 4);
                cellPath3.lineTo(width - margin, height / 2 + height / 6 * 2 / 4);
                cellPath3.lineTo(width - margin, height - margin);
                cellPath3.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
            } else if (selectedIndex == 24) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 4, margin);
                basePath.lineTo(width / 4, height - height / 3);
                basePath.lineTo(margin, height - height / 3);
                basePath.lineTo(margin, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height - margin);
                cellPath1.lineTo(margin, height - height / 3);
                cellPath1.lineTo(width - width / 4, height - height / 3);
                cellPath1.lineTo(width - width / 4, height - margin);
                cellPath1.lineTo(margin, height - margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, margin);
                cellPath2.lineTo(width - margin, height / 3);
                cellPath2.lineTo(width / 4, height / 3);
                cellPath2.lineTo(width / 4, margin);
                cellPath2.lineTo(width - margin, margin);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width - margin, height - margin);
                cellPath3.lineTo(width - width / 4, height - margin);
                cellPath3.lineTo(width - width / 4, height / 3);
                cellPath3.lineTo(width - margin, height / 3);
                cellPath3.lineTo(width - margin, height - margin);
                cellPath3.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
            }
        } else if (bitmapList.size() == 5) {
            // Five photos, layout 0: a wide top-left cell two thirds across, a full-height right
            // column, two middle cells, and a full-width bottom third. The bottom cell is drawn
            // over the foot of the right column.
            if (selectedIndex == 0) {
                shapePaths.add(makeRectPath(margin, margin, width / 3 * 2, height / 3));
                shapePaths.add(makeRectPath(width / 3 * 2, margin, width - margin, height - margin));
                shapePaths.add(makeRectPath(margin, height / 3, width / 3, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 3, height / 3, width / 3 * 2, height / 3 * 2));
                shapePaths.add(makeRectPath(margin, height / 3 * 2, width - margin, height - margin));
            } else if (selectedIndex == 1) {
                shapePaths.add(makeRectPath(margin, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width / 3, height - margin));
                shapePaths.add(makeRectPath(width / 3, height / 3, width / 3 * 2, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 3 * 2, height / 3, width - margin, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 3, height / 3 * 2, width - margin, height - margin));
            } else if (selectedIndex == 2) {
                shapePaths.add(makeRectPath(margin, margin, width / 3 * 2, height / 3));
                shapePaths.add(makeRectPath(width / 3 * 2, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width - margin, height / 3 * 2));
                shapePaths.add(makeRectPath(margin, height / 3 * 2, width / 3, height - margin));
                shapePaths.add(makeRectPath(width / 3, height / 3 * 2, width - margin, height - margin));
            } else if (selectedIndex == 3) {
                shapePaths.add(makeRectPath(margin, margin, width / 3, height - margin));
                shapePaths.add(makeRectPath(width / 3, margin, width / 3 * 2, height / 2));
                shapePaths.add(makeRectPath(width / 3 * 2, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(width / 3, height / 2, width / 3 * 2, height - margin));
                shapePaths.add(makeRectPath(width / 3 * 2, height / 2, width - margin, height - margin));
            } else if (selectedIndex == 4) {
                shapePaths.add(makeRectPath(margin, margin, width / 3, height / 3));
                shapePaths.add(makeRectPath(width / 3, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width / 3 * 2, height - margin));
                shapePaths.add(makeRectPath(width / 3 * 2, height / 3, width - margin, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 3 * 2, height / 3 * 2, width - margin, height - margin));
            } else if (selectedIndex == 5) {
                tempMatrix.reset();
                tempMatrix.setRotate(180.0F, width / 2, height / 2);
                basePath.reset();
                basePath.addCircle(width / 4, width / 4, width / 5 - margin, Path.Direction.CW);
                basePath.close();
                cellPath1.reset();
                cellPath1.addCircle(width / 2 + width / 4, width / 4, width / 5 - margin, Path.Direction.CW);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.addPath(basePath, tempMatrix);
                cellPath3.reset();
                cellPath3.addPath(cellPath1, tempMatrix);
                cellPath4.reset();
                cellPath4.addCircle(width / 2, width / 2, width / 7 - margin, Path.Direction.CW);
                cellPath4.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
            } else if (selectedIndex == 6) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width, margin);
                basePath.lineTo(width * 2 / 3, height / 3);
                basePath.lineTo(margin, height / 3);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width - margin, margin);
                cellPath1.lineTo(width - margin, height - margin);
                cellPath1.lineTo(width * 2 / 3, height - margin);
                cellPath1.lineTo(width * 2 / 3, height / 3);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(margin, height / 3);
                cellPath2.lineTo(width / 3, height / 3);
                cellPath2.lineTo(width / 3, height * 2 / 3);
                // margin * 2 is 6 with margin 3, so this corner sits 6 pixels above the bottom
                // edge, while the cell below starts its slant from (margin, height - margin).
                cellPath2.lineTo(margin, height - margin * 2);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(margin, height - margin);
                cellPath3.lineTo(width / 3, height * 2 / 3);
                cellPath3.lineTo(width * 2 / 3, height * 2 / 3);
                cellPath3.lineTo(width * 2 / 3, height - margin);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(width / 3, height / 3);
                cellPath4.lineTo(width * 2 / 3, height / 3);
                cellPath4.lineTo(width * 2 / 3, height * 2 / 3);
                cellPath4.lineTo(width / 3, height * 2 / 3);
                cellPath4.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
            } else if (selectedIndex == 7) {
                basePath.reset();
                basePath.moveTo(width / 2, margin);
                basePath.quadTo(width * 5 / 8, height / 4, width / 2, height / 2);
                basePath.quadTo(width / 4, height * 3 / 8, margin, height / 2);
                basePath.lineTo(margin, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width - margin, height / 2);
                cellPath1.quadTo(width * 3 / 4, height * 5 / 8, width / 2, height / 2);
                cellPath1.quadTo(width * 5 / 8, height / 4, width / 2, margin);
                cellPath1.lineTo(width - margin, margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(margin, height / 2);
                cellPath2.quadTo(width / 4, height * 3 / 8, width / 2, height / 2);
                cellPath2.quadTo(width * 3 / 8, height * 3 / 4, width / 2, height - margin);
                cellPath2.lineTo(margin, height - margin);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width - margin, height / 2);
                cellPath3.quadTo(width * 3 / 4, height * 5 / 8, width / 2, height / 2);
                cellPath3.quadTo(width * 3 / 8, height * 3 / 4, width / 2, height - margin);
                cellPath3.lineTo(width - margin, height - margin);
                cellPath3.close();
                // heart in the middle
                cellPath4.reset();
                cellPath4.moveTo(width / 2, height / 4 + margin);
                // For 800 x 800 with margin 3, the left half's control points are (163, 103) and
                // (104, 480), since margin * 3 / 2 is 4, and the curve ends at (400, 597).
                cellPath4.cubicTo(width / 5 + margin, height / 8 + margin, width / 8 + margin * 3 / 2, height * 3 / 5,
                        width / 2, height * 3 / 4 - margin);
                cellPath4.moveTo(width / 2, height / 4 + margin);
                // The right half mirrors the left with control points (637, 103) and (696, 480)
                // for 800 x 800, ending at the same tip (400, 597).
                cellPath4.cubicTo(width * 4 / 5 - margin, height / 8 + margin, width * 7 / 8 - margin * 3 / 2,
                        height * 3 / 5, width / 2, height * 3 / 4 - margin);
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                // The heart is index 4, the cell the drawing loop fills white before its photo
                // when there are five cells and layout 7 is selected.
                shapePaths.add(cellPath4);
            } else if (selectedIndex == 8) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 2, margin);
                basePath.lineTo(margin, height / 2);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height - margin);
                cellPath1.lineTo(margin, height / 2);
                cellPath1.lineTo(width / 2, height - margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, margin);
                cellPath2.lineTo(width / 2, margin);
                cellPath2.lineTo(width - margin, height / 2);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width - margin, height - margin);
                cellPath3.lineTo(width - margin, height / 2);
                cellPath3.lineTo(width / 2, height - margin);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(width / 2, margin);
                cellPath4.lineTo(margin, height / 2);
                cellPath4.lineTo(width / 2, height - margin);
                cellPath4.lineTo(width - margin, height / 2);
                cellPath4.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
            } else if (selectedIndex == 9) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 2, margin);
                basePath.lineTo(width / 4, height / 2);
                basePath.lineTo(margin, height / 2);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height / 2);
                cellPath1.lineTo(margin, height - margin);
                cellPath1.lineTo(width / 2, height - margin);
                cellPath1.lineTo(width / 4, height / 2);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, margin);
                cellPath2.lineTo(width / 2, margin);
                cellPath2.lineTo(width / 2 + width / 4, height / 2);
                cellPath2.lineTo(width - margin, height / 2);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width / 2, height - margin);
                cellPath3.lineTo(width - margin, height - margin);
                cellPath3.lineTo(width - margin, height / 2);
                cellPath3.lineTo(width / 2 + width / 4, height / 2);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(width / 4, height / 2);
                cellPath4.lineTo(width / 2, margin);
                cellPath4.lineTo(width / 2 + width / 4, height / 2);
                cellPath4.lineTo(width / 2, height - margin);
                cellPath4.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
            } else if (selectedIndex == 10) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width - width / 3, margin);
                basePath.lineTo(width / 2, height / 2);
                basePath.lineTo(margin, height / 2);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height / 2);
                cellPath1.lineTo(margin, height - margin);
                cellPath1.lineTo(width / 3, height - margin);
                cellPath1.lineTo(width / 4, height / 2);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, margin);
                cellPath2.lineTo(width - width / 3, margin);
                cellPath2.lineTo(width / 2, height / 2);
                cellPath2.lineTo(width - margin, height / 2);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width - margin, height - margin);
                cellPath3.lineTo(width - width / 3, height - margin);
                cellPath3.lineTo(width / 2 + width / 4, height / 2);
                cellPath3.lineTo(width - margin, height / 2);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(width / 4, height / 2);
                cellPath4.lineTo(width / 3, height - margin);
                cellPath4.lineTo(width - width / 3, height - margin);
                cellPath4.lineTo(width / 2 + width / 4, height / 2);
                cellPath4.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
            } else if (selectedIndex == 11) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 4, height / 4);
                basePath.lineTo(width / 4, height - height / 4);
                basePath.lineTo(margin, height - margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width - margin, margin);
                cellPath1.lineTo(width - width / 4, height / 4);
                cellPath1.lineTo(width / 4, height / 4);
                cellPath1.lineTo(margin, margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, margin);
                cellPath2.lineTo(width - width / 4, height / 4);
                cellPath2.lineTo(width - width / 4, height - height / 4);
                cellPath2.lineTo(width - margin, height - margin);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width - margin, height - margin);
                cellPath3.lineTo(width - width / 4, height - height / 4);
                cellPath3.lineTo(width / 4, height - height / 4);
                cellPath3.lineTo(margin, height - margin);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(width / 4, height / 4);
                cellPath4.lineTo(width - width / 4, height / 4);
                cellPath4.lineTo(width - width / 4, height - height / 4);
                cellPath4.lineTo(width / 4, height - height / 4);
                cellPath4.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
            } else if (selectedIndex == 12) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 2, margin);
                basePath.lineTo(width / 2, height / 4);
                basePath.lineTo(width / 4, height / 4);
                basePath.lineTo(width / 4, height / 2);
                basePath.lineTo(margin, height / 2);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width - margin, margin);
                cellPath1.lineTo(width - margin, height / 2);
                cellPath1.lineTo(width - width / 4, height / 2);
                cellPath1.lineTo(width - width / 4, height / 4);
                cellPath1.lineTo(width / 2, height / 4);
                cellPath1.lineTo(width / 2, margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, height / 2);
                cellPath2.lineTo(width - width / 4, height / 2);
                cellPath2.lineTo(width - width / 4, height - height / 4);
                cellPath2.lineTo(width / 2, height - height / 4);
                cellPath2.lineTo(width / 2, height - margin);
                cellPath2.lineTo(width - margin, height - margin);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(margin, height - margin);
                cellPath3.lineTo(width / 2, height - margin);
                cellPath3.lineTo(width / 2, height - height / 4);
                cellPath3.lineTo(width / 4, height - height / 4);
                cellPath3.lineTo(width / 4, height / 2);
                cellPath3.lineTo(margin, height / 2);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(width / 4, height / 4);
                cellPath4.lineTo(width - width / 4, height / 4);
                cellPath4.lineTo(width - width / 4, height - height / 4);
                cellPath4.lineTo(width / 4, height - height / 4);
                cellPath4.lineTo(width / 4, height / 4);
                cellPath4.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
            } else if (selectedIndex == 13) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 3, margin);
                basePath.lineTo(width / 3, height * 5 / 24);
                basePath.lineTo(margin, height * 5 / 24);
                basePath.lineTo(margin, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height * 5 / 12);
                cellPath1.lineTo(width / 3, height * 5 / 12);
                cellPath1.lineTo(width / 3, height * 5 / 24);
                cellPath1.lineTo(margin, height * 5 / 24);
                cellPath1.lineTo(margin, height * 5 / 12);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(margin, height - height / 5);
                cellPath2.lineTo(width / 2, height - height / 5);
                cellPath2.lineTo(width / 2, height * 5 / 12);
                cellPath2.lineTo(margin, height * 5 / 12);
                cellPath2.lineTo(margin, height - height / 5);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width - margin, height - height / 5);
                cellPath3.lineTo(width / 2, height - height / 5);
                cellPath3.lineTo(width / 2, height * 5 / 12);
                cellPath3.lineTo(width - margin, height * 5 / 12);
                cellPath3.lineTo(width - margin, height - height / 5);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(width - margin, margin);
                cellPath4.lineTo(width / 3, margin);
                cellPath4.lineTo(width / 3, height * 5 / 12);
                cellPath4.lineTo(width - margin, height * 5 / 12);
                cellPath4.lineTo(width - margin, margin);
                cellPath4.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
            } else if (selectedIndex == 14) {
                basePath.reset();
                basePath.moveTo(width - margin, margin);
                basePath.lineTo(width - margin, height / 4);
                basePath.lineTo(width / 2, height / 4);
                basePath.lineTo(width / 2, margin);
                basePath.lineTo(width - margin, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width / 2, height / 4);
                cellPath1.lineTo(width / 2, height / 2);
                cellPath1.lineTo(width - margin, height / 2);
                cellPath1.lineTo(width - margin, height / 4);
                cellPath1.lineTo(width / 2, height / 4);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(margin, height / 2);
                cellPath2.lineTo(width / 3, height / 2);
                cellPath2.lineTo(width / 3, height - margin);
                cellPath2.lineTo(margin, height - margin);
                cellPath2.lineTo(margin, height / 2);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width / 3, height / 2);
                cellPath3.lineTo(width - width / 3, height / 2);
                cellPath3.lineTo(width - width / 3, height - margin);
                cellPath3.lineTo(width / 3, height - margin);
                cellPath3.lineTo(width / 3, height / 2);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(width - margin, height / 2);
                cellPath4.lineTo(width - width / 3, height / 2);
                cellPath4.lineTo(width - width / 3, height - margin);
                cellPath4.lineTo(width - margin, height - margin);
                cellPath4.lineTo(width - margin, height / 2);
                cellPath4.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
            } else if (selectedIndex == 15) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 2, margin);
                basePath.lineTo(width / 2, height / 2 + height / 10);
                basePath.lineTo(margin, height / 2 + height / 10);
                basePath.lineTo(margin, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width - margin, margin);
                cellPath1.lineTo(width / 2, margin);
                cellPath1.lineTo(width / 2, height / 2 + height / 10);
                cellPath1.lineTo(width - margin, height / 2 + height / 10);
                cellPath1.lineTo(width - margin, margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(margin, height / 2 + height / 10);
                cellPath2.lineTo(width / 3, height / 2 + height / 10);
                cellPath2.lineTo(width / 3, height - margin);
                cellPath2.lineTo(margin, height - margin);
                cellPath2.lineTo(margin, height / 2 + height / 10);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width / 3, height / 2 + height / 10);
                cellPath3.lineTo(width - width / 3, height / 2 + height / 10);
                cellPath3.lineTo(width - width / 3, height - margin);
                cellPath3.lineTo(width / 3, height - margin);
                cellPath3.lineTo(width / 3, height / 2 + height / 10);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(width - margin, height / 2 + height / 10);
                cellPath4.lineTo(width - width / 3, height / 2 + height / 10);
                cellPath4.lineTo(width - width / 3, height - margin);
                cellPath4.lineTo(width - margin, height - margin);
                cellPath4.lineTo(width - margin, height / 2 + height / 10);
                cellPath4.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
            } else if (selectedIndex == 16) {
                basePath.reset();
                basePath.moveTo(margin, height / 6);
                basePath.lineTo(width / 3, height / 6);
                basePath.lineTo(width / 3, height / 3);
                basePath.lineTo(margin, height / 3);
                basePath.lineTo(margin, height / 6);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height - height / 4);
                cellPath1.lineTo(width / 3, height - height / 4);
                cellPath1.lineTo(width / 3, height / 3);
                cellPath1.lineTo(margin, height / 3);
                cellPath1.lineTo(margin, height - height / 4);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width / 3, height / 6);
                cellPath2.lineTo(width / 3, height / 2);
                cellPath2.lineTo(width - width / 3, height / 2);
                cellPath2.lineTo(width - width / 3, height / 6);
                cellPath2.lineTo(width / 3, height / 6);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width / 3, height / 2);
                cellPath3.lineTo(width - width / 3, height / 2);
                cellPath3.lineTo(width - width / 3, height - height / 4);
                cellPath3.lineTo(width / 3, height - height / 4);
                cellPath3.lineTo(width / 3, height / 2);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(width - margin, height / 6);
                cellPath4.lineTo(width - width / 3, height / 6);
                cellPath4.lineTo(width - width / 3, height - height / 4);
                cellPath4.lineTo(width - margin, height - height / 4);
                cellPath4.lineTo(width - margin, height / 6);
                cellPath4.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
            }
        } else if (bitmapList.size() == 6) {
            // Six photos, layout 0: a top row of three thirds, a left column from h/3 to the
            // bottom, and two wide cells stacked on the right, split at 2h/3.
            if (selectedIndex == 0) {
                shapePaths.add(makeRectPath(margin, margin, width / 3, height / 3));
                shapePaths.add(makeRectPath(width / 3, margin, width / 3 * 2, height / 3));
                shapePaths.add(makeRectPath(width / 3 * 2, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width / 3, height - margin));
                shapePaths.add(makeRectPath(width / 3, height / 3, width - margin, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 3, height / 3 * 2, width - margin, height - margin));
            } else if (selectedIndex == 1) {
                shapePaths.add(makeRectPath(margin, margin, width / 3, height / 3));
                shapePaths.add(makeRectPath(width / 3, margin, width / 3 * 2, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 3 * 2, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width / 3, height - margin));
                shapePaths.add(makeRectPath(width / 3, height / 3 * 2, width / 3 * 2, height - margin));
                shapePaths.add(makeRectPath(width / 3 * 2, height / 3, width - margin, height - margin));
            } else if (selectedIndex == 2) {
                shapePaths.add(makeRectPath(margin, margin, width / 3 * 2, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width / 3, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 3, height / 3, width / 3 * 2, height / 3 * 2));
                shapePaths.add(makeRectPath(margin, height / 3 * 2, width / 3, height - margin));
                shapePaths.add(makeRectPath(width / 3, height / 3 * 2, width / 3 * 2, height - margin));
                shapePaths.add(makeRectPath(width / 3 * 2, margin, width - margin, height - margin));
            } else if (selectedIndex == 3) {
                shapePaths.add(makeRectPath(margin, margin, width / 2, height / 3));
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width / 2, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 2, height / 3, width - margin, height / 3 * 2));
                shapePaths.add(makeRectPath(margin, height / 3 * 2, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, height / 3 * 2, width - margin, height - margin));
            } else if (selectedIndex == 4) {
                shapePaths.add(makeRectPath(margin, margin, width / 3, height / 2));
                shapePaths.add(makeRectPath(width / 3, margin, width * 2 / 3, height / 2));
                shapePaths.add(makeRectPath(width * 2 / 3, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(margin, height / 2, width / 3, height - margin));
                shapePaths.add(makeRectPath(width / 3, height / 2, width * 2 / 3, height - margin));
                shapePaths.add(makeRectPath(width * 2 / 3, height / 2, width - margin, height - margin));
            } else if (selectedIndex == 5) {
                shapePaths.add(makeRectPath(margin, margin, width / 2, height / 4));
                shapePaths.add(makeRectPath(margin, height / 4, width / 2, height / 2));
                shapePaths.add(makeRectPath(margin, height / 2, width / 2, height / 4 * 3));
                shapePaths.add(makeRectPath(margin, height / 4 * 3, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(width / 2, height / 2, width - margin, height - margin));
            } else if (selectedIndex == 6) {
                shapePaths.add(makeRectPath(margin, margin, width / 2, height / 2));
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(margin, height / 2, width / 4, height - margin));
                shapePaths.add(makeRectPath(width / 4, height / 2, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, height / 2, width / 4 * 3, height - margin));
                shapePaths.add(makeRectPath(width / 4 * 3, height / 2, width - margin, height - margin));
            } else if (selectedIndex == 7) {
                shapePaths.add(makeRectPath(margin, margin, width / 2, height / 2));
                shapePaths.add(makeRectPath(margin, height / 2, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, margin, width - margin, height / 4));
                shapePaths.add(makeRectPath(width / 2, height / 4, width - margin, height / 2));
                shapePaths.add(makeRectPath(width / 2, height / 2, width - margin, height / 4 * 3));
                shapePaths.add(makeRectPath(width / 2, height / 4 * 3, width - margin, height - margin));
            } else if (selectedIndex == 8) {
                shapePaths.add(makeRectPath(margin, margin, width / 4, height / 2));
                shapePaths.add(makeRectPath(width / 4, margin, width / 2, height / 2));
                shapePaths.add(makeRectPath(width / 2, margin, width / 4 * 3, height / 2));
                shapePaths.add(makeRectPath(width / 4 * 3, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(margin, height / 2, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, height / 2, width - margin, height - margin));
            } else if (selectedIndex == 9) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(margin, height / 3);
                basePath.lineTo(width / 2, height / 2);
                basePath.lineTo(width / 2, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width / 2, margin);
                cellPath1.lineTo(width / 2, height / 2);
                cellPath1.lineTo(width - margin, height / 3);
                cellPath1.lineTo(width - margin, margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(margin, height / 3);
                cellPath2.lineTo(width / 2, height / 2);
                cellPath2.lineTo(margin, height - height / 3);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width / 2, height / 2);
                cellPath3.lineTo(width - margin, height - height / 3);
                cellPath3.lineTo(width - margin, height / 3);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(margin, height - height / 3);
                cellPath4.lineTo(margin, height - margin);
                cellPath4.lineTo(width / 2, height - margin);
                cellPath4.lineTo(width / 2, height / 2);
                cellPath4.close();
                cellPath5.reset();
                cellPath5.moveTo(width / 2, height / 2);
                cellPath5.lineTo(width / 2, height - margin);
                cellPath5.lineTo(width - margin, height - margin);
                cellPath5.lineTo(width - margin, height - height / 3);
                cellPath5.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
                shapePaths.add(cellPath5);
            } else if (selectedIndex == 10) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width - width / 3, margin);
                basePath.lineTo(width / 2 + width / 3, height / 3);
                basePath.lineTo(margin, height / 3);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height / 3);
                cellPath1.lineTo(margin, height - height / 3);
                cellPath1.lineTo(width / 3 + width / 4, height - height / 3);
                cellPath1.lineTo(width / 3, height / 3);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - width / 3, margin);
                cellPath2.lineTo(width / 2 + width / 3, height / 3);
                cellPath2.lineTo(width - margin, height / 3);
                cellPath2.lineTo(width - margin, margin);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width / 3, height / 3);
                cellPath3.lineTo(width - margin, height / 3);
                cellPath3.lineTo(width - margin, height - height / 3);
                cellPath3.lineTo(width / 3 + width / 4, height - height / 3);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(margin, height - height / 3);
                cellPath4.lineTo(margin, height - margin);
                cellPath4.lineTo(width / 2 + width / 3, height - margin);
                cellPath4.lineTo(width - width / 3, height - height / 3);
                cellPath4.close();
                cellPath5.reset();
                cellPath5.moveTo(width - width / 3, height - height / 3);
                cellPath5.lineTo(width - margin, height - height / 3);
                cellPath5.lineTo(width - margin, height - margin);
                cellPath5.lineTo(width / 2 + width / 3, height - margin);
                cellPath5.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
                shapePaths.add(cellPath5);
            } else if (selectedIndex == 11) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 3, margin);
                basePath.lineTo(width / 3, height / 3);
                basePath.lineTo(margin, height / 3);
                basePath.lineTo(margin, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height / 3);
                cellPath1.lineTo(margin, height - margin);
                cellPath1.lineTo(width / 3, height - margin);
                cellPath1.lineTo(width / 3, height / 3);
                cellPath1.lineTo(margin, height / 3);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width / 3, margin);
                cellPath2.lineTo(width / 3, height / 3);
                cellPath2.lineTo(width - width / 3, height / 3);
                cellPath2.lineTo(width - width / 3, margin);
                cellPath2.lineTo(width / 3, margin);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width - margin, margin);
                cellPath3.lineTo(width - width / 3, margin);
                cellPath3.lineTo(width - width / 3, height / 3);
                cellPath3.lineTo(width - margin, height / 3);
                cellPath3.lineTo(width - margin, margin);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(width / 3, height - margin);
                cellPath4.lineTo(width / 3, height - height / 3);
                cellPath4.lineTo(width - width / 3, height - height / 3);
                cellPath4.lineTo(width - width / 3, height - margin);
                cellPath4.lineTo(width / 3, height - margin);
                cellPath4.close();
                cellPath5.reset();
                cellPath5.moveTo(width - margin, height - margin);
                cellPath5.lineTo(width - width / 3, height - margin);
                cellPath5.lineTo(width - width / 3, height / 3);
                cellPath5.lineTo(width - margin, height / 3);
                cellPath5.lineTo(width - margin, height - margin);
                cellPath5.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
                shapePaths.add(cellPath5);
            } else if (selectedIndex == 12) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 3, margin);
                basePath.lineTo(width / 3, height / 3);
                basePath.lineTo(margin, height / 3);
                basePath.lineTo(margin, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(width / 3, margin);
                cellPath1.lineTo(width / 3, height / 3);
                cellPath1.lineTo(width - width / 3, height / 3);
                cellPath1.lineTo(width - width / 3, margin);
                cellPath1.lineTo(width / 3, margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width - margin, margin);
                cellPath2.lineTo(width - width / 3, margin);
                cellPath2.lineTo(width - width / 3, height / 3);
                cellPath2.lineTo(width - margin, height / 3);
                cellPath2.lineTo(width - margin, margin);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(margin, height - margin);
                cellPath3.lineTo(margin, height - height / 3);
                cellPath3.lineTo(width / 3, height - height / 3);
                cellPath3.lineTo(width / 3, height - margin);
                cellPath3.lineTo(margin, height - margin);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(width / 3, height - margin);
                cellPath4.lineTo(width / 3, height - height / 3);
                cellPath4.lineTo(width - width / 3, height - height / 3);
                cellPath4.lineTo(width - width / 3, height - margin);
                cellPath4.lineTo(width / 3, height - margin);
                cellPath4.close();
                cellPath5.reset();
                cellPath5.moveTo(width - margin, height - margin);
                cellPath5.lineTo(width - margin, height - height / 3);
                cellPath5.lineTo(width - width / 3, height - height / 3);
                cellPath5.lineTo(width - width / 3, height - margin);
                cellPath5.lineTo(width - margin, height - margin);
                cellPath5.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
                shapePaths.add(cellPath5);
            } else if (selectedIndex == 13) {
                basePath.reset();
                basePath.moveTo(margin, margin);
                basePath.lineTo(width / 3, margin);
                basePath.lineTo(width / 3, height - height / 3);
                basePath.lineTo(margin, height - height / 3);
                basePath.lineTo(margin, margin);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height - margin);
                cellPath1.lineTo(margin, height - height / 3);
                cellPath1.lineTo(width / 3, height - height / 3);
                cellPath1.lineTo(width / 3, height - margin);
                cellPath1.lineTo(margin, height - margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width / 3, margin);
                cellPath2.lineTo(width / 3, height / 4);
                cellPath2.lineTo(width - width / 3, height / 4);
                cellPath2.lineTo(width - width / 3, margin);
                cellPath2.lineTo(width / 3, margin);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width / 3, height - margin);
                cellPath3.lineTo(width / 3, height / 2 + height / 15);
                cellPath3.lineTo(width - width / 3, height / 2 + height / 15);
                cellPath3.lineTo(width - width / 3, height - margin);
                cellPath3.lineTo(width / 3, height - margin);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(width - margin, margin);
                cellPath4.lineTo(width - width / 3, margin);
                cellPath4.lineTo(width - width / 3, height / 2 + height / 8);
                cellPath4.lineTo(width - margin, height / 2 + height / 8);
                cellPath4.lineTo(width - margin, margin);
                cellPath4.close();
                cellPath5.reset();
                cellPath5.moveTo(width - margin, height - margin);
                cellPath5.lineTo(width - width / 3, height - margin);
                cellPath5.lineTo(width - width / 3, height / 2 + height / 8);
                cellPath5.lineTo(width - margin, height / 2 + height / 8);
                cellPath5.lineTo(width - margin, height - margin);
                cellPath5.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
                shapePaths.add(cellPath5);
            } else if (selectedIndex == 14) {
                // lowerPart is the height below the line at h/2 - h/8. For 800 high that is 800 -
                // (400 - 100) = 500, so lowerHalf is 250 and lowerThird is 500 / 3 = 166.
                // Everything above the line, 300 pixels here, has no cell.
                int lowerPart = height - (height / 2 - height / 8);
                basePath.reset();
                basePath.moveTo(margin, height / 2 - height / 8);
                // The left column splits the lower part in half: for 800 high its cells run from
                // 300 to 550 and from 550 to 797.
                int lowerHalf = lowerPart / 2;
                basePath.lineTo(margin, height - lowerHalf);
                basePath.lineTo(width / 3, height - lowerHalf);
                basePath.lineTo(width / 3, height / 2 - height / 8);
                basePath.lineTo(margin, height / 2 - height / 8);
                basePath.close();
                cellPath1.reset();
                cellPath1.moveTo(margin, height - margin);
                cellPath1.lineTo(margin, height - lowerHalf);
                cellPath1.lineTo(width / 3, height - lowerHalf);
                cellPath1.lineTo(width / 3, height - margin);
                cellPath1.lineTo(margin, height - margin);
                cellPath1.close();
                cellPath2.reset();
                cellPath2.moveTo(width / 3, height / 2 - height / 8);
                // The middle column splits the lower part in thirds: for 800 high that gives 300
                // to 466, 466 to 634 and 634 to 797. The last break uses height - lowerThird, so
                // the rounding falls on the last cell.
                int lowerThird = lowerPart / 3;
                cellPath2.lineTo(width / 3, height / 2 - height / 8 + lowerThird);
                cellPath2.lineTo(width - width / 3, height / 2 - height / 8 + lowerThird);
                cellPath2.lineTo(width - width / 3, height / 2 - height / 8);
                cellPath2.lineTo(width / 3, height / 2 - height / 8);
                cellPath2.close();
                cellPath3.reset();
                cellPath3.moveTo(width / 3, height / 2 - height / 8 + lowerThird);
                cellPath3.lineTo(width / 3, height - lowerThird);
                cellPath3.lineTo(width - width / 3, height - lowerThird);
                cellPath3.lineTo(width - width / 3, height / 2 - height / 8 + lowerThird);
                cellPath3.lineTo(width / 3, height / 2 - height / 8 + lowerThird);
                cellPath3.close();
                cellPath4.reset();
                cellPath4.moveTo(width / 3, height - margin);
                cellPath4.lineTo(width - width / 3, height - margin);
                cellPath4.lineTo(width - width / 3, height - lowerThird);
                cellPath4.lineTo(width / 3, height - lowerThird);
                cellPath4.lineTo(width / 3, height - margin);
                cellPath4.close();
                cellPath5.reset();
                cellPath5.moveTo(width - margin, height - margin);
                cellPath5.lineTo(width - margin, height / 2 - height / 8);
                cellPath5.lineTo(width - width / 3, height / 2 - height / 8);
                cellPath5.lineTo(width - width / 3, height - margin);
                cellPath5.lineTo(width - margin, height - margin);
                cellPath5.close();
                shapePaths.add(basePath);
                shapePaths.add(cellPath1);
                shapePaths.add(cellPath2);
                shapePaths.add(cellPath3);
                shapePaths.add(cellPath4);
                shapePaths.add(cellPath5);
            }
        } else if (bitmapList.size() == 7) {
            // Seven photos, layout 0: a top row of a third and two thirds, a tall left column from
            // h/3, and a 2 x 2 grid of thirds to its right.
            if (selectedIndex == 0) {
                shapePaths.add(makeRectPath(margin, margin, width / 3, height / 3));
                shapePaths.add(makeRectPath(width / 3, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width / 3, height - margin));
                shapePaths.add(makeRectPath(width / 3, height / 3, width / 3 * 2, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 3 * 2, height / 3, width - margin, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 3, height / 3 * 2, width / 3 * 2, height - margin));
                shapePaths.add(makeRectPath(width / 3 * 2, height / 3 * 2, width - margin, height - margin));
            } else if (selectedIndex == 1) {
                shapePaths.add(makeRectPath(margin, margin, width / 4, height - margin));
                shapePaths.add(makeRectPath(width / 4, margin, width / 2, height / 2));
                shapePaths.add(makeRectPath(width / 2, margin, width / 4 * 3, height / 2));
                shapePaths.add(makeRectPath(width / 4 * 3, margin, width - margin, height / 2));
                shapePaths.add(makeRectPath(width / 4, height / 2, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, height / 2 + margin / 2, width / 4 * 3 - margin / 2, height - margin));
                shapePaths.add(makeRectPath(width / 4 * 3 + margin / 2, height / 2 + margin / 2, width - margin, height - margin));
            } else if (selectedIndex == 2) {
                shapePaths.add(makeRectPath(margin, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width / 3, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 3, height / 3, width / 3 * 2, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 3 * 2, height / 3, width - margin, height / 3 * 2));
                shapePaths.add(makeRectPath(margin, height / 3 * 2, width / 3, height - margin));
                shapePaths.add(makeRectPath(width / 3, height / 3 * 2, width / 3 * 2, height - margin));
                shapePaths.add(makeRectPath(width / 3 * 2, height / 3 * 2, width - margin, height - margin));
            } else if (selectedIndex == 3) {
                shapePaths.add(makeRectPath(margin, margin, width / 3, height / 3));
                shapePaths.add(makeRectPath(width / 3 + margin / 2, margin, width / 3 * 2, height / 3));
                shapePaths.add(makeRectPath(width / 3 * 2, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width / 3 * 2, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 3 * 2, height / 3, width - margin, height / 3 * 2));
                shapePaths.add(makeRectPath(margin, height / 3 * 2, width / 3 * 2, height - margin));
                shapePaths.add(makeRectPath(width / 3 * 2, height / 3 * 2, width - margin, height - margin));
            } else if (selectedIndex == 4) {
                shapePaths.add(makeRectPath(margin, margin, width / 3, height / 3));
                shapePaths.add(makeRectPath(width / 3, margin, width / 3 * 2, height / 3));
                shapePaths.add(makeRectPath(width / 3 * 2, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width / 2, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 2, height / 3, width - margin, height / 3 * 2));
                shapePaths.add(makeRectPath(margin, height / 3 * 2, width / 2, height - margin));
                shapePaths.add(makeRectPath(width / 2, height / 3 * 2, width - margin, height - margin));
            } else if (selectedIndex == 5) {
                shapePaths.add(makeRectPath(margin, margin, width / 3 * 2, height / 3));
                shapePaths.add(makeRectPath(width / 3 * 2, margin, width - margin, height / 3));
                shapePaths.add(makeRectPath(margin, height / 3, width / 3, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 3, height / 3, width / 3 * 2, height / 3 * 2));
                shapePaths.add(makeRectPath(width / 3 * 2, height / 3, width - margin, height / 3 * 2));
                shapePaths.add(makeRectPath(margin, height / 3 * 2, width / 3, height - margin));
                shapePaths.add(makeRectPath(width / 3, height / 3 * 2, width - margin, height - margin));
            }
        } else if (bitmapList.size() == 8) {
            // Eight and nine photos are handed to the helpers, which append to the list cleared
            // above using the selectedIndex and margin already in place.
            shapDraw8();
        } else if (bitmapList.size() == 9) {
            shapDraw9();
        }

        // Runs after the paths are chosen and before any drawPhoto, which reads matrices and
        // shaderPaints by cell index; the new shader paints wrap the bitmaps read in this frame.
        resetMatrixRegion();
        setListShaders();
        // Cells are drawn in list order, so a later cell covers an earlier one where they overlap;
        // cellAt searches top-down for the same reason.
        for (int index = 0; index < shapePaths.size(); index++) {
            // Setting the width again for every cell means any width set on the public strokePaint
            // from outside lasts only until the next draw.
            strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F,
                    getResources().getDisplayMetrics()));
            // the centre shape of some layouts is filled white before its outline is drawn
            boolean fillWhite;
            // With five cells and layout 7 the white fill goes under index 4, the heart. Only the
            // five-photo branch produces five paths, so no other count is affected.
            if (shapePaths.size() == 5 && selectedIndex == 7) {
                fillWhite = index == 4;
            } else {
                // With three cells, layouts 4 to 13 fill index 2 white before its photo: the
                // centred circle, square, star, heart, octagon or diamond. Only the three-photo
                // branch produces three paths, so this rule touches no other count.
                fillWhite = shapePaths.size() == 3 && selectedIndex >= 4 && selectedIndex <= 13 && index == 2;
            }
            if (fillWhite) {
                // A new Paint is built for each fill; its white comes from the color_white
                // resource, not from defaultColor or defaultPaint.
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.color_white));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(shapePaths.get(index), paint);
            }
            // The cell's photo goes over any fill and under the outline.
            if (index < bitmapList.size()) {
                drawPhoto(canvas, index);
            }
            // The outline is stroked last and centred on the path, so half the stroke width lies
            // inside the cell over the photo's edge and half lies over the neighbouring cell.
            canvas.drawPath(shapePaths.get(index), strokePaint);
        }
    }
}
