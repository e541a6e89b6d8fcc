/*
 * Receives a loaded exam and either starts downloading its questions for one item or marks that
 * item failed. When the fragment is still added and the exam has at least one question, the whole
 * question list goes to the fragment's downloadQuestion along with a DownloadResultHandler. That
 * handler is bound to the same item, fragment and exam id, so it later records the result on that
 * item.
 */
package app.download;

import com.belmevex.migiitoeic.model.download.ItemDownloadObject;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.view.fragment.download.DownloadManagerFragment;

import app.banner.events.ValueCallback2;

public final class ExamDownloadCallback implements ValueCallback2 {

    public final DownloadManagerFragment fragment;
    public final String examId;
    public final ItemDownloadObject item;

    public ExamDownloadCallback(ItemDownloadObject item, DownloadManagerFragment fragment, String examId) {
        this.fragment = fragment;
        this.examId = examId;
        this.item = item;
    }

    @Override
    public void onValue(Object valueObj) {
        // The cast throws ClassCastException for any other type, while a null value passes and is
        // handled as a failure below.
        ExamListJSONObject exam = (ExamListJSONObject) valueObj;
        DownloadManagerFragment fragment = this.fragment;
        // If the fragment is no longer added, nothing happens and the item keeps its current
        // status.
        if (fragment.isAdded()) {
            if (exam != null && exam.getQuestions() != null && !exam.getQuestions().isEmpty()) {
                String examId = this.examId;
                // Passes 0 and the question count along with the list itself.
                fragment.downloadQuestion(
                        examId,
                        0,
                        exam.getQuestions().size(),
                        exam.getQuestions(),
                        this.item,
                        new DownloadResultHandler(this.item, fragment, examId)
                );
            } else {
                // A null exam or a null or empty question list sets the same failed status 3 with
                // progress 0 that DownloadResultHandler uses.
                ItemDownloadObject item = this.item;
                item.setStatusDownload(3);
                item.setProcessDownload(0);
                fragment.syncItemStatus(item);
            }
        }
    }
}
