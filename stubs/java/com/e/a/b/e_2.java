// Stand-in for the image loader's display options builder: hands each call on to Universal Image Loader's DisplayImageOptions.Builder.
package com.e.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class e_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** Image shown while loading. */
    public e_2 a(int resId) { builder.showImageOnLoading(resId); return this; }

    /** Image shown for an empty uri. */
    public e_2 b(int resId) { builder.showImageForEmptyUri(resId); return this; }

    /** Image shown when loading fails. */
    public e_2 c(int resId) { builder.showImageOnFail(resId); return this; }

    /** Delay before loading, in ms. */
    public e_2 d(int delayMs) { builder.delayBeforeLoading(delayMs); return this; }

    public e_2 a(boolean resetViewBeforeLoading) { builder.resetViewBeforeLoading(resetViewBeforeLoading); return this; }

    public e_2 b(boolean cacheInMemory) { builder.cacheInMemory(cacheInMemory); return this; }

    public e_2 c(boolean cacheOnDisk) { builder.cacheOnDisk(cacheOnDisk); return this; }

    public e_2 d(boolean cacheOnDisk) { builder.cacheOnDisk(cacheOnDisk); return this; }

    public e_2 e(boolean considerExifParams) { builder.considerExifParams(considerExifParams); return this; }

    public e_2 a(com.e.a.b.a.e scaleType) {
        builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.valueOf(scaleType.name()));
        return this;
    }

    public e_2 a(Bitmap.Config config) { builder.bitmapConfig(config); return this; }

    public e_2 a(BitmapDisplayer displayer) { builder.displayer(displayer); return this; }

    /** Builds the options. */
    public d_2 a() { return new d_2(builder.build()); }
}
