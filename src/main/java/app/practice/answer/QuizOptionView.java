/*
 * Shows one multiple-choice question with up to four options. The question HTML loads into a
 * WebView, and each option's HTML goes into a TextView whose links are rewrapped so taps reach an
 * OptionClickListener. The badge views tv1–tv4 are coloured to show the chosen and correct
 * options. setData must run first: it stores all state, sets the plain backgrounds, hands a
 * WebBridge to the WebView, and then calls setNumberAnswer, showAnswers and updateAnswerColors in
 * that order. Choices are numbered 1–4, and 0 means no choice.
 */
package app.practice.answer;

import app.adapter.ClickHandler3;

import app.animation.LinkSpan;

import animation.ViewAnimator;

import app.banner.events.AnswerListener;

import app.banner.events.DoubleTapListener;


import app.banner.events.QuestionListener;

import app.banner.events.WebBridge;

import compat.ContextColors;

import compat.ResourceCompat;

import app.download.AnswerResultHandler;

import speaking.BackgroundFactory;

import app.banner.events.ImageClickListener;

import app.tasks.DispatchRunnable;

import android.text.Html;


import app.ui.binding.LayoutBinding;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.d_2;
import androidx.activity.result.i_2;

import com.belmevex.migiitoeic.R;

import java.util.ArrayList;

public final class QuizOptionView extends LinearLayout implements View.OnClickListener {
    public static final int NO_SELECTION;
    public final OptionClickListener altHandler;
    public ArrayList choices;
    /**
     * Set by handleLinkClick and cleared by the next onClick, which then returns without reporting
     * or animating.
     */
    public boolean clickLocked;
    /**
     * 0 picks the white card and black badge drawables in setData; any other value picks
     * colorBlack_6 and white badges. It is also passed to every LinkSpan.
     */
    public int colorMode;
    public final OptionClickListener defaultHandler;
    /**
     * 1-based index of the correct option. The value -1 before setData matches no badge, so
     * nothing turns green.
     */
    public int correctChoice;
    /**
     * 1-based option the user picked; 0 (NO_SELECTION) means none, and updateAnswerColors then
     * marks nothing.
     */
    public int yourChoice;
    public String fontSize;
    /**
     * Question HTML for the WebView; if it contains the marker literal, updateWebContent hides the
     * WebView instead.
     */
    public String htmlContent;
    public AnswerListener answerListener;
    public DoubleTapListener tapCallback;
    public QuestionListener questionData;
    public ImageClickListener optionCallback;
    public boolean reviewMode;
    public boolean readOnly;
    public i_2 renderer;
    public int selectedIndex;
    public final LayoutBinding binding;

    public QuizOptionView(Context context) {
        super(context);
        // Inflates the layout into this view. The defaults set below hold until setData replaces
        // them. The two handlers differ only in selector: altHandler reports code 1 and
        // defaultHandler reports -1 when their onText runs.
        LayoutBinding b = LayoutBinding.inflate(LayoutInflater.from(context), this);
        this.binding = b;
        this.fontSize = "17";
        this.htmlContent = "";
        this.correctChoice = -1;
        this.selectedIndex = -1;
        this.altHandler = new OptionClickListener(this, 1);
        this.defaultHandler = new OptionClickListener(this, 0);
    }

    /**
     * Static entry point to the private updateWebContent, with the same precondition that renderer
     * is set.
     */
    public static void applyWebContent(QuizOptionView quizOptionView) {
        updateWebContent(quizOptionView);
    }

    /**
     * Reached through OptionClickListener.onImage; a null string does nothing. Otherwise it locks
     * the next row click and reports code 1 with the dot-stripped string and four fixed strings.
     * For example, "x.png" becomes "xpng".
     */
    public static final void handleLinkClick(QuizOptionView quizOptionView, String str) {
        if (str != null) {
            quizOptionView.clickLocked = true;
            AnswerListener listener = quizOptionView.answerListener;
            if (listener != null) {
                ((AnswerResultHandler) listener).onResultUpdated(1, str.replace(".", ""), "97.375", "21.5", "146.328", "45.5");
            }
        }
    }

    private static final void updateWebContent(QuizOptionView quizOptionView) {
        // With the marker present the WebView is hidden and nothing loads. Otherwise the renderer
        // builds the page from the HTML and the current fontSize, and it loads with a null base
        // URL. This needs renderer set by setData; before that it would throw a
        // NullPointerException.
        if (quizOptionView.htmlContent.contains("MIGII_EMPTY")) {
            ((WebView) quizOptionView.binding.webViewTitle).setVisibility(View.GONE);
            return;
        }
        ((WebView) quizOptionView.binding.webViewTitle).setVisibility(View.VISIBLE);
        ((WebView) quizOptionView.binding.webViewTitle).loadDataWithBaseURL(null, quizOptionView.renderer.e(quizOptionView.htmlContent, "", quizOptionView.fontSize), "text/html", "utf-8", null);
    }

    /**
     * Replaces all per-question state and then rebuilds the view. The plain badge backgrounds set
     * first are the base that updateAnswerColors then paints over, so that call must come last.
     * setNumberAnswer hides unused rows before showAnswers fills the texts.
     */
    public final void setData(boolean reviewMode, int choiceCount, boolean readOnly, int correctChoice, int yourChoice, int selectedIndex, String htmlContent, ArrayList options, i_2 quizOutput, String fontSize, QuestionListener questionCallback, AnswerResultHandler answerCallback, ImageClickListener optionCallback, int colorType) {
        this.reviewMode = reviewMode;
        this.readOnly = readOnly;
        this.correctChoice = correctChoice;
        this.yourChoice = yourChoice;
        this.selectedIndex = selectedIndex;
        this.renderer = quizOutput;
        this.fontSize = fontSize;
        this.htmlContent = htmlContent;
        this.choices = options;
        this.questionData = questionCallback;
        this.answerListener = answerCallback;
        this.optionCallback = optionCallback;
        this.tapCallback = null;
        this.colorMode = colorType;
        ((LinearLayout) this.binding.relativeLayout).setBackground(BackgroundFactory.createRoundedBackground(getContext(), colorType == 0 ? R.color.colorWhite : R.color.colorBlack_6, 10.0f));
        this.binding.tv1.setBackground(ResourceCompat.getDrawable(getContext(), colorType == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1));
        this.binding.tv2.setBackground(ResourceCompat.getDrawable(getContext(), colorType == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1));
        this.binding.tv3.setBackground(ResourceCompat.getDrawable(getContext(), colorType == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1));
        this.binding.tv4.setBackground(ResourceCompat.getDrawable(getContext(), colorType == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1));
        // The bridge gets both handlers and the caller's image callback; double taps are turned
        // off for this question.
        WebBridge webBridge = new WebBridge(this.altHandler, this.defaultHandler);
        webBridge.imageClickListener = this.optionCallback;
        webBridge.doubleTapListener = null;
        ((WebView) this.binding.webViewTitle).post(new DispatchRunnable(this, 15, webBridge));
        setNumberAnswer(choiceCount);
        showAnswers();
        updateAnswerColors();
        // Each row and its text view share this click handler, so a tap on either counts as
        // choosing that option.
        this.binding.relative1.setOnClickListener(this);
        ((TextView) this.binding.tvContent1).setOnClickListener(this);
        this.binding.relative2.setOnClickListener(this);
        ((TextView) this.binding.tvContent2).setOnClickListener(this);
        ((RelativeLayout) this.binding.relative3).setOnClickListener(this);
        this.binding.tvContent3.setOnClickListener(this);
        ((RelativeLayout) this.binding.relative4).setOnClickListener(this);
        this.binding.tvContent4.setOnClickListener(this);
    }

    public final void showAnswers() {
        setTextSizeView();
        // A null list leaves the option texts as they were. Only the first four entries are used
        // and any extra are skipped; each entry must be a String. Each option gets its own
        // listener whose selector is its 0-based position, so option 1 reports -1 and options 2–4
        // report 1 on text events.
        ArrayList arrayList = this.choices;
        if (arrayList != null) {
            int index = 0;
            for (Object obj : arrayList) {
                String str = (String) obj;
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                TextView tvWord = this.binding.tvContent4;
                                setHtmlText(tvWord, str, new OptionClickListener(this, 3));
                            }
                        } else {
                            TextView tvSynos = this.binding.tvContent3;
                            setHtmlText(tvSynos, str, new OptionClickListener(this, 2));
                        }
                    } else {
                        TextView tvSyno = (TextView) this.binding.tvContent2;
                        setHtmlText(tvSyno, str, new OptionClickListener(this, 1));
                    }
                } else {
                    TextView tvSearchQuick = (TextView) this.binding.tvContent1;
                    setHtmlText(tvSearchQuick, str, new OptionClickListener(this, 0));
                }
                index++;
            }
        }
    }

    /**
     * In review mode without readOnly, a non-zero choice is only marked yellow and the correct
     * option stays hidden. Otherwise, once there is a choice or readOnly is set, the correct badge
     * turns green and a different wrong choice turns red. Example: with correct 2 and chosen 3
     * outside review, tv2 turns green and tv3 red. Values outside 1–4 change nothing, and no badge
     * is reset here.
     */
    public final void updateAnswerColors() {
        if (this.reviewMode && !this.readOnly) {
            int choice = this.yourChoice;
            if (choice != 0) {
                if (choice == 1) {
                    this.binding.tv1.setBackground(ResourceCompat.getDrawable(getContext(), R.drawable.bg_yellow_v1));
                    this.binding.tv1.setTextColor(ContextColors.getColor(getContext(), R.color.colorTextBlack));
                } else if (choice == 2) {
                    this.binding.tv2.setBackground(ResourceCompat.getDrawable(getContext(), R.drawable.bg_yellow_v1));
                    this.binding.tv2.setTextColor(ContextColors.getColor(getContext(), R.color.colorTextBlack));
                } else if (choice == 3) {
                    this.binding.tv3.setBackground(ResourceCompat.getDrawable(getContext(), R.drawable.bg_yellow_v1));
                    this.binding.tv3.setTextColor(ContextColors.getColor(getContext(), R.color.colorTextBlack));
                } else if (choice != 4) {
                } else {
                    this.binding.tv4.setBackground(ResourceCompat.getDrawable(getContext(), R.drawable.bg_yellow_v1));
                    this.binding.tv4.setTextColor(ContextColors.getColor(getContext(), R.color.colorTextBlack));
                }
                return;
            }
        }
        // Reached when review mode is off, readOnly is set, or no choice exists. With no choice
        // and readOnly unset, nothing is coloured.
        int chosen = this.yourChoice;
        if (chosen != 0 || this.readOnly) {
            int correct = this.correctChoice;
            if (correct == 1) {
                this.binding.tv1.setBackground(ResourceCompat.getDrawable(getContext(), R.drawable.bg_green_v3));
                this.binding.tv1.setTextColor(ContextColors.getColor(getContext(), R.color.colorWhite));
            } else if (correct == 2) {
                this.binding.tv2.setBackground(ResourceCompat.getDrawable(getContext(), R.drawable.bg_green_v3));
                this.binding.tv2.setTextColor(ContextColors.getColor(getContext(), R.color.colorWhite));
            } else if (correct == 3) {
                this.binding.tv3.setBackground(ResourceCompat.getDrawable(getContext(), R.drawable.bg_green_v3));
                this.binding.tv3.setTextColor(ContextColors.getColor(getContext(), R.color.colorWhite));
            } else if (correct == 4) {
                this.binding.tv4.setBackground(ResourceCompat.getDrawable(getContext(), R.drawable.bg_green_v3));
                this.binding.tv4.setTextColor(ContextColors.getColor(getContext(), R.color.colorWhite));
            }
            // A correct pick leaves just the green badge. readOnly with no pick also stops here,
            // so only the answer is revealed.
            if (chosen == this.correctChoice || chosen == 0) {
                return;
            }
            if (chosen == 1) {
                this.binding.tv1.setBackground(ResourceCompat.getDrawable(getContext(), R.drawable.bg_red_oval_120));
                this.binding.tv1.setTextColor(ContextColors.getColor(getContext(), R.color.colorWhite));
            } else if (chosen == 2) {
                this.binding.tv2.setBackground(ResourceCompat.getDrawable(getContext(), R.drawable.bg_red_oval_120));
                this.binding.tv2.setTextColor(ContextColors.getColor(getContext(), R.color.colorWhite));
            } else if (chosen == 3) {
                this.binding.tv3.setBackground(ResourceCompat.getDrawable(getContext(), R.drawable.bg_red_oval_120));
                this.binding.tv3.setTextColor(ContextColors.getColor(getContext(), R.color.colorWhite));
            } else if (chosen != 4) {
            } else {
                this.binding.tv4.setBackground(ResourceCompat.getDrawable(getContext(), R.drawable.bg_red_oval_120));
                this.binding.tv4.setTextColor(ContextColors.getColor(getContext(), R.color.colorWhite));
            }
        }
    }

    /**
     * A count n from 1 to 4 shows rows 1..n and hides the rest; for example, 2 shows rows 1–2 and
     * hides rows 3–4. Any other count, 0 or 5 for instance, returns without changes, so the rows
     * keep their earlier visibility.
     */
    private void setNumberAnswer(int count) {
        if (count == 1) {
            this.binding.relative1.setVisibility(View.VISIBLE);
            this.binding.relative2.setVisibility(View.GONE);
            ((RelativeLayout) this.binding.relative3).setVisibility(View.GONE);
        } else if (count == 2) {
            this.binding.relative1.setVisibility(View.VISIBLE);
            this.binding.relative2.setVisibility(View.VISIBLE);
            ((RelativeLayout) this.binding.relative3).setVisibility(View.GONE);
        } else if (count == 3) {
            this.binding.relative1.setVisibility(View.VISIBLE);
            this.binding.relative2.setVisibility(View.VISIBLE);
            ((RelativeLayout) this.binding.relative3).setVisibility(View.VISIBLE);
        } else if (count == 4) {
            this.binding.relative1.setVisibility(View.VISIBLE);
            this.binding.relative2.setVisibility(View.VISIBLE);
            ((RelativeLayout) this.binding.relative3).setVisibility(View.VISIBLE);
            ((RelativeLayout) this.binding.relative4).setVisibility(View.VISIBLE);
            return;
        } else {
            return;
        }
        ((RelativeLayout) this.binding.relative4).setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        View target;
        // A click that follows a link tap inside an answer is swallowed once
        if (view == null || this.clickLocked) {
            this.clickLocked = false;
            return;
        }
        if (!this.clickLocked) {
            // Before any animation, the listener gets -1 with an empty string and the same four
            // fixed strings that handleLinkClick sends.
            AnswerListener listener = this.answerListener;
            if (listener != null) {
                ((AnswerResultHandler) listener).onResultUpdated(-1, "", "97.375", "21.5", "146.328", "45.5");
            }
        }
        // Maps the row or its text view to that option's button frame, so both click targets
        // animate the same badge.
        int id = view.getId();
        if (id == R.id.relative_1 || id == R.id.tv_content_1) {
            FrameLayout frameLayout = (FrameLayout) this.binding.btn1;
            target = frameLayout;
        } else {
            if (id == R.id.relative_2 || id == R.id.tv_content_2) {
                FrameLayout frameLayout2 = (FrameLayout) this.binding.btn2;
                target = frameLayout2;
            } else {
                if (id == R.id.relative_3 || id == R.id.tv_content_3) {
                    FrameLayout frameLayout3 = (FrameLayout) this.binding.btn3;
                    target = frameLayout3;
                } else {
                    if (id == R.id.relative_4 || id == R.id.tv_content_4) {
                        FrameLayout frameLayout4 = (FrameLayout) this.binding.btn4;
                        target = frameLayout4;
                    } else {
                        // An unknown id animates the clicked view itself.
                        target = view;
                    }
                }
            }
        }
        // The original clicked view, not the animated frame, goes to ClickHandler3 together with
        // this view.
        ViewAnimator.animateClick(target, new ClickHandler3(this, 10, view), 0.96f);
    }

    /**
     * The new size applies to the option texts at once through setTextSizeView; the WebView picks
     * up the string on its next load.
     */
    public final void setFontSize(String fontSize) {
        this.fontSize = fontSize;
        setTextSizeView();
    }

    /**
     * Only recolours the badges. Badges highlighted for an earlier choice keep their look until
     * setData resets the backgrounds.
     */
    public final void setYourChoice(int yourAnswer) {
        this.yourChoice = yourAnswer;
        updateAnswerColors();
    }

    /**
     * Parses the option HTML in legacy mode (flag 0). Each URLSpan is then swapped for a LinkSpan
     * over the same range with the same flags, carrying the original span, this option's listener
     * and colorMode. The span list is taken before the loop, so adding spans does not affect the
     * iteration. LinkMovementMethod is needed for the spans to receive taps.
     */
    public final void setHtmlText(TextView textView, String str, OptionClickListener optionClickListener) {
        CharSequence html = Html.fromHtml(str, 0);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);
        URLSpan[] urls = spannableStringBuilder.getSpans(0, html.length(), URLSpan.class);
        for (URLSpan span : urls) {
            final int start = spannableStringBuilder.getSpanStart(span);
            final int end = spannableStringBuilder.getSpanEnd(span);
            final int flags = spannableStringBuilder.getSpanFlags(span);
            final Context context = getContext();
            spannableStringBuilder.setSpan(new LinkSpan(context, span, optionClickListener, this.colorMode), start, end, flags);
            spannableStringBuilder.removeSpan(span);
        }
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Also posts a task to the WebView's queue. The font string is parsed as whole sp: "17" gives
     * 17, while "17.5", "abc" or null raise NumberFormatException and fall back to 14.
     */
    public final void setTextSizeView() {
        ((WebView) this.binding.webViewTitle).post(new d_2(18, this));
        int size = 14;
        try {
            size = Integer.parseInt(this.fontSize);
        } catch (NumberFormatException unused) {
        }
        ((TextView) this.binding.tvContent1).setTextSize(size);
        ((TextView) this.binding.tvContent2).setTextSize(size);
        this.binding.tvContent3.setTextSize(size);
        this.binding.tvContent4.setTextSize(size);
    }

    static {
        // The same 0 that updateAnswerColors treats as no choice.
        NO_SELECTION = 0;
    }
}
