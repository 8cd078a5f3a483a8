// Stand-in for the image loader's queue order enum; mapped by name to Universal Image Loader's QueueProcessingType.
package com.e.a.b.a;

public enum h {
    LIFO
}
