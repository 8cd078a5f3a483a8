package com.lanlalin.linefans.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.e.a.b.c.b;
import com.e.a.b.f.c;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class IconImageLoadListener extends c {

    /**
     * Shared across all icons and never cleared. A url gets b.a only on its first non-null load,
     * and the list grows with each distinct url.
     */
    static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUrls.contains(imageUri);
            if (firstDisplay) {
                b.a(imageView, 500);
                loadedUrls.add(imageUri);
            }
        }
    }
}
