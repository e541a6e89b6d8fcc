/*
 * Drives a RecyclerView of study-route items. getItemViewType maps each Detail's item type to one
 * of six row kinds, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the holder back by that same kind and fills it from the Detail and its
 * Process list. Binding also attaches click listeners that receive this adapter, an unlock flag
 * and the position, and it resizes cards according to layoutMode. The two static helpers build a
 * history Bundle from a Process and test whether its first question has a chosen answer.
 */
package app.adapter.route;

import adapter.ResultClickListener;
import app.billing.CallbackReference;
import app.exam.ClickHandler;
import app.binding.SwitchFactory;
import app.language.AppPreferences;
import app.language.AppUtils;
import app.route.DetailClickHandler;
import app.banner.events.ItemClickListener;
import util.TextFormatter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.route.Detail;
import com.belmevex.migiitoeic.model.route.Process;
import com.belmevex.migiitoeic.model.route.Question;
import com.belmevex.migiitoeic.model.route.Result;
import com.belmevex.migiitoeic.view.custom_view.CircularProgressBar;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

public final class DetailRouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Zero-based kind number; the title row shows it plus one, and a value of 0 makes isUnlock
     * false for every row.
     */
    public final int kindIndex;
    /**
     * Public and not final; while true, isUnlock is false on every bind.
     */
    public boolean isLocked;
    /**
     * Backing list read by position in every callback; items.size() bounds getItemCount and the
     * position guards in onBindViewHolder and getItemViewType.
     */
    public ArrayList<Detail> items;
    public final ItemClickListener clickListener;
    public final nh.g_2 clickHandler;
    public final kotlin.jvm.functions.Function1 processHelper;
    public final kotlin.jvm.functions.Function0 resultHelper;
    /**
     * 1 resets card sizes to wrap content, 2 sizes them from the screen dimensions, and any other
     * value leaves the layout params as they were.
     */
    public int layoutMode;
    /**
     * Source of the screen height and width used when layoutMode is 2.
     */
    public final AppPreferences preferenceHelper;

    public DetailRouteAdapter(Context context, int kindIndex, boolean isLocked, ArrayList<Detail> items, DetailClickHandler clickListener, nh.g_2 clickHandler, CallbackReference processHelper, SwitchFactory resultHelper, int layoutMode, AppPreferences preferenceHelper) {
        super();
        this.context = context;
        this.kindIndex = kindIndex;
        this.isLocked = isLocked;
        this.items = items;
        this.clickListener = clickListener;
        this.clickHandler = clickHandler;
        this.processHelper = processHelper;
        this.resultHelper = resultHelper;
        this.layoutMode = layoutMode;
        this.preferenceHelper = preferenceHelper;
    }

    @Override
    public final int getItemCount() {
        // Counts every Detail, including title and pass rows, so adapter positions index items
        // directly.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions at or past the end of the list bind nothing, in line with getItemViewType,
        // which returns 0 for them.
        if (position < items.size()) {
            Detail userRoute = items.get(position);
            int n = getItemViewType(position);
            // A row is unlocked only if the adapter is not locked, kindIndex is not 0, and it is
            // not a test row with posTest 0. For example, kindIndex 2, not locked, with a test row
            // at posTest 0 gives false, while the same row at posTest 1 gives true.
            boolean isUnlock = !isLocked && !(n == 3 && userRoute.getPosTest() == 0) && kindIndex != 0;
            Context context = this.context;
            // The holder casts below depend on onCreateViewHolder having built the holder class
            // for the same view type.
            switch (n) {
                default: {
                    return;
                }
                case 0: {
                    TextViewHolder viewHolder = (TextViewHolder) holder;
                    // The title joins the kind string, kindIndex plus one and the kind label, so
                    // kindIndex 0 shows as 1.
                    String s = AppUtils.getKindLabel(context, userRoute.getKindName());
                    ((TextView) viewHolder.binding.P).setText(context.getString(R.string.kind) + " " + (kindIndex + 1) + ": " + s);
                    return;
                }
                case 1: {
                    RouteItemViewHolder binding = (RouteItemViewHolder) holder;
                    ((ImageView) binding.binding.imageFirst).setVisibility(isUnlock ? View.VISIBLE : View.GONE);
                    // The loop copies the status of the evaluate process into this object, which
                    // the label's ResultClickListener receives after the loop.
                    oh.u_2 canSeeResult = new oh.u_2();
                    ((CardView) binding.binding.cardThird).setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_green_30));
                    ((TextView) binding.binding.titleView).setText(context.getString(R.string.days) + " " + userRoute.getDay());
                    List<Process> processList = userRoute.getProcess();
                    if (processList != null && !processList.isEmpty()) {
                        // The loop ends at the first evaluate process. Every non-evaluate process
                        // before it rewrites the practice text and progress views, so the last of
                        // them wins.
                        for (Process process : processList) {
                            if (ij1.c(process.getType(), "evaluate")) {
                                Boolean status = process.getStatus();
                                ij1.h(status);
                                canSeeResult.N = status;
                                // A TRUE status shows the result card with the score. Any other
                                // status shows the label with the time; both paths stop the loop.
                                if (ij1.c(process.getStatus(), Boolean.TRUE)) {
                                    ((CardView) binding.binding.labelText).setVisibility(View.GONE);
                                    ((CardView) binding.binding.resultCard).setVisibility(View.VISIBLE);
                                    // A TRUE status with no result, or with a null sum score,
                                    // leaves the score texts as they were.
                                    Result result = process.getResult();
                                    if (result != null) {
                                        List<Question> resultQuestions = result.getQuestions();
                                        if (resultQuestions != null) {
                                            for (Question question : resultQuestions) {
                                                question.getCountFalse();
                                                question.getCountTrue();
                                            }
                                        }

                                        Number sumScore = result.getSumScore();
                                        if (sumScore != null) {
                                            // The score is truncated to int, so 7.9 shows as 7.
                                            int intScore = sumScore.intValue();
                                            ((TextView) binding.binding.scoreText).setText(intScore + " " + context.getString(R.string.score));
                                            List<Question> questions = result.getQuestions();
                                            int maxScore;
                                            // The maximum is the sum of true and false counts over
                                            // all questions. With no questions it falls back to
                                            // getMaxScore, or 0 if that is null. Questions with
                                            // 3+1 and 2+4 answers give 10, shown as "7/10" for a
                                            // score of 7.
                                            if (questions != null && !questions.isEmpty()) {
                                                List<Question> results = result.getQuestions();
                                                ij1.h(results);
                                                maxScore = 0;
                                                for (Question quesItem : results) {
                                                    int countTrue = quesItem.getCountTrue();
                                                    maxScore += quesItem.getCountFalse() + countTrue;
                                                }
                                            } else {
                                                Integer maxScore2 = result.getMaxScore();
                                                maxScore = maxScore2 != null ? maxScore2.intValue() : 0;
                                            }
                                            ((TextView) binding.binding.maxScoreText).setText(intScore + "/" + maxScore);
                                            // The goal counts as met when the score reaches the
                                            // Detail's minimum, equality included; a score of 7
                                            // against minScore 7 shows the achieved text and icon.
                                            boolean success = intScore >= userRoute.getMinScore();
                                            ((TextView) binding.binding.achieveText).setText(context.getString(success ? R.string.achieve_goals : R.string.not_achieve_goals));
                                            ((ImageView) binding.binding.achieveIcon).setVisibility(success ? View.VISIBLE : View.GONE);
                                        }
                                    }
                                    break;
                                }
                                ((CardView) binding.binding.labelText).setVisibility(View.VISIBLE);
                                ((CardView) binding.binding.resultCard).setVisibility(View.GONE);
                                Number num = process.getTime();
                                if (num != null) {
                                    // Integer division by 60, so 150 shows as 2 minutes.
                                    int time = num.intValue();
                                    ((TextView) binding.binding.timeText).setText((time / 60) + " " + context.getString(R.string.minutes));
                                }
                                break;
                            }
                            ((CardView) binding.binding.labelText).setVisibility(View.GONE);
                            ((CardView) binding.binding.resultCard).setVisibility(View.GONE);
                            // Each non-evaluate process sets the daily question count through the
                            // number_question format string.
                            TextFormatter.setFormattedText(new Object[]{process.getPracticePerDay()}, 1, context.getString(R.string.number_question), "format(...)", (TextView) binding.binding.practiceCountText);
                            // With no completed practice questions, the start text is shown and
                            // the progress views are hidden; otherwise the reverse, with the
                            // percentage computed below.
                            if (userRoute.getNumberQuestionPracticeComplete() != 0) {
                                ((TextView) binding.binding.startText).setVisibility(View.INVISIBLE);
                                ((CircularProgressBar) binding.binding.pbProcess).setVisibility(View.VISIBLE);
                                ((TextView) binding.binding.progressPercent).setVisibility(View.VISIBLE);
                                Integer practicePerDay = process.getPracticePerDay();
                                ij1.h(practicePerDay);
                                int percent;
                                // A zero daily target gives 0 instead of dividing by zero, and
                                // reaching or passing the target caps the value at 100. 3 of 8
                                // gives 300/8 = 37 after integer division.
                                if (practicePerDay.intValue() == 0) {
                                    percent = 0;
                                } else if (userRoute.getNumberQuestionPracticeComplete() < practicePerDay.intValue()) {
                                    percent = userRoute.getNumberQuestionPracticeComplete() * 100 / practicePerDay.intValue();
                                } else {
                                    percent = 100;
                                }
                                ((CircularProgressBar) binding.binding.pbProcess).setProgress(percent);
                                ((TextView) binding.binding.progressPercent).setText(percent + "%");
                            } else {
                                ((TextView) binding.binding.startText).setVisibility(View.VISIBLE);
                                ((CircularProgressBar) binding.binding.pbProcess).setVisibility(View.GONE);
                                ((TextView) binding.binding.progressPercent).setVisibility(View.GONE);
                            }
                        }
                    }

                    ((CardView) binding.binding.rootCard).setOnClickListener(new ScaleClickListener(binding.binding, this, isUnlock, position, 0));
                    ((TextView) binding.binding.startText).setOnClickListener(new ScaleClickListener(binding.binding, this, isUnlock, position, 1));
                    ((CardView) binding.binding.labelText).setOnClickListener(new ResultClickListener(canSeeResult, this, isUnlock, position, 1));
                    // Sizes are set on every bind because recycled holders keep sizes from earlier
                    // rows. In mode 2 the card takes a third of the screen height and the
                    // character image a sixth of its width; -2 is
                    // ViewGroup.LayoutParams.WRAP_CONTENT.
                    if (layoutMode == 2) {
                        ((CardView) binding.binding.rootCard).getLayoutParams().height = preferenceHelper.getHeightScreen() / 3;
                        ((ImageView) binding.binding.characterImage).getLayoutParams().width = preferenceHelper.getWidthScreen() / 6;
                    } else if (layoutMode == 1) {
                        ((CardView) binding.binding.rootCard).getLayoutParams().height = -2;
                        ((ImageView) binding.binding.characterImage).getLayoutParams().width = -2;
                    }
                    return;
                }
                case 2: {
                    RouteDayViewHolder binding = (RouteDayViewHolder) holder;
                    ((ImageView) binding.binding.imageSecond).setVisibility(isUnlock ? View.VISIBLE : View.GONE);
                    ((CardView) binding.binding.cardFirst).setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_green_30));
                    ((TextView) binding.binding.labelText).setText(context.getString(R.string.days) + " " + userRoute.getDay());
                    List<Process> processList = userRoute.getProcess();
                    if (processList != null && !processList.isEmpty()) {
                        // The loop does not break, so when several processes share a type, the
                        // last one's values stay on screen.
                        for (Process process : processList) {
                            if (ij1.c(process.getType(), "practice")) {
                                TextFormatter.setFormattedText(new Object[]{process.getPracticePerDay()}, 1, context.getString(R.string.number_question), "format(...)", (TextView) binding.binding.subtitleText);
                            } else if (ij1.c(process.getType(), "evaluate")) {
                                Number num = process.getTime();
                                if (num != null) {
                                    int time = num.intValue();
                                    ((TextView) binding.binding.countText).setText((time / 60) + " " + context.getString(R.string.minutes));
                                }
                            }
                        }
                    }
                    ((CardView) binding.binding.cardSecond).setOnClickListener(new ClickHandler(this, isUnlock, position));
                    ((TextView) binding.binding.titleView).setOnClickListener(new ResultClickListener(binding.binding, this, isUnlock, position, 2));
                    if (layoutMode == 2) {
                        ((CardView) binding.binding.cardSecond).getLayoutParams().height = preferenceHelper.getHeightScreen() / 3;
                    } else if (layoutMode == 1) {
                        ((CardView) binding.binding.cardSecond).getLayoutParams().height = -2;
                    }
                    return;
                }
                case 3: {
                    LoadingDayViewHolder binding = (LoadingDayViewHolder) holder;
                    ((CardView) binding.binding.dayCard).setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_green_30));
                    ((TextView) binding.binding.dayText).setText(context.getString(R.string.days) + " " + userRoute.getDay());
                    // posTest is zero-based, so the label shows posTest plus one; posTest 0 reads
                    // as test 1.
                    TextFormatter.setFormattedText(new Object[]{userRoute.getPosTest() + 1}, 1, context.getString(R.string.lesson_test), "format(...)", (TextView) binding.binding.testLabel);
                    ExamListJSONObject.Question testQuestion = userRoute.getTest();
                    // Without a test object, the time, start button and loading bar are left
                    // untouched, so they keep the layout's state or a previous row's state.
                    if (testQuestion != null) {
                        ((TextView) binding.binding.testTime).setText(testQuestion.getTime() + " " + context.getString(R.string.minutes));
                        ((TextView) binding.binding.startButton).setVisibility(View.VISIBLE);
                        ((ProgressBar) binding.binding.loadingBar).setVisibility(View.GONE);
                    }
                    ((TextView) binding.binding.startButton).setOnClickListener(new RouteClickListener(binding.binding, userRoute, this, isUnlock, position, 0));
                    ((CardView) binding.binding.detailCard).setOnClickListener(new RouteClickListener(binding.binding, userRoute, this, isUnlock, position, 1));
                    ViewGroup.LayoutParams layoutParams = ((CardView) binding.binding.detailCard).getLayoutParams();
                    // Only the card height changes here, with the same modes as the other rows.
                    switch (layoutMode) {
                        default: {
                            return;
                        }
                        case 2: {
                            layoutParams.height = preferenceHelper.getHeightScreen() / 3;
                            return;
                        }
                        case 1: {
                            layoutParams.height = -2;
                            return;
                        }
                    }
                }
                case 4: {
                    PracticeDayViewHolder binding = (PracticeDayViewHolder) holder;
                    ((ImageView) binding.binding.d).setVisibility(isUnlock ? View.VISIBLE : View.GONE);
                    ((TextView) binding.binding.f).setText(context.getString(R.string.days) + " " + userRoute.getDay());
                    List<Process> processList = userRoute.getProcess();
                    // A null process list leaves only d and f set by this bind.
                    if (processList != null) {
                        boolean isExistsPractice = false;
                        boolean isExistsEvaluate = false;
                        // The scan stops early once both a practice and an evaluate process have
                        // been seen.
                        for (Process process : processList) {
                            if (!isExistsEvaluate && ij1.c(process.getType(), "evaluate")) {
                                isExistsEvaluate = true;
                            }
                            if (!isExistsPractice && ij1.c(process.getType(), "practice")) {
                                isExistsPractice = true;
                            }
                            if (isExistsPractice && isExistsEvaluate) {
                                break;
                            }
                        }

                        // e and h are shown or hidden together, depending on whether any practice
                        // process exists.
                        if (isExistsPractice) {
                            ((TextView) binding.binding.e).setVisibility(View.VISIBLE);
                            ((TextView) binding.binding.h).setVisibility(View.VISIBLE);
                            // only the first practice process is shown
                            for (Process process : processList) {
                                if (ij1.c(process.getType(), "practice")) {
                                    TextFormatter.setFormattedText(new Object[]{process.getPracticePerDay()}, 1, context.getString(R.string.number_question), "format(...)", (TextView) binding.binding.e);
                                    break;
                                }
                            }
                        } else {
                            ((TextView) binding.binding.e).setVisibility(View.GONE);
                            ((TextView) binding.binding.h).setVisibility(View.GONE);
                        }
                        ((TextView) binding.binding.g).setVisibility(isExistsEvaluate ? View.VISIBLE : View.GONE);
                        return;
                    }
                    return;
                }
                case 5: {
                    RecyclerViewHolder binding = (RecyclerViewHolder) holder;
                    List<Detail.DayPass> listDayPass = userRoute.getListDayPass();
                    // A null day-pass list leaves the nested list with whatever adapter it already
                    // had.
                    if (listDayPass != null) {
                        RecyclerView recyclerView = (RecyclerView) binding.binding.secondary;
                        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the passed days
                        // scroll sideways.
                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
                        recyclerView.setHasFixedSize(true);
                        Context recyclerContext = recyclerView.getContext();
                        // A new DayPassAdapter is built on every bind; the cast requires
                        // getListDayPass to return an ArrayList, or it throws ClassCastException.
                        recyclerView.setAdapter(new DayPassAdapter(recyclerContext, (ArrayList<Detail.DayPass>) listDayPass, new ProcessListLambda(this, 0, recyclerView)));
                    }
                    return;
                }
            }
        }
    }

    /**
     * Builds the arguments for reopening a finished process as history. KIND comes from the
     * process, NUMBER_QUES is the question count (0 when the result or its questions are null),
     * IS_HISTORY is true, and ID_HISTORY comes from the result's start time.
     */
    public static final Bundle createHistoryBundle(DetailRouteAdapter adapter, Process process) {
        Bundle bundle = new Bundle();
        bundle.putString("KIND", process.getKind());
        Result result = process.getResult();
        List<Question> questions;
        bundle.putInt("NUMBER_QUES", result == null || (questions = result.getQuestions()) == null
                ? 0 : questions.size());
        bundle.putBoolean("IS_HISTORY", true);
        Result result2 = process.getResult();
        // String.valueOf of null yields the text "null", so a process without a result stores
        // "null" instead of leaving the key out.
        bundle.putString("ID_HISTORY", String.valueOf(result2 != null ? result2.getTimeStartProcess() : null));
        Result result3 = process.getResult();
        Log.d("test evaluate", "id send: " + String.valueOf(result3 != null ? result3.getTimeStartProcess() : null));
        return bundle;
    }

    /**
     * Returns true only when the result exists, its question list is non-empty, the first question
     * is not null and that question's choose_answer list is not null; later questions are never
     * checked.
     */
    public static final boolean hasChosenAnswer(DetailRouteAdapter adapter, Process process) {
        Result result = process.getResult();
        List<Question> questions;
        Question question;
        List<Integer> chooseAnswer;
        if (result != null && (questions = result.getQuestions()) != null && !questions.isEmpty() && (question = questions.get(0)) != null) {
            chooseAnswer = question.getChoose_answer();
        } else {
            chooseAnswer = null;
        }
        return chooseAnswer != null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        LayoutInflater from = TextFormatter.from("parent", parent, "from(...)");
        switch (viewType) {
            // Unknown view types fall back to the title row, matching getItemViewType's default of
            // 0.
            default: {
                return new TextViewHolder(from.inflate(R.layout.item_detail_type_route_title, parent, false));
            }
            case 0: {
                return new TextViewHolder(from.inflate(R.layout.item_detail_type_route_title, parent, false));
            }
            case 1: {
                return new RouteItemViewHolder(from.inflate(R.layout.item_detail_type_route_current_one, parent, false));
            }
            case 2: {
                return new RouteDayViewHolder(from.inflate(R.layout.item_detail_type_route_current_two, parent, false));
            }
            case 3: {
                return new LoadingDayViewHolder(from.inflate(R.layout.item_detail_type_route_test, parent, false));
            }
            case 4: {
                return new PracticeDayViewHolder(from.inflate(R.layout.item_detail_type_route_other, parent, false));
            }
            case 5: {
                return new RecyclerViewHolder(from.inflate(R.layout.item_detail_type_route_pass, parent, false));
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Out-of-range positions map to 0, the title kind, as do a null item type and TITLE itself
        // through the return at the end.
        if (position >= items.size()) {
            return 0;
        }
        // Each enum constant maps to the case number that onCreateViewHolder and onBindViewHolder
        // switch on, so a new type needs all three switches updated.
        Detail.TypeItem typeItem = items.get(position).getItemType();
        if (typeItem != null) {
            switch (typeItem) {
                case TITLE:
                    break;
                case CURRENT_ONE:
                    return 1;
                case CURRENT_TWO:
                    return 2;
                case TEST:
                    return 3;
                case OTHER:
                    return 4;
                case PASS:
                    return 5;
            }
        }
        return 0;
    }
}
