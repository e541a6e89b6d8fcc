package app.exam.callback2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.base.BaseFragment;
// import app.compat.content.ContextApi23;
import compat.ContextColors;
// import app.compat.content.ServiceNames;
// import app.compat.view.InsetsControllerWrapper;
// import app.compat.view.ViewHelper;
// import app.compat.view.WindowInsetsHelper;
import app.practice.ReadingListeningQuestionFragment;
import app.practice.prepare.PreparePracticeFragment;
import com.belmevex.migiitoeic.databinding.FragmentPreparePracticeRouteBinding;
import databinding.FragmentExamQuestionBinding;
import app.ui.binding.TabbedScreenBinding;

/**
 * Runs one of several UI actions chosen by kind. The payload's type depends on kind: 0 takes an
 * ExamQuestionFragment, 1 a ReadingListeningQuestionFragment, 2 a PreparePracticeFragment and any
 * other value a View. A mismatched payload fails with ClassCastException.
 */
public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object payload;

    /**
     * This constructor fixes flag to false, so kinds 0 and 1 always replace the list and kind 2
     * always makes the status text invisible.
     */
    public UiActionRunnable(int kind, BaseFragment fragment) {
        this.kind = kind;
        this.flag = false;
        this.payload = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Clears the exam question content; the page list is reset unless the flag is set
                ExamQuestionFragment f = (ExamQuestionFragment) payload;
                boolean state = flag;
                int i = ExamQuestionFragment.STATE_DEFAULT;
                ij1.l("this$0", f);
                FragmentExamQuestionBinding examQuestionBinding = f.binding;
                ij1.h(examQuestionBinding);
                examQuestionBinding.linearAnswer2.removeAllViews();
                // With flag set, the views are removed but the existing page list is kept.
                if (!state) {
                    f.answerViews = new ArrayList();
                    return;
                }
                return;
/* app kind of another code version: nothing creates it (its payload members exist nowhere in the tree); not built:
            case 1:
                // Clears the reading/listening content; the resource list is reset unless the flag is set
                ReadingListeningQuestionFragment f2 = (ReadingListeningQuestionFragment) payload;
                boolean state2 = flag;
                int i2 = ReadingListeningQuestionFragment.DEFAULT_ZERO;
                ij1.l("this$0", f2);
                TabbedScreenBinding fragmentExamReadingListeningBinding = f2.binding;
                ij1.h(fragmentExamReadingListeningBinding);
                fragmentExamReadingListeningBinding.contentContainer.removeAllViews();
                if (!state2) {
                    f2.htmlResources = new ArrayList();
                    return;
                }
                return;
*/
            case 2:
                // Shows or hides the status text while the fragment is attached
                PreparePracticeFragment f3 = (PreparePracticeFragment) payload;
                boolean started = flag;
                int i3 = PreparePracticeFragment.STATE_IDLE;
                ij1.l("this$0", f3);
                if (f3.isAdded()) {
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden text still takes
                    // its layout space.
                    FragmentPreparePracticeRouteBinding comingSoonBinding = f3.getBinding();
                    ij1.h(comingSoonBinding);
                    comingSoonBinding.tvTime.setVisibility(started ? 0 : 4);
                    f3.setLoading(true, false);
                    return;
                }
                return;
/* library internals (androidx.core SoftwareKeyboardControllerCompat show-IME runnable), provided by the real library; not built:
            default:
                // Shows the soft keyboard for the view; when the flag is set the window insets
                // controller is tried first, otherwise InputMethodManager is used
                View view = (View) payload;
                Object service = null;
                if (flag) {
                    WeakHashMap cache = ViewHelper.viewCache;
                    InsetsControllerWrapper controller;
                    // Below API 30 the Activity is found by unwrapping ContextWrapper base
                    // contexts, since the view's context may be a wrapper around it. If no
                    // Activity is reached, or its window is null, controller stays null.
                    if (Build.VERSION.SDK_INT < 30) {
                        Context activityContext = view.getContext();
                        while (true) {
                            if (activityContext instanceof ContextWrapper) {
                                if (!(activityContext instanceof Activity)) {
                                    activityContext = ((ContextWrapper) activityContext).getBaseContext();
                                    continue;
                                }
                                Window window = ((Activity) activityContext).getWindow();
                                if (window != null) {
                                    controller = new InsetsControllerWrapper(window, view);
                                    break;
                                }
                            }
                            controller = null;
                            break;
                        }
                    } else {
                        controller = WindowInsetsHelper.getController(view);
                    }
                    // A null controller falls through to the InputMethodManager path below, even
                    // though flag was set.
                    if (controller != null) {
                        controller.impl.showIme();
                        return;
                    }
                }
                Context context = view.getContext();
                Object lock = ContextColors.syncLock;
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 23) {
                    service = ContextApi23.getSystemService(context, InputMethodManager.class);
                } else {
                    String serviceName;
                    if (sdk >= 23) {
                        serviceName = ContextApi23.getSystemServiceName(context, InputMethodManager.class);
                    } else {
                        // Below API 23 the service name comes from the ServiceNames map. If it has
                        // no entry, service stays null.
                        serviceName = (String) ServiceNames.names.get(InputMethodManager.class);
                    }
                    if (serviceName != null) {
                        service = context.getSystemService(serviceName);
                    }
                }
                // 1 = InputMethodManager.SHOW_IMPLICIT
                ((InputMethodManager) service).showSoftInput(view, 1);
                return;
*/
        }
    }

    public UiActionRunnable(int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }
}
