package androidx.datastore.preferences.protobuf;

import android.os.Bundle;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.dialog.ExamRankSheet;
import app.dialog.ReportQuestionDialog;
import app.dialog.ZoomImageDialog;
import app.exam.answer.CachedExamFragment;
import app.exam.callback2.ExamPartDescFragment;

/**
 * The app's dialog and page factories that R8 merged into one class under this library name (kept
 * under it, as the callers name it): each builds its screen with the arguments that screen reads and
 * hands it the listener it reports to.
 */
public final class i_2 {
    private i_2() {
    }

    /** The part introduction page of a test: its number, the text size and the part's kind. */
    public static ExamPartDescFragment h(int partNumber, String fontSize, String partKind, String title) {
        ExamPartDescFragment page = new ExamPartDescFragment();
        Bundle args = new Bundle();
        args.putInt("PART_NUMBER", partNumber);
        args.putString("FONT_SIZE", fontSize);
        args.putString("PART_KIND", partKind);
        page.setArguments(args);
        return page;
    }

    /** One answer tab of a test part (0 all, 1 correct, 2 wrong), numbered from questionStart. */
    public static CachedExamFragment g(int type, int tabPosition, int questionStart, ImageClickListener listener, boolean isPreview, boolean isHistory) {
        CachedExamFragment page = new CachedExamFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        args.putInt("TAB_POS", tabPosition);
        args.putInt("POS_QUES_START", questionStart);
        args.putBoolean("IS_PREVIEW", isPreview);
        args.putBoolean("IS_HISTORY", isHistory);
        page.setArguments(args);
        page.setAdapterListener(listener);
        return page;
    }

    /** The ranking sheet of an online exam event. */
    public static ExamRankSheet i(int eventId, int screenHeight, String accessToken, int themeValue, DoubleTapListener onDismiss) {
        ExamRankSheet sheet = new ExamRankSheet();
        Bundle args = new Bundle();
        args.putInt("ID_EVENT", eventId);
        args.putInt("SCREEN_HEIGHT", screenHeight);
        args.putString("ACCESS_TOKEN", accessToken);
        args.putInt("THEME_VALUE", themeValue);
        sheet.setArguments(args);
        sheet.setDismissCallback(onDismiss);
        return sheet;
    }

    /** The zoomable view of one image. */
    public static ZoomImageDialog l(String path, DoubleTapListener onDismiss) {
        ZoomImageDialog dialog = new ZoomImageDialog();
        Bundle args = new Bundle();
        args.putString("PATH", path);
        dialog.setArguments(args);
        dialog.setDismissListener(onDismiss);
        return dialog;
    }

    /** The form that reports a fault in one question. */
    public static ReportQuestionDialog m(int questionId, String accessToken, String email, DoubleTapListener onDismiss, boolean isPractice) {
        ReportQuestionDialog dialog = new ReportQuestionDialog();
        Bundle args = new Bundle();
        args.putInt("ID_QUESTION", questionId);
        args.putString("ACCESS_TOKEN", accessToken);
        args.putString("EMAIL_USER", email);
        args.putBoolean("IS_PRACTICE", isPractice);
        dialog.setArguments(args);
        dialog.setDismissListener(onDismiss);
        return dialog;
    }
}
