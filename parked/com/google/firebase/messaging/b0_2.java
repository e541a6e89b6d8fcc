package com.google.firebase.messaging;

import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import app.practice.PartPracticeCallback;
import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Lambdas merged under one R8 name, picked by kind (kept under that name): kind 7, the rewarded ad
 * watched in a part practice, unlocks the current question's explanation and opens it; kind 6, the
 * notebook detail screen's add-from-theory panel, lets the list's scroll toggle the panel only while
 * it is not moving (fully expanded or collapsed).
 */
public final class b0_2 implements OnUserEarnedRewardListener, ExpandableLayout.OnExpansionUpdateListener {
    public final int kind;
    public final Object target;

    public b0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onUserEarnedReward() {
        if (kind == 7) {
            PartPracticeFragment fragment = (PartPracticeFragment) target;
            String ids = fragment.getPrefs().getIdsQuestionUnlockExplain(0);
            fragment.getPrefs().setIdsQuestionUnlockExplain(0, ids + "(" + fragment.questionId + ")");
            new PartPracticeCallback(fragment, 6).onDoubleTap();
        }
    }

    @Override
    public void onExpansionUpdate(float expansionFraction, int state) {
        if (kind == 6) {
            ((DetailNotebookFragment) target).isVisibleList =
                    state == ExpandableLayout.COLLAPSED || state == ExpandableLayout.EXPANDED;
        }
    }
}
