/*
 * Runs as a coroutine block that gives the fragment a TheoryDbHelper in htmlRenderer when it has
 * none, built from the fragment's context. l creates a fresh instance through p and runs s with
 * Unit; s does the work and returns Unit.
 */
package app.practice;

import com.google.android.gms.internal.ads.eb_2;

import app.theory.db.TheoryDbHelper;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ih.h_2;
import nh.c_2;

public final class TimerInitLambda extends h_2 implements c_2 {
    public final PracticeQuestionFragment fragment;

    public TimerInitLambda(PracticeQuestionFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object scope, Object continuation) {
        // p ignores the scope value and binds a new instance to the given continuation.
        TimerInitLambda lambda = (TimerInitLambda) p((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.s(unit);
        return unit;
    }

    @Override
    public final Continuation p(Object value, Continuation continuation) {
        return new TimerInitLambda(fragment, continuation);
    }

    @Override
    public final Object s(Object result) {
        PracticeQuestionFragment fragment = this.fragment;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        eb_2.N(result);

        try {
            TheoryDbHelper localDataSource = fragment.htmlRenderer;
            // An existing helper is kept as it is.
            if (localDataSource == null) {
                fragment.htmlRenderer = new TheoryDbHelper(fragment.requireContext());
            }
        } catch (IllegalStateException e) {
            fragment.htmlRenderer = null;
        }

        return Unit.INSTANCE;
    }
}
