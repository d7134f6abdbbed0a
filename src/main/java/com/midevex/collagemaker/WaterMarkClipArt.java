/*
 * Watermark overlay that inflates a layout holding an image, a border and a delete icon, and shows
 * the given bitmap. It places itself as a square of 40% of the width in the bottom-right corner of
 * a width by height area. The views are held in static fields, so each new instance replaces them
 * and disableAll affects only the views of the most recent one. Tapping the delete icon clicks the
 * parent and then removes this overlay from it.
 */
package com.midevex.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class WaterMarkClipArt extends RelativeLayout  {
	private LayoutInflater inflater;
	private RelativeLayout.LayoutParams layoutParams;
	
	public static ImageView deleteIcon, clipArtImage, borderView;
	
	private ViewGroup parentLayout;
	
	public WaterMarkClipArt( Context context, Bitmap bmp, int width, int height ) {
		super(context);
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.watermark_clipart, this, true);
		deleteIcon = (ImageView) findViewById(R.id.delete);
		borderView = (ImageView) findViewById(R.id.border);
		clipArtImage = (ImageView) findViewById(R.id.clipart_image);
		// The border and delete icon start GONE, taking no space; disableAll later uses INVISIBLE
		// instead.
		borderView.setVisibility(View.GONE);
		deleteIcon.setVisibility(View.GONE);
		
		// Delete icon is 1/16 of the width with integer division, so a width of 1000 gives 62 px.
		deleteIcon.getLayoutParams().height = width/16;
		deleteIcon.getLayoutParams().width = width/16;
		
		int margin = ShareHelper.convertDpToPixel(3);
		// Example: a width of 1000 and a height of 800 give a 400 px square with leftMargin 600 -
		// m and topMargin 400 - m, where m is the 3 dp margin in px.
		layoutParams = new RelativeLayout.LayoutParams(width*40/100, width*40/100);
		layoutParams.leftMargin = width - (width*40/100) - margin;
		layoutParams.topMargin = height - (width*40/100) - margin;
		layoutParams.rightMargin = margin;
		layoutParams.bottomMargin = margin;
		
		setLayoutParams(layoutParams);
		clipArtImage.setImageBitmap(bmp);
		
		deleteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// getParent must be non-null here, so the overlay has to be attached. The parent's
				// click runs before the removal.
				parentLayout = (ViewGroup) getParent();
				parentLayout.performClick();
				parentLayout.removeView(WaterMarkClipArt.this);
			}
		});
	}
	
	public static void disableAll() {
		if(borderView != null) {
			borderView.setVisibility(View.INVISIBLE);
		}
		if(deleteIcon != null) {
			deleteIcon.setVisibility(View.INVISIBLE);
		}
	}
}
