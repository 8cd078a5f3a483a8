// Stand-in for the image loader's loading listener base: a Universal Image Loader SimpleImageLoadingListener whose completion calls a(uri, view, bitmap).
package com.e.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c extends SimpleImageLoadingListener {
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }

    /** Called when an image has loaded; subclasses override it. */
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }
}
