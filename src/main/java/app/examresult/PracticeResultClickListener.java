/*
 * Turns clicks on the practice result screen into PracticeResultCallback actions. Types 0 and 1
 * pass a callback of the same type, and any other type passes type 2. In every case the callback
 * goes to ViewAnimator.scaleClick with the clicked view and a 0.96 scale, so the back,
 * back-with-ad and certificate actions all use the same press animation.
 */
package app.examresult;

import android.view.View;

import com.belmevex.migiitoeic.view.fragment.exam_online.answer.ResultPracticeMireNorFragment;
import com.google.android.gms.internal.ads.ij1;

import animation.ViewAnimator;

public final class PracticeResultClickListener implements View.OnClickListener{
    public final int type;
    public final ResultPracticeMireNorFragment fragment;

    public PracticeResultClickListener(ResultPracticeMireNorFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ResultPracticeMireNorFragment fragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = ResultPracticeMireNorFragment.DEFAULT_SCORE;
                ij1.l("this$0", fragment);
                ViewAnimator.scaleClick(view, new PracticeResultCallback(fragment, 0), 0.96f);
                return;
            case 1:
                int i3 = ResultPracticeMireNorFragment.DEFAULT_SCORE;
                ij1.l("this$0", fragment);
                ViewAnimator.scaleClick(view, new PracticeResultCallback(fragment, 1), 0.96f);
                return;
            default:
                int i10 = ResultPracticeMireNorFragment.DEFAULT_SCORE;
                ij1.l("this$0", fragment);
                ViewAnimator.scaleClick(view, new PracticeResultCallback(fragment, 2), 0.96f);
                return;
        }
    }

}
