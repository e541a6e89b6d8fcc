/*
 * Saves one downloaded exam's JSON to app storage and fetches every media file its questions
 * reference before the download chain moves to the next step. onValue takes the ExamJSONObject and
 * writes it as JSON under an "ExamOffline_" folder. It then walks parts, contents and questions to
 * fill the fragment's shared pendingCount and pendingItems. Files that are already stored are
 * counted off at once, and the rest go to PRDownloader with a PracticeDownloadListener. Whichever
 * path drops pendingCount to zero calls fragment.downloadQuestion with index + 1. If the exam has
 * no parts, the fragment is detached or the write fails, the item is marked with status 3 and
 * progress 0.
 */
package app.download;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.adapter2.KeyBuilder;
import util.TextFormatter;
import app.language.AppUtils;
import format.StringFormatter;

import app.banner.events.ValueCallback2;

import ck.k_2;

import com.belmevex.migiitoeic.model.download.ItemDownloadObject;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.model.practice.PracticeDownloadObjectV2;
import com.belmevex.migiitoeic.view.fragment.download.DownloadManagerFragment;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.downloader.PRDownloader;

/**
 * Holds the arguments of one downloadQuestion step so that the next step can be started with the
 * same exam, list, item and handler and an index one higher.
 */
public final class ExamDownloadCallback2 implements ValueCallback2 {
    public final DownloadManagerFragment fragment;
    public final String examId;
    /**
     * index is the step this callback handles and total is the number of steps; both feed the
     * progress percentage, so total must be non-zero or the integer division throws
     * ArithmeticException.
     */
    public final int index;
    public final int total;
    /**
     * Passed through unchanged to every later downloadQuestion call and listener.
     */
    public final List itemList;
    public final ItemDownloadObject item;
    public final DownloadResultHandler callback;


    public ExamDownloadCallback2(DownloadManagerFragment downloadManagerFragment, String str, int i, int i1, List list,
                                 ItemDownloadObject itemDownloadObject, DownloadResultHandler downloadResultHandler) {
        this.fragment = downloadManagerFragment;
        this.examId = str;
        this.index = i;
        this.total = i1;
        this.itemList = list;
        this.item = itemDownloadObject;
        this.callback = downloadResultHandler;
    }

    /**
     * Receives the loaded exam, which may be null. A null exam, null questions or a null or empty
     * part list all end in the failure marking at the bottom.
     */
    @Override
    public final void onValue(Object obj) {
        ExamJSONObject examJSONObject = (ExamJSONObject) obj;
        ExamJSONObject.Questions questions = examJSONObject != null ? examJSONObject.getQuestions() : null;
        DownloadManagerFragment fragment = this.fragment;
        List<ExamJSONObject.Part> partList = null;
        if (questions != null) {
            ExamJSONObject.Questions questionsForParts = examJSONObject.getQuestions();
            partList = questionsForParts != null ? questionsForParts.getParts() : null;
        }
        // isAdded is checked before requireActivity, which throws when the fragment is not
        // attached.
        if (partList != null && !partList.isEmpty() && fragment.isAdded()) {
            // With examId "7" and a questions id of 12, the JSON goes to "ExamOffline_7" as
            // "12.json" under the activity's files directory.
            String folderName = "ExamOffline_" + this.examId;
            ExamJSONObject.Questions examQuestions = examJSONObject.getQuestions();
            String jsonFileName = examQuestions.getId().intValue() + ".json";
            File filesDir = fragment.requireActivity().getFilesDir();
            File folder = new File(filesDir, folderName);
            // The folder is created first so the text write has a parent directory; the mkdirs
            // result is not checked.
            if (!folder.exists()) {
                folder.mkdirs();
            }
            AppUtils utils = fragment.getUtils();
            FragmentActivity activity = fragment.requireActivity();
            String jsonPath = KeyBuilder.s(folderName, "/", jsonFileName);
            String json = new Gson().toJson(examJSONObject);
            // Only a successful write starts media collection. A failed write skips the block and
            // reaches the status 3 marking below.
            if (utils.writeTextToFile(activity, jsonPath, json)) {
                // Resets the counter and list that this callback and every
                // PracticeDownloadListener share, so counts left from an earlier step cannot delay
                // this one.
                fragment.pendingCount = 0;
                fragment.pendingItems = new ArrayList<PracticeDownloadObjectV2>();
                // Collect every media file of the exam that is not stored locally yet
                ExamJSONObject.Questions questionsE = examJSONObject.getQuestions();
                if (questionsE != null) {
                    List<ExamJSONObject.Part> partsE = questionsE.getParts();
                    if (partsE != null) {
                        for (ExamJSONObject.Part partE : partsE) {
                            List<ExamJSONObject.Content> contents = partE.getContent();
                            if (contents != null) {
                                for (ExamJSONObject.Content contentE : contents) {
                                    List<ExamJSONObject.Question> questionList = contentE.getQuestions();
                                    if (questionList != null) {
                                        for (ExamJSONObject.Question questionE : questionList) {
                                            ExamJSONObject.General general = questionE.getGeneral();
                                            if (general != null) {
                                                String txtRead = general.getTxtRead();
                                                // All image kinds (inline images, question images
                                                // and content images) are queued under
                                                // imageFolderName. Audio is the only kind that uses
                                                // audioFolderName.
                                                String str4 = fragment.imageFolderName;
                                                // Only reading text for which k_2.o0 with "<img"
                                                // returns true is scanned for images.
                                                if (txtRead != null && ((k_2.o0(txtRead, "<img", false)
                                                        || txtRead.replaceAll("<.*?>", "").length() > 0) && k_2.o0(txtRead, "<img", false))) {
                                                    // The outer pattern takes each img tag up to the
                                                    // first "/>". The inner pattern takes text from
                                                    // "http" up to a jpg, png or gif ending, so one tag
                                                    // can yield several URLs.
                                                    Matcher imgMatcher = Pattern.compile("<img src.+?/>").matcher(txtRead);
                                                    while (imgMatcher.find()) {
                                                        String imgTag = imgMatcher.group(0);
                                                        if (imgTag != null) {
                                                            Matcher matcher = Pattern.compile("http(.+?).(jpg|png|gif)").matcher(imgTag);
                                                            while (matcher.find()) {
                                                                String pattern = matcher.group();
                                                                File filesDir4 = fragment.requireActivity().getFilesDir();
                                                                Integer id8 = questionE.getId();
                                                                String str3 = fragment.getUtils().getFileName(pattern);
                                                                // Local files are keyed by question id plus the
                                                                // URL's file name, so the same URL used by two
                                                                // questions is queued once for each question.
                                                                String file5 = KeyBuilder.u(TextFormatter.o(filesDir4, "/", str4, "/", id8), "_", str3);
                                                                File file6 = new File(file5);
                                                                int k;
                                                                try {
                                                                    // Size is counted in whole KiB and truncated, so an
                                                                    // 800-byte file gives 0 and is treated like a
                                                                    // missing file.
                                                                    k = (int) (file6.length() / 1024);
                                                                } catch (NumberFormatException e4) {
                                                                    k = 0;
                                                                }
                                                                // Each queued item raises pendingCount by exactly
                                                                // one, which keeps the counter equal to the list
                                                                // size that the countdown relies on.
                                                                if (!file6.exists() || k == 0) {
                                                                    fragment.pendingCount++;
                                                                    ArrayList<PracticeDownloadObjectV2> arrayList5 = fragment.pendingItems;
                                                                    Integer id9 = questionE.getId();
                                                                    arrayList5.add(new PracticeDownloadObjectV2(str4, pattern, id9));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                String image = general.getImage();
                                                if (image != null) {
                                                    // The image value is queued only when its k_2.R0
                                                    // text is non-empty and k_2.v0 with "http" returns
                                                    // 0.
                                                    String str5 = k_2.R0(image).toString();
                                                    if (str5.length() > 0 && k_2.v0(str5, "http", 0, false, 6) == 0) {
                                                        File filesDir5 = fragment.requireActivity().getFilesDir();
                                                        Integer id10 = questionE.getId();
                                                        String str2 = fragment.getUtils().getFileName(str5);
                                                        String str3 = KeyBuilder.u(TextFormatter.o(filesDir5, "/", str4, "/", id10), "_", str2);
                                                        File file8 = new File(str3);
                                                        int l;
                                                        try {
                                                            l = (int) (file8.length() / 1024);
                                                        } catch (NumberFormatException e5) {
                                                            l = 0;
                                                        }
                                                        if (!file8.exists() || l == 0) {
                                                            fragment.pendingCount++;
                                                            ArrayList<PracticeDownloadObjectV2> arrayList6 = fragment.pendingItems;
                                                            Integer id11 = questionE.getId();
                                                            arrayList6.add(new PracticeDownloadObjectV2(str4, str5, id11));
                                                        }
                                                    }
                                                }

                                                // Audio is queued without a local-file check here.
                                                // The check happens in the download loop below, so
                                                // stored audio is counted off there instead.
                                                String audio = general.getAudio();
                                                if (audio != null && audio.length() != 0
                                                        && k_2.v0(k_2.R0(audio).toString(), "http", 0, false, 6) == 0) {
                                                    fragment.pendingCount++;
                                                    ArrayList<PracticeDownloadObjectV2> arrayList7 = fragment.pendingItems;
                                                    String audioUrl = k_2.R0(audio).toString();
                                                    Integer id12 = questionE.getId();
                                                    arrayList7.add(new PracticeDownloadObjectV2(fragment.audioFolderName, audioUrl, id12));
                                                }

                                                // Content images follow the same rule as the
                                                // question image: a missing or sub-1 KiB file is
                                                // queued and a stored one is skipped.
                                                List<ExamJSONObject.ContentQuestion> content2 = questionE.getContent();
                                                if (content2 != null && !content2.isEmpty()) {
                                                    for (ExamJSONObject.ContentQuestion contentItem : content2) {
                                                        String img = contentItem.getImage();
                                                        if (img != null) {
                                                            String imgLink = k_2.R0(img).toString();
                                                            if (imgLink.length() > 0 && k_2.v0(imgLink, "http", 0, false, 6) == 0) {
                                                                File filesDir6 = fragment.requireActivity().getFilesDir();
                                                                Integer id13 = questionE.getId();
                                                                String str2 = fragment.getUtils().getFileName(imgLink);
                                                                File file10 = new File(KeyBuilder.u(TextFormatter.o(filesDir6, "/", str4, "/", id13), "_", str2));
                                                                int m;
                                                                try {
                                                                    m = (int) (file10.length() / 1024);
                                                                } catch (NumberFormatException e6) {
                                                                    m = 0;
                                                                }
                                                                if (file10.exists() && m != 0) {
                                                                    continue;
                                                                }
                                                                fragment.pendingCount++;
                                                                ArrayList<PracticeDownloadObjectV2> arrayList8 = fragment.pendingItems;
                                                                Integer id14 = questionE.getId();
                                                                arrayList8.add(new PracticeDownloadObjectV2(str4, imgLink, id14));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Logs counter, list size, index and total. The first two are equal at this point
                // because each add raised the counter by one.
                int count = fragment.pendingCount;
                ArrayList<PracticeDownloadObjectV2> size = fragment.pendingItems;
                Log.d("check_download_exam",
                        new StringBuilder("size media = ").append(count).append("_").append(size.size()).append("_").append(this.index).append("_")
                                .append(this.total).toString());
                ArrayList<PracticeDownloadObjectV2> pendingItems = fragment.pendingItems;
                // An empty list skips the loop and advances straight to the next question without
                // updating progress.
                if (pendingItems != null && !pendingItems.isEmpty()) {
                    // The fragment may have been detached during collection; returning here leaves
                    // the chain stopped rather than calling requireActivity on a detached
                    // fragment.
                    if (!fragment.isAdded()) {
                        return;
                    }
                    ArrayList<PracticeDownloadObjectV2> pi = fragment.pendingItems;
                    for (PracticeDownloadObjectV2 pd : pi) {
                        File itemFilesDir = fragment.requireActivity().getFilesDir();
                        String folderType = pd.getType();
                        // Creates the per-type folder before any download writes into it.
                        File fileCreate = new File(itemFilesDir, folderType);
                        if (!fileCreate.exists()) {
                            fileCreate.mkdirs();
                        }
                        String type = pd.getType();
                        int idQuestion = pd.getIdQuestion();
                        String fileName = fragment.getUtils().getFileName(pd.getUrl());
                        // The local-file path is built from the files directory, type, question id
                        // and file name, the same parts that make up the download directory and
                        // name below.
                        String file_path = KeyBuilder.u(new StringBuilder().append(itemFilesDir).append("/").append(type)
                                .append("/").append(idQuestion), "_", fileName);
                        File file = new File(file_path);
                        int file_size;
                        try {
                            file_size = (int) (file.length() / 1024);
                        } catch (NumberFormatException e7) {
                            file_size = 0;
                        }
                        // A file already stored counts as done at once. If it was the last pending
                        // one, this callback advances the chain itself, because no listener will
                        // fire for it.
                        if (file.exists() && file_size > 0) {
                            // Already stored: once nothing is pending, move on to the next question
                            if (--fragment.pendingCount == 0) {
                                // Restores the error budget that PracticeDownloadListener.onError
                                // draws down.
                                fragment.masterLimit = 10;
                                this.item.setStatusDownload(1);
                                int nextIndex = this.index + 1;
                                // With index 4 and total 10, nextIndex is 5 and progress becomes
                                // 50.
                                this.item.setProcessDownload(nextIndex * 100 / this.total);
                                fragment.syncItemStatus(this.item);
                                fragment.downloadQuestion(this.examId, nextIndex, this.total, this.itemList, this.item, this.callback);
                            }
                            continue;
                        }
                        String url = pd.getUrl();
                        String dirPath = fragment.requireContext().getFilesDir() + "/" + pd.getType();
                        int downloadIdQuestion = pd.getIdQuestion();
                        String downloadName = downloadIdQuestion + "_" + fragment.getUtils().getFileName(pd.getUrl());
                        // Each missing file gets its own listener carrying this step's index and
                        // total. The listener that brings pendingCount to zero advances the chain.
                        PRDownloader.download(url, dirPath, downloadName).build()
                                .start(new PracticeDownloadListener(pd, fragment, this.item, this.index, this.total, this.examId, this.itemList, this.callback));
                    }
                    // Downloads finish asynchronously, so advancing is left to the listeners.
                    return;
                }
                fragment.downloadQuestion(this.examId, this.index + 1, this.total, this.itemList, this.item, this.callback);
                return;
            }
        }
        // Reached when there are no parts, the fragment is detached, or the JSON write fails;
        // status 3 with progress 0 is pushed to the fragment.
        this.item.setStatusDownload(3);
        this.item.setProcessDownload(0);
        fragment.syncItemStatus(this.item);
    }
}
