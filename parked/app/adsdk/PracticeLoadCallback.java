/*
 * Handles the parsed practice data for one downloadable part in MainActivity. A non-empty question
 * list leads to a folder under the app's files directory and a call to downloadQuestions starting
 * at index 0. That call carries a QuestionsSaveCallback built from the same folder name, list and
 * item. A null object, null questions, a null list or an empty list instead marks the item failed,
 * shows a toast and hands control to the next queued download.
 */
package app.adsdk;

import android.widget.Toast;

import app.banner.events.ValueCallback2;
import app.language.AppUtils;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.download.ItemDownloadObject;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.view.activity.MainActivity;
import com.google.android.gms.internal.measurement.k2_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PracticeLoadCallback implements ValueCallback2 {
    public final ItemDownloadObject item;
    public final MainActivity activity;
    public PracticeLoadCallback(ItemDownloadObject item, MainActivity activity) {
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void onValue(Object param) {
        PracticeJSONObject.Questions questions;
        PracticeJSONObject practice = (PracticeJSONObject) param;
        ItemDownloadObject objDownload = this.item;
        MainActivity activity = this.activity;
        // Every null check and the emptiness check must pass; any miss drops to the failure
        // handling after the if.
        if (practice != null && (questions = practice.getQuestions()) != null) {
            List<PracticeJSONObject.Question> questionsList = questions.getQuestionsList();
            if (questionsList != null && (!questionsList.isEmpty())) {
                // The name returned by k2_2.i is used both for the folder under getFilesDir() and,
                // unchanged, as the folderPath of QuestionsSaveCallback.
                String folderName = k2_2.i("MigiiToeic_Part", objDownload.getPartNumber());
                File folder = new File(activity.getFilesDir(), folderName);
                // The boolean returned by mkdirs is ignored, so the download proceeds even if the
                // folder could not be created.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                QuestionsSaveCallback callback = new QuestionsSaveCallback(activity, folderName, questionsList, objDownload);
                // total is the list size, which the emptiness check above keeps above 0.
                activity.downloadQuestions(objDownload, questionsList, 0, questionsList.size(), callback);
                return;
            }
        }
        // Status 3 with progress 0 is the same marking QuestionsSaveCallback applies on its
        // failure paths.
        objDownload.setStatusDownload(3);
        objDownload.setProcessDownload(0);
        AppUtils appUtils = activity.getAppUtils();
        String partKind = objDownload.getPartKind();
        appUtils.getClass();
        switch (AppUtils.getPartId(partKind)) {
            case 1:
                activity.getDownloadState().updatePart1(objDownload);
                break;
            case 2:
                activity.getDownloadState().updatePart2(objDownload);
                break;
            case 3:
                activity.getDownloadState().updatePart3(objDownload);
                break;
            case 4:
                activity.getDownloadState().updatePart4(objDownload);
                break;
            case 5:
                activity.getDownloadState().updatePart5(objDownload);
                break;
            case 6:
                activity.getDownloadState().updatePart6(objDownload);
                break;
            case 7:
                activity.getDownloadState().updatePart7(objDownload);
                break;
            case 8:
                activity.getDownloadState().updatePart8(objDownload);
                break;
            case 9:
                activity.getDownloadState().updatePart9(objDownload);
                break;
            case 10:
                activity.getDownloadState().updatePart10(objDownload);
                break;
            case 11:
                activity.getDownloadState().updatePart11(objDownload);
                break;
            case 12:
                activity.getDownloadState().updatePart12(objDownload);
                break;
            case 13:
                activity.getDownloadState().updatePart13(objDownload);
                break;
            case 14:
                activity.getDownloadState().updatePart14(objDownload);
                break;
            case 15:
                activity.getDownloadState().updatePart15(objDownload);
                break;
            case 16:
                activity.getDownloadState().updatePart16(objDownload);
                break;
        }
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.download_fail), 0).show();
        // isDownloading is cleared before the next item starts. That item is taken from the front
        // of downloadQueue and removed only after startDownload returns. An empty queue leaves the
        // activity idle.
        activity.isDownloading = false;
        ArrayList queue = activity.downloadQueue;
        if (queue.isEmpty()) {
            return;
        }
        MainActivity.startDownload((ItemDownloadObject) queue.get(0), activity);
        queue.remove(0);
    }
}
