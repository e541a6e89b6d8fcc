package app.banner.events;

/** Asks for one file of a question page to be downloaded (the host screen's dispatcher fetches it). */
public interface DownloadCallback {
    void onDownload(int position, int questionId, String url, String type);
}
