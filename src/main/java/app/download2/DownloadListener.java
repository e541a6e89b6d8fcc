/*
 * Callbacks for a download's start and for its failure, which arrives as a RouteCache.
 */
package app.download2;

import cache.RouteCache;

public interface DownloadListener {
    void onError(RouteCache error);

    void onStart();
}
