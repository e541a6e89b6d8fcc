/*
 * Runs one of two deferred updates on a PracticeQuestionFragment, chosen by the kind given to the
 * constructor. Kind 0 empties the optionThree container. When the flag is false, it also gives the
 * fragment a fresh empty answerTitleItems list. Any other kind sets isPrefetchEnabled to the flag.
 * Turning it on launches an AudioInitCoroutine on the IO dispatcher. Turning it off closes and
 * drops htmlRenderer, then rebuilds the answer HTML and reposts both web views if the binding
 * still exists.
 */
package app.practice;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import app.theory.db.TheoryDbHelper;
import app.ui.binding.TabbedScreenBinding;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

public final class DataRefreshTask implements Runnable {
    public final int kind;
    /**
     * For kind 0 this decides whether answerTitleItems is reset; for any other kind it is the
     * requested new value of isPrefetchEnabled.
     */
    public final boolean flag;
    public final PracticeQuestionFragment owner;

    public DataRefreshTask(boolean bool, PracticeQuestionFragment practiceQuestionFragment, int i) {
        this.kind = i;
        this.flag = bool;
        this.owner = practiceQuestionFragment;
    }

    @Override
    public final void run() {
        int i = this.kind;
        boolean z = this.flag;
        PracticeQuestionFragment owner = this.owner;
        switch (i) {
            case 0:
                int i2 = PracticeQuestionFragment.DEFAULT_POSITION;
                ij1.l("this$0", owner);
                TabbedScreenBinding tabbedScreenBinding = owner.binding;
                ij1.h(tabbedScreenBinding);
                tabbedScreenBinding.optionThree.removeAllViews();
                // Only a false flag resets the list; a true flag keeps the existing items even
                // though the views were just removed.
                if (!z) {
                    owner.answerTitleItems = new ArrayList<>();
                    return;
                }
                return;
            default:
                int i3 = PracticeQuestionFragment.DEFAULT_POSITION;
                ij1.l("this$0", owner);
                // Nothing happens when the flag already matches, so running the same value twice
                // neither relaunches the coroutine nor rebuilds the HTML.
                if (z != owner.isPrefetchEnabled) {
                    owner.isPrefetchEnabled = z;
                    if (z) {
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AudioInitCoroutine(owner).invoke(continuation));
                        return;
                    }
                    // The helper is closed before the field is cleared, and a null helper is
                    // simply skipped.
                    TheoryDbHelper theoryDbHelper = owner.htmlRenderer;
                    if (theoryDbHelper != null) {
                        theoryDbHelper.close();
                    }
                    owner.htmlRenderer = null;
                    String buildHtmlContent = owner.buildHtmlContent(true);
                    owner.answerHtml = buildHtmlContent;
                    // The rebuilt answerHtml is stored even when the binding is gone; only the web
                    // view update needs it, and a null questionHtml is passed as an empty string.
                    if (owner.binding != null) {
                        String str = owner.questionHtml;
                        String str2 = str != null ? str : "";
                        owner.postWebViews(buildHtmlContent, str2, owner.fontSize);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
