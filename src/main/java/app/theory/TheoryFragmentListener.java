/*
 * Shared callback for the theory screen, where mode picks what each interface method does. As an
 * IdCallback, mode 0 reloads the grammar list for a level, mode 1 opens one grammar item by id,
 * and other modes rebuild the vocabulary lesson spinner. As an ImageClickListener, mode 0 shows a
 * grammar detail from JSON, and other modes navigate to a word screen. As a DoubleTapListener,
 * mode 0 clears isDialogShown and other modes pop the back stack. isDialogShown keeps a second
 * grammar detail from opening.
 */
package app.theory;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;
import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.banner.events.ImageClickListener;
import app.dialog.SpinnerPopupListener;
import app.spinner.BaseSpinnerAdapter;
import app.spinner.SpinnerAdapter;
import app.theory.db.TheoryDbHelper;
import app.torvotix.TabSessionBuilder;
import app.ui.binding.WordDetailBinding;
import app.viewmodel.AppEventViewModel;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryGrammarObject;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.navigation.NavDestination;

public final class TheoryFragmentListener implements IdCallback, ImageClickListener, DoubleTapListener {

    public TheoryFragmentListener(TheoryFragment theoryFragment, int mode) {
        this.mode = mode;
        this.fragment = theoryFragment;
    }

    @Override // app.banner.events.DoubleTapListener
    public void onDoubleTap() {
        int mode = this.mode;
        TheoryFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // Clearing isDialogShown lets onImage and onIdSelected open a grammar detail
                // again.
                fragment.isDialogShown = false;
                return;
            default:
                fragment.getNavController().popBackStack();
                return;
        }
    }

    @Override // app.banner.events.ImageClickListener
    public void onImage(String data) {
        int mode = this.mode;
        TheoryFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // The view model title is posted before the data is checked, so it is posted on
                // every click, empty or not.
                fragment.getViewModel().postTitle("onInterval_ads");
                // A null or empty payload shows the something_wrong toast. The toast appears only
                // while the fragment is attached, since requireContext throws otherwise.
                if (data == null || data.length() == 0) {
                    if (fragment.isAdded()) {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.something_wrong), 0).show();
                    }
                } else if (data.length() != 0 && !fragment.isDialogShown) {
                    TheoryGrammarObject theoryGrammarObject = null;
                    try {
                        // Malformed JSON is caught and leaves theoryGrammarObject null, so nothing
                        // opens.
                        theoryGrammarObject = (TheoryGrammarObject) new Gson().fromJson(data, TheoryGrammarObject.class);
                    } catch (JsonSyntaxException unused) {
                    }
                    if (theoryGrammarObject != null) {
                        fragment.showGrammarDetail(theoryGrammarObject);
                    }
                }
                return;
            default:
                fragment.getViewModel().postTitle("onInterval_ads");
                // This is the same empty check and toast as mode 0. A non-empty data string is
                // passed on as the word itself, not parsed as JSON.
                if (data == null || data.length() == 0) {
                    if (fragment.isAdded()) {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.something_wrong), 0).show();
                    }
                } else {
                    NavDestination destination = fragment.getNavController().getCurrentDestination();
                    // The action belongs to theory_fragment, so it is fired only while that is the
                    // current destination. A second tap after the first one has already navigated
                    // away does nothing.
                    if (destination != null && destination.getId() == R.id.theory_fragment) {
                        Bundle bundle = new Bundle();
                        bundle.putString("WORD", data);
                        bundle.putInt("TYPE_FRAGMENT", 1);
                        fragment.getNavController().navigate(R.id.action_theory_fragment_to_valdeToFragment, bundle);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // app.banner.events.IdCallback
    public void onIdSelected(Integer num) {
        int mode = this.mode;
        TheoryFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // Both the pager adapter and an attached fragment are needed; a null num also ends
                // without any change.
                if (fragment.pagerAdapter == null || !fragment.isAdded()) {
                    return;
                }
                if (num != null) {
                    num.intValue();
                    TheoryDbHelper theoryDbHelper = fragment.grammarDataSource;
                    ij1.h(theoryDbHelper);
                    Context context = fragment.requireContext();
                    // level is placed in the WHERE clause, so only grammar rows with that level
                    // are read; for example, 2 selects the rows whose level is 2.
                    int level = num.intValue();
                    ArrayList grammarList = new ArrayList();
                    // The database is opened on first use and kept on theoryDbHelper for later
                    // calls.
                    if (theoryDbHelper.database == null) {
                        theoryDbHelper.database = TheoryDbHelper.openTheoryDatabase(context);
                    }
                    SQLiteDatabase sQLiteDatabase = theoryDbHelper.database;
                    ij1.h(sQLiteDatabase);
                    // Each row becomes one TheoryGrammarObject in table order. An empty result
                    // gives an empty list, and that list still replaces what the grammar tab
                    // shows.
                    Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT * FROM grammars WHERE level == " + level, null);
                    ij1.k("rawQuery(...)", rawQuery);
                    rawQuery.moveToFirst();
                    while (!rawQuery.isAfterLast()) {
                        Integer id = Integer.valueOf(rawQuery.getInt(rawQuery.getColumnIndex("id")));
                        Integer grammarLevel = Integer.valueOf(rawQuery.getInt(rawQuery.getColumnIndex("level")));
                        String title = rawQuery.getString(rawQuery.getColumnIndex("title"));
                        String tag = rawQuery.getString(rawQuery.getColumnIndex("tag"));
                        String related = rawQuery.getString(rawQuery.getColumnIndex("related"));
                        String contents = rawQuery.getString(rawQuery.getColumnIndex("contents"));
                        grammarList.add(new TheoryGrammarObject(id, grammarLevel, title, tag, related, contents));
                        rawQuery.moveToNext();
                    }
                    rawQuery.close();
                    // pagerAdapter is read again here. If it is null, the query result is simply
                    // not displayed.
                    TheoryGrammarFragment childrenTypeToken = fragment.pagerAdapter;
                    if (childrenTypeToken != null) {
                        MultiTypeAdapter multiTypeAdapter = childrenTypeToken.dataStore;
                        // The first call sets up the RecyclerView and creates a MultiTypeAdapter
                        // with the grammar fragment's optionsListener. Later calls only swap the
                        // items, then scroll back to the top and replay the layout animation.
                        if (multiTypeAdapter == null) {
                            TabSessionBuilder tabSessionBuilder = childrenTypeToken.binding;
                            ij1.h(tabSessionBuilder);
                            RecyclerView recyclerView = (RecyclerView) tabSessionBuilder.urlBuilder;
                            childrenTypeToken.requireContext();
                            recyclerView.setLayoutManager(new LinearLayoutManager(childrenTypeToken.requireContext()));
                            // setHasFixedSize tells RecyclerView that content changes do not
                            // change its own size, which saves layout passes.
                            recyclerView.setHasFixedSize(true);
                            ImageClickListener imageClickListener = childrenTypeToken.optionsListener;
                            MultiTypeAdapter newAdapter = new MultiTypeAdapter(grammarList, imageClickListener);
                            childrenTypeToken.dataStore = newAdapter;
                            recyclerView.setAdapter(newAdapter);
                            return;
                        }
                        // The new list replaces items as a whole, so notifyDataSetChanged
                        // refreshes every row rather than a range.
                        multiTypeAdapter.items = grammarList;
                        multiTypeAdapter.notifyDataSetChanged();
                        TabSessionBuilder tabSessionBuilder2 = childrenTypeToken.binding;
                        ij1.h(tabSessionBuilder2);
                        RecyclerView recyclerView2 = (RecyclerView) tabSessionBuilder2.urlBuilder;
                        recyclerView2.smoothScrollToPosition(0);
                        recyclerView2.scheduleLayoutAnimation();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // isDialogShown keeps a second detail from opening; a null id, or an id with no
                // row, does nothing.
                if (!fragment.isDialogShown && num != null) {
                    TheoryDbHelper theoryDbHelper2 = fragment.grammarDataSource;
                    ij1.h(theoryDbHelper2);
                    TheoryGrammarObject grammar = theoryDbHelper2.getGrammarById(fragment.requireContext(), num);
                    if (grammar != null) {
                        fragment.showGrammarDetail(grammar);
                        return;
                    }
                    return;
                }
                return;
            default:
                // The vocab tab adapter and an attached fragment are both needed. A null num
                // returns only after grammarDataSource may already have been created below.
                if (fragment.tabAdapter == null || !fragment.isAdded()) {
                    return;
                }
                // grammarDataSource is created here when absent, so this mode does not depend on
                // an earlier setup of it.
                if (fragment.grammarDataSource == null) {
                    Context context = fragment.requireContext();
                    fragment.grammarDataSource = new TheoryDbHelper(context);
                }
                if (num != null) {
                    int vocabLevel = num.intValue();
                    TheoryDbHelper theoryDbHelper3 = fragment.grammarDataSource;
                    int vocabCount = theoryDbHelper3 != null ? theoryDbHelper3.countVocabByLevel(fragment.requireContext(), vocabLevel) : 0;
                    TheoryVocabFragment theoryVocabFragment = fragment.tabAdapter;
                    // The vocab tab must exist and be attached, since its binding and getString
                    // are used next.
                    if (theoryVocabFragment == null || !theoryVocabFragment.isAdded()) {
                        return;
                    }
                    WordDetailBinding wordDetailBinding = theoryVocabFragment.getBinding();
                    ij1.h(wordDetailBinding);
                    // 20 words per unit, rounded up
                    int unitCount = vocabCount / 20 + (vocabCount % 20 == 0 ? 0 : 1);
                    ArrayList unitTitles = new ArrayList();
                    String unitFormat = theoryVocabFragment.getString(R.string.unit_number);
                    ij1.k("getString(...)", unitFormat);
                    // Builds one title per unit from the unit_number format, numbered from 1. With
                    // 45 words, 45 / 20 + 1 gives 3 titles for units 1 to 3. With 0 words the loop
                    // is skipped and the list stays empty.
                    if (1 <= unitCount) {
                        int unit = 1;
                        while (true) {
                            String unitTitle = String.format(unitFormat, Arrays.copyOf(new Object[]{Integer.valueOf(unit)}, 1));
                            ij1.k("format(...)", unitTitle);
                            unitTitles.add(unitTitle);
                            if (unit == unitCount) {
                                break;
                            }
                            unit++;
                        }
                    }
                    BaseSpinnerAdapter baseSpinnerAdapter = theoryVocabFragment.levelAdapter;
                    Object lessonSpinner = wordDetailBinding.lessonSpinner;
                    SpinnerTextView spinnerTextView;
                    BaseSpinnerAdapter currentAdapter;
                    // The first call shows the lesson card and the list and creates the
                    // SpinnerAdapter with its popup listener. Later calls replace the titles and the
                    // listener (it holds the unit count) and attach the adapter again, as each
                    // unit row keeps the listener it was created with.
                    if (baseSpinnerAdapter == null) {
                        ((CardView) wordDetailBinding.cardSelectLesson).setVisibility(0);
                        ((RecyclerView) wordDetailBinding.rvTheoryVocab).setVisibility(0);
                        (theoryVocabFragment.levelAdapter = new SpinnerAdapter(0, true)).setListener(new SpinnerPopupListener(wordDetailBinding, theoryVocabFragment, unitCount, 1));
                        BaseSpinnerAdapter newAdapter = theoryVocabFragment.levelAdapter;
                        ij1.h(newAdapter);
                        newAdapter.replaceItems(unitTitles);
                        spinnerTextView = (SpinnerTextView) lessonSpinner;
                        SpinnerAdapter spinnerAdapter = theoryVocabFragment.levelAdapter;
                        ij1.h(spinnerAdapter);
                        spinnerTextView.setAdapter(spinnerAdapter);
                        currentAdapter = theoryVocabFragment.levelAdapter;
                        ij1.h(currentAdapter);
                    } else {
                        theoryVocabFragment.levelAdapter.setListener(new SpinnerPopupListener(wordDetailBinding, theoryVocabFragment, unitCount, 1));
                        baseSpinnerAdapter.replaceItems(unitTitles);
                        spinnerTextView = (SpinnerTextView) lessonSpinner;
                        spinnerTextView.setAdapter(baseSpinnerAdapter);
                        currentAdapter = theoryVocabFragment.levelAdapter;
                        ij1.h(currentAdapter);
                    }
                    // selectedLesson is kept across levels and is reset to the first lesson when
                    // it is not less than the new unitCount. With zero units nothing is selected.
                    if (theoryVocabFragment.selectedLesson >= unitCount) {
                        theoryVocabFragment.selectedLesson = 0;
                    }
                    if (unitCount == 0) {
                        return;
                    }
                    // The reset above keeps selectedLesson in range here. The spinner shows that
                    // title, and onLessonSelected receives the index and the unit count. For
                    // example, selectedLesson 4 with a new unitCount of 3 becomes 0, and unit 1 is
                    // shown.
                    String selectedTitle = (String) currentAdapter.items.get(theoryVocabFragment.selectedLesson);
                    spinnerTextView.selectItemWithTitle(theoryVocabFragment.selectedLesson, selectedTitle);
                    theoryVocabFragment.onLessonSelected(theoryVocabFragment.selectedLesson, unitCount);
                    return;
                }
                return;
        }
    }

    /**
     * onIdSelected separates 0, 1 and any other value, while onDoubleTap and onImage only separate
     * 0 from the rest.
     */
    public final int mode;

    public final TheoryFragment fragment;
}
