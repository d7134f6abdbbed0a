/*
 * Thin wrapper over the Universal Image Loader singleton. The constructor initialises that
 * singleton with the library's default configuration for the given context. setImage then loads a
 * URL into an ImageView asynchronously and shows one drawable resource while loading, for an empty
 * URI and on failure.
 */
package com.midevex.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageLoader {
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	public ImageLoader(Context context){
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}
	public void setImage(String url,ImageView imageview,int resId){
		// Images are cached in memory and on disk and rotated by their EXIF data. They are decoded
		// as RGB_565, which uses 2 bytes per pixel instead of the 4 of ARGB_8888 and has no alpha.
		// The loading and progress listeners passed here leave every callback empty.
		imageLoader.displayImage(url, imageview, new DisplayImageOptions.Builder()
				.showImageOnLoading(resId) 
				.showImageForEmptyUri(resId)
				.showImageOnFail(resId) 
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565) 
				.build(),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
				},
				new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {
					}
				});
	}
}
