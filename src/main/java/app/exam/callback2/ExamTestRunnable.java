/*
 * Feeds the JSON held in a cached QuestionDBItem into ExamTestFragment.loadExamJson. Mode 0 then
 * also inserts a "question_exam" item with an empty data string through QuestionDB.lock, and every
 * other mode only loads the JSON.
 */
package app.exam.callback2;

import android.content.Context;

import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.android.gms.internal.ads.ij1;

import animation.ViewAnimator;
import question.cache.QuestionDBItem;

public final class ExamTestRunnable implements Runnable {
    public final QuestionDBItem data;
    public final ExamTestFragment fragment;
    public final int mode;

    public ExamTestRunnable(ExamTestFragment fragment, QuestionDBItem data, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        QuestionDBItem data = this.data;
        ExamTestFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                int i = ExamTestFragment.INITIAL_INDEX;
                ij1.l("this$0", fragment);
                ij1.h(data);
                String str = data.dataJson;
                ij1.h(str);
                // Loading comes first, so this item's dataJson has been read before the
                // "question_exam" entry is written with empty data below.
                fragment.loadExamJson(str);
                ViewAnimator questionDB = QuestionDB.lock;
                Context context = fragment.requireContext();
                fragment.getUtils().getClass();
                // The empty data string is what mode 0 writes under the "question_exam" key after
                // its JSON was consumed.
                questionDB.insertQuestion(context, new QuestionDBItem("question_exam", ""));
                return;
            default:
                int i2 = ExamTestFragment.INITIAL_INDEX;
                ij1.l("this$0", fragment);
                ij1.h(data);
                String str2 = data.dataJson;
                ij1.h(str2);
                fragment.loadExamJson(str2);
                return;
        }
    }
}
