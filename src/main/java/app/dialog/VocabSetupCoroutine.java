/*
 * Coroutine body that prepares the add-to-notebook sheet: it styles the two spinners for the
 * current theme, loads the saved sync data from preferences, fills the level spinner and reveals
 * the content. invoke builds a fresh instance through create and runs invokeSuspend with Unit. The
 * body never suspends and always returns Unit. As its last step it reports the restored level to
 * the sheet's lesson click listener.
 */
package app.dialog;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.google.android.gms.internal.ads.eb_2;

import java.util.ArrayList;

import app.language.AppPreferences;
import app.adapter2.KeyBuilder;
import app.spinner.SpinnerAdapter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import compat.ContextColors;
import compat.ResourceCompat;
import kotlinx.coroutines.CoroutineScope;
import speaking.BackgroundFactory;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class VocabSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddTheoryToNotebookSheet sheet;

    public VocabSetupCoroutine(AddTheoryToNotebookSheet addTheoryToNotebookSheet, Continuation continuation) {
        // Arity 2 matches Function2, whose arguments are a CoroutineScope and the Continuation.
        super(2, continuation);
        this.sheet = addTheoryToNotebookSheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VocabSetupCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance, bound to the same sheet.
        return new VocabSetupCoroutine(this.sheet, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        eb_2.N(obj);
        int defaultIndex = AddTheoryToNotebookSheet.DEFAULT_INDEX;
        AddTheoryToNotebookSheet addTheoryToNotebookSheet = this.sheet;
        // When I() is false nothing is set up, but the block still completes with Unit.
        if (addTheoryToNotebookSheet.isAdded()) {
            AppPreferences appPreferences = new AppPreferences(addTheoryToNotebookSheet.requireContext());
            Object lock = ContextColors.lock;
            // themeValue 0 picks the day arrow and any other value picks the night arrow. The
            // lookup is made twice so that each spinner gets its own Drawable.
            Drawable arrow = ResourceCompat.getDrawable(addTheoryToNotebookSheet.requireContext(), addTheoryToNotebookSheet.themeValue == 0 ? R.drawable.ic_arrow : R.drawable.ic_arrow_night);
            if (arrow != null) {
                ((SpinnerTextView) addTheoryToNotebookSheet.binding.countText).setArrowIcon(arrow);
            }
            Drawable arrow2 = ResourceCompat.getDrawable(addTheoryToNotebookSheet.requireContext(), addTheoryToNotebookSheet.themeValue == 0 ? R.drawable.ic_arrow : R.drawable.ic_arrow_night);
            if (arrow2 != null) {
                ((SpinnerTextView) addTheoryToNotebookSheet.binding.totalText).setArrowIcon(arrow2);
            }
            // One gradient object serves both popups, with colorWhite fill and colorGray_2 border
            // in theme 0 and colorBlack_5 for both otherwise.
            GradientDrawable createGradient = BackgroundFactory.createGradient(addTheoryToNotebookSheet.requireContext(), addTheoryToNotebookSheet.themeValue == 0 ? R.color.colorWhite : R.color.colorBlack_5, addTheoryToNotebookSheet.themeValue == 0 ? R.color.colorGray_2 : R.color.colorBlack_5, 1.0f, 4.0f);
            ((SpinnerTextView) addTheoryToNotebookSheet.binding.countText).setBackgroundMPopupWindow(createGradient);
            ((SpinnerTextView) addTheoryToNotebookSheet.binding.totalText).setBackgroundMPopupWindow(createGradient);
            SyncDataVocabQues syncDataVocabQues = null;
            try {
                // An empty stored string skips parsing and leaves null, and malformed JSON is
                // caught and also leaves null.
                if (appPreferences.getSynchronized().length() != 0) {
                    syncDataVocabQues = (SyncDataVocabQues) new com.google.gson.Gson().fromJson(appPreferences.getSynchronized(), SyncDataVocabQues.class);
                }
            } catch (com.google.gson.JsonSyntaxException unused) {
            }
            addTheoryToNotebookSheet.syncData = syncDataVocabQues;
            // The chain below makes sure that syncData, its user and the user's vocab list are all
            // non-null afterwards, whatever was stored. For example, stored JSON that has a user
            // but no vocabData only gets an empty list added.
            if (syncDataVocabQues == null) {
                addTheoryToNotebookSheet.syncData = new SyncDataVocabQues();
                addTheoryToNotebookSheet.syncData.setUser(new SyncDataVocabQues.User());
                KeyBuilder.userOf(addTheoryToNotebookSheet.syncData).setVocabData(new ArrayList<>());
            } else if (syncDataVocabQues.getUser() == null) {
                addTheoryToNotebookSheet.syncData.setUser(new SyncDataVocabQues.User());
                KeyBuilder.userOf(addTheoryToNotebookSheet.syncData).setVocabData(new ArrayList<>());
            } else if (addTheoryToNotebookSheet.syncData.getUser().getVocabData() == null) {
                KeyBuilder.userOf(addTheoryToNotebookSheet.syncData).setVocabData(new ArrayList<>());
            }
            // currentPage is a zero-based index into the four labels built below and has to stay
            // within 0..3 for the title lookup to succeed.
            addTheoryToNotebookSheet.currentPage = appPreferences.getTheoryLevel(true);
            addTheoryToNotebookSheet.selectedLesson = appPreferences.getTheoryLessonCount(true);
            SpinnerAdapter spinnerAdapter = new SpinnerAdapter(0, true);
            spinnerAdapter.setListener(new VocabSpinnerListener(addTheoryToNotebookSheet, 0, appPreferences));
            ArrayList arrayList = new ArrayList();
            // Only the first label is localized, and the other three are fixed score ranges.
            arrayList.add(addTheoryToNotebookSheet.getString(R.string.basic));
            arrayList.add("500-650");
            arrayList.add("650-800");
            arrayList.add("800+");
            spinnerAdapter.replaceItems(arrayList);
            SpinnerTextView spinnerTextView = (SpinnerTextView) addTheoryToNotebookSheet.binding.totalText;
            spinnerTextView.setAdapter(spinnerAdapter);
            // The title shown comes from the adapter's own list at currentPage, so the label and
            // the selection stay in step.
            spinnerTextView.selectItemWithTitle(addTheoryToNotebookSheet.currentPage, (String) spinnerAdapter.items.get(addTheoryToNotebookSheet.currentPage));
            ((ProgressBar) addTheoryToNotebookSheet.binding.labelText).setVisibility(8);
            ((CardView) addTheoryToNotebookSheet.binding.cardThird).setVisibility(0);
            // The listener receives a one-based level, so currentPage 2 (the "650-800" entry) is
            // sent as 3. This call runs last, after the spinner is filled and the card is shown.
            addTheoryToNotebookSheet.lessonClickListener.onIdSelected(Integer.valueOf(addTheoryToNotebookSheet.currentPage + 1));
        }
        return Unit.INSTANCE;
    }
}
