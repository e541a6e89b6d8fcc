/*
 * Id callbacks for AddTheoryToNotebookSheet in two modes chosen by actionType. Mode 0 toggles a
 * theory id in the sheet's selectedTheory and hands that collection to the vocab adapter. Any
 * other mode treats the id as a level: it counts that level's vocabulary, splits it into units of
 * 20, fills the unit spinner with one title per unit, keeps the selected unit within range and
 * passes it with the unit count to changeSelection.
 */
package app.dialog;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.events.IdCallback;
import app.spinner.BaseSpinnerAdapter;
import app.spinner.SpinnerAdapter;
import app.theory.adapter.TheoryAdapter;
import app.theory.db.TheoryDbHelper;
import app.ui.binding.ExamComponentFactory;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.Arrays;

public final class SpinnerSelectListener implements IdCallback {
    public final int actionType;
    public final AddTheoryToNotebookSheet sheet;

    public SpinnerSelectListener(AddTheoryToNotebookSheet sheet, int actionType) {
        this.actionType = actionType;
        this.sheet = sheet;
    }

    private static void onLevelSelected(AddTheoryToNotebookSheet addTheoryToNotebookSheet, Integer num) {
        // The repository is created on the first level callback, before the null check, so even a
        // null level creates it.
        if (addTheoryToNotebookSheet.repository == null) {
            addTheoryToNotebookSheet.repository = new TheoryDbHelper(addTheoryToNotebookSheet.requireContext());
        }
        // A null level changes nothing else.
        if (num == null) {
            return;
        }
        int pageCount = 0;
        int iIntValue = num.intValue();
        TheoryDbHelper theoryDbHelper = addTheoryToNotebookSheet.repository;
        // Count of vocabulary for the level, which sets the number of units.
        int iCountVocabByLevel = theoryDbHelper != null ? theoryDbHelper.countVocabByLevel(addTheoryToNotebookSheet.requireContext(), iIntValue) : 0;
        // Views are only touched while the sheet is attached; a detached sheet gets no spinner
        // update or selection change.
        if (addTheoryToNotebookSheet.isAdded()) {
            ExamComponentFactory fragmentInfoMireNorBinding = addTheoryToNotebookSheet.binding;
            ij1.h(fragmentInfoMireNorBinding);
            SpinnerTextView spinnerTextView;
            // 20 items per unit, plus one unit for the remainder
            if (iCountVocabByLevel % 20 != 0) {
                pageCount = 1;
            }
            // For example 45 items give 2 full units plus 1, so 3 units; 40 give 2; 0 give none.
            int pageCount2 = (iCountVocabByLevel / 20) + pageCount;
            ArrayList arrayList = new ArrayList();
            String strD = addTheoryToNotebookSheet.getString(R.string.unit_number);
            ij1.k("getString(...)", strD);
            // Titles use unit_number with i from 1 to the unit count, so 3 units give three titles
            // numbered 1 to 3; zero units leave the list empty.
            if (1 <= pageCount2) {
                int i = 1;
                while (true) {
                    String str = String.format(strD, Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    ij1.k("format(...)", str);
                    arrayList.add(str);
                    if (i == pageCount2) {
                        break;
                    } else {
                        i++;
                    }
                }
            }
            // On the first level choice, the unit views are shown and the spinner adapter is
            // created and attached. Later choices replace its items and listener and attach it
            // again, as each unit row keeps the listener it was created with.
            if (addTheoryToNotebookSheet.vocabSync == null) {
                ((CardView) fragmentInfoMireNorBinding.cardSecond).setVisibility(0);
                ((RecyclerView) fragmentInfoMireNorBinding.valueText).setVisibility(0);
                addTheoryToNotebookSheet.vocabSync = new SpinnerAdapter(0, true);
                addTheoryToNotebookSheet.vocabSync.setListener(new SpinnerPopupListener(fragmentInfoMireNorBinding, addTheoryToNotebookSheet, pageCount2, 0));
                BaseSpinnerAdapter baseSpinnerAdapter2 = addTheoryToNotebookSheet.vocabSync;
                ij1.h(baseSpinnerAdapter2);
                baseSpinnerAdapter2.replaceItems(arrayList);
                // Both branches leave spinnerTextView pointing at countText for the selection step
                // below.
                spinnerTextView = (SpinnerTextView) fragmentInfoMireNorBinding.countText;
                SpinnerAdapter spinnerAdapter3 = addTheoryToNotebookSheet.vocabSync;
                ij1.h(spinnerAdapter3);
                spinnerTextView.setAdapter(spinnerAdapter3);
            } else {
                // The listener is replaced with one holding the new unit count, just as on first
                // use.
                addTheoryToNotebookSheet.vocabSync.setListener(new SpinnerPopupListener(fragmentInfoMireNorBinding, addTheoryToNotebookSheet, pageCount2, 0));
                BaseSpinnerAdapter baseSpinnerAdapter4 = addTheoryToNotebookSheet.vocabSync;
                baseSpinnerAdapter4.replaceItems(arrayList);
                spinnerTextView = (SpinnerTextView) fragmentInfoMireNorBinding.countText;
                spinnerTextView.setAdapter(baseSpinnerAdapter4);
            }
            BaseSpinnerAdapter baseSpinnerAdapter5 = addTheoryToNotebookSheet.vocabSync;
            ij1.h(baseSpinnerAdapter5);
            // selectedLesson is reset to the first unit when it is past the end of the new unit
            // list. With zero units no title is selected.
            if (addTheoryToNotebookSheet.selectedLesson >= baseSpinnerAdapter5.items.size()) {
                addTheoryToNotebookSheet.selectedLesson = 0;
            }
            if (!baseSpinnerAdapter5.items.isEmpty()) {
                // The guard above keeps selectedLesson a valid index here.
                String title = (String) baseSpinnerAdapter5.items.get(addTheoryToNotebookSheet.selectedLesson);
                spinnerTextView.selectItemWithTitle(addTheoryToNotebookSheet.selectedLesson, title);
            }
            // changeSelection runs even with zero units, then with index 0 and count 0.
            addTheoryToNotebookSheet.changeSelection(addTheoryToNotebookSheet.selectedLesson, pageCount2);
        }
    }

    private static void onTheoryToggled(AddTheoryToNotebookSheet addTheoryToNotebookSheet, Integer num) {
        if (num != null) {
            // num stays an Integer, so remove(num) removes the id by value rather than by index.
            if (addTheoryToNotebookSheet.selectedTheory.contains(num)) {
                addTheoryToNotebookSheet.selectedTheory.remove(num);
            } else {
                addTheoryToNotebookSheet.selectedTheory.add(num);
            }
            TheoryAdapter theoryAdapter2 = addTheoryToNotebookSheet.vocabAdapter;
            if (theoryAdapter2 != null) {
                ij1.l("listIdAddNotebook", addTheoryToNotebookSheet.selectedTheory);
                // The adapter gets the same collection object, so later toggles change what it
                // holds without another assignment.
                theoryAdapter2.listIdAddNotebook = addTheoryToNotebookSheet.selectedTheory;
            }
        }
    }

    @Override // app.banner.events.IdCallback
    public void onIdSelected(Integer id) {
        // 0 toggles a theory id; any other value loads units for a level.
        switch (this.actionType) {
            case 0:
                onTheoryToggled(this.sheet, id);
                break;
            default:
                onLevelSelected(this.sheet, id);
                break;
        }
    }
}
