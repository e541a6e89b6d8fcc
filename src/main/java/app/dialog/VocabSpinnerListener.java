/*
 * Handles a spinner pick for two screens. Kind 0 updates the level spinner on the add-to-notebook
 * sheet, saves the level in AppPreferences, reloads the lesson count and reports the one-based
 * level. Other kinds move the unit spinner in a TabSessionBuilder and select that unit in
 * TheoryGrammarFragment.
 */
package app.dialog;

import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;

import app.spinner.SpinnerListener;
import app.language.AppPreferences;
import app.torvotix.TabSessionBuilder;
import app.theory.TheoryGrammarFragment;

public final class VocabSpinnerListener implements SpinnerListener {
    public final int kind;
    public final Object host;
    public final Object target;

    public VocabSpinnerListener(Object host, int kind, Object target) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onItemSelected(int position, String str, String str2) {
        switch (this.kind) {
            case 0:
                AddTheoryToNotebookSheet addTheoryToNotebookSheet = (AddTheoryToNotebookSheet) this.host;
                ((SpinnerTextView) addTheoryToNotebookSheet.binding.totalText).selectItemWithTitle(position, str2);
                addTheoryToNotebookSheet.currentPage = position;
                AppPreferences appPreferences = (AppPreferences) this.target;
                // The level is saved first, so the lesson count on the next line is read after the
                // new level is stored.
                appPreferences.setTheoryLevel(position);
                addTheoryToNotebookSheet.selectedLesson = appPreferences.getTheoryLessonCount(true);
                // Matches the setup coroutine's reporting, so position 0 is sent as 1.
                addTheoryToNotebookSheet.lessonClickListener.onIdSelected(Integer.valueOf(addTheoryToNotebookSheet.currentPage + 1));
                return;
            default:
                ((SpinnerTextView) ((TabSessionBuilder) this.host).body).selectItemWithTitle(position, str2);
                ((TheoryGrammarFragment) this.target).selectUnit(position);
                return;
        }
    }
}
