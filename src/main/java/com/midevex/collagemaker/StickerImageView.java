/*
 * Sticker whose main view is a FIT_XY ImageView, so the image stretches to the sticker's current
 * size, and which also carries a settable owner id string.
 */
package com.midevex.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class StickerImageView extends StickerView {
    private ImageView imageView;
    private String ownerId;

    public StickerImageView(Context context) {
        super(context);
    }

    public StickerImageView(Context context, int size) {
        super(context, size);
    }

    @Override
    public View getMainView() {
        // Created lazily because StickerView's constructor calls this method before this class's
        // constructor body runs. imageView has no initializer, so the instance made at that point
        // is kept.
        if ( imageView == null ) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return imageView;
    }

    /**
     * Assumes the current drawable is a BitmapDrawable; any other drawable type makes the cast
     * throw.
     */
    public Bitmap getImageBitmap() {
        return ((BitmapDrawable)imageView.getDrawable()).getBitmap();
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String id) {
        this.ownerId = id;
    }

}
