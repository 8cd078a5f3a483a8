// Stand-in for the image loader's scale type enum; mapped by name to Universal Image Loader's ImageScaleType.
package com.e.a.b.a;

public enum e {
    EXACTLY_STRETCHED
}
