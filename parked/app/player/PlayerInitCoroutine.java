package app.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.theory.db.TheoryDbHelper;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class PlayerInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PracticeQuestionChildFragment fragment;

    public PlayerInitCoroutine(PracticeQuestionChildFragment practiceQuestionChildFragment, Continuation continuation) {
        // Registered with arity 2, matching invoke(scope, continuation).
        super(2, continuation);
        this.fragment = practiceQuestionChildFragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PlayerInitCoroutine playerInitCoroutine = (PlayerInitCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        playerInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new PlayerInitCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PracticeQuestionChildFragment practiceQuestionChildFragment = this.fragment;
        try {
            // The helper is built only once per fragment. If building it throws
            // IllegalStateException, the field stays null, so a later run can try again.
            if (practiceQuestionChildFragment.countdownTimer == null) {
                practiceQuestionChildFragment.countdownTimer = new TheoryDbHelper(practiceQuestionChildFragment.requireContext());
            }
        } catch (IllegalStateException e) {
            practiceQuestionChildFragment.countdownTimer = null;
        }
        return Unit.INSTANCE;
    }
}
