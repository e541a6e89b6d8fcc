package app.exam.callback2;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.base.BaseFragment;
// import app.lanrodex.PracticeFragment;
import app.fragment.PracticeTestFragment;
// import app.player.ExamPracticeFragment;

import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
// import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.google.android.gms.internal.ads.ij1;

/**
 * Ad-load listener for one of six practice screens. kind picks the screen type (0-4, any other
 * value means PracticeTestFragment) and must match target, or the cast fails.
 */
public final class FragmentCallbackBinder extends AdLoadCallback<InterstitialAd> {
    public final int kind;
    public final BaseFragment target;

    public FragmentCallbackBinder(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.target = baseFragment;
    }

    // stores the loaded ad on the fragment and routes its full-screen callbacks back to it
    public final void attachListener(InterstitialAd ad) {
        int kind = this.kind;
        BaseFragment target = this.target;
        switch (kind) {
            // Kinds 0 and 1 only hook up the dispatcher. They neither store the ad nor set
            // adLoadDone.
            case 0: {
                ij1.l("p0", ad);
                ExamTestFragment fragment = (ExamTestFragment) target;
                fragment.getClass();
                CallbackDispatcher dispatcher = new CallbackDispatcher(0, fragment);
                // The dispatcher gets the same kind as this binder, so ad callbacks reach the same
                // fragment type.
                ad.setFullScreenContentCallback(dispatcher);
                return;
            }
            case 1: {
                ij1.l("p0", ad);
                MiniExamTestFragment fragment = (MiniExamTestFragment) target;
                fragment.getClass();
                CallbackDispatcher dispatcher = new CallbackDispatcher(1, fragment);
                ad.setFullScreenContentCallback(dispatcher);
                return;
            }
/* app kind of another code version: nothing creates it (its screen or members exist nowhere in the tree); not built:
            case 2: {
                ij1.l("p0", ad);
                PartPracticeFragment partPracticeFragment = (PartPracticeFragment) target;
                // onAdFailedToLoad sets adLoadDone too, with a null ad. adLoadDone then means loading
                // ended either way, and loadedAd shows which way.
                partPracticeFragment.loadedAd = ad;
                partPracticeFragment.adLoadDone = true;
                CallbackDispatcher dispatcher = new CallbackDispatcher(2, partPracticeFragment);
                ad.setFullScreenContentCallback(dispatcher);
                return;
            }
            case 3: {
                ij1.l("p0", ad);
                PracticeFragment practiceFragment = (PracticeFragment) target;
                practiceFragment.loadedAd = ad;
                practiceFragment.adLoadDone = true;
                CallbackDispatcher dispatcher = new CallbackDispatcher(3, practiceFragment);
                ad.setFullScreenContentCallback(dispatcher);
                return;
            }
            case 4: {
                ij1.l("p0", ad);
                ExamPracticeFragment examPracticeFragment = (ExamPracticeFragment) target;
                examPracticeFragment.loadedAd = ad;
                examPracticeFragment.adLoadDone = true;
                CallbackDispatcher dispatcher = new CallbackDispatcher(4, examPracticeFragment);
                ad.setFullScreenContentCallback(dispatcher);
                return;
            }
*/
            default: {
                ij1.l("p0", ad);
                PracticeTestFragment practiceTestFragment = (PracticeTestFragment) target;
                practiceTestFragment.loadedAd = ad;
                practiceTestFragment.adLoadDone = true;
                // The default branch maps to dispatcher kind 5.
                CallbackDispatcher dispatcher = new CallbackDispatcher(5, practiceTestFragment);
                ad.setFullScreenContentCallback(dispatcher);
                return;
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        int kind = this.kind;
        BaseFragment target = this.target;
        switch (kind) {
            case 0:
                ((ExamTestFragment) target).getClass();
                return;
            case 1:
                ((MiniExamTestFragment) target).getClass();
                return;
/* app kind of another code version: nothing creates it (its screen or members exist nowhere in the tree); not built:
            case 2: {
                PartPracticeFragment partPracticeFragment = (PartPracticeFragment) target;
                partPracticeFragment.loadedAd = null;
                partPracticeFragment.adLoadDone = true;
                return;
            }
            case 3: {
                PracticeFragment practiceFragment = (PracticeFragment) target;
                practiceFragment.loadedAd = null;
                practiceFragment.adLoadDone = true;
                return;
            }
            case 4: {
                ExamPracticeFragment examPracticeFragment = (ExamPracticeFragment) target;
                examPracticeFragment.loadedAd = null;
                examPracticeFragment.adLoadDone = true;
                return;
            }
*/
            default: {
                PracticeTestFragment practiceTestFragment = (PracticeTestFragment) target;
                practiceTestFragment.loadedAd = null;
                practiceTestFragment.adLoadDone = true;
                return;
            }
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        attachListener(ad);
    }
}
