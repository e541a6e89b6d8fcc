package com.google.firebase.messaging;

import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import app.practice.PartPracticeCallback;

/**
 * Lambdas merged under one R8 name, picked by kind (kept under that name): kind 7, the rewarded ad
 * watched in a part practice, unlocks the current question's explanation and opens it.
 */
public final class b0_2 implements OnUserEarnedRewardListener {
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
}
