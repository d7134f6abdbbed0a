/*
 * Extends the staggered grid library's image view only to let a caller set its layout width from
 * code.
 */
package com.midevex.collagemaker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The staggered grid's image, whose height follows its width by a ratio; setWidth fixes the width.
 */
public class DynamicHeightImageView extends com.etsy.android.grid.util.DynamicHeightImageView {

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidth(int width) {
        getLayoutParams().width = width;
        // Changing the existing params object in place does not trigger a new measure, so
        // requestLayout is needed for the width to apply.
        requestLayout();
    }
}
