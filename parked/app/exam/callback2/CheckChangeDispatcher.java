package app.exam.callback2;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.theory.adapter.SavedVocabAdapter;
import adapters.VocabGameAdapter;
import adapters.VocabListAdapter;
import app.language.PreferenceHelper;
import app.ui.binding.ResultBinding;
import app.base.BaseFragment;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment;
import com.belmevex.migiitoeic.view.fragment.practice.vocabulary.MoreVocabFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.measurement.k2_2;
import com.google.android.material.chip.Chip;
import companion.FragmentCompanion;
import companion.ReviewCompanion;
import game.VocabGameFragment;
import app.lanrodex.PracticeFragment;
import preview.PreviewFragment;
import review.ReviewFragment;
import settings.SettingAction;
import settings.SettingFragment;
import test.TestFragment;
import vocab.VocabListFragment;

import java.util.ArrayList;

/**
 * caseValue selects both the behaviour and the type target is cast to. A mismatched pair throws
 * ClassCastException when the box is toggled.
 */
public final class CheckChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int caseValue;
    public final Object target;

    public CheckChangeDispatcher(int caseValue, Object target) {
        this.caseValue = caseValue;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int caseValue = this.caseValue;
        Object target = this.target;
        switch (caseValue) {
            case 0: {
                BaseFragment baseFragment = (ExamTestFragment) target;
                int requestCode = ExamTestFragment.REQUEST_CODE;
                // Cases 0, 1, 2, 6, 8 and 9 only store the checked state as the toggle preference.
                baseFragment.getPrefs().setAutoNextQuestion(checked);
                return;
            }
            case 1: {
                BaseFragment baseFragment = (MiniExamTestFragment) target;
                int requestCode = MiniExamTestFragment.REQUEST_CODE;
                baseFragment.getPrefs().setAutoNextQuestion(checked);
                return;
            }
            case 2: {
                BaseFragment baseFragment = (MireNorPracticeFragment) target;
                int requestCode = MireNorPracticeFragment.REQUEST_CODE;
                baseFragment.getPrefs().setAutoNextQuestion(checked);
                return;
            }
            case 3: {
                SettingFragment settingFragment = (SettingFragment) target;
                int requestCode = SettingFragment.REQUEST_CODE;
                // Checked stores themeValue 1. Unchecked stores 0.
                if (checked) {
                    SharedPreferences.Editor editor = settingFragment.getPrefs().sharedPreferences.edit();
                    k2_2.s(PreferenceHelper.Companion, editor, "themeValue", 1);
                } else {
                    SharedPreferences.Editor editor = settingFragment.getPrefs().sharedPreferences.edit();
                    k2_2.s(PreferenceHelper.Companion, editor, "themeValue", 0);
                }
                // SettingAction with id 0 runs 300 ms later on the main thread, after the editor
                // call above.
                new Handler(Looper.getMainLooper()).postDelayed(new SettingAction(settingFragment, 0), 300L);
                return;
            }
            case 4: {
                MoreVocabFragment fragment = (MoreVocabFragment) target;
                int requestCode = MoreVocabFragment.REQUEST_CODE;
                // Select all / deselect all. A null list returns with no flags changed and no
                // refresh.
                ArrayList list = fragment.vocabList;
                SavedVocabAdapter adapter;
                if (checked) {
                    if (list == null) {
                        return;
                    }
                    for (TheoryVocabObject object : (ArrayList<TheoryVocabObject>) list) {
                        object.setChooseGame(true);
                    }
                    // A null adapter returns after the items are already flagged, so the list and
                    // the adapter can disagree until the next bind.
                    adapter = fragment.vocabAdapter;
                    if (adapter == null) {
                        return;
                    }
                    // The adapter gets the same list instance the fragment holds, then a full
                    // refresh.
                    adapter.words = list;
                    adapter.chooseMode = true;
                } else {
                    if (list == null) {
                        return;
                    }
                    for (TheoryVocabObject object : (ArrayList<TheoryVocabObject>) list) {
                        object.setChooseGame(false);
                    }
                    adapter = fragment.vocabAdapter;
                    if (adapter == null) {
                        return;
                    }
                    adapter.words = list;
                    adapter.chooseMode = false;
                }
                adapter.notifyDataSetChanged();
                return;
            }
            case 5: {
                // Same rules as case 4, for the vocab list screen.
                VocabListFragment fragment = (VocabListFragment) target;
                int requestCode = VocabListFragment.REQUEST_CODE;
                ArrayList list = fragment.vocabList;
                VocabListAdapter adapter;
                if (checked) {
                    if (list == null) {
                        return;
                    }
                    for (TheoryVocabObject object : (ArrayList<TheoryVocabObject>) list) {
                        object.setChooseGame(true);
                    }
                    adapter = fragment.vocabAdapter;
                    if (adapter == null) {
                        return;
                    }
                    adapter.vocabList = list;
                    adapter.isChooseAll = true;
                } else {
                    if (list == null) {
                        return;
                    }
                    for (TheoryVocabObject object : (ArrayList<TheoryVocabObject>) list) {
                        object.setChooseGame(false);
                    }
                    adapter = fragment.vocabAdapter;
                    if (adapter == null) {
                        return;
                    }
                    adapter.vocabList = list;
                    adapter.isChooseAll = false;
                }
                adapter.notifyDataSetChanged();
                return;
            }
            case 6: {
                BaseFragment baseFragment = (PracticeFragment) target;
                FragmentCompanion companion = PracticeFragment.Companion;
                baseFragment.getPrefs().setAutoNextQuestion(checked);
                return;
            }
            case 7: {
                PreviewFragment previewFragment = (PreviewFragment) target;
                int requestCode = PreviewFragment.REQUEST_CODE;
                // Switches to the loading view: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
                ResultBinding binding = previewFragment.binding;
                ij1.h(binding);
                ((TextView) binding.titleView).setVisibility(4);
                ResultBinding currentBinding = previewFragment.binding;
                ij1.h(currentBinding);
                ((LinearLayout) currentBinding.loadingLayout).setVisibility(0);
                ((LinearLayout) currentBinding.contentLayout).setVisibility(8);
                ((CardView) currentBinding.cardView).setVisibility(4);
                ((TextView) currentBinding.messageView).setVisibility(8);
                currentBinding.actionView.setVisibility(8);
                ((ProgressBar) currentBinding.progressBar).setVisibility(0);
                // DelayedAction with id 2 runs after 1500 ms and receives the checked value, so
                // the spinner stays up at least that long.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(2, previewFragment, checked), 1500L);
                return;
            }
            case 8: {
                BaseFragment baseFragment = (TestFragment) target;
                FragmentCompanion companion = TestFragment.Companion;
                baseFragment.getPrefs().setAutoNextQuestion(checked);
                return;
            }
            case 9: {
                BaseFragment baseFragment = (ReviewFragment) target;
                ReviewCompanion companion = ReviewFragment.Companion;
                baseFragment.getPrefs().setAutoNextQuestion(checked);
                return;
            }
            case 10: {
                // Same rules as case 4, for the vocab game screen.
                VocabGameFragment fragment = (VocabGameFragment) target;
                int requestCode = VocabGameFragment.REQUEST_CODE;
                ArrayList list = fragment.vocabList;
                VocabGameAdapter adapter;
                if (checked) {
                    if (list == null) {
                        return;
                    }
                    for (TheoryVocabObject object : (ArrayList<TheoryVocabObject>) list) {
                        object.setChooseGame(true);
                    }
                    adapter = fragment.vocabAdapter;
                    if (adapter == null) {
                        return;
                    }
                    adapter.vocabList = list;
                    adapter.isChooseAll = true;
                } else {
                    if (list == null) {
                        return;
                    }
                    for (TheoryVocabObject object : (ArrayList<TheoryVocabObject>) list) {
                        object.setChooseGame(false);
                    }
                    adapter = fragment.vocabAdapter;
                    if (adapter == null) {
                        return;
                    }
                    adapter.vocabList = list;
                    adapter.isChooseAll = false;
                }
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                // Forwards the change to the chip's own listener
                CompoundButton.OnCheckedChangeListener listener = ((Chip) target).V;
                // With no listener set on the chip, the change is dropped.
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, checked);
                }
                return;
            }
        }
    }
}
