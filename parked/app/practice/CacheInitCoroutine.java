package app.practice;

import com.google.android.gms.internal.ads.eb_2;

import ch.w_2;
import app.theory.db.TheoryDbHelper;
import coroutines.f_2;
import hh.a_2;
import ih.h_2;
import nh.c_2;

/**
 * Coroutine whose body only makes sure fragment.htmlRenderer exists; it never suspends and always
 * completes with w_2.a.
 */
public final class CacheInitCoroutine extends h_2 implements c_2 {

    public final ReadingListeningQuestionFragment fragment;

    public CacheInitCoroutine(ReadingListeningQuestionFragment readingListeningQuestionFragment, f_2 continuation) {
        super(2, continuation);
        fragment = readingListeningQuestionFragment;
    }

    /**
     * Builds a fresh instance for this completion and runs its body at once with w_2.a as the
     * resumed value.
     */
    @Override
    public final Object l(Object scope, Object completion) {
        CacheInitCoroutine coroutine = (CacheInitCoroutine) p(scope, (f_2) completion);
        w_2 unit = w_2.a;
        coroutine.s(unit);
        return unit;
    }

    @Override
    public final f_2 p(Object scope, f_2 continuation) {
        return new CacheInitCoroutine(fragment, continuation);
    }

    @Override
    public final Object s(Object result) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;

        eb_2.N(result);

        try {
            // create the helper only once; a detached fragment leaves it unset
            if (fragment.htmlRenderer == null) {
                fragment.htmlRenderer = new TheoryDbHelper(fragment.g0());
            }
        } catch (IllegalStateException unused) {
            fragment.htmlRenderer = null;
        }

        return w_2.a;
    }
}
