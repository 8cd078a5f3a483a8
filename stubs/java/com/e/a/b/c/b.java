// Stand-in for the image loader's fade-in displayer: is Universal Image Loader's FadeInBitmapDisplayer.
package com.e.a.b.c;

import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b extends FadeInBitmapDisplayer {
    public b(int durationMs) {
        super(durationMs);
    }

    /** Fades the view in over durationMs. */
    public static void a(View view, int durationMs) {
        FadeInBitmapDisplayer.animate(view, durationMs);
    }
}
