/*
 * Image-load callback that blurs each finished bitmap with StackBlur, shows the blurred copy
 * center-cropped, and fades it in over 500 ms only on the first completion of a URI. Its static
 * URI list is separate from FirstLoadFadeListener's.
 */
package com.lanlalin.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lanlalin.linefans.image.StackBlur;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class TransformFadeListener extends SimpleImageLoadingListener {


	static final List shownUrls = Collections.synchronizedList(new LinkedList());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			// 模糊化图
			Bitmap blurImg = StackBlur.blur(ImageLoaderHelper.context, loadedImage);
			
			ImageView imageView = (ImageView) view;
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap(blurImg);
			boolean firstDisplay = !shownUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				shownUrls.add(imageUri);
			}
		}
	}

}
