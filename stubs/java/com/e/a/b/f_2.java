// Stand-in for the image loader singleton (obfuscated name as the app calls it): hands on to Universal Image Loader's ImageLoader.
package com.e.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    public static f_2 a() {
        return INSTANCE;
    }

    /** Initializes the loader; later calls are ignored by the loader. */
    public void a(g_2 config) {
        ImageLoader.getInstance().init(config.configuration);
    }

    public void a(String uri, ImageView view, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, view, options == null ? null : options.options);
    }

    public void a(String uri, ImageView view, d_2 options, com.e.a.b.f.c listener) {
        ImageLoader.getInstance().displayImage(uri, view, options == null ? null : options.options, listener);
    }
}
