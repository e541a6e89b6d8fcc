/*
 * Coroutine body that makes sure the fragment has a TheoryDbHelper in countdownTimer, creating one
 * from requireContext only when the field is null. l builds a fresh instance through p for the
 * given continuation and runs s on that instance with Unit. An IllegalStateException, as
 * requireContext throws when the fragment has no context, leaves the field null instead of failing
 * the coroutine.
 */
package app.player;

import kotlin.coroutines.Continuation;
import ih.h_2;
import app.theory.db.TheoryDbHelper;
import nh.c_2;
import kotlin.Unit;

public final class PlayerInitCoroutine extends h_2 implements c_2 {
    public final PracticeQuestionChildFragment fragment;

    public PlayerInitCoroutine(PracticeQuestionChildFragment practiceQuestionChildFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = practiceQuestionChildFragment;
    }

    @Override
    public final Object l(Object scope, Object continuation) {
        PlayerInitCoroutine playerInitCoroutine = (PlayerInitCoroutine) p(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        playerInitCoroutine.s(unit);
        return unit;
    }

    @Override
    public final Continuation p(Object scope, Continuation continuation) {
        return new PlayerInitCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object s(Object result) {
        PracticeQuestionChildFragment practiceQuestionChildFragment = this.fragment;
        try {
            if (practiceQuestionChildFragment.countdownTimer == null) {
                practiceQuestionChildFragment.countdownTimer = new TheoryDbHelper(practiceQuestionChildFragment.requireContext());
            }
        } catch (IllegalStateException e) {
            practiceQuestionChildFragment.countdownTimer = null;
        }
        return Unit.INSTANCE;
    }
}
