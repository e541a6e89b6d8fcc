/*
 * Runs one of three actions, chosen by an int code, when its DoubleTapListener fires on the exam
 * result screen. Code 0 asks the fragment to show its loading state, and code 1 pops the
 * navigation back stack. Any other code shows a loading dialog and runs a BackgroundTask on a new
 * single-thread executor. The task receives the fragment, a fresh holder, a main-thread Handler,
 * the dialog and the constant 3.
 */
package app.exam.answer;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.exam.answer.ExamResultFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.measurement.k2_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.banner.events.DoubleTapListener;
import app.tasks.ScreenComponent;
import app.tasks2.BackgroundTask;

public final class ExamResultAction implements DoubleTapListener {
    /**
     * Chooses the branch in onDoubleTap. Every value other than 0 and 1 takes the default branch.
     */
    public final int action;
    public final ExamResultFragment fragment;

    public ExamResultAction(ExamResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        int action = this.action;
        ExamResultFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int i = ExamResultFragment.DEFAULT_VALUE;
                fragment.showLoading(true);
                return;
            case 1:
                fragment.getNavController().popBackStack();
                return;
            default:
                int i2 = ExamResultFragment.DEFAULT_VALUE;
                // A fresh Kotlin ObjectRef whose element starts as null. A new one is created on
                // each tap and only handed to the task.
                kotlin.jvm.internal.Ref.ObjectRef ref = new kotlin.jvm.internal.Ref.ObjectRef();
                ScreenComponent _builder = new ScreenComponent(fragment
                        .requireActivity(), R.style.fade_out_dialog);
                // With a null parent, the root LayoutParams of layout_loding are not applied. The
                // view becomes the dialog content through setView.
                View _view = fragment.requireActivity().getLayoutInflater().inflate(R.layout.layout_loding,
                        null);
                ij1.k("inflate(...)", _view);
                _builder.setView(_view);
                Dialog dialog = _builder.create();
                Window inst_ = dialog.getWindow();
                // getWindow can return null. In that case the window step is skipped and the
                // dialog is still shown.
                if (inst_ != null) {
                    k2_2.n(0, inst_);
                }
                dialog.show();
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // The Handler is bound to the main Looper, so work the task posts through it runs
                // on the UI thread.
                executor.execute(new BackgroundTask(fragment, ref,
                        (new Handler(Looper.getMainLooper())), dialog, 3));
                // shutdown accepts no new work but lets the queued task finish, so the executor's
                // thread ends after this single task.
                executor.shutdown();
        }
    }
}
