/*
 * Coroutine body that gives the exam question fragment a TheoryDbHelper if it has none yet. l
 * builds a fresh instance through p and runs s on it, so each launch works on its own copy bound
 * to the same fragment. s does the work and finishes without suspending.
 */
package app.exam.callback2;

import com.google.android.gms.internal.ads.eb_2;

import kotlin.Unit;
import app.theory.db.TheoryDbHelper;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ih.h_2;
import nh.c_2;

public final class DbInitCoroutine extends h_2 implements c_2 {
    public final ExamQuestionFragment fragment;

    public DbInitCoroutine(ExamQuestionFragment examQuestionFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = examQuestionFragment;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        DbInitCoroutine dbInitCoroutine = (DbInitCoroutine) p((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        dbInitCoroutine.s(unit);
        return unit;
    }

    @Override
    public final Continuation p(Object obj, Continuation continuation) {
        return new DbInitCoroutine(this.fragment, continuation);
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached to a context;
     * that case leaves dbHelper null instead of crashing, so users of dbHelper still have to allow
     * for null.
     */
    @Override
    public final Object s(Object obj) {
        ExamQuestionFragment examQuestionFragment = this.fragment;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        eb_2.N(obj);
        try {
            if (examQuestionFragment.dbHelper == null) {
                examQuestionFragment.dbHelper = new TheoryDbHelper(examQuestionFragment.requireContext());
            }
        } catch (IllegalStateException e) {
            examQuestionFragment.dbHelper = null;
        }
        return Unit.INSTANCE;
    }
}
