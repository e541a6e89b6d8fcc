/*
 * Holds one QuestionReviewFragment reference, assigned once in the constructor and never
 * reassigned.
 */
package app.practice2;

import com.belmevex.migiitoeic.view.fragment.practice.question.QuestionReviewFragment;

public final class FragmentHolder {
    public final QuestionReviewFragment fragment;

    public FragmentHolder(QuestionReviewFragment vocabListFragment) {
        this.fragment = vocabListFragment;
    }
}
