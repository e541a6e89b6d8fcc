/*
 * Runs the integrity-detection model over one input string and reports whether it flags that
 * string, absorbing every failure. isFlagged asks CrashGuard before any work; a disabled guard, or
 * any throwable passed to CrashGuard.handle, yields false. The model receives the text plus a
 * single feature row, and a null result array or null label becomes "none", which then goes to the
 * final check together with the literal "none".
 */
package integrity;

import com.google.android.gms.internal.ads.ij1;

import guard.CrashGuard;

import model.ModelRunner;
import model.ModelTask;

public final class IntegrityChecker {
    public static boolean detectionDisabled;
    public static boolean detectionEnabled;
    public static final IntegrityChecker INSTANCE = new IntegrityChecker();

    public final boolean isFlagged(String input) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }
        boolean disabled;
        try {
            disabled = CrashGuard.isDisabled(this);
        } catch (Throwable th) {
            CrashGuard.handle(this, th);
            return false;
        }
        String label = null;
        // When the second isDisabled check reports true, the model is skipped and label stays null
        // for the final check.
        if (!disabled) {
            try {
                // The predictor takes one row of 30 features per input text; here every entry is
                // 0.
                float[] feature = new float[30];
                for (int i = 0; i < 30; i++) {
                    feature[i] = 0.0f;
                }
                ModelRunner inference = ModelRunner.INSTANCE;
                ModelTask modelTask = ModelTask.MTML_INTEGRITY_DETECT;
                String[] texts = new String[]{input};
                float[][] features = new float[][]{feature};
                String[] labels = ModelRunner.predict(modelTask,
                        features, texts);
                label = labels != null ? labels[0] : null;
                if (label == null) {
                    label = "none";
                }
            } catch (Throwable th) {
                // The nested try means a throw from handle itself is handled once more, and false
                // is still returned.
                try {
                    CrashGuard.handle(this, th);
                    return false;
                } catch (Throwable inner) {
                    CrashGuard.handle(this, inner);
                    return false;
                }
            }
        }

        try {
            return !ij1.c("none", label);
        } catch (Throwable th) {
            CrashGuard.handle(this, th);
        }
        return false;
    }
}
