/*
 * Draws a row of dots, one per page of the attached ViewPager, and fills the one at currentPage,
 * which it keeps in step by listening for page selection. Nothing is drawn until setViewPager has
 * been called with a pager that has an adapter. Only a completed selection moves the highlight,
 * not a scroll in progress.
 */
package com.midevex.collagemaker.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.midevex.collagemaker.R;

/**
 * One circle a page of the pager it is given, the current page's filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private int currentPage;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getResources().getColor(R.color.color_white));
        fillPaint.setColor(getResources().getColor(R.color.color_white));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // No selection event fires for the page already showing, so the current item is read here.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float radius = getResources().getDisplayMetrics().density * 4;
        float gap = radius * 3;
        // Centres the row: at density 3 the radius is 12 and the gap 36 pixels, so five dots on a
        // 1080-pixel view start at (1080 - 144) / 2 = 468.
        float left = (getWidth() - gap * (count - 1)) / 2;
        // Each dot's centre sits one diameter above the bottom padding.
        float centerY = getHeight() - getPaddingBottom() - radius * 2;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * gap, centerY, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
