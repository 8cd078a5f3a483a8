// Stand-in for the image loader's configuration (obfuscated name as the app calls it): holds Universal Image Loader's ImageLoaderConfiguration.
package com.e.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {
    final ImageLoaderConfiguration configuration;

    g_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
