/*
 * Click handler for the history result fragment, chosen by type. Type 0 pops the navigation back
 * stack at once. Any other type calls ViewAnimator.scaleClick on the clicked view with a 0.96
 * scale and an ExamResultCallback of type 1, which reloads the results.
 */
package app.examresult;

import android.view.View;

import com.belmevex.migiitoeic.view.fragment.exam_online.answer.MireNorResultFragment;
import com.google.android.gms.internal.ads.ij1;

import animation.ViewAnimator;

public final class ExamResultClickListener implements View.OnClickListener{
    public final int type;
    public final MireNorResultFragment fragment;

    public ExamResultClickListener(MireNorResultFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int i = this.type;
        MireNorResultFragment fragment = this.fragment;
        switch (i) {
            case 0:
                ij1.l("this$0", fragment);
                fragment.getNavController().popBackStack();
                return;
            default:
                ij1.l("this$0", fragment);
                ViewAnimator.scaleClick(v, new ExamResultCallback(fragment, 1), 0.96f);
                return;
        }
    }
}
