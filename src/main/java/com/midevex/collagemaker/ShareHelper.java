/*
 * Keeps the collage flow's data in static fields, so every screen reads and changes the same lists
 * for the life of the process without passing them in intents. The instance part only carries a
 * context and the bottom bar setting.
 */
package com.midevex.collagemaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The state the screens share: the picked photos and the collage cell being edited, the more-apps
 * feed, and the share targets.
 */
public class ShareHelper {
    /** The second more-apps feed, shown on the exit dialog and the share screen. */
    public static ArrayList<AppInfo> gridHolders = new ArrayList<>();
    /**
     * Paths of the picked photos; the picker test sees this list shrink together with bitmaps when
     * a pick is removed.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    /** The collage's photos, one a cell. */
    public static ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /** A bordered copy of each photo in bitmaps, in the same order. */
    public static ArrayList<Bitmap> selectedBitmaps = new ArrayList<>();
    /** The index of the collage cell being edited. */
    public static int selectedCount;
    public static int selectedIndex;
    /** Share-target app names and their label colours; the last name is the "More" entry. */
    public static ArrayList<String> shareNames = new ArrayList<>(Arrays.asList("WhatsApp", "Facebook", "Instagram", "More"));
    /**
     * Matched to shareNames by index, so a new target needs its colour at the same position.
     */
    public static ArrayList<String> shareColors = new ArrayList<>(Arrays.asList("#25D366", "#3B5998", "#C13584", "#607D8B"));

    Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public static int convertDpToPixel(int dp) {
        // Uses the system display density and truncates, so 10 dp at density 2.75 gives 27 pixels.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Keeps every item's label and stops the bar from shifting the selected item. */
    @SuppressLint("RestrictedApi")
    public void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
