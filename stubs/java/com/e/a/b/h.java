// Stand-in for the image loader's configuration builder: hands each call on to Universal Image Loader's ImageLoaderConfiguration.Builder.
package com.e.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class h {
    private final ImageLoaderConfiguration.Builder builder;

    public h(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    /** Largest width/height kept in the memory cache. */
    public h a(int maxWidth, int maxHeight) { builder.memoryCacheExtraOptions(maxWidth, maxHeight); return this; }

    public h a(int threadPoolSize) { builder.threadPoolSize(threadPoolSize); return this; }

    public h b(int threadPriority) { builder.threadPriority(threadPriority); return this; }

    public h c(int memoryCacheBytes) { builder.memoryCacheSize(memoryCacheBytes); return this; }

    public h d(int diskCacheBytes) { builder.diskCacheSize(diskCacheBytes); return this; }

    public h e(int diskCacheFileCount) { builder.diskCacheFileCount(diskCacheFileCount); return this; }

    /** Keeps one size of each image in memory. */
    public h a() { builder.denyCacheImageMultipleSizesInMemory(); return this; }

    /** Turns on the loader's debug log. */
    public h b() { builder.writeDebugLogs(); return this; }

    public h a(d_2 defaultOptions) { builder.defaultDisplayImageOptions(defaultOptions.options); return this; }

    public h a(DiskCache diskCache) { builder.diskCache(diskCache); return this; }

    public h a(com.e.a.b.a.h order) { builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name())); return this; }

    /** Builds the configuration. */
    public g_2 c() { return new g_2(builder.build()); }
}
