/*
 * Coroutine body that gives the question fragment a TheoryDbHelper, built from the fragment's
 * context, when it has none yet. The invoke path builds a fresh instance for the given completion
 * and runs its body straight away with Unit. The body returns Unit.
 */
package app.practice;

import com.google.android.gms.internal.ads.eb_2;

import kotlin.Unit;
import app.theory.db.TheoryDbHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ih.h_2;
import nh.c_2;

public final class CacheInitCoroutine extends h_2 implements c_2 {

    /**
     * The fragment whose htmlRenderer field the body fills; every instance made by p shares this
     * same fragment.
     */
    public final ReadingListeningQuestionFragment fragment;

    public CacheInitCoroutine(ReadingListeningQuestionFragment readingListeningQuestionFragment, Continuation continuation) {
        super(2, continuation);
        fragment = readingListeningQuestionFragment;
    }

    @Override
    public final Object l(Object scope, Object completion) {
        // The body runs on the new instance made for the completion, not on this one.
        CacheInitCoroutine coroutine = (CacheInitCoroutine) p(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.s(unit);
        return unit;
    }

    @Override
    public final Continuation p(Object scope, Continuation continuation) {
        return new CacheInitCoroutine(fragment, continuation);
    }

    @Override
    public final Object s(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        eb_2.N(result);

        try {
            // create the helper only once; a detached fragment leaves it unset
            if (fragment.htmlRenderer == null) {
                fragment.htmlRenderer = new TheoryDbHelper(fragment.requireContext());
            }
        } catch (IllegalStateException unused) {
            fragment.htmlRenderer = null;
        }

        return Unit.INSTANCE;
    }
}
