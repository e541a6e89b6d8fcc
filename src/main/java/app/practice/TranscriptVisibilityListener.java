/*
 * Tracks tab changes on the owner fragment's tab layout. For a newly selected tab, it decides
 * whether the tab has explanation content, then rebinds its answers. The checks run in a fixed
 * order and stop at the first hit: the explanations entry at the tab's index, then the audio-text
 * translation, then the read-text translation for the language named by R.string.language, and
 * finally the untranslated audio text. Text counts only when something remains after tag
 * stripping, and the outcome is left in owner.hasExplanation. Each selection ends with bindAnswers
 * for the selected index when the owner has a question.
 */
package app.practice;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

import com.google.android.material.tabs.TabLayout;

public final class TranscriptVisibilityListener implements TabLayout.OnTabSelectedListener {
    /**
     * Fragment whose fields this listener reads and writes; no other state is kept here.
     */
    public final PracticeQuestionFragment owner;

    public TranscriptVisibilityListener(PracticeQuestionFragment owner) {
        this.owner = owner;
    }

    /**
     * Reselecting the current tab does nothing, so hasExplanation and the bound answers stay as
     * they were.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab audioState) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab audioState) {
        // Only the position of the tab being left is recorded here.
        this.owner.previousQuestionIndex = audioState.getPosition();
    }

    @Override
    public final void onTabSelected(TabLayout.Tab audioState) {
        ij1.h(audioState);
        // The index is read once and used both for the explanations lookup and for bindAnswers.
        int currentIndex = audioState.getPosition();

        boolean available = false;
        // selectedExplainIndex is set before the lookup below, which reads it back as the index.
        this.owner.selectedExplainIndex = currentIndex;
        ArrayList<String> explanations = this.owner.explanations;
        // The size check keeps get in range. With three explanations, tab 3 fails it and falls
        // through to the translation checks.
        if (explanations != null && (explanations.size() > this.owner.selectedExplainIndex)) {
            explanations = this.owner.explanations;
            ij1.h(explanations);
            // The literal text null is treated like a missing entry, while an empty string passes
            // and counts as available.
            if (!"null".equals(explanations.get(this.owner.selectedExplainIndex))) {
                available = true;
            }
        }

        // Assigning here overwrites the value left by any earlier tab, so the fallbacks below
        // start from this tab's result alone.
        this.owner.hasExplanation = available;
        if (!available) {
            PracticeQuestionFragment owner = this.owner;
            ij1.h(owner.question);
            PracticeJSONObject.General general = owner.question.getGeneral();
            if (general != null) {
                PracticeJSONObject.Trans trans = general.getTxtAudioTrans();
                if (trans != null) {
                    // The language code comes from a string resource, so it follows the resources
                    // the app resolves. Any code not listed among the cases falls to the English
                    // field.
                    String language = owner.getString(R.string.language);

                    // A translation counts only if something is left after stripping HTML tags
                    switch (language) {
                        // For example, <p></p> strips to nothing and does not count, while
                        // <b>Hi</b> strips to Hi, length 2, and does. The non-greedy pattern
                        // removes each tag on its own. Because the dot does not match line breaks,
                        // a tag split across lines is left in place and its characters count.
                        case "vi" -> {
                            if ((trans.getVi() != null)
                                    && (trans.getVi().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "ja" -> {
                            if ((trans.getJa() != null)
                                    && (trans.getJa().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "ko" -> {
                            if ((trans.getKo() != null)
                                    && (trans.getKo().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "id" -> {
                            if ((trans.getId() != null)
                                    && (trans.getId().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "es" -> {
                            if ((trans.getEs() != null)
                                    && (trans.getEs().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "fr" -> {
                            if ((trans.getFr() != null)
                                    && (trans.getFr().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "th" -> {
                            if ((trans.getTh() != null)
                                    && (trans.getTh().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "de" -> {
                            if ((trans.getDe() != null)
                                    && (trans.getDe().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "pt" -> {
                            if ((trans.getPt() != null)
                                    && (trans.getPt().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        // The Chinese labels match only with the hyphen and capitals exactly as
                        // written.
                        case "zh-CN" -> {
                            if ((trans.getZhCN() != null)
                                    && (trans.getZhCN().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "zh-TW" -> {
                            if ((trans.getZhTW() != null)
                                    && (trans.getZhTW().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        default -> {
                            if ((trans.getEn() != null)
                                    && (trans.getEn().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when neither the explanations entry nor the audio translation qualified.
        // The same per-language test then runs on the read-text translation.
        if (!this.owner.hasExplanation) {
            PracticeQuestionFragment owner = this.owner;
            ij1.h(owner.question);
            PracticeJSONObject.General general = owner.question.getGeneral();
            if (general != null) {
                // A missing general section or translation object skips this step and leaves the
                // flag false.
                PracticeJSONObject.Trans trans = general.getTxtReadTrans();
                if (trans != null) {
                    String language = owner.getString(R.string.language);

                    switch (language) {
                        case "vi" -> {
                            if ((trans.getVi() != null)
                                    && (trans.getVi().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "ja" -> {
                            if ((trans.getJa() != null)
                                    && (trans.getJa().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "ko" -> {
                            if ((trans.getKo() != null)
                                    && (trans.getKo().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "id" -> {
                            if ((trans.getId() != null)
                                    && (trans.getId().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "es" -> {
                            if ((trans.getEs() != null)
                                    && (trans.getEs().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "fr" -> {
                            if ((trans.getFr() != null)
                                    && (trans.getFr().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "th" -> {
                            if ((trans.getTh() != null)
                                    && (trans.getTh().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "de" -> {
                            if ((trans.getDe() != null)
                                    && (trans.getDe().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "pt" -> {
                            if ((trans.getPt() != null)
                                    && (trans.getPt().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "zh-CN" -> {
                            if ((trans.getZhCN() != null)
                                    && (trans.getZhCN().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        case "zh-TW" -> {
                            if ((trans.getZhTW() != null)
                                    && (trans.getZhTW().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                        default -> {
                            if ((trans.getEn() != null)
                                    && (trans.getEn().replaceAll("<.*?>", "").length() > 0)) {
                                owner.hasExplanation = true;
                            }
                        }
                    }
                }
            }
        }

        // Last fallback: the untranslated audio text, checked with the same tag stripping and
        // without regard to language.
        if (!this.owner.hasExplanation) {
            PracticeQuestionFragment owner = this.owner;
            ij1.h(owner.question);
            PracticeJSONObject.General general = owner.question.getGeneral();
            if (general != null) {
                String txtAudio = general.getTxtAudio();

                if (txtAudio != null) {
                    if (txtAudio.replaceAll("<.*?>", "").length() > 0) {
                        this.owner.hasExplanation = true;
                    }
                }
            }
        }

        PracticeJSONObject.Question question;
        question = this.owner.question;
        // bindAnswers runs whatever hasExplanation ends up as, with the selected index and true. A
        // null question skips only this call.
        if (question != null) {
            PracticeQuestionFragment owner = this.owner;
            owner.bindAnswers(question, currentIndex, true);
        }
    }
}
