package app.exam.callback2;

import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.ads.InterstitialAdManager;
import app.banner.events.DoubleTapListener;
// import app.lanrodex.PracticeFragment;
import app.fragment.PracticeTestFragment;
// import app.player.ExamPracticeFragment;

/**
 * Routes full-screen ad events to target. kind selects the target's type and must match it, or the
 * cast throws ClassCastException.
 */
public final class CallbackDispatcher extends FullScreenContentCallback {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdDismissed() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ExamTestFragment) target).onInterstitialClosed();
                break;
            case 1:
                ((MiniExamTestFragment) target).onInterstitialClosed();
                break;
            case 2:
                ((PartPracticeFragment) target).onInterstitialClosed();
                break;
/* app kind of another code version: nothing creates it (its screen exists nowhere in the tree); not built:
            case 3:
                ((PracticeFragment) target).onInterstitialClosed();
                break;
            case 4:
                ((ExamPracticeFragment) target).onInterstitialClosed();
                break;
*/
            case 5:
                ((PracticeTestFragment) target).finishPractice();
                break;
            // Any kind outside 0-5 treats target as an InterstitialAdManager. It fires the
            // listener once, clears it and loads the next ad.
            default:
                InterstitialAdManager interstitialAdManager = (InterstitialAdManager) target;
                DoubleTapListener doubleTapListener = interstitialAdManager.listener;
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap();
                }
                // Cleared so the same listener does not fire for a later ad.
                interstitialAdManager.listener = null;
                interstitialAdManager.loadAd();
                break;
        }
    }

    @Override
    public final void onAdFailedToShow(AdError error) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ExamTestFragment) target).onInterstitialClosed();
                break;
            case 1:
                ((MiniExamTestFragment) target).onInterstitialClosed();
                break;
            case 2:
                ((PartPracticeFragment) target).onInterstitialClosed();
                break;
/* app kind of another code version: nothing creates it (its screen exists nowhere in the tree); not built:
            case 3:
                ((PracticeFragment) target).onInterstitialClosed();
                break;
            case 4:
                ((ExamPracticeFragment) target).onInterstitialClosed();
                break;
*/
            case 5:
                ((PracticeTestFragment) target).finishPractice();
                break;
            // The ad that failed is dropped first, so loadAd fetches a new one; the rest is as
            // for a dismissed ad.
            default:
                ((InterstitialAdManager) target).interstitialAd = null;
                onAdDismissed();
                break;
        }
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShown() {
        // Only kind 6 reacts: the shown ad is dropped and the next one is preloaded.
        if (this.kind != 6) {
            return;
        }
        InterstitialAdManager interstitialAdManager = (InterstitialAdManager) this.target;
        interstitialAdManager.interstitialAd = null;
        interstitialAdManager.loadAd();
    }
}
