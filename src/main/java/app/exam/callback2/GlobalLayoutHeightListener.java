package app.exam.callback2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.ut;
import com.google.android.material.appbar.AppBarLayout;

// import app.lanrodex.PracticeFragment;
import app.fragment.PracticeTestFragment;
// import app.player.ExamPracticeFragment;
import oh.w_2;

/**
 * One-shot layout listener that copies a measured app bar height into a field of the target. For
 * kinds 0 to 6, view is the AppBarLayout and target is the fragment that receives the height. For
 * any other kind, view is a TheoryFragment whose binding holds the bar, and target is an int holder (oh.w_2).
 */
public final class GlobalLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object view;
    public final Object target;

    public GlobalLayoutHeightListener(Object view, int kind, Object target) {
        this.kind = kind;
        this.view = view;
        this.target = target;
    }

    /**
     * The height is read here rather than at registration because the bar has been laid out by
     * now. Each branch unregisters first, so later layout passes do not overwrite the value.
     */
    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 0: {
                // The casts throw ClassCastException if kind does not match the objects given to
                // the constructor.
                View tgt = (AppBarLayout) view;
                ViewTreeObserver obs = tgt.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
                ((ExamTestFragment) target).toolbarHeight = tgt.getHeight();
                break;
            }
            case 1: {
                View tgt = (AppBarLayout) view;
                ViewTreeObserver obs = tgt.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
                ((MiniExamTestFragment) target).toolbarHeight = tgt.getHeight();
                break;
            }
            case 2: {
                View tgt = (AppBarLayout) view;
                ViewTreeObserver obs = tgt.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
                ((MireNorPracticeFragment) target).toolbarHeight = tgt.getHeight();
                break;
            }
            case 3: {
                View tgt = (AppBarLayout) view;
                ViewTreeObserver obs = tgt.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
                ((PartPracticeFragment) target).appBarHeight = tgt.getHeight();
                break;
            }
/* app kind of another code version: nothing creates it (its screen exists nowhere in the tree); not built:
            case 4: {
                View tgt = (AppBarLayout) view;
                ViewTreeObserver obs = tgt.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
                ((PracticeFragment) target).continueExam = tgt.getHeight();
                break;
            }
            case 5: {
                View tgt = (AppBarLayout) view;
                ViewTreeObserver obs = tgt.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
                ((ExamPracticeFragment) target).showAnswer = tgt.getHeight();
                break;
            }
*/
            case 6: {
                View tgt = (AppBarLayout) view;
                ViewTreeObserver obs = tgt.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
                ((PracticeTestFragment) target).appBarScrollRange = tgt.getHeight();
                break;
            }
            default: {
                TheoryFragment fragment = (TheoryFragment) view;
                ut binding = fragment.binding;
                ij1.h(binding);
                ((AppBarLayout) binding.P).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                w_2 counter = (w_2) target;
                ut currentBinding = fragment.binding;
                ij1.h(currentBinding);
                counter.N = ((AppBarLayout) currentBinding.P).getHeight();
                break;
            }
        }
    }
}
