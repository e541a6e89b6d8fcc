/*
 * Fills one exam card per question in a RecyclerView: the title, a time and question-count line, a
 * lock icon, a result badge, an action label, the card colour and a click listener. Locking
 * depends on the position and the locked field. The badge and label depend on the first status
 * whose exam id matches the question id. The action label chosen in the status step also decides
 * the card colour, and the matched status goes into an ObjectRef that the click listener carries.
 */
package app.adapter;

import app.banner.events.PairCallback;
import dispatch.CallbackDispatcher;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.exam.ExamStatusObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.ut;

import compat.ContextColors;
import compat.ResourceCompat;
import format.StringFormatter;
import html.HtmlUtils;
import util.TextFormatter;

import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class ExamQuestionAdapter extends RouteAdapter {
    public final Context context;
    public final List questions;
    /**
     * Not final and may be null; a null list leaves every card on the start state.
     */
    public List statuses;
    public final PairCallback tracker;
    // When true, questions after the fourth are not locked.
    public boolean locked;
    public final String language;

    public ExamQuestionAdapter(Context context, List questions, List statuses, PairCallback tracker, boolean locked, String language) {
        this.context = context;
        this.questions = questions;
        this.statuses = statuses;
        this.tracker = tracker;
        this.locked = locked;
        this.language = language;
    }

    @Override
    public final int getItemCount() {
        return this.questions.size();
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder holder, int position) {
        ExamViewHolder viewHolder = (ExamViewHolder)holder;
        List questions = this.questions;
        // A position past the list or a null question leaves the holder as it was, with its
        // earlier content and listener.
        if (position < questions.size()) {
            ExamListJSONObject.Question question = (ExamListJSONObject.Question)questions.get(position);
            if (question != null) {
                // With locked false, positions 0 to 3 stay open and position 4 onward is locked.
                boolean isLocked = !this.locked && position > 3;
                List statuses = this.statuses;
                PairCallback tracker = this.tracker;
                Context context = this.context;
                ij1.l("context", context);
                // Read through the holder's adapter, which onCreateViewHolder sets to this
                // adapter.
                boolean vietnamese = ij1.c(viewHolder.adapter.language, "vi");
                ut binding = viewHolder.binding;
                String hiddenTitle;
                TextView titleView;
                String title;
                // The hidden title replaces the title only for "vi", and only when it is non-null
                // and non-empty.
                if (vietnamese && (hiddenTitle = question.getHiddenTitle()) != null && hiddenTitle.length() != 0) {
                    titleView = (TextView)binding.V;
                    title = question.getHiddenTitle();
                } else {
                    titleView = (TextView)binding.V;
                    title = question.getTitle();
                }
                titleView.setText(title);
                String pattern = StringFormatter.concat(context.getString(R.string.exam_time), "  |  ",
                        context.getString(R.string.exam_number_question));
                Object[] objArr1 = new Object[2];
                objArr1[0] = question.getTime();
                // The second format argument is the constant 200 for every question.
                objArr1[1] = 200;
                String timeAndCount = StringFormatter.format(objArr1, objArr1.length, pattern, "format(...)");
                ((TextView)binding.R).setText(HtmlUtils.fromHtml(timeAndCount, 63));
                ImageView imageLock = (ImageView)binding.Q;
                // 0 is View.VISIBLE and 8 is View.GONE.
                imageLock.setVisibility(isLocked ? 0 : 8);
                ObjectRef statusObject = new ObjectRef();
                int cardBackground = R.drawable.bg_orange_v1;
                // Labelled blocks choose the exit. break showAction skips the start defaults but
                // still sets the chosen action text; break showResult skips that text because the
                // result branch already set it.
                showResult: {
                    TextView actionView;
                    int actionText;
                    showAction: {
                        if (statuses != null) {
                            for (ExamStatusObject status : (List<ExamStatusObject>)statuses) {
                                int id = status.getIdExam();
                                Integer questionId = question.getId();
                                // A null question id never matches, so such a question always
                                // shows the start state.
                                if (questionId == null || id != questionId.intValue()) {
                                    continue;
                                }
                                // Stored before the state checks, so even a matched status that is
                                // neither doing nor scored reaches the listener.
                                statusObject.element = status;
                                if (status.isDoing()) {
                                    TextView statusView = (TextView)binding.U;
                                    Object lock = ContextColors.lock;
                                    statusView.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_orange_v1));
                                    statusView.setText(context.getString(R.string.exam_doing));
                                    statusView.setVisibility(0);
                                    actionView = (TextView)binding.S;
                                    actionText = R.string.exam_continue;
                                    break showAction;
                                }
                                // Score ranges: 700 gives green, 500 orange and 300 red, and the
                                // badge text reads, for example, "700 / 990".
                                if (status.getTotal() > 0) {
                                    TextView statusView = (TextView)binding.U;
                                    int scoreBackground = status.getScore() >= 650 ? R.drawable.bg_green_v2
                                            : status.getScore() >= 450 ? R.drawable.bg_orange_v1
                                            : R.drawable.bg_button_red_30;
                                    Object lock = ContextColors.lock;
                                    statusView.setBackground(ResourceCompat.getDrawable(context, scoreBackground));
                                    TextFormatter.setFormatted(new Object[]{status.getScore(), status.getTotal()}, 2, "%d / %d",
                                            "format(...)", statusView);
                                    statusView.setVisibility(0);
                                    ((TextView)binding.S).setText(context.getString(R.string.show_last_result_do_it_again));
                                    break showResult;
                                }
                                // A matched status that is not doing and has no total ends the
                                // search here and falls to the start state.
                                break;
                            }
                        }
                        ((TextView)binding.U).setVisibility(8);
                        actionView = (TextView)binding.S;
                        actionText = R.string.start;
                    }
                    actionView.setText(context.getString(actionText));
                }
                View cardExam;
                // The card colour keys off the label text, so only a scored result keeps the
                // initial orange background, while doing and start cards turn green. Locked cards
                // are gray in every case.
                if (ij1.c(((TextView)binding.S).getText(), context.getString(R.string.show_last_result_do_it_again))) {
                    cardExam = (CardView)binding.P;
                    if (isLocked) {
                        cardBackground = R.drawable.bg_gray_v3;
                    }
                    Object lock = ContextColors.lock;
                } else {
                    cardExam = (CardView)binding.P;
                    cardBackground = isLocked ? R.drawable.bg_gray_v3 : R.drawable.bg_green_v2;
                    Object lock = ContextColors.lock;
                }
                cardExam.setBackground(ResourceCompat.getDrawable(context, cardBackground));
                ((CardView)binding.W).setOnClickListener(new ExamClickListener(binding, isLocked, tracker, question, statusObject, 0));
            }
        }
    }

    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Each holder's binding comes from ut.g with a LayoutInflater for the parent's context.
        ij1.l("parent", parent);
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        return new ExamViewHolder(this, ut.g(from, parent));
    }
}
