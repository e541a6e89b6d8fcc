/*
 * Finishes one part download once MainActivity reports whether all its questions came through. On
 * success the question list is written as JSON to questions.json inside the part's folder. Only if
 * that write succeeds is the part recorded in the downloaded-parts preference and marked with
 * status 2. A null or false outcome, or a failed write, marks the item with status 3 and progress
 * 0 and shows the download_fail toast. Every path clears activity.isDownloading and then starts
 * the first item of downloadQueue, if any, so parts download one after another.
 */
package app.adsdk;

import android.widget.Toast;

import app.adapter2.KeyBuilder;
import app.banner.events.ToggleCallback;
import app.language.AppUtils;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.download.ItemDownloadObject;
import com.belmevex.migiitoeic.view.activity.MainActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class QuestionsSaveCallback implements ToggleCallback {
    public final MainActivity activity;
    /**
     * When created by PracticeLoadCallback this is only the folder name, not an absolute path;
     * "/questions.json" is appended to it.
     */
    public final String folderPath;
    /**
     * Serialized as-is with Gson on success; PracticeLoadCallback passes the same list it handed
     * to downloadQuestions.
     */
    public final List questions;
    public final ItemDownloadObject item;
    public QuestionsSaveCallback(MainActivity activity, String folderPath, List questions, ItemDownloadObject item) {
        this.activity = activity;
        this.folderPath = folderPath;
        this.questions = questions;
        this.item = item;
    }


    /**
     * Receives the overall outcome; null is treated the same as FALSE, so only Boolean.TRUE leads
     * to saving.
     */
    @Override
    public final void onToggle(Boolean success) {
        ItemDownloadObject objDownload = this.item;
        MainActivity activity = this.activity;
        if (success == null || !success.booleanValue()) {
            // The failure marking is pushed through getDownloadState() for part ids 1 to 16; any
            // other id leaves that state untouched.
            objDownload.setStatusDownload(3);
            objDownload.setProcessDownload(0);
            AppUtils appUtils = activity.getAppUtils();
            String partKind = objDownload.getPartKind();
            // getClass() only forces a NullPointerException on a null AppUtils; getPartId is
            // static.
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
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.download_fail), 0).show();
            // The next queued item is passed to startDownload before it is removed, so the list
            // still holds it while startDownload runs.
            activity.isDownloading = false;
            ArrayList queue = activity.downloadQueue;
            if (!queue.isEmpty()) {
                MainActivity.startDownload((ItemDownloadObject) queue.get(0), activity);
                queue.remove(0);
                return;
            }
            return;
        }
        AppUtils appUtils = activity.getAppUtils();
        // The path is folderPath followed by "/questions.json"; with a folder name from
        // PracticeLoadCallback it stays relative, and writeTextToFile receives the activity
        // alongside it.
        String path = KeyBuilder.concat(new StringBuilder(), this.folderPath, "/questions.json");
        Gson gson = new Gson();
        List list = this.questions;
        // The whole list becomes one JSON string, held fully in memory before the write.
        String json = gson.toJson(list);
        appUtils.getClass();
        // The part only counts as downloaded when the write returns true; false falls through to
        // the failure marking at the end of the method.
        if (AppUtils.writeTextToFile(activity, path, json)) {
            // Downloaded parts are kept as one string of parenthesized kinds, so a stored "(a)"
            // plus part kind "b" becomes "(a)(b)". Nothing checks for an existing entry, so saving
            // the same part twice appends it twice.
            activity.getPreferenceHelper().setDownloadedParts(activity.getPreferenceHelper().getDownloadedParts() + "(" + objDownload.getPartKind() + ")");
            // Status 2 is set only on this success path; progress is reset to 0, as on failure.
            objDownload.setStatusDownload(2);
            objDownload.setProcessDownload(0);
            AppUtils partUtils = activity.getAppUtils();
            String partKind = objDownload.getPartKind();
            partUtils.getClass();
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
            // Unlike the failure paths, success shows no toast before moving on to the queue.
            activity.isDownloading = false;
            ArrayList<ItemDownloadObject> queue = activity.downloadQueue;
            if (!queue.isEmpty()) {
                MainActivity.startDownload(queue.get(0), activity);
                queue.remove(0);
                return;
            }
            return;
        }
        // Reached only when writeTextToFile returned false; handled exactly like a FALSE outcome
        // above.
        objDownload.setStatusDownload(3);
        objDownload.setProcessDownload(0);
        AppUtils partUtils = activity.getAppUtils();
        String partKind = objDownload.getPartKind();
        partUtils.getClass();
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
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.download_fail), 0).show();
        // As on the other paths, isDownloading is cleared before the next queued part is started,
        // and that part is removed from the front only after startDownload returns.
        activity.isDownloading = false;
        ArrayList<ItemDownloadObject> queue = activity.downloadQueue;
        if (queue.isEmpty()) {
            return;
        }
        MainActivity.startDownload(queue.get(0), activity);
        queue.remove(0);
    }
}
