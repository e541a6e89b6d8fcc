package app.tutorial.spotlight;

import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

import app.dialog.UpgradePremiumDialog;
// import app.input.ClickDebouncer;

import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import com.belmevex.migiitoeic.view.fragment.onboarding.OnBoarding2Fragment;
import com.google.android.gms.internal.ads.ij1;

/**
 * kind decides what target must be; a target of another class throws ClassCastException at the
 * cast.
 */
public final class ViewTouchDispatcher implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public ViewTouchDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        boolean consumed = true;
        Object target = this.target;
        switch (kind) {
/* showcase library code (its view, title styling and touch handling; parked/app/tutorial/spotlight): that library is in no file and not in the build, and the app's guide is SpotlightGuide; not built:
            case 0:
                PracticeProcessViewHolder practiceProcessViewHolder = (PracticeProcessViewHolder) target;
                ij1.l("this$0", practiceProcessViewHolder);
                ij1.l("event", motionEvent);
                int actionMasked = motionEvent.getActionMasked();
                // Only ACTION_DOWN is examined. Every other event, and every down outside the
                // focus, returns true, so touches never reach views under the overlay.
                if (actionMasked == 0) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    FocusShape focusShape = practiceProcessViewHolder.focusShape;
                    int shapeIndex;
                    // A null shape gives -1. That matches neither branch, so every touch counts as
                    // outside the focus.
                    if (focusShape == null) {
                        shapeIndex = -1;
                    } else {
                        shapeIndex = SpotlightMappings.FOCUS_SHAPE[focusShape.ordinal()];
                    }
                    // Touches inside the focused area are passed through.
                    if (shapeIndex != 1) {
                        if (shapeIndex == 2) {
                            Rect rect = new Rect();
                            rect.set(practiceProcessViewHolder.getFocusCenterX() - (practiceProcessViewHolder.getFocusWidth() / 2), practiceProcessViewHolder.getFocusCenterY() - (practiceProcessViewHolder.getFocusHeight() / 2), practiceProcessViewHolder.getFocusCenterX() + (practiceProcessViewHolder.getFocusWidth() / 2), practiceProcessViewHolder.getFocusCenterY() + (practiceProcessViewHolder.getFocusHeight() / 2));
                            if (rect.contains((int) x, (int) y)) {
                                return false;
                            }
                        }
                    } else {
                        double dxSquared = Math.pow(practiceProcessViewHolder.getFocusCenterX() - x, 2.0);
                        // Distance must be strictly less than the radius, so a touch exactly on
                        // the edge counts as outside.
                        if (Math.abs(Math.sqrt(Math.pow(practiceProcessViewHolder.getFocusCenterY() - y, 2.0) + dxSquared)) < practiceProcessViewHolder.getFocusRadius()) {
                            return false;
                        }
                    }
                    // Without dismissOnTouch the touch is still consumed but the overlay stays.
                    if (practiceProcessViewHolder.dismissOnTouch) {
                        practiceProcessViewHolder.dismiss(true);
                    }
                }
                return consumed;
*/
            case 1:
                UpgradePremiumDialog upgradePremiumDialog = (UpgradePremiumDialog) target;
                int dialogIndex = UpgradePremiumDialog.DEFAULT_INDEX;
                ij1.l("this$0", upgradePremiumDialog);
                ij1.l("event", motionEvent);
                int action = motionEvent.getAction();
                // Down pauses auto-scrolling and up starts the timer again. Returning false lets
                // the touched view still handle the gesture.
                if (action == 0) {
                    CountDownTimer countDownTimer = upgradePremiumDialog.autoScrollTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                } else if (action == 1) {
                    CountDownTimer countDownTimer2 = upgradePremiumDialog.autoScrollTimer;
                    if (countDownTimer2 != null) {
                        countDownTimer2.start();
                    }
                }
                return false;
            case 2:
                UpgradeFragment upgradeFragment = (UpgradeFragment) target;
                int fragmentIndex = UpgradeFragment.DEFAULT_INDEX;
                ij1.l("this$0", upgradeFragment);
                ij1.l("event", motionEvent);
                int action2 = motionEvent.getAction();
                if (action2 == 0) {
                    CountDownTimer countDownTimer3 = upgradeFragment.countdownThread;
                    if (countDownTimer3 != null) {
                        countDownTimer3.cancel();
                    }
                } else if (action2 == 1) {
                    CountDownTimer countDownTimer4 = upgradeFragment.countdownThread;
                    if (countDownTimer4 != null) {
                        countDownTimer4.start();
                    }
                }
                return false;
            case 3:
                OnBoarding2Fragment onBoarding2Fragment = (OnBoarding2Fragment) target;
                int onboardingIndex = OnBoarding2Fragment.zeroConstant;
                ij1.l("this$0", onBoarding2Fragment);
                ij1.l("event", motionEvent);
                int action3 = motionEvent.getAction();
                // Unlike the cases above, this assumes slideTimer is set before any touch arrives.
                if (action3 == 0) {
                    CountDownTimer countDownTimer5 = onBoarding2Fragment.slideTimer;
                    ij1.h(countDownTimer5);
                    countDownTimer5.cancel();
                } else if (action3 == 1) {
                    CountDownTimer countDownTimer6 = onBoarding2Fragment.slideTimer;
                    ij1.h(countDownTimer6);
                    countDownTimer6.start();
                }
                return false;
            default:
/* app kind of another code version: nothing creates it; not built:
                ClickDebouncer clickDebouncer = (ClickDebouncer) target;
                clickDebouncer.getClass();
                if (motionEvent.getAction() == 1) {
                    long elapsed = System.currentTimeMillis() - clickDebouncer.lastClickTime;
                    // A negative gap happens when the wall clock moves backwards. For example, ups
                    // 250 ms apart keep armed set through flush, while 400 ms apart clear it
                    // first.
                    if (elapsed < 0 || elapsed > 300) {
                        clickDebouncer.armed = false;
                    }
                    clickDebouncer.flush();
                    clickDebouncer.armed = true;
                    // The stamp is taken after flush, so time spent in flush does not count
                    // towards the next gap.
                    clickDebouncer.lastClickTime = System.currentTimeMillis();
                }
*/
                return false;
        }
    }
}
