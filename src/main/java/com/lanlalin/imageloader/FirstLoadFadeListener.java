package com.lanlalin.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Shows the bitmap center-cropped, and fades it in over 500 ms only the first time each URI is
 * shown in this process.
 */
class FirstLoadFadeListener extends com.e.a.b.f.c {

	/**
	 * Static, so it is shared by every instance; entries are only added here.
	 */
	static final List shownUrls = Collections.synchronizedList(new LinkedList());

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap(loadedImage);
			boolean firstDisplay = !shownUrls.contains(imageUri);
			if (firstDisplay) {
				com.e.a.b.c.b.a(imageView, 500);
				shownUrls.add(imageUri);
			}
		}
	}

}
