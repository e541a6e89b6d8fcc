/*
 * Handles clicks for one question row of ReviewQuestionAdapter, and the kind value picks the
 * action. Kind 0 turns the question into JSON with Gson and passes it, with the question's kind,
 * to the adapter's PairCallback if one is set. Any other kind flips the question's checked state:
 * it passes the opposite of its current membership in the adapter's checkedIds, plus the question
 * ID, to the adapter's saveStore function.
 */
package adapter;

import android.view.View;

import kotlin.collections.CollectionsKt;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import app.banner.events.PairCallback;

import kotlin.jvm.functions.Function2;

public final class QuestionClickListener implements View.OnClickListener {

    /**
     * The adapter sets this when it builds the listener: 0 for the row click, 1 for the checkbox.
     * Any value other than 0 runs the default branch.
     */
    public final int kind;
    public final ReviewQuestionAdapter adapter;
    public final PracticeJSONObject.Question question;

    public QuestionClickListener(ReviewQuestionAdapter reviewQuestionAdapter, PracticeJSONObject.Question question, int n) {
        this.kind = n;
        this.adapter = reviewQuestionAdapter;
        this.question = question;
    }

    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0: {
                ReviewQuestionAdapter adapter = this.adapter;
                ij1.l("this$0", (Object) adapter);
                PracticeJSONObject.Question question = this.question;
                ij1.l("$questionObject", (Object) question);
                PairCallback pairCallback = adapter.listener;
                // With no callback set, the row click does nothing.
                if (pairCallback != null) {
                    pairCallback.onPair(new Gson().toJson(question), question.getKind());
                }
                break;
            }
            default: {
                ReviewQuestionAdapter adapter = this.adapter;
                ij1.l("this$0", (Object) adapter);
                PracticeJSONObject.Question question = this.question;
                ij1.l("$questionObject", (Object) question);
                // Toggles the checked state of this question
                boolean contains = CollectionsKt.contains(adapter.selection.checkedIds, question.getId());
                Function2 callback = adapter.saveStore;
                // An ID already in checkedIds gives FALSE, which asks to uncheck it; an ID that is
                // absent gives TRUE.
                Boolean bool = contains ? Boolean.FALSE : Boolean.TRUE;
                Integer id = question.getId();
                ij1.h(id);
                callback.invoke(bool, id);
                break;
            }
        }
    }
}
