/*
 * Finishes or gives up on one media download begun by ExamDownloadCallback2. Each completion or
 * tolerated error lowers the fragment's shared pendingCount, and the callback that brings it to
 * zero sets the item to status 1. That callback also updates the progress and starts
 * downloadQuestion with index + 1. Errors draw on the fragment's masterLimit budget. When it is
 * spent, the handler gets false and the chain stops.
 */
package app.download;

import android.util.Log;

import com.belmevex.migiitoeic.model.download.ItemDownloadObject;
import com.belmevex.migiitoeic.model.practice.PracticeDownloadObjectV2;
import com.belmevex.migiitoeic.view.fragment.download.DownloadManagerFragment;

import java.util.List;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

public final class PracticeDownloadListener implements OnDownloadListener {
    public final PracticeDownloadObjectV2 downloadObject;
    public final DownloadManagerFragment fragment;
    public final ItemDownloadObject item;
    public final int index;
    public final int total;
    public final String examId;
    /**
     * The same step data as the creating callback, kept so the next downloadQuestion call gets
     * identical arguments.
     */
    public final List itemList;
    public final DownloadResultHandler callback;


    public PracticeDownloadListener(PracticeDownloadObjectV2 practiceDownloadObjectV2, DownloadManagerFragment downloadManagerFragment,
                                    ItemDownloadObject itemDownloadObject, int i, int i1, String str, List list, DownloadResultHandler downloadResultHandler) {
        this.downloadObject = practiceDownloadObjectV2;
        this.fragment = downloadManagerFragment;
        this.item = itemDownloadObject;
        this.index = i;
        this.total = i1;
        this.examId = str;
        this.itemList = list;
        this.callback = downloadResultHandler;
    }

    /**
     * Only the completion that brings the counter to zero advances. With three files pending, the
     * first two just decrement it.
     */
    @Override
    public final void onDownloadComplete() {
        Log.d("check_download_exam", "onDownloadComplete = " + this.downloadObject.getUrl() + "_id = " + this.downloadObject.getIdQuestion() + "_type=" + this.downloadObject.getType());
        DownloadManagerFragment downloadManagerFragment = this.fragment;
        int i = downloadManagerFragment.pendingCount - 1;
        downloadManagerFragment.pendingCount = i;
        if (i == 0) {
            // isFirstLoad is set by onError, so a step that had an error clears the flag and keeps
            // the reduced masterLimit. An error-free step resets the budget to 10.
            if (this.fragment.isFirstLoad) {
                this.fragment.isFirstLoad = false;
                this.item.setStatusDownload(1);
                this.item.setProcessDownload(((this.index + 1) * 100) / this.total);
                this.fragment.syncItemStatus(this.item);

            } else {
                DownloadManagerFragment downloadManagerFragment2 = this.fragment;
                downloadManagerFragment2.masterLimit = 10;
                this.item.setStatusDownload(1);
                this.item.setProcessDownload(((this.index + 1) * 100) / this.total);
                this.fragment.syncItemStatus(this.item);
            }
            this.fragment.downloadQuestion(this.examId, this.index + 1, this.total, this.itemList, this.item, this.callback);
        }
    }

    /**
     * A failed file is skipped while budget remains: it is counted off like a success, so the step
     * can still complete.
     */
    @Override
    public final void onError(Error error) {
        Log.d("check_download_exam", "onError = " + this.downloadObject.getUrl() + "_id = " + this.downloadObject.getIdQuestion() + "_type=" + this.downloadObject.getType());
        int limit = this.fragment.masterLimit;
        if (limit > 0) {
            DownloadManagerFragment downloadManagerFragment = this.fragment;
            downloadManagerFragment.masterLimit = limit - 1;
            this.fragment.isFirstLoad = true;
            DownloadManagerFragment downloadManagerFragment2 = this.fragment;
            int i = downloadManagerFragment2.pendingCount - 1;
            downloadManagerFragment2.pendingCount = i;
            // If the failed file was the last pending one, this callback advances the chain with
            // the same progress update as a success.
            if (i == 0) {
                this.fragment.isFirstLoad = false;
                this.item.setStatusDownload(1);
                this.item.setProcessDownload(((this.index + 1) * 100) / this.total);
                this.fragment.syncItemStatus(this.item);
                this.fragment.downloadQuestion(this.examId, this.index + 1, this.total, this.itemList, this.item, this.callback);
            }
        } else {
            // With masterLimit at 0 the counter is not decremented, so no later callback reaches
            // zero. The false result is then the final outcome of the chain.
            DownloadResultHandler downloadResultHandler = this.callback;
            if (downloadResultHandler != null) {
                downloadResultHandler.onDownloadResult(Boolean.FALSE);
            }
        }
    }
}
