/*
 * Parses a cached exam item into a mini exam fragment, with the steps picked by an action code.
 * Every action passes the item's dataJson to parseExamJson. Action 0 also writes an entry keyed
 * "question_exam" with empty data to the QuestionDB store, after the parse.
 */
package app.exam.callback2;

import android.content.Context;

import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.android.gms.internal.ads.ij1;

import question.cache.QuestionDBItem;
import animation.ViewAnimator;

public final class MiniExamAnswerTask implements Runnable {

    public final int action;
    public final MiniExamTestFragment fragment;
    public final QuestionDBItem item;

    public MiniExamAnswerTask(MiniExamTestFragment fragment, QuestionDBItem item, int action) {
        this.action = action;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                ij1.l("this$0", fragment);
                ij1.h(item);
                String dataJson = item.dataJson;
                ij1.h(dataJson);
                fragment.parseExamJson(dataJson);

                ViewAnimator questionStore = QuestionDB.Companion;
                Context context = fragment.requireContext();
                fragment.getUtils();
                // Only action 0 reaches this write, and it comes after parseExamJson, so a parse
                // that throws leaves the store untouched.
                questionStore.insert(context, new QuestionDBItem("question_exam", ""));

                break;
            }
            // Any action other than 0 lands here and only parses, never touching the store.
            default: {
                ij1.l("this$0", fragment);
                ij1.h(item);
                String dataJson = item.dataJson;
                ij1.h(dataJson);
                fragment.parseExamJson(dataJson);
                break;
            }
        }
    }
}
