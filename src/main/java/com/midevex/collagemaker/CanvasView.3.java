package com.midevex.collagemaker;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * An ImageView that builds collage cells as Paths sized from its own laid-out width and height.
 * The matrices and regions lists are sized from bitmaps by resetMatrixRegion.
 */
public class CanvasView extends ImageView {

    public Paint strokePaint;
    Path basePath;
    Path cellPath1;
    Path cellPath2;
    Path cellPath3;
    Path cellPath4;
    Path cellPath5;
    Path cellPath6;
    Path cellPath7;
    Path cellPath8;
    private int width;
    private int height;
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private ArrayList<Path> shapePaths = new ArrayList<>();
    /**
     * Chooses which layout variant shapDraw8 and shapDraw9 build. A value with no matching branch
     * adds no paths.
     */
    public int selectedIndex = 0;
    /**
     * Inset in pixels, applied only along the outer border of each layout.
     */
    int margin = 3;
    private ArrayList<Region> regions = new ArrayList<>();
    private ArrayList<Matrix> matrices = new ArrayList<>();
    private ArrayList<String> labels = new ArrayList<>();

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Stores the laid-out size for the shape builders. Both stay 0 until the first layout.
        this.width = width;
        this.height = height;
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    /**
     * Rebuilds both lists from scratch with identity matrices and empty regions, so earlier
     * transforms are lost. Three bitmaps give four of each, and an empty bitmap list leaves both
     * lists empty.
     */
    public void resetMatrixRegion() {
        matrices.clear();
        regions.clear();
        for (int i = 0; i < bitmaps.size(); i++) {
            matrices.add(new Matrix());
            regions.add(new Region());
            // the first image gets an extra matrix and region
            if (i == 0) {
                matrices.add(new Matrix());
                regions.add(new Region());
            }
        }
    }

    public void setPaths(ArrayList<String> paths) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up here.
        // A null argument is stored as it is.
        labels = paths;
    }

    // Traces a regular polygon with the given number of sides around (centerX, centerY).
    public void setPolygon(float centerX, float centerY, float radius, int sides, Path path) {
        double radiusD = (double) radius;
        double centerXD = centerX;
        double centerYD = centerY;
        // One full turn of 2π is split into equal steps. With sides 4 and radius 10 around (50,
        // 50), the vertices come out at about (60, 50), (50, 60), (40, 50) and (50, 40). Screen y
        // grows downward, so rising angles run clockwise on screen.
        double step = 6.283185307179586d / ((double) sides);
        // The first vertex is always at angle zero, straight to the right of the centre at
        // (centerX + radius, centerY).
        double cos = Math.cos(0.0d);
        double sin = Math.sin(0.0d);
        path.moveTo((float) ((cos * radiusD) + centerXD), (float) ((sin * radiusD) + centerYD));
        int i = 1;
        // When sides is 1 or less the loop never runs, and the path holds only the starting point
        // before close().
        while (i < sides) {
            double index = (double) i;
            double cos2 = Math.cos(index * step);
            double sin2 = Math.sin(index * step);
            path.lineTo((float) ((cos2 * radiusD) + centerXD), (float) ((sin2 * radiusD) + centerYD));
            i++;
        }
        path.close();
    }

    /**
     * Adds exactly eight cell paths when selectedIndex is 0 to 7, and nothing for any other value.
     * It appends without clearing shapePaths, so calling it twice leaves sixteen entries. It reads
     * the width and height stored by onSizeChanged. Before the first layout both are 0, so every
     * cell collapses onto the margin.
     */
    public void shapDraw8() {
        if (this.selectedIndex == 0) {
            // Coordinates go left, top, right, bottom. Only the outer border is inset by margin.
            // Neighbouring cells compute the same integer for their shared edge, so they meet
            // exactly. For example, width 1001 gives width / 4 = 250 on both sides.
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (0 + this.margin), (float) (this.width / 4), (float) (this.height / 2)));
            this.shapePaths.add(makeRectPath((float) (this.width / 4), (float) (0 + this.margin), (float) (this.width / 2), (float) (this.height / 2)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) (0 + this.margin), (float) (this.width - this.margin), (float) (this.height / 4)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) (this.height / 4), (float) (this.width - this.margin), (float) (this.height / 2)));
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (this.height / 2), (float) (this.width / 2), (float) ((this.height / 4) * 3)));
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) ((this.height / 4) * 3), (float) (this.width / 2), (float) (this.height - this.margin)));
            // margin / 2 is integer division, so with margin 3 this cell starts 1 pixel below
            // height / 2.
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) ((this.height / 2) + (this.margin / 2)), (float) ((this.width / 4) * 3), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 4) * 3), (float) (this.height / 2), (float) (this.width - this.margin), (float) (this.height - this.margin)));
        } else if (this.selectedIndex == 1) {
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (0 + this.margin), (float) (this.width / 3), (float) (this.height / 3)));
            this.shapePaths.add(makeRectPath((float) (this.width / 3), (float) (0 + this.margin), (float) ((this.width / 3) * 2), (float) (this.height / 3)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 3) * 2), (float) (0 + this.margin), (float) (this.width - this.margin), (float) (this.height / 3)));
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (this.height / 3), (float) (this.width / 2), (float) ((this.height / 3) * 2)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) (this.height / 3), (float) (this.width - this.margin), (float) ((this.height / 3) * 2)));
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) ((this.height / 3) * 2), (float) (this.width / 3), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) (this.width / 3), (float) ((this.height / 3) * 2), (float) (((this.width / 3) * 2) - (this.margin / 2)), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 3) * 2), (float) ((this.height / 3) * 2), (float) (this.width - this.margin), (float) (this.height - this.margin)));
        } else if (this.selectedIndex == 2) {
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (0 + this.margin), (float) (this.width / 3), (float) (this.height / 3)));
            // The middle column splits at height / 2 while the side columns split at thirds, so
            // its rows are staggered against theirs.
            this.shapePaths.add(makeRectPath((float) (this.width / 3), (float) (0 + this.margin), (float) ((this.width / 3) * 2), (float) (this.height / 2)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 3) * 2), (float) (0 + this.margin), (float) (this.width - this.margin), (float) (this.height / 3)));
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (this.height / 3), (float) (this.width / 3), (float) ((this.height / 3) * 2)));
            this.shapePaths.add(makeRectPath((float) (this.width / 3), (float) (this.height / 2), (float) ((this.width / 3) * 2), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 3) * 2), (float) (this.height / 3), (float) (this.width - this.margin), (float) (((this.height / 3) * 2) - this.margin)));
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) ((this.height / 3) * 2), (float) (this.width / 3), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 3) * 2), (float) ((this.height / 3) * 2), (float) (this.width - this.margin), (float) (this.height - this.margin)));
        } else if (this.selectedIndex == 3) {
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (0 + this.margin), (float) (this.width / 4), (float) (this.height / 3)));
            this.shapePaths.add(makeRectPath((float) (this.width / 4), (float) (0 + this.margin), (float) (this.width / 2), (float) (this.height / 3)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) (0 + this.margin), (float) (this.width - this.margin), (float) (this.height / 3)));
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (this.height / 3), (float) (this.width / 2), (float) ((this.height / 3) * 2)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) (this.height / 3), (float) (this.width - this.margin), (float) ((this.height / 3) * 2)));
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) ((this.height / 3) * 2), (float) (this.width / 2), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) ((this.height / 3) * 2), (float) (((this.width / 4) * 3) - (this.margin / 2)), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 4) * 3), (float) ((this.height / 3) * 2), (float) (this.width - this.margin), (float) (this.height - this.margin)));
        } else if (this.selectedIndex == 4) {
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (0 + this.margin), (float) (this.width / 4), (float) (this.height / 2)));
            this.shapePaths.add(makeRectPath((float) (this.width / 4), (float) (0 + this.margin), (float) (this.width / 2), (float) (this.height / 2)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) (0 + this.margin), (float) ((this.width / 4) * 3), (float) (this.height / 2)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 4) * 3), (float) (0 + this.margin), (float) (this.width - this.margin), (float) (this.height / 2)));
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (this.height / 2), (float) (this.width / 4), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) (this.width / 4), (float) (this.height / 2), (float) (this.width / 2), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) (this.height / 2), (float) ((this.width / 4) * 3), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 4) * 3), (float) (this.height / 2), (float) (this.width - this.margin), (float) (this.height - this.margin)));
        } else if (this.selectedIndex == 5) {
            // These layouts reuse the same Path fields. reset() clears each one before it is
            // traced again. Entries that an earlier call put in shapePaths point at these same
            // objects, so they change too. The fields must be assigned before this branch runs, or
            // reset() throws NullPointerException.
            this.basePath.reset();
            this.basePath.moveTo((float) this.margin, (float) this.margin);
            this.basePath.lineTo((float) (this.width / 2), (float) this.margin);
            this.basePath.lineTo((float) (this.width / 2), (float) (this.height / 3));
            this.basePath.lineTo((float) (this.width / 3), (float) (this.height / 3));
            this.basePath.close();
            this.cellPath1.reset();
            this.cellPath1.moveTo((float) this.margin, (float) this.margin);
            this.cellPath1.lineTo((float) this.margin, (float) (this.height / 2));
            this.cellPath1.lineTo((float) (this.width / 3), (float) (this.height / 2));
            this.cellPath1.lineTo((float) (this.width / 3), (float) (this.height / 3));
            this.cellPath1.close();
            this.cellPath2.reset();
            this.cellPath2.moveTo((float) this.margin, (float) (this.height - this.margin));
            this.cellPath2.lineTo((float) (this.width / 2), (float) (this.height - this.margin));
            this.cellPath2.lineTo((float) (this.width / 2), (float) (this.height - (this.height / 3)));
            this.cellPath2.lineTo((float) (this.width / 3), (float) (this.height - (this.height / 3)));
            this.cellPath2.close();
            this.cellPath3.reset();
            this.cellPath3.moveTo((float) (this.width / 2), (float) (this.height - this.margin));
            this.cellPath3.lineTo((float) (this.width - this.margin), (float) (this.height - this.margin));
            this.cellPath3.lineTo((float) (this.width - (this.width / 3)), (float) (this.height - (this.height / 3)));
            this.cellPath3.lineTo((float) (this.width / 2), (float) (this.height - (this.height / 3)));
            this.cellPath3.close();
            this.cellPath4.reset();
            this.cellPath4.moveTo((float) this.margin, (float) (this.height / 2));
            this.cellPath4.lineTo((float) this.margin, (float) (this.height - this.margin));
            this.cellPath4.lineTo((float) (this.width / 3), (float) (this.height - (this.height / 3)));
            this.cellPath4.lineTo((float) (this.width / 3), (float) (this.height / 2));
            this.cellPath4.close();
            this.cellPath5.reset();
            this.cellPath5.moveTo((float) (this.width - this.margin), (float) (this.height - this.margin));
            this.cellPath5.lineTo((float) (this.width - (this.width / 3)), (float) (this.height - (this.height / 3)));
            this.cellPath5.lineTo((float) (this.width - (this.width / 3)), (float) (this.height / 3));
            this.cellPath5.lineTo((float) (this.width - this.margin), (float) this.margin);
            this.cellPath5.close();
            this.cellPath6.reset();
            this.cellPath6.moveTo((float) (this.width - this.margin), (float) this.margin);
            this.cellPath6.lineTo((float) (this.width / 2), (float) this.margin);
            this.cellPath6.lineTo((float) (this.width / 2), (float) (this.height / 3));
            this.cellPath6.lineTo((float) (this.width - (this.width / 3)), (float) (this.height / 3));
            this.cellPath6.close();
            // cellPath7 is the middle rectangle, from (width / 3, height / 3) to the two-thirds
            // point on each axis. The other seven cells ring it.
            this.cellPath7.reset();
            this.cellPath7.moveTo((float) (this.width / 3), (float) (this.height / 3));
            // These layouts use width - width / 3 instead of (width / 3) * 2. For width 1000 that
            // is 667 against 666, so mixing the two forms would open a one-pixel gap or overlap.
            this.cellPath7.lineTo((float) (this.width - (this.width / 3)), (float) (this.height / 3));
            this.cellPath7.lineTo((float) (this.width - (this.width / 3)), (float) (this.height - (this.height / 3)));
            this.cellPath7.lineTo((float) (this.width / 3), (float) (this.height - (this.height / 3)));
            this.cellPath7.close();
            // The order of the adds fixes each cell's index in shapePaths: basePath first, then
            // cellPath1 to cellPath7.
            this.shapePaths.add(this.basePath);
            this.shapePaths.add(this.cellPath1);
            this.shapePaths.add(this.cellPath2);
            this.shapePaths.add(this.cellPath3);
            this.shapePaths.add(this.cellPath4);
            this.shapePaths.add(this.cellPath5);
            this.shapePaths.add(this.cellPath6);
            this.shapePaths.add(this.cellPath7);
        } else if (this.selectedIndex == 6) {
            // Eight triangles that all share the centre (width / 2, height / 2) as a vertex.
            this.basePath.reset();
            this.basePath.moveTo((float) this.margin, (float) this.margin);
            this.basePath.lineTo((float) (this.width / 2), (float) this.margin);
            this.basePath.lineTo((float) (this.width / 2), (float) (this.height / 2));
            this.basePath.close();
            this.cellPath1.reset();
            this.cellPath1.moveTo((float) (this.width / 2), (float) this.margin);
            this.cellPath1.lineTo((float) (this.width / 2), (float) (this.height / 2));
            this.cellPath1.lineTo((float) (this.width - this.margin), (float) this.margin);
            this.cellPath1.close();
            this.cellPath2.reset();
            this.cellPath2.moveTo((float) this.margin, (float) this.margin);
            this.cellPath2.lineTo((float) (this.width / 2), (float) (this.height / 2));
            this.cellPath2.lineTo((float) this.margin, (float) (this.height / 2));
            this.cellPath2.close();
            this.cellPath3.reset();
            this.cellPath3.moveTo((float) this.margin, (float) (this.height / 2));
            this.cellPath3.lineTo((float) (this.width / 2), (float) (this.height / 2));
            this.cellPath3.lineTo((float) this.margin, (float) (this.height - this.margin));
            this.cellPath3.close();
            this.cellPath4.reset();
            this.cellPath4.moveTo((float) this.margin, (float) (this.height - this.margin));
            this.cellPath4.lineTo((float) (this.width / 2), (float) (this.height / 2));
            this.cellPath4.lineTo((float) (this.width / 2), (float) (this.height - this.margin));
            this.cellPath4.close();
            this.cellPath5.reset();
            this.cellPath5.moveTo((float) (this.width / 2), (float) (this.height - this.margin));
            this.cellPath5.lineTo((float) (this.width / 2), (float) (this.height / 2));
            this.cellPath5.lineTo((float) (this.width - this.margin), (float) (this.height - this.margin));
            this.cellPath5.close();
            this.cellPath6.reset();
            this.cellPath6.moveTo((float) (this.width - this.margin), (float) (this.height - this.margin));
            this.cellPath6.lineTo((float) (this.width / 2), (float) (this.height / 2));
            this.cellPath6.lineTo((float) (this.width - this.margin), (float) (this.height / 2));
            this.cellPath6.close();
            this.cellPath7.reset();
            this.cellPath7.moveTo((float) (this.width - this.margin), (float) (this.height / 2));
            this.cellPath7.lineTo((float) (this.width / 2), (float) (this.height / 2));
            this.cellPath7.lineTo((float) (this.width - this.margin), (float) this.margin);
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
            // Four corner squares, each a third of the width and height (basePath, cellPath2,
            // cellPath4, cellPath6). Between them sit four five-sided cells that all meet at the
            // centre.
            this.basePath.reset();
            this.basePath.moveTo((float) this.margin, (float) this.margin);
            this.basePath.lineTo((float) (this.width / 3), (float) this.margin);
            this.basePath.lineTo((float) (this.width / 3), (float) (this.height / 3));
            this.basePath.lineTo((float) this.margin, (float) (this.height / 3));
            this.basePath.close();
            this.cellPath1.reset();
            this.cellPath1.moveTo((float) this.margin, (float) (this.height / 3));
            this.cellPath1.lineTo((float) (this.width / 3), (float) (this.height / 3));
            this.cellPath1.lineTo((float) (this.width / 2), (float) (this.height / 2));
            this.cellPath1.lineTo((float) (this.width / 3), (float) (this.height - (this.height / 3)));
            this.cellPath1.lineTo((float) this.margin, (float) (this.height - (this.height / 3)));
            this.cellPath1.close();
            this.cellPath2.reset();
            this.cellPath2.moveTo((float) this.margin, (float) (this.height - (this.height / 3)));
            this.cellPath2.lineTo((float) (this.width / 3), (float) (this.height - (this.height / 3)));
            this.cellPath2.lineTo((float) (this.width / 3), (float) (this.height - this.margin));
            this.cellPath2.lineTo((float) this.margin, (float) (this.height - this.margin));
            this.cellPath2.close();
            this.cellPath3.reset();
            this.cellPath3.moveTo((float) (this.width / 3), (float) this.margin);
            this.cellPath3.lineTo((float) (this.width / 3), (float) (this.height / 3));
            this.cellPath3.lineTo((float) (this.width / 2), (float) (this.height / 2));
            this.cellPath3.lineTo((float) (this.width - (this.width / 3)), (float) (this.height / 3));
            this.cellPath3.lineTo((float) (this.width - (this.width / 3)), (float) this.margin);
            this.cellPath3.close();
            this.cellPath4.reset();
            this.cellPath4.moveTo((float) (this.width - (this.width / 3)), (float) this.margin);
            this.cellPath4.lineTo((float) (this.width - this.margin), (float) this.margin);
            this.cellPath4.lineTo((float) (this.width - this.margin), (float) (this.height / 3));
            this.cellPath4.lineTo((float) (this.width - (this.width / 3)), (float) (this.height / 3));
            this.cellPath4.close();
            this.cellPath5.reset();
            this.cellPath5.moveTo((float) (this.width - this.margin), (float) (this.height / 3));
            this.cellPath5.lineTo((float) (this.width - (this.width / 3)), (float) (this.height / 3));
            this.cellPath5.lineTo((float) (this.width / 2), (float) (this.height / 2));
            this.cellPath5.lineTo((float) (this.width - (this.width / 3)), (float) (this.height - (this.height / 3)));
            this.cellPath5.lineTo((float) (this.width - this.margin), (float) (this.height - (this.height / 3)));
            this.cellPath5.close();
            this.cellPath6.reset();
            this.cellPath6.moveTo((float) (this.width - (this.width / 3)), (float) (this.height - (this.height / 3)));
            this.cellPath6.lineTo((float) (this.width - this.margin), (float) (this.height - (this.height / 3)));
            this.cellPath6.lineTo((float) (this.width - this.margin), (float) (this.height - this.margin));
            this.cellPath6.lineTo((float) (this.width - (this.width / 3)), (float) (this.height - this.margin));
            this.cellPath6.close();
            this.cellPath7.reset();
            this.cellPath7.moveTo((float) (this.width - (this.width / 3)), (float) (this.height - this.margin));
            this.cellPath7.lineTo((float) (this.width - (this.width / 3)), (float) (this.height - (this.height / 3)));
            this.cellPath7.lineTo((float) (this.width / 2), (float) (this.height / 2));
            this.cellPath7.lineTo((float) (this.width / 3), (float) (this.height - (this.height / 3)));
            this.cellPath7.lineTo((float) (this.width / 3), (float) (this.height - this.margin));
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
     * Adds exactly nine cell paths when selectedIndex is 0 to 5, and nothing otherwise. Like
     * shapDraw8, it appends without clearing and needs the laid-out size.
     */
    public void shapDraw9() {
        if (this.selectedIndex == 0) {
            this.shapePaths.add(makeRectPath((float) this.margin, (float) this.margin, (float) (this.width / 2), (float) (this.height / 4)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) this.margin, (float) (this.width - this.margin), (float) (this.height / 4)));
            this.shapePaths.add(makeRectPath((float) this.margin, (float) (this.height / 4), (float) (this.width / 4), (float) (this.height / 2)));
            this.shapePaths.add(makeRectPath((float) this.margin, (float) (this.height / 2), (float) (this.width / 4), (float) ((this.height / 4) * 3)));
            // The middle cell covers the centre half of both axes, and the other eight surround
            // it.
            this.shapePaths.add(makeRectPath((float) (this.width / 4), (float) (this.height / 4), (float) ((this.width / 4) * 3), (float) ((this.height / 4) * 3)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 4) * 3), (float) (this.height / 4), (float) (this.width - this.margin), (float) (this.height / 2)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 4) * 3), (float) (this.height / 2), (float) (this.width - this.margin), (float) ((this.height / 4) * 3)));
            this.shapePaths.add(makeRectPath((float) this.margin, (float) ((this.height / 4) * 3), (float) (this.width / 2), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) ((this.height / 4) * 3), (float) (this.width - this.margin), (float) (this.height - this.margin)));
        } else if (this.selectedIndex == 1) {
            this.shapePaths.add(makeRectPath((float) (this.margin + 0), (float) (this.margin + 0), (float) (this.width / 3), (float) (this.height / 3)));
            this.shapePaths.add(makeRectPath((float) (this.width / 3), (float) (this.margin + 0), (float) ((this.width / 3) * 2), (float) (this.height / 3)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 3) * 2), (float) (this.margin + 0), (float) (this.width - this.margin), (float) (this.height / 3)));
            this.shapePaths.add(makeRectPath((float) (this.margin + 0), (float) (this.height / 3), (float) (this.width / 3), (float) ((this.height / 3) * 2)));
            this.shapePaths.add(makeRectPath((float) (this.width / 3), (float) (this.height / 3), (float) ((this.width / 3) * 2), (float) ((this.height / 3) * 2)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 3) * 2), (float) (this.height / 3), (float) (this.width - this.margin), (float) ((this.height / 3) * 2)));
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) ((this.height / 3) * 2), (float) (this.width / 3), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) (this.width / 3), (float) ((this.height / 3) * 2), (float) ((this.width / 3) * 2), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 3) * 2), (float) ((this.height / 3) * 2), (float) (this.width - this.margin), (float) (this.height - this.margin)));
        } else if (this.selectedIndex == 2) {
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (0 + this.margin), (float) (this.width / 3), (float) (this.height / 3)));
            this.shapePaths.add(makeRectPath((float) (this.width / 3), (float) (0 + this.margin), (float) (this.width - this.margin), (float) (this.height / 3)));
            // This cell runs from the one-third row to the bottom, so the cells beside it start at
            // width / 4.
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (this.height / 3), (float) (this.width / 4), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) (this.width / 4), (float) (this.height / 3), (float) (this.width / 2), (float) ((this.height / 3) * 2)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) (this.height / 3), (float) ((this.width / 4) * 3), (float) ((this.height / 3) * 2)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 4) * 3), (float) (this.height / 3), (float) (this.width - this.margin), (float) ((this.height / 3) * 2)));
            this.shapePaths.add(makeRectPath((float) (this.width / 4), (float) ((this.height / 3) * 2), (float) (this.width / 2), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) ((this.height / 3) * 2), (float) ((this.width / 4) * 3), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 4) * 3), (float) ((this.height / 3) * 2), (float) (this.width - this.margin), (float) (this.height - this.margin)));
        } else if (this.selectedIndex == 3) {
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (0 + this.margin), (float) (this.width / 2), (float) (this.height / 4)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) (0 + this.margin), (float) (this.width - this.margin), (float) (this.height / 4)));
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (this.height / 4), (float) (this.width / 2), (float) (this.height / 2)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) (this.height / 4), (float) (this.width - this.margin), (float) (this.height / 2)));
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (this.height / 2), (float) (this.width / 2), (float) ((this.height / 4) * 3)));
            this.shapePaths.add(makeRectPath((float) (this.width / 2), (float) (this.height / 2), (float) (this.width - this.margin), (float) ((this.height / 4) * 3)));
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) ((this.height / 4) * 3), (float) (this.width / 4), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) (this.width / 4), (float) ((this.height / 4) * 3), (float) ((this.width / 4) * 3), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 4) * 3), (float) ((this.height / 4) * 3), (float) (this.width - this.margin), (float) (this.height - this.margin)));
        } else if (this.selectedIndex == 4) {
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (0 + this.margin), (float) (this.width / 3), (float) (this.height / 4)));
            this.shapePaths.add(makeRectPath((float) (this.width / 3), (float) (0 + this.margin), (float) ((this.width / 3) * 2), (float) (this.height / 4)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 3) * 2), (float) (0 + this.margin), (float) (this.width - this.margin), (float) (this.height / 4)));
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (this.height / 4), (float) (this.width / 3), (float) (this.height / 2)));
            this.shapePaths.add(makeRectPath((float) (this.width / 3), (float) (this.height / 4), (float) ((this.width / 3) * 2), (float) (this.height / 2)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 3) * 2), (float) (this.height / 4), (float) (this.width - this.margin), (float) (this.height / 2)));
            // This cell spans two columns across the whole lower half and stops margin / 2 short
            // of (width / 3) * 2.
            this.shapePaths.add(makeRectPath((float) (0 + this.margin), (float) (this.height / 2), (float) (((this.width / 3) * 2) - (this.margin / 2)), (float) (this.height - this.margin)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 3) * 2), (float) (this.height / 2), (float) (this.width - this.margin), (float) ((this.height / 4) * 3)));
            this.shapePaths.add(makeRectPath((float) ((this.width / 3) * 2), (float) ((this.height / 4) * 3), (float) (this.width - this.margin), (float) (this.height - this.margin)));
        } else if (this.selectedIndex == 5) {
            // This layout also uses cellPath8, so nine Path fields must be assigned before it
            // runs.
            this.basePath.reset();
            this.basePath.moveTo((float) this.margin, (float) this.margin);
            this.basePath.lineTo((float) (this.width / 4), (float) this.margin);
            this.basePath.lineTo((float) (this.width / 3), (float) (this.height / 3));
            this.basePath.lineTo((float) this.margin, (float) (this.height / 3));
            this.basePath.close();
            this.cellPath1.reset();
            this.cellPath1.moveTo((float) (this.width / 4), (float) this.margin);
            this.cellPath1.lineTo((float) (this.width - (this.width / 4)), (float) this.margin);
            this.cellPath1.lineTo((float) (this.width - (this.width / 3)), (float) (this.height / 3));
            this.cellPath1.lineTo((float) (this.width / 3), (float) (this.height / 3));
            this.cellPath1.close();
            this.cellPath2.reset();
            this.cellPath2.moveTo((float) (this.width - (this.width / 4)), (float) this.margin);
            this.cellPath2.lineTo((float) (this.width - this.margin), (float) this.margin);
            this.cellPath2.lineTo((float) (this.width - this.margin), (float) (this.height / 3));
            this.cellPath2.lineTo((float) (this.width - (this.width / 3)), (float) (this.height / 3));
            this.cellPath2.close();
            this.cellPath3.reset();
            this.cellPath3.moveTo((float) this.margin, (float) (this.height / 3));
            this.cellPath3.lineTo((float) (this.width / 3), (float) (this.height / 3));
            // width / 10 and width / 18 shape the slanted middle column. For width 1000 it spans
            // 400 to 600 on the two-thirds row and narrows to 445 to 555 at the bottom edge.
            this.cellPath3.lineTo((float) ((this.width / 2) - (this.width / 10)), (float) (this.height - (this.height / 3)));
            this.cellPath3.lineTo((float) this.margin, (float) (this.height - (this.height / 3)));
            this.cellPath3.close();
            this.cellPath4.reset();
            this.cellPath4.moveTo((float) (this.width / 3), (float) (this.height / 3));
            this.cellPath4.lineTo((float) (this.width - (this.width / 3)), (float) (this.height / 3));
            this.cellPath4.lineTo((float) ((this.width / 2) + (this.width / 10)), (float) (this.height - (this.height / 3)));
            this.cellPath4.lineTo((float) ((this.width / 2) - (this.width / 10)), (float) (this.height - (this.height / 3)));
            this.cellPath4.close();
            this.cellPath5.reset();
            this.cellPath5.moveTo((float) (this.width - (this.width / 3)), (float) (this.height / 3));
            this.cellPath5.lineTo((float) (this.width - this.margin), (float) (this.height / 3));
            this.cellPath5.lineTo((float) (this.width - this.margin), (float) (this.height - (this.height / 3)));
            this.cellPath5.lineTo((float) ((this.width / 2) + (this.width / 10)), (float) (this.height - (this.height / 3)));
            this.cellPath5.close();
            this.cellPath6.reset();
            this.cellPath6.moveTo((float) this.margin, (float) (this.height - (this.height / 3)));
            this.cellPath6.lineTo((float) ((this.width / 2) - (this.width / 10)), (float) (this.height - (this.height / 3)));
            this.cellPath6.lineTo((float) ((this.width / 2) - (this.width / 18)), (float) (this.height - this.margin));
            this.cellPath6.lineTo((float) this.margin, (float) (this.height - this.margin));
            this.cellPath6.close();
            this.cellPath7.reset();
            this.cellPath7.moveTo((float) ((this.width / 2) - (this.width / 18)), (float) (this.height - this.margin));
            this.cellPath7.lineTo((float) ((this.width / 2) - (this.width / 10)), (float) (this.height - (this.height / 3)));
            this.cellPath7.lineTo((float) ((this.width / 2) + (this.width / 10)), (float) (this.height - (this.height / 3)));
            this.cellPath7.lineTo((float) ((this.width / 2) + (this.width / 18)), (float) (this.height - this.margin));
            this.cellPath7.close();
            this.cellPath8.reset();
            this.cellPath8.moveTo((float) ((this.width / 2) + (this.width / 10)), (float) (this.height - (this.height / 3)));
            this.cellPath8.lineTo((float) (this.width - this.margin), (float) (this.height - (this.height / 3)));
            this.cellPath8.lineTo((float) (this.width - this.margin), (float) (this.height - this.margin));
            this.cellPath8.lineTo((float) ((this.width / 2) + (this.width / 18)), (float) (this.height - this.margin));
            this.cellPath8.close();
            // basePath goes in first and cellPath8 last, giving nine indices, 0 to 8.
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

}
