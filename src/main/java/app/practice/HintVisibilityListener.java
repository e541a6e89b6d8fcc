/*
 * On a double tap, plays the pager item at the fragment's current position, then shows or hides
 * the hint view according to whether the current question has non-empty hint text. The question's
 * kind string picks the source: general txtRead for the two writing kinds, general txtAudio for
 * three response kinds, and the first content item's English explanation for four others. A
 * submitted practice, a null or unlisted kind, or an empty content list all hide the hint. Only
 * the hint view's visibility is changed; the other fragment fields are just read.
 */
package app.practice;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.List;

import adapter.PracticePagerAdapter;
import app.banner.events.DoubleTapListener;
import app.ui.binding.PartPracticeBinding;

public final class HintVisibilityListener implements DoubleTapListener {
    public final PartPracticeFragment fragment;

    public HintVisibilityListener(PartPracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        // Holds whichever candidate text the matched case reads. Whitespace-only text still counts
        // as present; only null and empty text do not.
        String hintText;
        PracticePagerAdapter adapter = this.fragment.practiceAdapter;
        if (adapter == null) {
            ij1.T("practiceAdapter");
            throw null;
        }

        List questionsList = this.fragment.questionsList;
        if (questionsList == null) {
            ij1.T("questionsList");
            throw null;
        }
        // An out-of-range position, such as -1 or questionsList.size(), returns before playback
        // and leaves the hint view untouched.
        if (this.fragment.currentPosition < 0 || this.fragment.currentPosition >= questionsList.size()) {
            return;
        }
        // Playback starts before the content checks, so it happens even when content is null and
        // the visibility is left as it was.
        adapter.playItem(this.fragment.currentPosition);
        List<PracticeJSONObject.Content> contentSentences = ((PracticeJSONObject.Question) questionsList.get(this.fragment.currentPosition)).getContent();

        // Null content skips the visibility update entirely. An empty list instead reaches the
        // cases below and hides the hint.
        if (contentSentences != null) {
            // Starting false is what hides the hint after submission, for a null kind and for
            // kinds not listed below.
            boolean isHintAvailable = false;

            if (!this.fragment.isSubmitted) {
                PartPracticeFragment practiceFragment = this.fragment;
                List kindQuestions = practiceFragment.questionsList;
                if (kindQuestions == null) {
                    ij1.T("questionsList");
                    throw null;
                }
                String kind = ((PracticeJSONObject.Question) kindQuestions.get(practiceFragment.currentPosition)).getKind();
                if (kind != null) {
                    // Case labels are compared with equals, so a kind must match exactly,
                    // including case and the (1) or (2) suffix.
                    switch (kind) {
                        case "write a sentence":
                        case "write an opinion essay":
                            if (!contentSentences.isEmpty()) {
                                List generalQuestions = practiceFragment.questionsList;
                                if (generalQuestions == null) {
                                    ij1.T("questionsList");
                                    throw null;
                                }
                                PracticeJSONObject.General general = ((PracticeJSONObject.Question) generalQuestions.get(practiceFragment.currentPosition)).getGeneral();
                                hintText = general != null ? general.getTxtRead() : null;
                                isHintAvailable = (!(hintText == null || hintText.length() == 0));
                            } else {
                                isHintAvailable = false;
                            }
                            break;
                        case "propose a solution":
                        case "express an opinion":
                        case "respond a request":
                            if (!contentSentences.isEmpty()) {
                                List generalQuestions = practiceFragment.questionsList;
                                if (generalQuestions == null) {
                                    ij1.T("questionsList");
                                    throw null;
                                }
                                PracticeJSONObject.General general = ((PracticeJSONObject.Question) generalQuestions.get(practiceFragment.currentPosition)).getGeneral();
                                hintText = general != null ? general.getTxtAudio() : null;
                                isHintAvailable = (!(hintText == null || hintText.length() == 0));
                            } else {
                                isHintAvailable = false;
                            }
                            break;
                        case "respond to questions (1)":
                        case "respond to questions (2)":
                        case "describe a picture":
                        case "read a text aloud":
                            if (!contentSentences.isEmpty()) {
                                // Only the first content item is consulted, even when the question
                                // has several.
                                PracticeJSONObject.ExplainAll explainAll = contentSentences.get(0).getExplainAll();
                                hintText = explainAll != null ? explainAll.getEn() : null;
                                isHintAvailable = (!(hintText == null || hintText.length() == 0));
                            } else {
                                isHintAvailable = false;
                            }
                            break;
                        default:
                            isHintAvailable = false;
                    }
                }
            }

            PartPracticeBinding binding = this.fragment.binding;
            ij1.h(binding);
            // 0 and 8 are View.VISIBLE and View.GONE, so an absent hint also gives up its layout
            // space.
            binding.hintView.setVisibility(isHintAvailable ? 0 : 8);
        }
    }
}
