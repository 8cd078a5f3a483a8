// Stand-in for the image loader's unlimited disk cache: is Universal Image Loader's UnlimitedDiskCache.
package com.e.a.a.a.a;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

public class b extends UnlimitedDiskCache {
    public b(File cacheDir) {
        super(cacheDir);
    }
}
