/*
 * Click handler for the flash-card screen, with mode choosing the action. Mode 0 pops the back
 * stack. Mode 1 opens a vocabulary detail sheet for the card at skippedCount, which
 * FlashCardSwipeListener updates as cards appear. Any other mode animates the clicked view and
 * then rebuilds the stack. The sheet gets the word through the static jsonWordList, and
 * isFirstLoad keeps a second sheet from opening until the dismiss callback clears it.
 */
package app.theory;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.adapter3.HomeListAdapter;
import app.dialog.TheoryVocabSheet;
import app.theory.db.TheoryDbHelper;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryExampleObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFlashCardFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import animation.ViewAnimator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FlashCardClickListener implements View.OnClickListener {

    public FlashCardClickListener(TheoryFlashCardFragment theoryFlashCardFragment, int mode) {
        this.mode = mode;
        this.fragment = theoryFlashCardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        TheoryFlashCardFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                String ignored = TheoryFlashCardFragment.jsonWordList;
                ij1.l("this$0", fragment);
                fragment.getNavController().popBackStack();
                return;
            }
            case 1: {
                String ignored = TheoryFlashCardFragment.jsonWordList;
                ij1.l("this$0", fragment);
                // Clicks that arrive after the fragment is detached are dropped, because
                // requireContext and getChildFragmentManager need an attached fragment.
                if (fragment.isAdded()) {
                    HomeListAdapter homeListAdapter = fragment.adapter;
                    TheoryVocabObject theoryVocabObject = null;
                    if (homeListAdapter == null) {
                        ij1.T("adapter");
                        throw null;
                    }
                    int position = fragment.skippedCount;
                    // A position past the last item leaves theoryVocabObject null, which leads to
                    // the loadingError toast below. For example, skippedCount 10 with 10 items
                    // gives the toast.
                    if (position < homeListAdapter.getItemCount()) {
                        theoryVocabObject = (TheoryVocabObject) homeListAdapter.items.get(position);
                    }
                    if (theoryVocabObject != null) {
                        // The item is serialized and parsed back into a separate
                        // TheoryVocabObject, so the example lists and rewritten means below change
                        // that copy and not the adapter's item.
                        String json = new Gson().toJson(theoryVocabObject);
                        ij1.k("toJson(...)", json);
                        // isFirstLoad is set just before the sheet is shown and cleared by its
                        // dismiss callback, so taps while it is set are ignored.
                        if (json.length() == 0 || fragment.isFirstLoad) {
                            return;
                        }
                        TheoryVocabObject vocabObject = null;
                        try {
                            vocabObject = (TheoryVocabObject) new Gson().fromJson(json, TheoryVocabObject.class);
                        } catch (JsonSyntaxException unused) {
                        }
                        if (vocabObject != null) {
                            Type type = new MeansListType().getType();
                            String means = vocabObject.getMeans();
                            List list = null;
                            // A null, empty or malformed means string leaves list null, and
                            // example loading is then skipped.
                            if (means != null && means.length() != 0) {
                                try {
                                    list = (List) new Gson().fromJson(vocabObject.getMeans(), type);
                                } catch (JsonSyntaxException unused2) {
                                }
                            }
                            if (!(list != null ? list.isEmpty() : true)) {
                                Iterator it = list.iterator();
                                boolean hasExamples = false;
                                while (it.hasNext()) {
                                    List<TheoryVocabObject.Mean> meanList = ((TheoryVocabObject.MeansList) it.next()).getMeans();
                                    if (!(meanList != null ? meanList.isEmpty() : true)) {
                                        for (TheoryVocabObject.Mean mean : meanList) {
                                            List<Integer> examples = mean.getExamples();
                                            // Each Mean holds only example ids. Every id is looked
                                            // up through vocabHelper, and ids with no row are
                                            // dropped. For ids [3, 7] where 7 has no row,
                                            // exampleList holds only example 3.
                                            if (!(examples != null ? examples.isEmpty() : true)) {
                                                ArrayList exampleList = new ArrayList();
                                                Iterator<Integer> exampleIds = examples.iterator();
                                                while (exampleIds.hasNext()) {
                                                    TheoryExampleObject theoryExampleObject = null;
                                                    int exampleId = exampleIds.next().intValue();
                                                    TheoryDbHelper theoryDbHelper = fragment.vocabHelper;
                                                    ij1.h(theoryDbHelper);
                                                    TheoryExampleObject example = theoryDbHelper.getExampleById(fragment.requireContext(), exampleId);
                                                    if (example != null) {
                                                        theoryExampleObject = example;
                                                    }
                                                    if (theoryExampleObject != null) {
                                                        exampleList.add(theoryExampleObject);
                                                    }
                                                }
                                                mean.setExampleList(exampleList);
                                                hasExamples = true;
                                            }
                                        }
                                    }
                                }
                                // The means string is re-encoded only if at least one Mean
                                // received an exampleList; otherwise vocabObject keeps its
                                // original means.
                                if (hasExamples) {
                                    vocabObject.setMeans(new Gson().toJson(list));
                                }
                            }
                            int defaultValue = TheoryVocabSheet.DEFAULT_VALUE;
                            int themeValue = fragment.getPrefs().getThemeValue();
                            // The sheet gets the theme value and FLAG_JSON 1 in its bundle and the
                            // fragment's swipeListener as its listener. Its dismissListener is
                            // mode 1, which clears isFirstLoad.
                            FlashCardCallback flashCardCallback = new FlashCardCallback(fragment, 1);
                            Bundle bundle = new Bundle();
                            bundle.putInt("THEME_VALUE", themeValue);
                            bundle.putInt("FLAG_JSON", 1);
                            TheoryVocabSheet theoryVocabSheet = new TheoryVocabSheet();
                            theoryVocabSheet.setArguments(bundle);
                            theoryVocabSheet.listener = fragment.swipeListener;
                            theoryVocabSheet.dismissListener = flashCardCallback;
                            if (!theoryVocabSheet.isAdded() && !fragment.isFirstLoad) {
                                fragment.isFirstLoad = true;
                                // The word JSON, including any example lists added above, is
                                // stored in the static jsonWordList before the sheet is shown; the
                                // bundle carries only the theme value and the flag.
                                String vocabJson = new Gson().toJson(vocabObject);
                                ij1.k("toJson(...)", vocabJson);
                                TheoryFlashCardFragment.jsonWordList = vocabJson;
                                theoryVocabSheet.show(fragment.getChildFragmentManager(), theoryVocabSheet.getTag());
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.loadingError), 0).show();
                    return;
                }
                return;
            }
            default:
                ij1.l("this$0", fragment);
                // Hands the view to ViewAnimator.animateClick with FlashCardCallback mode 0, which
                // calls setupCardStack. FlashCardSwipeListener attaches this mode, 2, to the
                // restart button once every card is remembered.
                ViewAnimator.animateClick(view, new FlashCardCallback(fragment, 0), 0.96f);
                return;
        }
    }

    public final int mode;

    public final TheoryFlashCardFragment fragment;
}
