/*
 * A Kotlin suspend lambda that recomputes a PracticeQuestionFragment's answer HTML, then sends it
 * with the question HTML and the current font size to postWebViews. invoke creates a new copy
 * bound to the same fragment and runs invokeSuspend straight through. No path returns
 * COROUTINE_SUSPENDED, so the body never suspends.
 */
package app.practice;

import com.google.android.gms.internal.ads.eb_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Rebuilds the answer HTML and reloads the web views of the fragment.
 */
public final class SubtitleLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PracticeQuestionFragment fragment;

    public SubtitleLoader(PracticeQuestionFragment practiceQuestionFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = practiceQuestionFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubtitleLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubtitleLoader(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        eb_2.N(obj);
        int i = PracticeQuestionFragment.DEFAULT_POSITION;
        PracticeQuestionFragment practiceQuestionFragment = this.fragment;
        // answerHtml is rebuilt even when binding is null. In that case only the web-view update
        // is skipped, and the result is null instead of Unit.
        practiceQuestionFragment.answerHtml = practiceQuestionFragment.buildHtmlContent(true);
        Unit unit = null;
        if (practiceQuestionFragment.binding != null) {
            String str = practiceQuestionFragment.answerHtml;
            // A null HTML string is passed on as an empty string, for both the answer and the
            // question.
            if (str == null) {
                str = "";
            }
            String str2 = practiceQuestionFragment.questionHtml;
            practiceQuestionFragment.postWebViews(str, str2 != null ? str2 : "", practiceQuestionFragment.fontSize);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
