package com.google.firebase.messaging;

import androidx.core.widget.NestedScrollView;

import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import app.home.PracticeFragment;
import app.practice.PartPracticeCallback;
import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Lambdas merged under one R8 name, picked by kind (kept under that name): kind 7, the rewarded ad
 * watched in a part practice, unlocks the current question's explanation and opens it. Kinds 3 and
 * 5 follow the scrolling of the home tabs (practice, premium): as the settings tab does, the bottom
 * bar folds away past 100 px for users without premium; the premium tab loads its reviews then.
 * Kind 6, the notebook detail screen's add-from-theory panel, lets the list's scroll toggle the
 * panel only while it is not moving (fully expanded or collapsed).
 */
public final class b0_2 implements OnUserEarnedRewardListener, NestedScrollView.OnScrollChangeListener, ExpandableLayout.OnExpansionUpdateListener {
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
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (kind == 3) {
            PracticeFragment fragment = (PracticeFragment) target;
            if (fragment.host != null) {
                fragment.host.toggleBottomNav(0, scrollY > 100 && !fragment.getPrefs().isPremium());
            }
        } else if (kind == 5) {
            UpgradeFragment fragment = (UpgradeFragment) target;
            fragment.loadFeedbacks();
            if (fragment.saleListener != null) {
                fragment.saleListener.toggleBottomNav(3, scrollY > 100 && !fragment.getPrefs().isPremium());
            }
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
