/*
 * Applies one exam download's outcome to its list item: success sets status 2 and records the exam
 * in the fragment's preferences, and anything else sets status 3. Both branches reset progress to
 * 0 and resync the item through the fragment.
 */
package app.download;

import com.belmevex.migiitoeic.model.download.ItemDownloadObject;
import com.belmevex.migiitoeic.view.fragment.download.DownloadManagerFragment;

public final class DownloadResultHandler {

    public final ItemDownloadObject item;
    public final DownloadManagerFragment fragment;
    public final String examId;

    public DownloadResultHandler(ItemDownloadObject item, DownloadManagerFragment fragment, String examId) {
        this.item = item;
        this.fragment = fragment;
        this.examId = examId;
    }

    /**
     * Null counts as failure, because only a non-null true takes the success branch.
     */
    public void onDownloadResult(Boolean isSuccess) {
        if (isSuccess != null && isSuccess) {
            item.setStatusDownload(2);
            item.setProcessDownload(0);
            fragment.syncItemStatus(item);
            // Append this exam's key to the stored list of downloaded exams
            String key = "exam_downloaded_" + examId;
            // For examId "7" the stored string gains "(exam_downloaded_7)" at its end. No check is
            // made for an existing entry, so a repeated success appends the key again.
            fragment.getPrefs().setPartKindDownloaded(fragment.getPrefs().getPartKindDownloaded() + "(" + key + ")");
        } else {
            item.setStatusDownload(3);
            item.setProcessDownload(0);
            fragment.syncItemStatus(item);
        }
    }
}
