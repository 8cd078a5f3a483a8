// Stand-in for the image loader's display options (obfuscated name as the app calls it): holds Universal Image Loader's DisplayImageOptions.
package com.e.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
