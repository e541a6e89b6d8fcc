/*
 * Counts down an exam or section time limit for ExamTestFragment, ticking about once a second.
 * mode 0 drives the whole-exam clock in timerText, and every other mode drives the section clock
 * in sectionTimerText. Each tick shows the remaining time as hours:minutes:seconds and stores it
 * back into the fragment. When time runs out, mode 0 ends the exam; other modes move to the next
 * page, or save results and open the result screen if the last page timed out.
 */
package app.exam.callback2;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import java.util.Date;

import animation.ViewAnimator;
import app.ui.binding.ExamTestBinding;
import util.TextFormatter;
import question.cache.QuestionDBItem;

public final class ExamCountDownTimer extends CountDownTimer {

    /**
     * 0 selects the whole-exam clock; any other value selects the section clock, in both onTick
     * and onFinish.
     */
    public final int mode;
    public final ExamTestFragment fragment;

    public ExamCountDownTimer(ExamTestFragment fragment, long totalMillis, int mode) {

        // The 1000 ms interval makes onTick fire roughly once per second until totalMillis has
        // elapsed.
        super(totalMillis, 1000);
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onFinish() {
        ExamTestFragment f = this.fragment;

        switch (this.mode) {
            case 0:
                // onFinish can arrive after the fragment has left the screen, where requireContext
                // would throw, so nothing runs unless the fragment is still active.
                if (f.isFragmentActive()) {
                    Context context = f.requireContext();
                    ExamTestBinding binding = f.binding;
                    ij1.h(binding);
                    ((TextView) binding.timerText).setText(context.getString(R.string.time_out));
                    f.finishExam();
                }
                break;
            default:
                if (f.isFragmentActive()) {
                    Context ctx = f.requireContext();
                    ExamTestBinding binding = f.binding;
                    ij1.h(binding);
                    ((TextView) binding.sectionTimerText).setText(ctx.getString(R.string.time_out));
                    // Only the last page of an unfinished exam saves and leaves, e.g. position 4
                    // of 5 pages; position 2 of 5 scrolls to page 3 instead.
                    if (f.currentPosition == f.pageCount - 1 && !f.isFinished) {

                        ViewAnimator store = QuestionDB.Companion;
                        Context ctx2 = f.requireContext();
                        f.getUtils();
                        // examJson is stored as JSON under the key answer_result_test, and the
                        // result screen receives the title and the current time in epoch
                        // milliseconds.
                        String json = new Gson().toJson(f.examJson);
                        store.insertItem(ctx2, new QuestionDBItem("answer_result_test", json));
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE", f.title);
                        bundle.putLong("TIME_PRACTICE", new Date().getTime());
                        f.getNavController().navigate(R.id.action_exam_test_fragment_to_speakingWritingTestResultFragment, bundle);
                    } else if (f.viewPager != null) {
                        f.viewPager.setCurrentItem(f.currentPosition + 1, true);
                    }
                }
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        ExamTestFragment f = this.fragment;
        switch (this.mode) {
            case 0:
                // The cast applies before the modulo, so each quotient is truncated first:
                // 3,725,000 ms gives 3725 % 60 = 5 seconds, 62 % 60 = 2 minutes and 1 hour, shown
                // as 01:02:05. Hours are never wrapped, so they can grow past two digits.
                int secondsL = (int) (millisUntilFinished / 1000) % 60;
                int minutesL = (int) (millisUntilFinished / 60000) % 60;
                int hoursL = (int) (millisUntilFinished / 3600000);
                ExamTestBinding bindingL = f.binding;
                ij1.h(bindingL);
                TextFormatter.setFormattedText(new Object[]{hoursL, minutesL, secondsL}, 3, "%02d:%02d:%02d", "format(...)", (TextView) bindingL.timerText);

                // The fragment's remainingTime always holds the latest whole-exam tick value.
                f.remainingTime = millisUntilFinished;

                break;
            default:
                int secondsS = (int) (millisUntilFinished / 1000) % 60;
                int minutesS = (int) (millisUntilFinished / 60000) % 60;
                int hoursS = (int) (millisUntilFinished / 3600000);
                ExamTestBinding bindingS = f.binding;
                ij1.h(bindingS);
                TextFormatter.setFormattedText(new Object[]{hoursS, minutesS, secondsS}, 3, "%02d:%02d:%02d", "format(...)", (TextView) bindingS.sectionTimerText);


                // Section ticks go to lastTickMillis instead, so the two clocks never overwrite
                // each other's stored time.
                f.lastTickMillis = millisUntilFinished;
                break;
        }
    }
}
