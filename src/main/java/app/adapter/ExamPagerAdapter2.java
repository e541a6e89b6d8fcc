/*
 * Pages a fixed list of exam fragments (question, speaking, writing and part-description pages)
 * through a FragmentStatePagerAdapter. It also offers position-based helpers that the pager's
 * owner calls to query, reset, refresh or restyle single pages. Each helper first checks the
 * position against the list and then branches on the fragment's runtime type, doing nothing for
 * types it doesn't handle. prepareNeighbors and updateNeighbors reach past the given page to the
 * ones around it. applyFontSize walks every page.
 */
package app.adapter;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.exam.callback2.ExamPartDescFragment;
import app.exam.callback2.ExamQuestionFragment;
import app.exam.callback2.SpeakingQuestionFragment;
import app.exam.callback2.WritingTestQuestionFragment;
import format.StringFormatter;

import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.List;

public final class ExamPagerAdapter2 extends FragmentStatePagerAdapter {
    /**
     * The list passed to the constructor is stored as is, so getCount and every helper read its
     * current contents.
     */
    public final List<Fragment> items;

    public ExamPagerAdapter2(FragmentManager fm, ArrayList list) {
        super(fm);
        this.items = list;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // For positions 0 to size-1 the modulo leaves the index unchanged. A position at or past
        // the end gets a new blank Fragment instead of throwing.
        return position < items.size()
                ? items.get(position % items.size())
                : new Fragment();
    }

    /**
     * Releases audio two pages away so only nearby pages keep media. For example, at position 5 it
     * clears audio on page 3 if it is a question page, releases the player on page 4 if it is a
     * speaking page, and clears audio on page 7. Positions 0 and 1 skip the backward step.
     */
    public final void prepareNeighbors(int position) {
        if (position < 0 || position >= items.size()) return;
        if (position > 1) {
            Fragment prev2 = items.get(position - 2);
            if (prev2 instanceof ExamQuestionFragment) {
                ((ExamQuestionFragment) prev2).clearAudio();
            }
            Fragment prev1 = items.get(position - 1);
            if (prev1 instanceof SpeakingQuestionFragment) {
                ((SpeakingQuestionFragment) prev1).releaseMediaPlayer();
            }
        }
        if (position + 2 < items.size()) {
            Fragment next2 = items.get(position + 2);
            if (next2 instanceof ExamQuestionFragment) {
                ((ExamQuestionFragment) next2).clearAudio();
            }
        }
    }

    /**
     * Returns the index of the first question page that isAllAnswered reports as incomplete, or -1
     * if there is none. Non-question pages never count.
     */
    public final int findFirstIncomplete() {
        int size = items.size();
        for (int i = 0; i < size; ++i) {
            Fragment item = items.get(i);
            if (item instanceof ExamQuestionFragment && !((ExamQuestionFragment) item).isAllAnswered())
                return i;
        }
        return -1;
    }

    /**
     * Gives a per-type number: the question number, the speaking page's currentPart, or the
     * writing page's lastPosition. An invalid position or any other page type gives 0.
     */
    public final int getItemValue(int position) {
        if (position < 0 || position >= items.size()) return 0;
        Fragment item = items.get(position);
        if (item instanceof ExamQuestionFragment) return ((ExamQuestionFragment) item).getQuestionNumber();
        if (item instanceof SpeakingQuestionFragment) return ((SpeakingQuestionFragment) item).currentPart;
        if (item instanceof WritingTestQuestionFragment) return ((WritingTestQuestionFragment) item).lastPosition;
        return 0;
    }

    /**
     * The text counterpart of getItemValue. A question page gives its range string, the speaking
     * and writing pages give their numbers as text, and anything else gives "".
     */
    public final String getItemText(int position) {
        if (position < 0 || position >= items.size()) return "";
        Fragment item = items.get(position);
        if (item instanceof ExamQuestionFragment) return ((ExamQuestionFragment) item).getQuestionRange();
        if (item instanceof SpeakingQuestionFragment) return String.valueOf(((SpeakingQuestionFragment) item).currentPart);
        if (item instanceof WritingTestQuestionFragment) return String.valueOf(((WritingTestQuestionFragment) item).lastPosition);
        return "";
    }

    public final void resetItem(int position) {
        if (position < 0 || position >= items.size()) return;
        Fragment item = items.get(position);
        if (item instanceof ExamQuestionFragment) {
            ExamQuestionFragment fragment = (ExamQuestionFragment) item;
            // The animated collapse and playback toggle run only while the fragment is attached.
            // showValdeToLayout below runs even when it is not.
            if (fragment.isAdded()) {
                if (fragment.isExplainShowing) {
                    fragment.isExplainShowing = false;
                    fragment.animateExplain(0);
                }
                if (fragment.isPlaying()) fragment.togglePlayback();
            }
            fragment.showValdeToLayout(0, false);
        }
        if (item instanceof SpeakingQuestionFragment) {
            SpeakingQuestionFragment fragment = (SpeakingQuestionFragment) item;
            if (fragment.isAdded()) {
                if (fragment.pendingShow) {
                    fragment.pendingShow = false;
                    fragment.animateSheet(0);
                }
                if (fragment.isPlaying) {
                    fragment.releaseMediaPlayer();
                }
            }
        }
        if (item instanceof WritingTestQuestionFragment) {
            WritingTestQuestionFragment fragment = (WritingTestQuestionFragment) item;
            if (fragment.isAdded() && fragment.needsPanelReset) {
                fragment.needsPanelReset = false;
                fragment.animatePanel(0);
            }
        }
    }

    /**
     * For a question page this calls resumePlayback. Every other page type is left as it is.
     */
    public final void stopItem(int position) {
        if (position < 0 || position >= items.size()) return;
        Fragment item = items.get(position);
        if (item instanceof ExamQuestionFragment) ((ExamQuestionFragment) item).resumePlayback();
    }

    public final void setItemAnswer(int position, String answer, int questionNumber) {
        // A null answer or an invalid position is ignored. Otherwise the question number and
        // answer are forwarded to the question page's onDownloadComplete.
        if (answer == null || position < 0 || position >= items.size()) return;
        Fragment item = items.get(position);
        if (item instanceof ExamQuestionFragment) {
            ((ExamQuestionFragment) item).onDownloadComplete(questionNumber, answer);
        }
    }

    public final void postRefresh(int position) {
        if (position < 0 || position >= items.size()) return;
        Fragment item = items.get(position);
        if (item instanceof ExamQuestionFragment) {
            ExamQuestionFragment frag = (ExamQuestionFragment) item;
            // Posting to the main looper delays the work until the current message finishes. Only
            // attached fragments get a task, and each page type uses its own code: 24, 25 or 26.
            if (frag.isAdded()) new Handler(Looper.getMainLooper()).post(new androidx.activity.d_2(24, frag));
        }
        if (item instanceof SpeakingQuestionFragment) {
            SpeakingQuestionFragment frag = (SpeakingQuestionFragment) item;
            if (frag.isAdded()) new Handler(Looper.getMainLooper()).post(new androidx.activity.d_2(25, frag));
        }
        if (item instanceof WritingTestQuestionFragment) {
            WritingTestQuestionFragment frag = (WritingTestQuestionFragment) item;
            if (frag.isAdded()) new Handler(Looper.getMainLooper()).post(new androidx.activity.d_2(26, frag));
        }
    }

    public final void updateNeighbors(int position) {
        if (position == -1) return;
        // Refreshes the answer layout of the current page and of the next one when it exists. Only
        // question pages are touched.
        if (position >= 0 && position < items.size()) {
            Fragment current = items.get(position);
            if (current instanceof ExamQuestionFragment)
                ((ExamQuestionFragment) current).updateAnswerLayout();
        }
        if (position + 1 < items.size() && position >= 0) {
            Fragment next = items.get(position + 1);
            if (next instanceof ExamQuestionFragment)
                ((ExamQuestionFragment) next).updateAnswerLayout();
        }
        // The previous page is refreshed from position 1 on.
        if (position > 0) {
            Fragment prev = items.get(position - 1);
            if (prev instanceof ExamQuestionFragment)
                ((ExamQuestionFragment) prev).updateAnswerLayout();
        }
    }

    /**
     * fontSize must be a number string such as "16", because the speaking and writing branches
     * parse it with Float.parseFloat for each text view. Part-description pages take the size even
     * when detached, while speaking and writing pages are skipped until attached.
     */
    public final void applyFontSize(String fontSize) {
        for (Fragment item : items) {
            if (item instanceof ExamQuestionFragment) {
                ((ExamQuestionFragment) item).setFontSize(fontSize);
            } else if (item instanceof ExamPartDescFragment) {
                ExamPartDescFragment f = (ExamPartDescFragment) item;
                f.fontSize = fontSize;
                f.updateTextSizes();
            } else if (item instanceof SpeakingQuestionFragment) {
                SpeakingQuestionFragment f = (SpeakingQuestionFragment) item;
                if (f.isAdded()) {
                    // This is stored first because every later step reads f.partNumber rather than
                    // the argument.
                    f.partNumber = fontSize;
                    TextView tv = f.binding != null ? (AppCompatTextView) f.binding.tvTitle : null;
                    if (tv != null) tv.setTextSize(Float.parseFloat(f.partNumber));
                    ExamJSONObject.Question q = f.question;
                    if (q != null && q.getGeneral() != null && q.getGeneral().getTxtRead() != null) {
                        String txtRead = q.getGeneral().getTxtRead();
                        WebView contentWeb = f.binding != null ? (WebView) f.binding.wvContent : null;
                        if (contentWeb != null) {
                            // The passage is rebuilt as HTML inside a stringAnswer div together
                            // with the current size string and reloaded with no base URL. This
                            // happens only if a question with general txtRead text is present.
                            contentWeb.loadDataWithBaseURL(null,
                                    new androidx.activity.result.i_2(f.requireActivity(), f.getPrefs().getThemeValue(), 1)
                                            .e(StringFormatter.concat("<div class=\"stringAnswer\">", txtRead, "</div>"), "", f.partNumber),
                                    "text/html", "utf-8", null);
                        }
                    }
                    TextView numberText = f.binding != null ? (TextView) f.binding.tvResult : null;
                    if (numberText != null) numberText.setTextSize(Float.parseFloat(f.partNumber));
                    TextView answerText = f.binding != null ? (TextView) f.binding.tvSkip : null;
                    if (answerText != null) answerText.setTextSize(Float.parseFloat(f.partNumber));
                    TextView hintText = f.binding != null ? (AppCompatTextView) f.binding.tvTapStop : null;
                    if (hintText != null) hintText.setTextSize(Float.parseFloat(f.partNumber));
                    // The speaking page's inner adapter gets the same size and is rebound so its
                    // rows redraw.
                    if (f.examAdapter != null) {
                        String fs = f.partNumber;
                        ij1.l("fontSize", fs);
                        f.examAdapter.fontSize = fs;
                        f.examAdapter.notifyDataSetChanged();
                    }
                }
            } else if (item instanceof WritingTestQuestionFragment) {
                WritingTestQuestionFragment f = (WritingTestQuestionFragment) item;
                if (f.isAdded()) {
                    f.fontSize = fontSize;
                    TextView promptText = f.binding != null ? (AppCompatTextView) f.binding.tvTitle : null;
                    if (promptText != null) promptText.setTextSize(Float.parseFloat(f.fontSize));
                    ExamJSONObject.Question q = f.question;
                    if (q != null && q.getGeneral() != null && q.getGeneral().getTxtRead() != null) {
                        String txtRead = q.getGeneral().getTxtRead();
                        WebView contentWeb = f.binding != null ? (WebView) f.binding.wvContent : null;
                        if (contentWeb != null) {
                            // Same HTML reload as in the speaking branch, here driven by the
                            // writing page's fontSize.
                            contentWeb.loadDataWithBaseURL(null,
                                    new androidx.activity.result.i_2(f.requireActivity(), f.getPrefs().getThemeValue(), 1)
                                            .e(StringFormatter.concat("<div class=\"stringAnswer\">", txtRead, "</div>"), "", f.fontSize),
                                    "text/html", "utf-8", null);
                        }
                    }
                    TextView resultText = f.binding != null ? (AppCompatTextView) f.binding.tvQues : null;
                    if (resultText != null) resultText.setTextSize(Float.parseFloat(f.fontSize));
                    TextView answerInput = f.binding != null ? (AppCompatEditText) f.binding.edtNotes : null;
                    if (answerInput != null) answerInput.setTextSize(Float.parseFloat(f.fontSize));
                }
            }
        }
    }
}
