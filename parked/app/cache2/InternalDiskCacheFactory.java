/*
 * A concrete DiskCacheFactory that keeps all of the base class's behaviour.
 */
package app.cache2;

import common.CacheConfig;

public final class InternalDiskCacheFactory extends DiskCacheFactory {
    public InternalDiskCacheFactory(CacheConfig cacheConfig) {
        super(cacheConfig);
    }
}
