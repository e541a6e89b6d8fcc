package app.exam.callback2;

import com.google.android.gms.internal.ads.eb_2;

import ch.w_2;
import app.theory.db.TheoryDbHelper;
import ek.x_2;
import coroutines.f_2;
import hh.a_2;
import ih.h_2;
import nh.c_2;

/**
 * Coroutine body that creates the fragment's TheoryDbHelper at most once.
 */
public final class DbInitCoroutine extends h_2 implements c_2 {
    public final ExamQuestionFragment fragment;

    public DbInitCoroutine(ExamQuestionFragment examQuestionFragment, f_2 continuation) {
        super(2, continuation);
        this.fragment = examQuestionFragment;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        // l builds a fresh instance for its arguments and runs its body with w_2.a.
        DbInitCoroutine dbInitCoroutine = (DbInitCoroutine) p((x_2) obj, (f_2) obj2);
        w_2 unit = w_2.a;
        dbInitCoroutine.s(unit);
        return unit;
    }

    @Override
    public final f_2 p(Object obj, f_2 continuation) {
        return new DbInitCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object s(Object obj) {
        ExamQuestionFragment examQuestionFragment = this.fragment;
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        eb_2.N(obj);
        try {
            // An existing helper is kept, so repeated launches reuse one instance.
            if (examQuestionFragment.theoryDbHelper == null) {
                examQuestionFragment.theoryDbHelper = new TheoryDbHelper(examQuestionFragment.g0());
            }
        } catch (IllegalStateException e) {
            examQuestionFragment.theoryDbHelper = null;
        }
        return w_2.a;
    }
}
