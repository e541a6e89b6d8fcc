/*
 * Handles a tap on an exam card by animating card P of the binding and handing the animation a
 * callback built from the same lock flag, tracker, question and status holder. Mode 0 uses
 * ExamEventSender and any other mode uses EventCallback; ExamQuestionAdapter always passes 0. The
 * status holder is the adapter's ObjectRef, so the callback reads whatever status the bind loop
 * stored in it.
 */
package app.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;

import animation.ViewAnimator;
import app.banner.events.PairCallback;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.ut;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class ExamClickListener implements View.OnClickListener {
    public final ut binding;
    public final boolean locked;
    public final PairCallback tracker;
    public final ExamListJSONObject.Question question;
    public final int mode;
    public final ObjectRef status;

    public ExamClickListener(ut binding, boolean locked, PairCallback tracker, ExamListJSONObject.Question question, ObjectRef status, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.locked = locked;
        this.tracker = tracker;
        this.question = question;
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        // Both branches check the same three values and animate with the same 0.96f argument; they
        // differ only in the callback class.
        switch (mode) {
            case 0 -> {
                ij1.l("$this_apply", binding);
                ij1.l("$examItem", question);
                ij1.l("$examStatusObject", status);
                CardView cardExam = (CardView)binding.P;
                ViewAnimator.animateClick(cardExam, new ExamEventSender(locked, tracker, question, status),
                        0.96f);
            }
            default -> {
                int defaultIndex = ResultViewHolder.DEFAULT_INDEX;
                ij1.l("$this_apply", binding);
                ij1.l("$examItem", question);
                ij1.l("$examStatusObject", status);
                CardView cardExam = (CardView)binding.P;
                ViewAnimator.animateClick(cardExam, new EventCallback(locked, tracker, question, status),
                        0.96f);
            }
        };
    }
}
