/*
 * Builds a DiskCache that lives in the app's cache directory, or in a subfolder named by the
 * config, with a fixed byte cap.
 */
package app.cache2;

import common.CacheConfig;
import common.ContainerBinding;
import common.ImageViewBinding;

import diskcache.DiskCache;

import android.content.Context;

import java.io.File;

public abstract class DiskCacheFactory {
    public final CacheConfig config;
    /**
     * 262144000 bytes is 250 × 1048576, so the cap is 250 MiB.
     */
    public final long maxSizeBytes = 262144000L;

    public DiskCacheFactory(CacheConfig cacheConfig) {
        this.config = cacheConfig;
    }

    /**
     * Returns null when the platform gives no cache directory, or when the folder does not exist
     * and cannot be created. Each call builds a new DiskCache.
     */
    public final DiskCache createDiskCache() {
        CacheConfig cacheConfig = this.config;
        File cacheDir = ((Context) cacheConfig.context).getCacheDir();
        File file = null;
        if (cacheDir != null) {
            Object cacheName = cacheConfig.cacheName;
            if (cacheName != null) {
                file = new File(cacheDir, (String) cacheName);
            } else {
                file = cacheDir;
            }
        }
        if (file == null) {
            return null;
        }
        if (!file.isDirectory() && !file.mkdirs()) {
            return null;
        }
        long maxSize = this.maxSizeBytes;
        DiskCache diskCache = new DiskCache();
        diskCache.imageViewBinding = new ImageViewBinding(5);
        diskCache.directory = file;
        diskCache.maxSize = maxSize;
        diskCache.containerBinding = new ContainerBinding(5);
        return diskCache;
    }
}
