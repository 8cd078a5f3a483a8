// Stand-in for the image loader's rounded-corner displayer: is Universal Image Loader's RoundedBitmapDisplayer.
package com.e.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class c extends RoundedBitmapDisplayer {
    public c(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
