/*
 * Handles the loaded online test detail for the prepare screen. A detail with no question parts
 * switches the fragment to its third view state. Otherwise, while the fragment is attached, it
 * shows the content state, fills the title with the event's time and a label with its question
 * count, stores the detail as JSON, and then attaches a click handler to the container card.
 * ExamEventLoadedCallback builds it with the first event of the loaded info, so time and count
 * come from that event while the questions come from the detail.
 */
package app.mirenor.callbacks;

import android.content.Context;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam_online.ObjectInfoEvent;
import com.belmevex.migiitoeic.model.exam_online.ObjectTestOnlineDetail;
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.PreparePracticeMireNorFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import app.ui.binding.ScreenBinding;

import app.adapter.ClickHandler2;

import question.cache.QuestionDBItem;

import app.banner.events.ValueCallback2;

import animation.ViewAnimator;

public final class ExamDetailLoadedCallback implements ValueCallback2 {
    public final PreparePracticeMireNorFragment fragment;
    public final ObjectInfoEvent.Event event;

    public ExamDetailLoadedCallback(PreparePracticeMireNorFragment preparePracticeMireNorFragment, ObjectInfoEvent.Event event) {
        this.fragment = preparePracticeMireNorFragment;
        this.event = event;
    }

    @Override // app.banner.events.ValueCallback2
    public final void onValue(Object obj) {
        ObjectTestOnlineDetail objectTestOnlineDetail = (ObjectTestOnlineDetail) obj;
        // A null detail, null questions, a null parts list and an empty parts list all take this
        // branch; the short-circuit order keeps getParts from being called on null.
        if ((objectTestOnlineDetail != null ? objectTestOnlineDetail.getQuestions() : null) == null || objectTestOnlineDetail.getQuestions().getParts() == null || objectTestOnlineDetail.getQuestions().getParts().isEmpty()) {
            int defaultValue = PreparePracticeMireNorFragment.DEFAULT_VALUE;
            // Only the third flag is set, the same combination ExamEventLoadedCallback uses when
            // no usable event arrives; this branch runs without the attachment check below.
            this.fragment.setViewState(false, false, true);
        } else if (this.fragment.isAdded()) {
            this.fragment.setViewState(true, false, false);
            ObjectInfoEvent.Event event = this.event;
            Number time = event.getTime();
            // A null time leaves the title as it was; a time of 45 gives "45 " followed by the
            // minutes string.
            if (time != null) {
                int intValue = time.intValue();
                ScreenBinding screenBinding = this.fragment.binding;
                ij1.h(screenBinding);
                ((TextView) screenBinding.titleText).setText(intValue + " " + this.fragment.getString(R.string.minutes));
            }
            Integer count_question = event.getCount_question();
            ScreenBinding screenBinding2 = this.fragment.binding;
            ij1.h(screenBinding2);
            ((TextView) screenBinding2.labelOne).setText(String.valueOf(count_question));
            ViewAnimator viewAnimator = QuestionDB.lock;
            Context context = this.fragment.requireContext();
            this.fragment.getUtils().getClass();
            // The whole detail is stored as JSON under "questionMireNor" before the click
            // listener is attached, so a tap always finds it saved.
            String detailJson = new Gson().toJson(objectTestOnlineDetail);
            viewAnimator.save(context, new QuestionDBItem("questionMireNor", detailJson));
            ScreenBinding screenBinding3 = this.fragment.binding;
            ij1.h(screenBinding3);
            ((CardView) screenBinding3.frameContainer).setOnClickListener(new ClickHandler2(this.fragment, 17, this.event));
        }
    }
}
