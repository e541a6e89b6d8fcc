/*
 * Bundles an ExamResultFactory held as settings with a Looper, and offers a shared DEFAULT
 * instance built once through an ImageViewBinding builder.
 */
package app.tasks3;

import android.os.Looper;

import app.binding.ImageViewBinding;
import app.util.ExamResultFactory;

public final class ApiCallContext {
    public static final ApiCallContext DEFAULT = new ImageViewBinding(13).build();
    public final ExamResultFactory settings;
    public final Looper looper;

    public ApiCallContext(ExamResultFactory exs, Looper looper) {
        this.settings = exs;
        this.looper = looper;
    }
}
