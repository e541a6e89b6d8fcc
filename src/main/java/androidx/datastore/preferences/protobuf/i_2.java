package androidx.datastore.preferences.protobuf;

import android.os.Bundle;

import app.banner.events.DoubleTapListener;
import app.dialog.ReportQuestionDialog;
import app.dialog.ZoomImageDialog;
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
