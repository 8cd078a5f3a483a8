/*
 * Wraps the shared ImageLoader with one set of display options: a placeholder drawable while
 * loading, for empty URIs and on failure, memory and disk caching, EXIF-aware decoding and a
 * zero-radius rounded displayer. getInstance must be called first, because it builds those options
 * and stores the context that TransformFadeListener reads when blurring.
 */
package com.lanlalin.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.lanlalin.linefans.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLoaderHelper {

	public static ImageLoaderHelper instance = null;
	static Context context = null;
	
	private static DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public static ImageLoaderHelper getInstance(Context ctx) {

		if(instance == null){
			instance = new ImageLoaderHelper();
		}
		
		// Once a non-null context is stored, later calls keep it and reuse the options built with
		// it, whatever context they pass.
		if(context == null){
			context = ctx;
			// 显示图片的配置
			displayOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ic_empty)
					.showImageForEmptyUri(R.drawable.ic_empty)
					.showImageOnFail(R.drawable.ic_empty)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.displayer(new RoundedBitmapDisplayer(0))
					.build();
		}
		return instance;
	}

	public void displayImage(final String uri, final ImageView imageView) {


		// Each call gets a new listener, but the fade-once record is static, so it holds across
		// calls.
		imageLoader.displayImage(uri, imageView, displayOptions,new FirstLoadFadeListener());
	}

	
	
	public void displayImageWithTransform(final String uri, final ImageView imageView) {

		imageLoader.displayImage(uri, imageView, displayOptions,new TransformFadeListener());
		
	}

}
