/*
 * Applies a spinner pick to one of two screens. Kind 0 updates the count spinner in an
 * ExamComponentFactory binding and tells AddTheoryToNotebookSheet. Any other kind updates the
 * lesson spinner in a WordDetailBinding and tells TheoryVocabFragment. The spinner label is set
 * before the owner is told, and the fixed param is passed along with the picked position.
 */
package app.dialog;

import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;

import app.spinner.SpinnerListener;
import app.theory.TheoryVocabFragment;
import app.ui.binding.ExamComponentFactory;
import app.ui.binding.WordDetailBinding;

public final class SpinnerPopupListener implements SpinnerListener {
    public final androidx.fragment.app.Fragment fragment;
    public final Object target;
    /**
     * Fixed for each listener and handed unchanged as the second argument of changeSelection or
     * onLessonSelected.
     */
    public final int param;
    public final int kind;

    public SpinnerPopupListener(Object obj, androidx.fragment.app.Fragment fragment, int param, int kind) {
        this.kind = kind;
        this.target = obj;
        this.fragment = fragment;
        this.param = param;
    }

    @Override // app.spinner.SpinnerListener
    public final void onItemSelected(int i, String str, String str2) {
        int kind = this.kind;
        int param = this.param;
        androidx.fragment.app.Fragment owner = this.fragment;
        Object obj = this.target;
        switch (kind) {
            case 0:
                // The target must be the binding type that matches the kind, and here countText
                // shows the picked title str2 at position i.
                SpinnerTextView spinnerTextView = (SpinnerTextView) ((ExamComponentFactory) obj).countText;
                spinnerTextView.selectItemWithTitle(i, str2);
                AddTheoryToNotebookSheet addTheoryToNotebookSheet = (AddTheoryToNotebookSheet) owner;
                int defaultIndex = AddTheoryToNotebookSheet.DEFAULT_INDEX;
                addTheoryToNotebookSheet.changeSelection(i, param);
                return;
            default:
                SpinnerTextView spinnerTextView2 = (SpinnerTextView) ((WordDetailBinding) obj).lessonSpinner;
                spinnerTextView2.selectItemWithTitle(i, str2);
                TheoryVocabFragment theoryVocabFragment = (TheoryVocabFragment) owner;
                int flag = TheoryVocabFragment.FLAG_NONE;
                theoryVocabFragment.onLessonSelected(i, param);
                return;
        }
    }
}
