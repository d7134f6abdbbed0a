/*
 * A plain ViewPager subclass with only the inflation constructor, so layout XML can name it.
 */
package com.midevex.collagemaker.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The home screen's banner pager. HomeScreen's own runnable moves it on every few seconds.
 */
public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
