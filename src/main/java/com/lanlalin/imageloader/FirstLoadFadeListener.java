/*
 * Image-load callback that shows each finished bitmap center-cropped and plays a 500 ms fade-in
 * only the first time a given URI completes. The URI list is static, so every instance of this
 * listener shares the first-time check; TransformFadeListener keeps a separate list.
 */
package com.lanlalin.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FirstLoadFadeListener extends SimpleImageLoadingListener {

	static final List shownUrls = Collections.synchronizedList(new LinkedList());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap leaves the view as the loader left it.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap(loadedImage);
			boolean firstDisplay = !shownUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				shownUrls.add(imageUri);
			}
		}
	}

}
