/*
 * Binds a list of exam questions into cards that show a title, a time and question-count line, a
 * lock icon and a status badge. Each card's state comes from the first ExamStatusObject whose exam
 * id equals the question id. Access depends on the premium flag and the row position. The tap is
 * wired to an ExamClickListener, which receives the matched status through an ObjectRef.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.KeyBuilder;
import app.banner.events.PairCallback;
import dispatch.CallbackDispatcher;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.exam.ExamStatusObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.ut;

import compat.ContextColors;
import compat.ResourceCompat;

import java.util.List;

import html.HtmlUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import format.StringFormatter;
import util.TextFormatter;

public final class QuestionAdapter extends RouteAdapter {
    public final Context context;
    /**
     * Read on every bind to decide locking. Changing it does not rebind anything by itself; views
     * update only when rows are bound again.
     */
    public boolean isPremium;
    public final PairCallback listener;
    public final List<ExamListJSONObject.Question> questions;
    /**
     * May be null, meaning no progress is known, and then every row shows the start label. It may
     * be replaced after construction.
     */
    public List<ExamStatusObject> statuses;

    /**
     * The last argument becomes isPremium. The PairCallback is stored as listener and handed to
     * each row's click listener.
     */
    public QuestionAdapter(Context context, List<ExamListJSONObject.Question> questions, List<ExamStatusObject> list, PairCallback callbackDispatcher, boolean z) {
        this.context = context;
        this.questions = questions;
        this.statuses = list;
        this.listener = callbackDispatcher;
        this.isPremium = z;
    }

    @Override
    public final int getItemCount() {
        // The count comes only from questions. Statuses are looked up by id, so their list length
        // does not matter.
        return this.questions.size();
    }

    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int i10) {
        ij1.l("parent", recyclerView);
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        // Every row uses the same layout and holder type. The view type argument is not read.
        return new ResultViewHolder(ut.g(from, recyclerView));
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder routeItemViewHolder, int i10) {
        ResultViewHolder resultViewHolder = (ResultViewHolder) routeItemViewHolder;
        // Positions past the end of questions bind nothing.
        if (i10 < this.questions.size()) {
            ExamListJSONObject.Question question = this.questions.get(i10);
            // A null question returns early, so a recycled view keeps whatever an earlier bind put
            // there.
            if (question == null) {
                return;
            }
            // Questions after the first four are locked unless premium
            boolean z = !this.isPremium && i10 > 3;
            List<ExamStatusObject> list = this.statuses;
            PairCallback pairCallback = this.listener;
            Context context = this.context;
            ij1.l("context", context);
            ut fragmentInfoMireNorBinding = resultViewHolder.binding;
            ((TextView) fragmentInfoMireNorBinding.V).setText(question.getTitle());
            TextView textView = (TextView) fragmentInfoMireNorBinding.R;
            String s = KeyBuilder.join(context.getString(R.string.exam_time), "  |  ", context.getString(R.string.exam_number_question));
            // The question time fills the first placeholder of the joined template, and the
            // constant 100 fills the second.
            String format = StringFormatter.format(new Object[]{question.getTime(), 100}, 2, s, "format(...)");
            textView.setText(HtmlUtils.fromHtml(format, 63));
            ImageView imageView = (ImageView) fragmentInfoMireNorBinding.Q;
            // Set to true only when a status badge was shown. If it stays false, the badge is
            // hidden and the start label is used.
            boolean z3 = false;
            // View visibility 0 is VISIBLE and 8 is GONE. Without premium, row 4 shows the lock
            // and row 3 does not.
            imageView.setVisibility(z ? 0 : 8);
            // The ObjectRef is shared with the click listener so it can see the matched status. It
            // stays empty when no status matches.
            ObjectRef objectRef = new ObjectRef();
            if (list != null) {
                for (ExamStatusObject next : list) {
                    Integer id = question.getId();
                    // A question with a null id never matches, so it always falls to the start
                    // state.
                    if (id == null || next.getIdExam() != id.intValue()) {
                        continue;
                    }
                    objectRef.element = next;
                    // An in-progress exam takes priority over any stored score, and shows the
                    // continue label with an orange badge.
                    if (next.isDoing()) {
                        TextView textView2 = (TextView) fragmentInfoMireNorBinding.U;
                        Object lock = ContextColors.lock;
                        textView2.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_orange_v1));
                        ((TextView) fragmentInfoMireNorBinding.U).setText(context.getString(R.string.exam_doing));
                        ((TextView) fragmentInfoMireNorBinding.U).setVisibility(0);
                        ((TextView) fragmentInfoMireNorBinding.S).setText(context.getString(R.string.exam_continue));
                        z3 = true;
                    } else if (((ExamStatusObject) objectRef.element).getTotal() > 0) {
                        TextView textView3 = (TextView) fragmentInfoMireNorBinding.U;
                        int i11;
                        // A score of 650 or more gets green, below 450 gets red, and anything in
                        // between gets orange. For example, 700 gives green, 500 orange and 400
                        // red.
                        if (((ExamStatusObject) objectRef.element).getScore() >= 650) {
                            i11 = R.drawable.bg_green_v2;
                        } else {
                            i11 = ((ExamStatusObject) objectRef.element).getScore() < 450 ? R.drawable.bg_button_red_30 : R.drawable.bg_orange_v1;
                        }
                        Object lock2 = ContextColors.lock;
                        textView3.setBackground(ResourceCompat.getDrawable(context, i11));
                        // The badge text is score and total joined by a slash. Score 480 with
                        // total 990 reads "480 / 990".
                        TextFormatter.setFormatted(new Object[]{((ExamStatusObject) objectRef.element).getScore(), ((ExamStatusObject) objectRef.element).getTotal()}, 2, "%d / %d", "format(...)", textView3);
                        ((TextView) fragmentInfoMireNorBinding.U).setVisibility(0);
                        ((TextView) fragmentInfoMireNorBinding.S).setText(context.getString(R.string.do_it_again));
                        z3 = true;
                    }
                    // The search stops at the first id match, even when that status is neither in
                    // progress nor scored. Such a row keeps the start label, but its status still
                    // reaches the click listener.
                    break;
                }
            }
            if (!z3) {
                ((TextView) fragmentInfoMireNorBinding.U).setVisibility(8);
                ((TextView) fragmentInfoMireNorBinding.S).setText(context.getString(R.string.start));
            }
            CardView cardView = (CardView) fragmentInfoMireNorBinding.P;
            // Locked rows get a gray card and open rows a green one.
            int i12 = z ? R.drawable.bg_gray_v3 : R.drawable.bg_green_v2;
            Object lock3 = ContextColors.lock;
            cardView.setBackground(ResourceCompat.getDrawable(context, i12));
            ((CardView) fragmentInfoMireNorBinding.W).setOnClickListener(new ExamClickListener(fragmentInfoMireNorBinding, z, pairCallback, question, objectRef, 1));
        }
    }
}
