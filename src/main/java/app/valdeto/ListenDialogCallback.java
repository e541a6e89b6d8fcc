/*
 * On a double tap, collects the fragment's search word, its US and UK pronunciations and the
 * meanings of its first content entry. It then shows a WordDetailDialog inside the ValdeToFragment
 * reached through the fragment's bookmarkListener. The dialog gets the theme value and these
 * strings as arguments, plus the ValdeToFragment's callbacks. The ValdeToFragment's speakPending
 * flag is set before the dialog is shown and cleared if showing fails, so a second tap cannot open
 * another dialog while one is pending.
 */
package app.valdeto;

import android.os.Bundle;

import app.banner.events.DoubleTapListener;
import layout.ContentBinding;
import app.dialog.WordDetailDialog;
import app.ui.binding.ExamComponentFactory;
import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.view.fragment.part.detail_word.ValdeToFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.List;

public final class ListenDialogCallback implements DoubleTapListener {

    public final VocabularyWordFragment fragment;

    public ListenDialogCallback(VocabularyWordFragment vocabularyWordFragment) {
        this.fragment = vocabularyWordFragment;
    }

    @Override
    public final void onDoubleTap() {
        VocabularyWordFragment vocabularyWordFragment = this.fragment;
        ValdeToObject.Result result = vocabularyWordFragment.detailResult;
        String uk = "";
        List<ValdeToObject.ContentDetail> content;
        List<ValdeToObject.Mean> means;
        String meanText;
        // Only the first content entry's meanings are joined, and each non-null mean gets "; "
        // after it. For example, means "run", null and "go" give "run; go; ". A missing result,
        // content or means list leaves meanText empty, which later stops the dialog.
        if (result != null && (content = result.getContent()) != null && !content.isEmpty()
                && (means = content.get(0).getMeans()) != null) {
            meanText = "";
            for (ValdeToObject.Mean mean : means) {
                String meanValue = mean.getMean();
                if (meanValue != null) {
                    meanText = meanText + meanValue + "; ";
                }
            }
        } else {
            meanText = "";
        }
        SpeakPopupHelper speakPopupHelper = vocabularyWordFragment.bookmarkListener;
        // Without a bookmarkListener nothing happens, because the dialog's host fragment comes
        // from it.
        if (speakPopupHelper != null) {
            String word = vocabularyWordFragment.searchWord;
            ValdeToObject.Result usResult = vocabularyWordFragment.detailResult;
            ValdeToObject.Pronounce usPronounce;
            String us;
            // A missing result, pronounce object or US value all become an empty string rather
            // than null.
            if (usResult == null || (usPronounce = usResult.getPronounce()) == null || (us = usPronounce.getUs()) == null) {
                us = "";
            }
            ValdeToObject.Result ukResult = vocabularyWordFragment.detailResult;
            if (ukResult != null) {
                ValdeToObject.Pronounce pronounce = ukResult.getPronounce();
                if (pronounce != null) {
                    String gb = pronounce.getGb();
                    if (gb != null) {
                        uk = gb;
                    }
                }
            }
            // Word, US, UK and meaning must all be non-empty. For example, a word that has a US
            // pronunciation but no UK one returns here without building a dialog.
            if (word == null || word.length() == 0 || us.length() == 0 || uk.length() == 0 || meanText == null || meanText.length() == 0) {
                return;
            }
            int defaultValue = WordDetailDialog.DEFAULT_INT;
            int historyId = ValdeToFragment.STATE_ID;
            ValdeToFragment valdeToFragment = speakPopupHelper.fragment;
            int themeValue = valdeToFragment.getPrefs().getThemeValue();
            Bundle bundle = new Bundle();
            bundle.putInt("THEME_VALUE", themeValue);
            bundle.putString("WORD", word);
            bundle.putString("US", us);
            bundle.putString("UK", uk);
            bundle.putString("MEAN", meanText);
            WordDetailDialog wordDetailDialog = new WordDetailDialog();
            wordDetailDialog.setArguments(bundle);
            wordDetailDialog.setDismissCallback(valdeToFragment.getDialogCloseCallback());
            wordDetailDialog.setSpeakCallback(valdeToFragment.getDetailSpeakCallback());
            wordDetailDialog.setResultCallback(valdeToFragment.getItemCallback());
            wordDetailDialog.setRecordCallback(valdeToFragment.getDetailSpeakCallback());
            // speakPending is still true from an earlier show, so a repeated double tap returns
            // here instead of stacking a second dialog.
            if (wordDetailDialog.isAdded() || valdeToFragment.speakPending) {
                return;
            }
            try {
                ExamComponentFactory examComponentFactory = valdeToFragment.binding;
                ij1.h(examComponentFactory);
                ((ContentBinding) examComponentFactory.cardThird).getRoot().setVisibility(8);
                valdeToFragment.speakPending = true;
                wordDetailDialog.show(valdeToFragment.getChildFragmentManager(), wordDetailDialog.getTag());
            } catch (IllegalStateException e) {
                valdeToFragment.speakPending = false;
            }
        }
    }
}
