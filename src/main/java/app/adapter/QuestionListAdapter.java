/*
 * Lists exam questions for review in a RecyclerView. Rows whose question isTitle() get view type 0
 * and show a localized heading chosen from the question's kind. All other rows get type 1 and show
 * the user's answer with a running "Question N" label. N is derived by walking contents and
 * discounting the title rows that come before the position. Clicking an answer row goes through
 * ClickHandler type 0, which hands the row position to callback.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.CallbackReference;
import kotlin.jvm.functions.Function1;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.ContentBinding;
import util.TextFormatter;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.measurement.b5_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QuestionListAdapter extends RouteAdapter {
    /**
     * The flat row list, with title rows mixed in. Its size is the item count.
     */
    public final List<ExamJSONObject.Question> questions;
    /**
     * The grouped source that is read only to compute each answer row's question number.
     */
    public final List<ExamJSONObject.Content> contents;
    /**
     * Invoked by ClickHandler with the clicked row position.
     */
    public final Function1 callback;

    public QuestionListAdapter(ArrayList questions, ArrayList contents, Function1 callback) {
        ij1.l("questions", questions);
        ij1.l("contents", contents);
        this.questions = questions;
        this.contents = contents;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return this.questions.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The 0 and 1 values here must match the viewType branches in onCreateViewHolder.
        return this.questions.get(position).isTitle() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            if (holder instanceof KindViewHolder) {
                KindViewHolder kindViewHolder = (KindViewHolder) holder;
                ExamJSONObject.Question question = this.questions.get(position);
                ij1.l("question", question);
                String kind = question.getKind();
                if (kind != null) {
                    // The case values are the strings' hash codes, each confirmed with equals, as
                    // a Java string switch requires. A null kind or a kind outside these nine
                    // returns without setting the text.
                    switch (kind.hashCode()) {
                        case -1635127831:
                            if (kind.equals("read a text aloud")) {
                                b5_2 binding = kindViewHolder.binding;
                                ((TextView) binding.P).setText(((FrameLayout) binding.O).getContext().getString(R.string.read_a_text_aloud));
                                return;
                            }
                            return;
                        case -1624489437:
                            if (kind.equals("write a sentence")) {
                                b5_2 binding = kindViewHolder.binding;
                                ((TextView) binding.P).setText(((FrameLayout) binding.O).getContext().getString(R.string.write_a_sentence));
                                return;
                            }
                            return;
                        case -304998963:
                            if (kind.equals("write an opinion essay")) {
                                b5_2 binding = kindViewHolder.binding;
                                ((TextView) binding.P).setText(((FrameLayout) binding.O).getContext().getString(R.string.write_an_opinion_essay));
                                return;
                            }
                            return;
                        case 884437754:
                            if (kind.equals("propose a solution")) {
                                b5_2 binding = kindViewHolder.binding;
                                ((TextView) binding.P).setText(((FrameLayout) binding.O).getContext().getString(R.string.propose_a_solution));
                                return;
                            }
                            return;
                        case 1197024819:
                            if (kind.equals("respond to questions (1)")) {
                                b5_2 binding = kindViewHolder.binding;
                                ((TextView) binding.P).setText(((FrameLayout) binding.O).getContext().getString(R.string.respond_to_questions_1));
                                return;
                            }
                            return;
                        case 1197024850:
                            if (kind.equals("respond to questions (2)")) {
                                b5_2 binding = kindViewHolder.binding;
                                ((TextView) binding.P).setText(((FrameLayout) binding.O).getContext().getString(R.string.respond_to_questions_2));
                                return;
                            }
                            return;
                        case 1393452005:
                            if (kind.equals("respond a Request")) {
                                b5_2 binding = kindViewHolder.binding;
                                ((TextView) binding.P).setText(((FrameLayout) binding.O).getContext().getString(R.string.respond_a_request));
                                return;
                            }
                            return;
                        case 1505993023:
                            if (kind.equals("express an opinion")) {
                                b5_2 binding = kindViewHolder.binding;
                                ((TextView) binding.P).setText(((FrameLayout) binding.O).getContext().getString(R.string.express_an_opinion));
                                return;
                            }
                            return;
                        case 1508974890:
                            if (kind.equals("describe a picture")) {
                                b5_2 binding = kindViewHolder.binding;
                                ((TextView) binding.P).setText(((FrameLayout) binding.O).getContext().getString(R.string.describe_a_picture));
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            }
        } else if (holder instanceof ResultTextViewHolder) {
            ResultTextViewHolder resultTextViewHolder = (ResultTextViewHolder) holder;
            ExamJSONObject.Question question = this.questions.get(position);
            ij1.l("question", question);
            ij1.l("contents", this.contents);
            List<ExamJSONObject.ContentQuestion> content = question.getContent();
            ContentBinding contentBinding = resultTextViewHolder.binding;
            ((TextView) contentBinding.answerView).setText("");
            if (content != null) {
                // Only the first content entry's answer is shown.
                ExamJSONObject.ContentQuestion contentQuestion = content.get(0);
                if (contentQuestion != null) {
                    String yourAnswer = contentQuestion.getYourAnswer();
                    if (yourAnswer != null) {
                        // An empty answer shows "...". A null answer leaves the text empty.
                        if (yourAnswer.length() == 0) {
                            ((TextView) contentBinding.answerView).setText("...");
                        } else {
                            ((TextView) contentBinding.answerView).setText(yourAnswer);
                        }
                    }
                }
            }
            TextView textView = (TextView) contentBinding.questionLabel;
            String string = contentBinding.getRoot().getContext().getString(R.string.question);
            // Each content adds one title row before its questions; the titles passed so far are subtracted.
            Iterator<ExamJSONObject.Content> it = contents.iterator();
            int titleCount = 0;
            int rowCount = 0;
            while (true) {
                if (!it.hasNext()) {
                    // If the position lies past every content, the count is reset to 0 and the
                    // label shows the raw position.
                    titleCount = 0;
                    break;
                }
                int nextTitleCount = titleCount + 1;
                ExamJSONObject.Content examContent = it.next();
                rowCount++;
                List<ExamJSONObject.Question> contentQuestions = examContent.getQuestions();
                if (contentQuestions != null) {
                    // Stops at the content that holds the row. rowCount already includes this
                    // content's title, so the test is position <= rowCount + size, and titleCount
                    // still counts only earlier contents.
                    if (contentQuestions.size() + rowCount >= position) {
                        break;
                    }
                    rowCount += contentQuestions.size();
                }
                titleCount = nextTitleCount;
            }
            // Example: with contents of 2 and 3 questions the rows are title, q, q, title, q, q,
            // q. At position 4 the first content fails 2+1 >= 4, so titleCount becomes 1, and the
            // second content breaks, giving "Question 3". Subtracting one fewer title than precede
            // the row turns the 0-based position into a 1-based number.
            textView.setText(string + " " + (position - titleCount));
            resultTextViewHolder.binding.getRoot().setOnClickListener(new ClickHandler(this, position, 0));
        }
    }

    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        ij1.l("parent", parent);
        if (viewType == 0) {
            View kindItem = TextFormatter.inflate(parent, R.layout.item_kind_ques, parent, false);
            TextView kindView = (TextView) c_2.e(kindItem, R.id.tv_kind);
            if (kindView != null) {
                return new KindViewHolder(new b5_2((FrameLayout) kindItem, 8, kindView));
            }
            // The exception names the missing view's resource so a layout mismatch is easy to
            // trace.
            throw new NullPointerException("Missing required view with ID: ".concat(kindItem.getResources().getResourceName(R.id.tv_kind)));
        }
        View resultItem = TextFormatter.inflate(parent, R.layout.item_result_ques_text, parent, false);
        // Holds the id being looked up, so the exception below names the first required view that
        // is absent.
        int missingId = R.id.fr_text_view;
        TextView answerView = (TextView) c_2.e(resultItem, R.id.fr_text_view);
        if (answerView != null) {
            missingId = R.id.tv_number;
            TextView numberView = (TextView) c_2.e(resultItem, R.id.tv_number);
            if (numberView != null) {
                missingId = R.id.view_line;
                View lineView = c_2.e(resultItem, R.id.view_line);
                if (lineView != null) {
                    return new ResultTextViewHolder(new ContentBinding((RelativeLayout) resultItem, answerView, numberView, lineView, 5));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(resultItem.getResources().getResourceName(missingId)));
    }
}
