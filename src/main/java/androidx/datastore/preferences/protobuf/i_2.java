package androidx.datastore.preferences.protobuf;

import android.os.Bundle;

import app.banner.events.DoubleTapListener;
import app.dialog.ReportQuestionDialog;
import app.dialog.ZoomImageDialog;

/**
 * The app's dialog factories that R8 merged into one class under this library name (kept
 * under it, as the callers name it): each builds its screen with the arguments that screen reads and
 * hands it the listener it reports to.
 */
public final class i_2 {
    private i_2() {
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
