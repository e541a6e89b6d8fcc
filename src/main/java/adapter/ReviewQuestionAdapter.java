/*
 * Shows saved questions for review, one card per question, and switches each card between a normal
 * mode and a selection mode according to the selection state. Each bind wires the row and the
 * checkbox to QuestionClickListener and builds a nested QuestionContentAdapter for the question's
 * content entries. It also fills in the reading text, the kind label and the kind icon. The
 * adapter keeps no checked state of its own: a checkbox click reports the requested state through
 * saveStore, and each bind sets the card stroke and checkbox from selection.checkedIds.
 */
package adapter;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.ut;
import com.google.android.material.card.MaterialCardView;

import compat.ResourceCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.practice2.FragmentHolder;

import app.banner.events.PairCallback;

import java.util.ArrayList;

import html.HtmlUtils;

import util.TextFormatter;

import strings.StringUtils;

import app.language.AppUtils;

public final class ReviewQuestionAdapter extends RouteAdapter {
    public final FragmentHolder callback;
    public final PairCallback listener;
    public final Function0 progressStore;
    /**
     * questions and selection are not final, so they can be replaced. getItemCount and every bind
     * read whatever they hold at the time of the call.
     */
    public ArrayList questions;
    /**
     * itemSelectionMode decides whether the checkbox or the save icon is shown, and checkedIds
     * lists the question IDs drawn as checked.
     */
    public app.viewmodel.QuestionReviewUiState selection;
    /**
     * The checkbox listener calls this with the requested checked state and the question ID.
     */
    public final Function2 saveStore;
    public final Context context;

    public ReviewQuestionAdapter(Context context, ArrayList list, app.viewmodel.QuestionReviewUiState uiState, FragmentHolder fragmentHolder, PairCallback pairCallback, Function0 progressStore, Function2 itemClickCallback) {
        this.context = context;
        this.questions = list;
        this.selection = uiState;
        this.callback = fragmentHolder;
        this.listener = pairCallback;
        this.progressStore = progressStore;
        this.saveStore = itemClickCallback;
    }

    @Override
    public final int getItemCount() {
        return questions.size();
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder routeItemViewHolder, int i) {
        QuestionViewHolder holder = (QuestionViewHolder) routeItemViewHolder;
        // A position at or past the list size is skipped, and the holder keeps whatever a previous
        // bind set.
        if (i < questions.size()) {
            Object obj = questions.get(i);
            ij1.k("get(...)", obj);
            PracticeJSONObject.Question question = (PracticeJSONObject.Question) obj;

            ((MaterialCardView) holder.binding.Q).setVisibility(View.VISIBLE);
            ((View) holder.binding.W).setOnLongClickListener(new adapters.ItemLongClickListener(this, 2));
            ((View) holder.binding.W).setOnClickListener(new QuestionClickListener(this, question, 0));

            // Only one of the checkbox and the save icon is visible at a time: the checkbox in
            // selection mode, the save icon otherwise.
            if (selection.itemSelectionMode) {
                ((CheckBox) holder.binding.P).setVisibility(View.VISIBLE);
                ((ImageView) holder.binding.S).setVisibility(View.GONE);
            } else {
                ((CheckBox) holder.binding.P).setVisibility(View.GONE);
                ((ImageView) holder.binding.S).setVisibility(View.VISIBLE);
            }

            ((CheckBox) holder.binding.P).setOnClickListener(new QuestionClickListener(this, question, 1));

            // A checked item gets a stroke 3dp wide. Unit 1 is COMPLEX_UNIT_DIP, so on a density
            // of 2.0 the stroke is 6 pixels. Every branch that clears the stroke also unchecks the
            // box, so a recycled holder does not keep the highlight from an earlier row.
            if (selection.itemSelectionMode) {
                // Checked items get a 3dp primary-colored stroke
                if (CollectionsKt.contains(selection.checkedIds, question.getId())) {
                    ((MaterialCardView) holder.binding.Q).setStrokeColor(context.getResources().getColor(R.color.colorPrimary));
                    ((MaterialCardView) holder.binding.Q).setStrokeWidth(
                        (int) TypedValue.applyDimension(1, 3.0f, context.getResources().getDisplayMetrics())
                    );
                    ((CheckBox) holder.binding.P).setChecked(true);
                } else {
                    ((MaterialCardView) holder.binding.Q).setStrokeColor(0);
                    ((MaterialCardView) holder.binding.Q).setStrokeWidth(0);
                    ((CheckBox) holder.binding.P).setChecked(false);
                }
            }else {
                ((MaterialCardView) holder.binding.Q).setStrokeColor(0);
                ((MaterialCardView) holder.binding.Q).setStrokeWidth(0);
                ((CheckBox) holder.binding.P).setChecked(false);
            }

            // The reading text is shown only if some text is left after removing every match of
            // <.*?> and trimming; for example, "<p> </p>" hides it. The text that is displayed
            // still keeps its markup, which fromHtml renders.
            if (question.getGeneral() != null && question.getGeneral().getTxtRead() != null && StringUtils.trim(StringUtils.replaceRegex(question.getGeneral().getTxtRead(), "<.*?>", "")).toString().length() > 0) {
                    ((TextView) holder.binding.V).setVisibility(View.VISIBLE);
                    ((TextView) holder.binding.V).setText(HtmlUtils.fromHtml(question.getGeneral().getTxtRead(), 63));
               }else ((TextView) holder.binding.V).setVisibility(View.GONE);

            // A new nested adapter is made on every bind. Entry numbers are shown only when the
            // question has more than one content entry.
            if (question.getContent() != null) {
                    ((RecyclerView) holder.binding.T).setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = (RecyclerView) holder.binding.T;
                    recyclerView.getContext();
                    // A new LinearLayoutManager is also set on every bind, replacing the one from
                    // any earlier bind of this holder.
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    recyclerView.setHasFixedSize(true);
                    Context context = recyclerView.getContext();
                    ij1.k("getContext(...)", context);
                    // The content list is cast to ArrayList because QuestionContentAdapter's
                    // constructor takes that type.
                    recyclerView.setAdapter(new QuestionContentAdapter(context, (ArrayList) question.getContent(), question.getContent().size() > 1, question.getKind()));
               }else ((RecyclerView) holder.binding.T).setVisibility(View.GONE);

            ((TextView) holder.binding.U).setText(AppUtils.getKindLabel(context, question.getKind() == null ? "": question.getKind()));
            ((ImageView) holder.binding.R).setImageDrawable(AppUtils.getPartIcon(context, question.getKind() == null ? "": question.getKind()));

            ((ImageView) holder.binding.S).setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_love));

            ((ImageView) holder.binding.S).setOnClickListener(new app.adapter3.ClickListener(this, question, i, 3));
        }
    }

    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // Rows come from item_review_questions, and QuestionViewHolder needs all eight of its
        // child views to be present.
        View inflate = TextFormatter.getInflater("parent", recyclerView, "from(...)")
                .inflate(R.layout.item_review_questions, recyclerView, false);
        ij1.k("inflate(...)", inflate);
        return new QuestionViewHolder(inflate);
    }
}
