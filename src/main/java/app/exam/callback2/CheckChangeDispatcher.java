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
import app.theory.adapter.TheoryVocabAdapter;
import app.theory.adapter.SavedVocabAdapter2;
// import app.language.PreferenceHelper;
import com.belmevex.migiitoeic.databinding.FragmentPreparePracticeRouteBinding;
import app.base.BaseFragment;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
// import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment;
import com.belmevex.migiitoeic.view.fragment.practice.vocabulary.MoreVocabFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.measurement.k2_2;
import com.google.android.material.chip.Chip;
// import companion.FragmentCompanion;
// import companion.ReviewCompanion;
import app.theory.TheoryVocabFragment;
// import app.lanrodex.PracticeFragment;
import app.practice.prepare.PreparePracticeFragment;
import app.fragment.PracticeTestFragment;
// import settings.SettingAction;
// import settings.SettingFragment;
// import test.TestFragment;
import app.notebook.VocabReviewFragment;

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
/* app kind of another code version: nothing creates it (MireNorPracticeFragment has no REQUEST_CODE); not built:
            case 2: {
                BaseFragment baseFragment = (MireNorPracticeFragment) target;
                int requestCode = MireNorPracticeFragment.REQUEST_CODE;
                baseFragment.getPrefs().setAutoNextQuestion(checked);
                return;
            }
*/
/* app kind of another code version: nothing creates it (its target exists nowhere in the tree); not built:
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
*/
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
                VocabReviewFragment fragment = (VocabReviewFragment) target;
                int requestCode = VocabReviewFragment.INITIAL_MODE;
                ArrayList list = fragment.savedVocabList;
                SavedVocabAdapter2 adapter;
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
                    adapter.setItems(list);
                    adapter.isSelectable = true;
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
                    adapter.setItems(list);
                    adapter.isSelectable = false;
                }
                adapter.notifyDataSetChanged();
                return;
            }
/* app kind of another code version: nothing creates it (its target exists nowhere in the tree); not built:
            case 6: {
                BaseFragment baseFragment = (PracticeFragment) target;
                FragmentCompanion companion = PracticeFragment.Companion;
                baseFragment.getPrefs().setAutoNextQuestion(checked);
                return;
            }
*/
            case 7: {
                PreparePracticeFragment previewFragment = (PreparePracticeFragment) target;
                int requestCode = PreparePracticeFragment.STATE_IDLE;
                // Switches to the loading view: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
                FragmentPreparePracticeRouteBinding binding = previewFragment.getBinding();
                ij1.h(binding);
                ((TextView) binding.tvTime).setVisibility(4);
                FragmentPreparePracticeRouteBinding currentBinding = previewFragment.getBinding();
                ij1.h(currentBinding);
                ((LinearLayout) currentBinding.layoutCountTime).setVisibility(0);
                ((LinearLayout) currentBinding.layoutNumber).setVisibility(8);
                ((CardView) currentBinding.cardStart).setVisibility(4);
                ((TextView) currentBinding.tvError).setVisibility(8);
                currentBinding.cardReload.setVisibility(8);
                ((ProgressBar) currentBinding.pbLoading).setVisibility(0);
                // UiActionRunnable kind 2 runs after 1500 ms and receives the checked value, so
                // the spinner stays up at least that long.
                new Handler(Looper.getMainLooper()).postDelayed(new UiActionRunnable(2, previewFragment, checked), 1500L);
                return;
            }
/* app kind of another code version: nothing creates it (its target exists nowhere in the tree); not built:
            case 8: {
                BaseFragment baseFragment = (TestFragment) target;
                FragmentCompanion companion = TestFragment.Companion;
                baseFragment.getPrefs().setAutoNextQuestion(checked);
                return;
            }
*/
            case 9: {
                BaseFragment baseFragment = (PracticeTestFragment) target;
                Object companion = PracticeTestFragment.Companion;
                baseFragment.getPrefs().setAutoNextQuestion(checked);
                return;
            }
            case 10: {
                // Same rules as case 4, for the vocab game screen.
                TheoryVocabFragment fragment = (TheoryVocabFragment) target;
                int requestCode = TheoryVocabFragment.STATE_ID;
                ArrayList list = fragment.itemList;
                TheoryVocabAdapter adapter;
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
                    adapter.items = list;
                    adapter.expanded = true;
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
                    adapter.items = list;
                    adapter.expanded = false;
                }
                adapter.notifyDataSetChanged();
                return;
            }
/* library internals (Material Chip checked-change forwarding), provided by the real library; not built:
            default: {
                // Forwards the change to the chip's own listener
                CompoundButton.OnCheckedChangeListener listener = ((Chip) target).V;
                // With no listener set on the chip, the change is dropped.
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, checked);
                }
                return;
            }
*/
        }
    }
}
