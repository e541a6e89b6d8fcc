package app.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import com.belmevex.migiitoeic.view.fragment.onboarding.OnBoarding2Fragment;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import app.base.BaseFragment;
import app.practice.PracticeTask;
/* app kind of another code version: nothing creates it; not built:
import app.player.ExamPracticeFragment;
// import app.player.PracticeUiRunnable; (kind 7 below: another code version, not built)
import app.lanrodex.PracticeFragment;
*/
import app.fragment.PracticeTestFragment;

// One timer class shared by several screens; type selects the target screen and what happens on tick and finish.
public final class CountdownCallback extends CountDownTimer {
    /**
     * Selects both the tick and finish behaviour. Types 0-7 have their own cases and any other
     * value takes the default branch. target must be the class that the chosen case casts to,
     * otherwise the first tick or finish throws ClassCastException.
     */
    public final int type;
    public final Fragment target;

    public static final int DEFAULT_TYPE = 0;

    /**
     * Runs 3 s with 1 s ticks. The pager types 0 and 3 ignore ticks, so only onFinish matters for
     * them.
     */
    public CountdownCallback(int type, Fragment target) {
        super(3000L, 1000L);
        this.type = type;
        this.target = target;
    }

    /**
     * The caller picks the total duration. Ticks come every 1 s, so the shown seconds step once
     * per tick.
     */
    public CountdownCallback(
            BaseFragment fragment,
            long durationMillis,
            int type) {
        super(durationMillis, 1000);
        this.target = fragment;
        this.type = type;
    }

    /**
     * Always type 4. It runs 2 s with a 1.5 s interval, so there is at most one tick before
     * finish, and type 4 ignores ticks anyway.
     */
    public CountdownCallback(OnBoarding2Fragment message2) {
        super(2000, 1500);
        this.target = message2;
        this.type = 4;
    }

    @Override
    public void onTick(long l) {
        switch (type) {
            // Type 0 has no break and falls into case 4's break, so types 0, 3 and 4 do nothing on
            // a tick.
            case 0: {}
            case 4: {
                break;
            }
            /* app kind of another code version: nothing creates it; not built:
            case 1: {
                // Splits the remaining millis into h:m:s. For example, l = 3,725,000 gives h = 1,
                // m = 2, s = 5, shown as "01:02:05". Hours are not wrapped, so 100 hours or more
                // prints three digits.
                int s = (int) (l / 1000) % 60;
                int m = (int) ((l / (1000 * 60)) % 60);
                int h = (int) (l / (1000 * 60 * 60));

                MiniExamTestFragment fragment = ((MiniExamTestFragment) target);
                ((TextView) fragment.binding.sizeValue).setText(String.format("%02d:%02d:%02d", h, m, s));
                fragment.guidePending = l;
                break;
            }
            case 2: {
                int s = (int) (l / 1000) % 60;
                int m = (int) ((l / (1000 * 60)) % 60);
                int h = (int) (l / (1000 * 60 * 60));

                ((TextView) ((MireNorPracticeFragment) target).binding.tvTime).setText(String.format("%02d:%02d:%02d", h, m, s));
                ((MireNorPracticeFragment) target).hasAnswered = l;
                break;
            }
            */
            case 3: {
                break;
            }
            case 5: {
                int s = (int) (l / 1000) % 60;
                int m = (int) ((l / (1000 * 60)) % 60);
                int h = (int) (l / (1000 * 60 * 60));

                ((PartPracticeFragment) target).binding.tvTime.setText(String.format("%02d:%02d:%02d", h, m, s));
                // return has the same effect as break here because nothing follows the switch.
                return;
            }
            /* app kind of another code version: nothing creates it; not built:
            case 6: {
                ((PracticeFragment) target).actionLocked = true;
                // Builds mm:ss with minutes not wrapped at 60. For example, l = 125,000 gives
                // "02:05", and 75 minutes shows "75:00". The seconds part is stored in syncData
                // and read back for the padding.
                int minutes = (int) (l / 60000);
                ((PracticeFragment) target).syncData = (int) (l % 60000 / 1000);
                String timeString = "";

                if (minutes < 10) {
                    timeString += "0" + minutes + ":";
                } else {
                    timeString += minutes + ":";
                }

                if (((PracticeFragment) target).syncData < 10) {
                    timeString += "0" + ((PracticeFragment) target).syncData;
                } else {
                    timeString += ((PracticeFragment) target).syncData;
                }

                ((TextView) ((PracticeFragment) target).binding.btnDetail).setText(timeString);
                break;
            }
            case 7: {
                int s = (int) (l / 1000) % 60;
                int m = (int) ((l / (1000 * 60)) % 60);
                int h = (int) (l / (1000 * 60 * 60));

                ((ExamPracticeFragment) target).binding.tvNotData.setText(String.format("%02d:%02d:%02d", h, m, s));
                return;
            }
            */
            // Any type outside 0-7 lands here and mirrors case 6 for PracticeTestFragment, using
            // lastPosition to hold the seconds.
            default: {
                ((PracticeTestFragment) target).isTimerRunning = true;
                int minutes = (int) (l / 60000);
                ((PracticeTestFragment) target).lastPosition = (int) (l % 60000 / 1000);
                String timeString = "";

                if (minutes < 10) {
                    timeString += "0" + minutes + ":";
                } else {
                    timeString += minutes + ":";
                }

                if (((PracticeTestFragment) target).lastPosition < 10) {
                    timeString += "0" + ((PracticeTestFragment) target).lastPosition;
                } else {
                    timeString += ((PracticeTestFragment) target).lastPosition;
                }

                ((TextView) ((PracticeTestFragment) target).binding.btnDetail).setText(timeString);
            }
        }
    }

    @Override
    public void onFinish() {
        switch (type) {
            // Moves the pager one page forward and restarts autoScrollTimer, so pages keep
            // cycling. Errors from setCurrentItem are logged and swallowed so the cycle continues.
            case 0: {
                UpgradePremiumDialog dialogPremiumAll = (UpgradePremiumDialog) target;

                int current = dialogPremiumAll.getBinding().viewPagerReview.getCurrentItem() + 1;

                // Wraps after four pages. For example, item 3 becomes 4, which becomes 0.
                if (current == 4) {
                    current = 0;
                }
                dialogPremiumAll.savedPosition = current;

                try {
                    ((UpgradePremiumDialog) target).getBinding().viewPagerReview.setCurrentItem(((UpgradePremiumDialog) target).savedPosition, true);
                } catch (OutOfMemoryError e) {
                    Log.e("error", "OutOfMemoryError");
                } catch (IllegalStateException e) {
                    Log.e("error", "IllegalStateException");
                } catch (IllegalArgumentException e) {
                    Log.e("error", "IllegalArgumentException");
                }

                if (dialogPremiumAll.autoScrollTimer != null) {
                    dialogPremiumAll.autoScrollTimer.start();
                }
                break;
            }
            /* app kind of another code version: nothing creates it; not built:
            case 1: {
                MiniExamTestFragment fragment = (MiniExamTestFragment) target;

                // The time-out text and finishExam run only when I() returns true; otherwise
                // finishing does nothing.
                if (fragment.isAdded()) {
                    Context context = fragment.requireContext();
                    ((TextView) fragment.binding.sizeValue).setText(context.getString(R.string.time_out));
                    fragment.finishExam();
                }
                break;
            }
            case 2: {
                MireNorPracticeFragment exam = ((MireNorPracticeFragment) target);
                if (exam.isAdded()) {
                    Context context = exam.requireContext();
                    ((TextView) exam.binding.tvTime).setText(context.getString(R.string.time_out));
                    exam.finishExam(true);
                }
                break;
            }
            */
            case 3: {
                UpgradeFragment fragment = ((UpgradeFragment) target);

                int current = ((ViewPager) fragment.binding.viewPagerReview).getCurrentItem() + 1;

                if (current == 4) {
                    current = 0;
                }
                fragment.pagerPosition = current;

                try {
                    ((ViewPager) fragment.binding.viewPagerReview).setCurrentItem(fragment.pagerPosition, true);
                } catch (OutOfMemoryError e) {
                    Log.e("error", "OutOfMemoryError");
                } catch (IllegalStateException e) {
                    Log.e("error", "IllegalStateException");
                }

                // Unlike case 0, the restart here is not null-checked.
                fragment.countdownThread.start();
                break;
            }
            case 4: {
                OnBoarding2Fragment message2 = ((OnBoarding2Fragment) target);

                int current = ((ViewPager) message2.binding.g).getCurrentItem() + 1;

                // The onboarding pager wraps after three pages, so item 2 goes back to 0.
                if (current == 3) {
                    current = 0;
                }
                message2.currentPage = current;

                try {
                    ((ViewPager) message2.binding.g).setCurrentItem(message2.currentPage, true);
                } catch (OutOfMemoryError e) {
                    Log.e("error", "OutOfMemoryError");
                } catch (IllegalStateException e) {
                    Log.e("error", "IllegalStateException");
                } catch (IllegalArgumentException e) {
                    Log.e("error", "IllegalArgumentException");
                }

                message2.slideTimer.start();
                break;
            }
            case 5: {
                PartPracticeFragment partFragment = ((PartPracticeFragment) target);
                // Cancels the per-question timer before moving on.
                if (partFragment.countDownTimer != null) {
                    partFragment.countDownTimer.cancel();
                }

                // The counter is incremented before the check. Practice ends when the count
                // reaches questionCount or there is no next adapter item. Otherwise the next step
                // is posted on the main looper 200 ms later.
                partFragment.answeredCount++;
                if (partFragment.answeredCount == partFragment.questionCount || partFragment.currentPosition + 1 >= partFragment.practiceAdapter.items.size()) {
                    partFragment.practiceAdapter.pauseItem(partFragment.currentPosition);
                    partFragment.finishPractice();
                    return;
                }

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new PracticeTask(partFragment, 7), 200);
                break;
            }
            /* app kind of another code version: nothing creates it; not built:
            case 6: {
                // actionLocked is cleared and onCountdownFinished called only when I() returns
                // true.
                if (((PracticeFragment) target).isAdded()) {
                    ((PracticeFragment) target).actionLocked = false;
                    PracticeFragment.onCountdownFinished((PracticeFragment) target);
                }
                break;
            }
            case 7: {
                ExamPracticeFragment examFragment = ((ExamPracticeFragment) target);
                if (examFragment.questionTimer != null) {
                    examFragment.questionTimer.cancel();
                }

                examFragment.continuePosition++;
                // Same end-or-advance rule as case 5, using continuePosition, totalCount and the
                // adapter's fragments.
                if (examFragment.continuePosition == examFragment.totalCount || examFragment.currentPosition + 1 >= examFragment.practiceAdapter.fragments.size()) {
                    examFragment.practiceAdapter.pauseItem(examFragment.currentPosition);
                    examFragment.finishPractice();
                    return;
                }

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new PracticeUiRunnable(examFragment, 6), 200);
                break;
            }
            */
            default: {
                if (((PracticeTestFragment) target).isAdded()) {
                    ((PracticeTestFragment) target).isTimerRunning = false;
                    PracticeTestFragment.saveAnswers((PracticeTestFragment) target);
                }
            }
        }
    }
}
