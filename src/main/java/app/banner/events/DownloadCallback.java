package app.banner.events;

/**
 * A question page asks its test to fetch one media file (audio or picture) for the page at
 * position; itemId is the question's id, which prefixes the stored file's name.
 */
public interface DownloadCallback {
    void download(int position, int itemId, String url, String downloadType);
}
