package app.practice;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * Download listener of a spoken word's audio that is cached after it started playing from its URL:
 * the file only has to land in the cache, so neither outcome needs an action.
 */
public final class PracticeQuestionChildBinding implements OnDownloadListener {
    @Override
    public void onDownloadComplete() {
    }

    @Override
    public void onError(Error error) {
    }
}
