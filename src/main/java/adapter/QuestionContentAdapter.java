/*
 * Binds one question's list of content entries into rows, each with an optional 1-based number,
 * the question text and its correct answer's text. ReviewQuestionAdapter makes one of these per
 * question row and sets it on that row's nested RecyclerView. It passes whether to show numbers
 * and the question's kind, which supplies a label for entries with no question text.
 */
package adapter;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.Locale;

import html.HtmlUtils;

import util.TextFormatter;

import strings.StringUtils;


import app.language.AppUtils;

public final class QuestionContentAdapter extends RouteAdapter {
    public final Context context;
    public final ArrayList items;
    public final String kind;
    /**
     * When false, the number label is set to GONE, so it takes no space in the row.
     */
    public final boolean showIndex;

    public QuestionContentAdapter(Context context, ArrayList list, boolean b, String str) {
        this.context = context;
        this.items = list;
        this.showIndex = b;
        this.kind = str;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder routeItemViewHolder, int i) {
        String str;
        AnswerViewHolder holder = (AnswerViewHolder) routeItemViewHolder;
        // A position at or past the list size leaves the holder unbound instead of throwing.
        if (i < items.size()) {
            Object obj = items.get(i);
            ij1.k("get(...)", obj);
            PracticeJSONObject.Content content = (PracticeJSONObject.Content) obj;

            TextView index = (TextView) holder.binding.index;
            index.setVisibility(showIndex ? View.VISIBLE : View.GONE);
            // The number is formatted for the device locale, so position 0 shows "1." and position
            // 4 shows "5.".
            index.setText(String.format(Locale.getDefault(), "%d.", i + 1));

            // The answer text stays empty unless both the answer list and the correct-answer index
            // exist and the index is below the list size. For example, index 2 with three answers
            // picks the third answer, and index 3 gives empty text.
            if (content.getAnswers() == null || content.getCorrectAnswer() == null) {
                str = "";
            } else if (content.getCorrectAnswer() < content.getAnswers().size()) {
                str = StringUtils.trim(content.getAnswers().get(content.getCorrectAnswer())).toString();
            } else {
                str = "";
            }

            // Without question text, the kind label is shown instead
            ((TextView) holder.binding.question).setText((content.getQuestion() == null || content.getQuestion().length() <= 0) ?
                AppUtils.getKindLabel(this.context, this.kind)
                :
                HtmlUtils.fromHtml(StringUtils.trim(content.getQuestion()).toString(), 63)
            );

            ((TextView) holder.binding.answer).setText(HtmlUtils.fromHtml(str, 63));
        }
    }

    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
        View inflate = TextFormatter.getInflater("parent", recyclerView, "from(...)")
                .inflate(R.layout.item_question_item_saved, recyclerView, false);
        ij1.k("inflate(...)", inflate);
        return new AnswerViewHolder(inflate);
    }
}
