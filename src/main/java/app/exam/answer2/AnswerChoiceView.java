/*
 * Renders one exam question with up to four answer choices: the question body goes as HTML into a
 * WebView, and each choice goes as HTML text with its own clickable links beside a numbered
 * circle. The caller must call bind first. It stores every piece of state in public fields, wires
 * the WebView's JavaScript bridge and shows the right number of rows, then calls renderContent,
 * setHtmlText for each choice and updateAnswerColors. Later calls to setFontSize and setYourChoice
 * redraw from those stored fields. Choice numbers in correctAnswer and selectedChoice run 1 to 4
 * with 0 meaning none, while ChoiceCallbacks indices start at 0.
 */
package app.exam.answer2;

import app.listener.dispatch.ActionDispatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import androidx.activity.result.i_2;

import dispatch.CallbackDispatcher;

import com.belmevex.migiitoeic.R;
import com.google.android.gms.internal.ads.ij1;

import app.animation.LinkSpan;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.ClickHandler3;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.banner.events.RouteProcessListener;
import app.banner.events.WebBridge;
import app.banner.events.AnswerListener;

import animation.ViewAnimator;

import compat.ContextColors;
import compat.ResourceCompat;

import speaking.BackgroundFactory;

import strings.StringUtils;

import html.HtmlUtils;

import app.ui.binding.LayoutBinding;

public final class AnswerChoiceView
        extends LinearLayout
        implements View.OnClickListener {
    /**
     * Choice texts as HTML strings in display order; only the first four are shown, and a null
     * list leaves the texts as they were.
     */
    public ArrayList choices;
    public AnswerListener answerListener;
    /**
     * Set by submitChoice and cleared by the next onClick, which then skips its normal row
     * handling.
     */
    public boolean answerLocked;
    public final LayoutBinding binding;
    /**
     * Correct choice numbered 1 to 4; the constructor's -1 matches no row, so no green highlight
     * is drawn until bind supplies a real value.
     */
    public int correctAnswer;
    /**
     * Kept as text because it is also passed to the HTML renderer; renderContent parses it to a
     * number for the TextViews.
     */
    public String fontSize;
    public i_2 htmlRenderer;
    public RouteProcessListener resultListener;
    public int savedChoice;
    /**
     * The learner's current choice, 1 to 4, or 0 for none; setYourChoice changes it and repaints.
     */
    public int selectedChoice;
    public boolean showResult;
    /**
     * 0 selects bg_black_v1 circles on a colorWhite card; any other value selects bg_white_v1
     * circles on colorBlack_6.
     */
    public int theme;
    public ImageClickListener webListener;
    public String content;
    public DoubleTapListener loadListener;
    /**
     * Handed to the WebView bridge in bind; their indices 1 and 0 make onText report 1 and -1
     * respectively.
     */
    public final ChoiceCallbacks primaryCallbacks;
    public final ChoiceCallbacks secondaryCallbacks;

    /**
     * Inflates the layout directly into this view and sets defaults that hold until bind runs:
     * size "17", an empty body, and -1 for the correct and saved choices.
     */
    public AnswerChoiceView(Context context) {
        super(context);
        this.binding = LayoutBinding.inflate(LayoutInflater.from(context), this);
        this.fontSize = "17";
        this.content = "";
        this.correctAnswer = -1;
        this.savedChoice = -1;
        this.primaryCallbacks = new ChoiceCallbacks(this, 1);
        this.secondaryCallbacks = new ChoiceCallbacks(this, 0);
    }

    /**
     * Reports a tapped item's text with code 1 and fixed coordinate strings after removing its
     * periods, so "B." is sent as "B". The lock is set before reporting, even with no listener, so
     * the next onClick only clears it instead of selecting a row. A null text does nothing.
     */
    public static final void submitChoice(AnswerChoiceView answerChoiceView, String text) {
        if (text != null) {
            answerChoiceView.answerLocked = true;
            AnswerListener answerListener = answerChoiceView.answerListener;
            if (answerListener != null) {
                Integer num = Integer.valueOf(1);
                String cleaned = StringUtils.replace(text, ".", "");
                ((CallbackDispatcher) answerListener).onResultUpdated(num, cleaned, "97.375", "21.5", "146.328", "45.5");
            }
        } else {
            answerChoiceView.getClass();
        }
    }

    /**
     * Shows the first count rows and hides the rest, where 0 is View.VISIBLE and 8 is View.GONE.
     * For count 2, rows 1 and 2 show and rows 3 and 4 hide, because every branch except count 4
     * falls through to hide row 4. A count outside 1 to 4 returns without touching any row, which
     * keeps their earlier visibility.
     */
    private final void setNumberAnswer(int count) {
        LayoutBinding layoutBinding = this.binding;

        if (count != 1) {
            if (count != 2) {
                if (count != 3) {
                    if (count == 4) {
                        layoutBinding.relative1.setVisibility(0);
                        layoutBinding.relative2.setVisibility(0);
                        ((RelativeLayout) layoutBinding.relative3).setVisibility(0);
                        ((RelativeLayout) layoutBinding.relative4).setVisibility(0);
                        return;
                    }
                    return;
                }
                layoutBinding.relative1.setVisibility(0);
                layoutBinding.relative2.setVisibility(0);
                ((RelativeLayout) layoutBinding.relative3).setVisibility(0);
            } else {
                layoutBinding.relative1.setVisibility(0);
                layoutBinding.relative2.setVisibility(0);
                ((RelativeLayout) layoutBinding.relative3).setVisibility(8);
            }
        } else {
            layoutBinding.relative1.setVisibility(0);
            layoutBinding.relative2.setVisibility(8);
            ((RelativeLayout) layoutBinding.relative3).setVisibility(8);
        }
        ((RelativeLayout) layoutBinding.relative4).setVisibility(8);
    }

    /**
     * Restores the theme's plain circle background on one choice, numbered 1 to 4, before another
     * is highlighted. Only the background changes, so a text color set by updateAnswerColors
     * stays. Choice 0 or any other number returns after loading the drawable and touches nothing.
     */
    public final void resetChoiceStyle(int choice) {
        View view;

        Context context = getContext();
        Object obj = ContextColors.lock;
        Drawable drawable = ResourceCompat.getDrawable(context, this.theme == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1);
        if (choice != 1) {
            if (choice != 2) {
                if (choice != 3) {
                    if (choice != 4) {
                        return;
                    }
                    view = this.binding.tv4;
                } else {
                    view = this.binding.tv3;
                }
            } else {
                view = this.binding.tv2;
            }
        } else {
            view = this.binding.tv1;
        }
        view.setBackground(drawable);
    }

    /**
     * Stores all state for a question and rebuilds the view from it. renderContent reads
     * htmlRenderer, content and fontSize, so the assignments must come first. Each circle gets the
     * theme's plain background before updateAnswerColors paints the correct, wrong or selected
     * one, so backgrounds from an earlier bind do not linger.
     */
    public final void bind(int choiceCount, boolean showResult, int correctAnswer, int selectedChoice, int savedChoice, String content, ArrayList choices, i_2 htmlRenderer, String fontSize, CallbackDispatcher resultListener, CallbackDispatcher answerListener, ActionDispatcher webListener, int theme) {
        ij1.l("fontSize", fontSize);
        this.showResult = showResult;
        this.correctAnswer = correctAnswer;
        this.selectedChoice = selectedChoice;
        this.savedChoice = savedChoice;
        this.htmlRenderer = htmlRenderer;
        this.fontSize = fontSize;
        this.content = content;
        this.choices = choices;
        this.resultListener = resultListener;
        this.answerListener = answerListener;
        this.webListener = webListener;
        this.loadListener = null;
        this.theme = theme;
        LayoutBinding layoutBinding = this.binding;

        Context context = getContext();
        ij1.k("getContext(...)", context);
        ((LinearLayout) layoutBinding.relativeLayout).setBackground(BackgroundFactory.roundedRect(context,
                theme == 0 ? R.color.colorWhite : R.color.colorBlack_6, 10.0f));
        Drawable drawable = ResourceCompat.getDrawable(getContext(), theme == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1);
        layoutBinding.tv1.setBackground(drawable);
        Drawable drawable2 = ResourceCompat.getDrawable(getContext(), theme == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1);
        layoutBinding.tv2.setBackground(drawable2);
        Drawable drawable3 = ResourceCompat.getDrawable(getContext(), theme == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1);
        layoutBinding.tv3.setBackground(drawable3);
        Drawable drawable4 = ResourceCompat.getDrawable(getContext(), theme == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1);
        layoutBinding.tv4.setBackground(drawable4);
        // The page in webViewTitle reaches the two shared callbacks and the image listener through
        // this object, which is exposed to its scripts under the name JSInterface.
        WebBridge bridge = new WebBridge(this.primaryCallbacks, this.secondaryCallbacks);
        bridge.imageClickListener = this.webListener;
        if (this.showResult) {
            bridge.doubleTapListener = this.loadListener;
        }

        WebView webView = (WebView) layoutBinding.webViewTitle;
        // Color 0 is fully transparent, so the rounded card shows behind the page.
        webView.setBackgroundColor(0);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setAllowFileAccess(true);
        // JavaScript must be on for the page to call the JSInterface bridge added below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(bridge, "JSInterface");

        // Rows are shown or hidden before the text is filled, so hidden rows still receive text
        // when the list is longer than choiceCount.
        setNumberAnswer(choiceCount);
        renderContent();
        ArrayList choiceList = this.choices;

        TextView content1 = (TextView) layoutBinding.tvContent1;
        TextView content2 = (TextView) layoutBinding.tvContent2;
        TextView content3 = layoutBinding.tvContent3;
        TextView content4 = layoutBinding.tvContent4;
        // Walks the list with a 0-based position. Position n fills the n-th content view with
        // callbacks of index n, so a link in the first choice reports -1 through onText and links
        // in the others report 1. Entries past the fourth are read but ignored.
        if (choiceList != null) {
            Iterator it = choiceList.iterator();
            int position = 0;
            while (true) {
                int next = position + 1;
                if (!it.hasNext()) {
                    break;
                }
                String choice = (String) it.next();
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            if (position == 3) {
                                ij1.k("tvContent4", content4);
                                setHtmlText(content4, choice, new ChoiceCallbacks(this, 3));
                            }
                        } else {
                            ij1.k("tvContent3", content3);
                            setHtmlText(content3, choice, new ChoiceCallbacks(this, 2));
                        }
                    } else {
                        TextView temp = content2;
                        ij1.k("tvContent2", temp);
                        content2 = temp;
                        setHtmlText(content2, choice, new ChoiceCallbacks(this, 1));
                    }
                } else {
                    ij1.k("tvContent1", content1);
                    setHtmlText(content1, choice, new ChoiceCallbacks(this, 0));
                }
                position = next;
            }
        }
        updateAnswerColors();

        // Both the row container and its text view send taps to onClick, which maps either id to
        // the same choice.
        layoutBinding.relative1.setOnClickListener(this);
        content1.setOnClickListener(this);
        layoutBinding.relative2.setOnClickListener(this);
        content2.setOnClickListener(this);
        ((RelativeLayout) layoutBinding.relative3).setOnClickListener(this);
        content3.setOnClickListener(this);
        ((RelativeLayout) layoutBinding.relative4).setOnClickListener(this);
        content4.setOnClickListener(this);
    }

    /**
     * Reloads the question HTML and applies the font size to the four choice texts. It reads only
     * stored fields, so bind and setFontSize must update them before calling it.
     */
    public final void renderContent() {
        int size;

        LayoutBinding layoutBinding = this.binding;

        // Content containing the marker MIGII_EMPTY hides the WebView and loads nothing.
        if (StringUtils.contains(this.content, "MIGII_EMPTY", false)) {
            ((WebView) layoutBinding.webViewTitle).setVisibility(8);
        } else {
            ((WebView) layoutBinding.webViewTitle).setVisibility(0);
            WebView webView = (WebView) layoutBinding.webViewTitle;
            i_2 renderer = this.htmlRenderer;
            ij1.h(renderer);
            // The renderer builds a page from content, an empty string and fontSize, and the page
            // is loaded with no base or history URL.
            webView.loadDataWithBaseURL(null, renderer.e(this.content, "", this.fontSize), "text/html", "utf-8", null);
        }
        // A non-numeric fontSize falls back to 14, so "17" gives 17 and "large" gives 14;
        // setTextSize(float) reads the value in scaled pixels.
        try {
            size = Integer.parseInt(this.fontSize);
        } catch (NumberFormatException e) {
            size = 14;
        }
        float textSize = size;
        ((TextView) layoutBinding.tvContent1).setTextSize(textSize);
        ((TextView) layoutBinding.tvContent2).setTextSize(textSize);
        layoutBinding.tvContent3.setTextSize(textSize);
        layoutBinding.tvContent4.setTextSize(textSize);
    }

    /**
     * Shows HTML in a choice's TextView with every link replaced by a LinkSpan bound to that
     * choice's callbacks and the current theme. Each replacement keeps the old span's start, end
     * and flags, so a link over characters 3 to 8 stays over 3 to 8. The TextView passes taps to
     * the spans only because LinkMovementMethod is set.
     */
    public final void setHtmlText(TextView textView, String html, ChoiceCallbacks choiceCallbacks) {
        CharSequence spanned = HtmlUtils.fromHtml(html, 0);
        ij1.k("fromHtml(...)", spanned);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        URLSpan[] spans = (URLSpan[]) spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
        ij1.h(spans);
        for (URLSpan urlSpan : spans) {
            int spanStart = spannableStringBuilder.getSpanStart(urlSpan);
            int spanEnd = spannableStringBuilder.getSpanEnd(urlSpan);
            int spanFlags = spannableStringBuilder.getSpanFlags(urlSpan);
            Context context = getContext();
            ij1.k("getContext(...)", context);
            ij1.h(urlSpan);
            LinkSpan newLink = new LinkSpan(context, urlSpan, choiceCallbacks, this.theme);
            spannableStringBuilder.setSpan(newLink, spanStart, spanEnd, spanFlags);
            spannableStringBuilder.removeSpan(urlSpan);
        }
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Paints the circles for the current state. It only adds highlights and relies on bind or
     * resetChoiceStyle for the plain backgrounds. In result mode the correct choice turns green
     * and a different, nonzero selection turns red, both with white text; for correct 2 and
     * selected 3, circle 2 goes green and circle 3 red. Otherwise the selected circle turns yellow
     * with colorTextBlack text.
     */
    public final void updateAnswerColors() {
        int colorRes;
        TextView viewSelected;

        LayoutBinding layoutBinding = this.binding;
        if (this.showResult) {
            int correct = this.correctAnswer;
            if (correct != 1) {
                if (correct != 2) {
                    if (correct != 3) {
                        if (correct == 4) {
                            View correctView = layoutBinding.tv4;
                            Context context = getContext();
                            Object lock = ContextColors.lock;
                            correctView.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_green_v3));
                            layoutBinding.tv4.setTextColor(ContextColors.getColor(getContext(), R.color.colorWhite));
                        }
                    } else {
                        View correctView = layoutBinding.tv3;
                        Context context = getContext();
                        Object lock = ContextColors.lock;
                        correctView.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_green_v3));
                        layoutBinding.tv3.setTextColor(ContextColors.getColor(getContext(), R.color.colorWhite));
                    }
                } else {
                    View correctView = layoutBinding.tv2;
                    Context context = getContext();
                    Object lock = ContextColors.lock;
                    correctView.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_green_v3));
                    layoutBinding.tv2.setTextColor(ContextColors.getColor(getContext(), R.color.colorWhite));
                }
            } else {
                View correctView = layoutBinding.tv1;
                Context context = getContext();
                Object lock = ContextColors.lock;
                correctView.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_green_v3));
                layoutBinding.tv1.setTextColor(ContextColors.getColor(getContext(), R.color.colorWhite));
            }
            int selected = this.selectedChoice;
            // A right answer or no answer needs no red mark.
            if (selected == this.correctAnswer || selected == 0) {
                return;
            }
            if (selected != 1) {
                if (selected != 2) {
                    if (selected != 3) {
                        // A selection outside 1 to 4 ends here without any red mark.
                        if (selected != 4) {
                            return;
                        }
                        View wrongView = layoutBinding.tv4;
                        Context context = getContext();
                        Object lock = ContextColors.lock;
                        wrongView.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_red_oval_120));
                        viewSelected = layoutBinding.tv4;
                    } else {
                        View wrongView = layoutBinding.tv3;
                        Context context = getContext();
                        Object lock = ContextColors.lock;
                        wrongView.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_red_oval_120));
                        viewSelected = layoutBinding.tv3;
                    }
                } else {
                    View wrongView = layoutBinding.tv2;
                    Context context = getContext();
                    Object lock = ContextColors.lock;
                    wrongView.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_red_oval_120));
                    viewSelected = layoutBinding.tv2;
                }
            } else {
                View wrongView = layoutBinding.tv1;
                Context context = getContext();
                Object lock = ContextColors.lock;
                wrongView.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_red_oval_120));
                viewSelected = layoutBinding.tv1;
            }
            colorRes = R.color.colorWhite;
        } else {
            int selected = this.selectedChoice;
            if (selected == 0) {
                return;
            }
            if (selected != 1) {
                if (selected != 2) {
                    if (selected != 3) {
                        if (selected != 4) {
                            return;
                        }
                        View choiceView = layoutBinding.tv4;
                        Context context = getContext();
                        Object lock = ContextColors.lock;
                        choiceView.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_yellow_v1));
                        viewSelected = layoutBinding.tv4;
                    } else {
                        View choiceView = layoutBinding.tv3;
                        Context context = getContext();
                        Object lock = ContextColors.lock;
                        choiceView.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_yellow_v1));
                        viewSelected = layoutBinding.tv3;
                    }
                } else {
                    View choiceView = layoutBinding.tv2;
                    Context context = getContext();
                    Object lock = ContextColors.lock;
                    choiceView.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_yellow_v1));
                    viewSelected = layoutBinding.tv2;
                }
            } else {
                View choiceView = layoutBinding.tv1;
                Context context = getContext();
                Object lock = ContextColors.lock;
                choiceView.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_yellow_v1));
                viewSelected = layoutBinding.tv1;
            }
            colorRes = R.color.colorTextBlack;
        }

        // Reached only after a branch has set viewSelected; every other path has already returned.
        viewSelected.setTextColor(ContextColors.getColor(getContext(), colorRes));
    }

    /**
     * Handles taps on rows and their texts. When unlocked, it first reports -1 with empty text and
     * fixed coordinate strings. It then plays a press animation at scale 0.96 on that choice's
     * button frame and passes the tapped view to ClickHandler3 for the follow-up. Ids outside the
     * four choices animate the tapped view itself, and a null view takes the locked path.
     */
    @Override
    public final void onClick(View view) {
        if (view != null) {
            boolean locked = this.answerLocked;
            if (!locked) {
                if (!locked && this.answerListener != null) {
                    ((CallbackDispatcher) this.answerListener).onResultUpdated(-1, "", "97.375", "21.5", "146.328", "45.5");
                }
                int id = view.getId();
                View target;

                if (id == R.id.relative_1 || id == R.id.tv_content_1) {
                    target = (FrameLayout) this.binding.btn1;
                    ij1.k("btn1", target);
                } else if (id == R.id.relative_2 || id == R.id.tv_content_2) {
                    target = (FrameLayout) this.binding.btn2;
                    ij1.k("btn2", target);
                } else if (id == R.id.relative_3 || id == R.id.tv_content_3) {
                    target = (FrameLayout) this.binding.btn3;
                    ij1.k("btn3", target);
                } else if (id == R.id.relative_4 || id == R.id.tv_content_4) {
                    target = (FrameLayout) this.binding.btn4;
                    ij1.k("btn4", target);
                } else {
                    target = view;
                }

                ViewAnimator.animateClick(target, new ClickHandler3(this, 8, view), 0.96f);
                return;
            }
        }
        // A click that follows a link tap only clears the lock.
        this.answerLocked = false;
    }

    /**
     * Changing the size reloads the WebView page too, because the renderer builds the HTML with
     * it.
     */
    public final void setFontSize(String fontSize) {
        ij1.l("fontSize", fontSize);
        this.fontSize = fontSize;
        renderContent();
    }

    /**
     * Moves the highlight to a new choice: the old circle gets its plain background back, then
     * updateAnswerColors paints the new one. Passing the current choice does nothing, and a
     * previous value of 0 skips the reset because resetChoiceStyle ignores it.
     */
    public final void setYourChoice(int choice) {
        int previous = this.selectedChoice;
        if (previous == choice) {
            return;
        }
        resetChoiceStyle(previous);
        this.selectedChoice = choice;
        updateAnswerColors();
    }
}
