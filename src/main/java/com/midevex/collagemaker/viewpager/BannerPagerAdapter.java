/*
 * Supplies a ViewPager with ImageView pages built from drawable ids, adding each page to the
 * container itself and removing it when the pager destroys it.
 */
package com.midevex.collagemaker.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page a banner image, as wide as the screen and half as high.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private int[] images;
    private int screenWidth;

    public BannerPagerAdapter(Context context, int[] images, int screenWidth) {
        this.context = context;
        this.images = images;
        this.screenWidth = screenWidth;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(images[position]);
        // The size comes from the width passed in: 1080 gives a 1080 by 540 page, and FIT_XY
        // stretches the image to fill it.
        container.addView(imageView, new ViewGroup.LayoutParams(screenWidth, screenWidth / 2));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
