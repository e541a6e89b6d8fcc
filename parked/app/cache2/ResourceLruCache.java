/*
 * An LRU cache with two modes fixed at construction. Kind 0 weighs each entry by its ModelState
 * size and hands evicted values to a recycler. Kind 1 counts each entry as one and returns evicted
 * BitmapPool keys to a shared pool. trimMemory shrinks the cache in either mode when memory is
 * short.
 */
package app.cache2;

import key.CacheKey;

import lru.LruCache;

import media.image.BitmapPool;

import resource.ModelSource;
import resource.ModelState;

import support.TaggedValue;

import java.util.ArrayDeque;

public final class ResourceLruCache extends LruCache {
    public final int kind;
    public Object listener;

    /**
     * Kind 1 mode holds up to 500 entries, because getSize returns 1 for each one.
     */
    public ResourceLruCache(TaggedValue taggedValue) {
        super(500L);
        this.kind = 1;
        this.listener = taggedValue;
    }

    @Override // lru.LruCache
    public final int getSize(Object item) {
        int size;
        switch (this.kind) {
            case 0:
                ModelState modelState = (ModelState) item;
                if (modelState != null) {
                    size = modelState.getSize();
                } else {
                    size = 1;
                }
                return size;
            default:
                return 1;
        }
    }

    @Override // lru.LruCache
    public final void onItemEvicted(Object key, Object value) {
        switch (this.kind) {
            case 0:
                CacheKey cacheKey = (CacheKey) key;
                ModelState oldValue = (ModelState) value;
                // The kind 0 constructor leaves listener unset, so recycling starts only once a
                // caller assigns it. A null listener or a null value skips recycling.
                RemovalListener removalListener = (RemovalListener) this.listener;
                if (removalListener != null && oldValue != null) {
                    ((ModelSource) removalListener).recycler.recycle(oldValue, true);
                    return;
                }
                return;
            default:
                BitmapPool bitmapPool = (BitmapPool) key;
                bitmapPool.getClass();
                ArrayDeque pool = BitmapPool.pool;
                // The pool is static and shared by every instance, so each offer is made while
                // holding its lock.
                synchronized (pool) {
                    pool.offer(bitmapPool);
                    return;
                }
        }
    }

    public ResourceLruCache(long size) {
        super(size);
        this.kind = 0;
    }

    // Clears the cache on severe memory pressure, halves it on moderate pressure.
    public final void trimMemory(int level) {
        long currentMax = 0;
        if (level >= 40) {
            trimToSize(0L);
        } else if (level >= 20 || level == 15) {
            synchronized (this) {
                currentMax = this.maxSize;
            }
            // For example, a max of 500 trims to 250. Levels below 20, other than 15, leave the
            // cache as it is.
            trimToSize(currentMax / ((long) 2));
        }
    }
}
