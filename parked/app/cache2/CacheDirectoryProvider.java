/*
 * Contract for writing a cache entry by key and for finding the file that holds it.
 */
package app.cache2;

import java.io.File;

import key.CacheKey;
import resource.ResourceWriter;

public interface CacheDirectoryProvider {
    void writeTo(CacheKey cacheKey, ResourceWriter resourceWriter);

    File getFile(CacheKey cacheKey);
}
