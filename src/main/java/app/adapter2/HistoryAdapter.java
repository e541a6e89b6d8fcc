/*
 * Supplies a RecyclerView with practice or exam history rows, plus an optional "see more" footer
 * as the last row. The constructor parses part metadata from a JSON asset once; callers then set
 * the mode flag, the list for that mode, the footer flag and the listeners, and nothing in this
 * class redraws the list when they change. getItemCount and getItemViewType read the same flags,
 * giving type 0 for practice rows, 1 for exam rows and 2 for the footer. onCreateViewHolder builds
 * a holder per type, and onBindViewHolder casts it back by type, fills its views and attaches
 * click listeners carrying the entry.
 */
package app.adapter2;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.events.IdCallback;
import app.banner.events.ImageClickListener;
import app.language.AppUtils;
import app.ui.touch.IntroduceRouteOneBinding;

import strings.StringUtils;
import compat.ContextColors;
import compat.ResourceCompat;
import util.TextFormatter;
import html.HtmlUtils;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.DataJSONObject;
import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject;
import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.binding.SeeMoreBinding;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class HistoryAdapter extends RouteAdapter {

    /**
     * Source of the strings, colors and drawables used in binding, and of the package name used to
     * resolve part icons.
     */
    public final Activity activity;
    /**
     * Chooses which list getItemCount counts and which row type getItemViewType reports; it starts
     * true, so a new adapter shows practice history.
     */
    public boolean isPracticeMode;
    /**
     * Part metadata parsed in the constructor and searched by kind for practice types 0 and 2; it
     * stays null when the asset can't be read, is empty or is not valid JSON.
     */
    public DataJSONObject practiceData;
    /**
     * practiceListener goes to practice rows and examListener to exam rows; each is read when a
     * row is bound, not when it is clicked.
     */
    public ImageClickListener practiceListener, examListener;
    /**
     * Given to the footer's click handler together with the mode as it was at bind time.
     */
    public IdCallback seeMoreListener;
    /**
     * Adds one footer row after the entries, but only while the current mode's list is non-null.
     */
    public boolean hasSeeMore;
    /**
     * Either list may be null; a null list for the current mode makes the adapter report no rows
     * at all.
     */
    public List<JsonResultPostSyncTest.User> examHistory;
    public List<JsonResultPostSyncPractice.User> practiceHistory;

    /**
     * The asset name comes from a string resource; an IOException is not propagated but becomes an
     * empty string.
     */
    public HistoryAdapter(Activity activity) {
        this.activity = activity;
        isPracticeMode = true;

        String jsonFileString;

        try {
            jsonFileString = AppUtils.readAssetFile(activity, activity.getString(R.string.data_migii));
        } catch (IOException e) {
            jsonFileString = "";
        }

        // Empty text skips parsing and leaves practiceData at its default null; a
        // JsonSyntaxException also sets it to null, so binding has to cope with no part data.
        if (jsonFileString.length() > 0) {
            try {
                DataJSONObject partJSONObject = new Gson().fromJson(jsonFileString, DataJSONObject.class);
                this.practiceData = partJSONObject;
            } catch (JsonSyntaxException e) {
                this.practiceData = null;
            }
        }
    }

    /**
     * The footer test must stay first and relies on getItemCount already including the footer:
     * with 3 practice entries and hasSeeMore, positions 0 to 2 give 0 and position 3 gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        // The "see more" footer takes the last row when it is shown
        if (hasSeeMore && position == getItemCount() - 1) {
            return 2;
        }
        // These numbers must match the cases in onCreateViewHolder and onBindViewHolder.
        return !isPracticeMode ? 1 : 0;
    }

    /**
     * Counts only the list for the current mode and adds one for the footer; for example 5 exam
     * entries with hasSeeMore give 6.
     */
    @Override
    public int getItemCount() {
        if (isPracticeMode) {
            if (practiceHistory != null) {
                return practiceHistory.size() + (hasSeeMore ? 1 : 0);
            }
        } else {
            if (examHistory != null) {
                return examHistory.size() + (hasSeeMore ? 1 : 0);
            }
        }
        // A null list gives 0 even when hasSeeMore is set, so no footer row appears either.
        return 0;
    }

    /**
     * Each case inflates its layout without attaching it to parent and passes every required child
     * ID to c_2.e in a fixed order; the first null result stops the chain and its ID is named in
     * the NullPointerException. The child types cast here must match the casts onBindViewHolder
     * applies to the binding's fields.
     */
    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Preset to view_line because the innermost null check has no else branch; when only that
        // last child is null, this preset value is the one named.
        int missingId = R.id.view_line;
        switch (viewType) {
            // Practice row: icon, part title, percentage and separator line, with the root
            // RelativeLayout passed twice.
            case 0: {
                View itemView = TextFormatter.inflate(parent, R.layout.item_history_practice, parent, false);
                RelativeLayout layout = (RelativeLayout) itemView;
                ImageView ivPart = (ImageView) c_2.e(itemView, R.id.iv_part);
                if (ivPart != null) {
                    TextView tvPart = (TextView) c_2.e(itemView, R.id.tv_part);
                    if (tvPart != null) {
                        TextView tvPercent = (TextView) c_2.e(itemView, R.id.tv_percent);
                        if (tvPercent != null) {
                            View viewLine = c_2.e(itemView, R.id.view_line);
                            if (viewLine != null) {
                                return new PracticeViewHolder(new IntroduceRouteOneBinding(layout, layout, ivPart, tvPart, tvPercent, viewLine, 12));
                            }
                        } else {
                            missingId = R.id.tv_percent;
                        }
                    } else {
                        missingId = R.id.tv_part;
                    }
                } else {
                    missingId = R.id.iv_part;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            // Exam row: title, number label, score text and separator line, checked in the same
            // way as the practice row.
            case 1: {
                View itemView = TextFormatter.inflate(parent, R.layout.item_history_exam, parent, false);
                RelativeLayout layout = (RelativeLayout) itemView;
                TextView tvExam = (TextView) c_2.e(itemView, R.id.tv_exam);
                if (tvExam != null) {
                    TextView tvNumberExam = (TextView) c_2.e(itemView, R.id.tv_number_exam);
                    if (tvNumberExam != null) {
                        TextView tvResult = (TextView) c_2.e(itemView, R.id.tv_result);
                        if (tvResult != null) {
                            View viewLine = c_2.e(itemView, R.id.view_line);
                            if (viewLine != null) {
                                return new ExamViewHolder(new IntroduceRouteOneBinding(layout, layout, tvExam, tvNumberExam, tvResult, viewLine, 11));
                            }
                        } else {
                            missingId = R.id.tv_result;
                        }
                    } else {
                        missingId = R.id.tv_number_exam;
                    }
                } else {
                    missingId = R.id.tv_exam;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            // Type 2 and any other value build the footer, whose only required child is the
            // see-more button.
            default: {
                View itemView = TextFormatter.inflate(parent, R.layout.item_history_see_more, parent, false);
                TextView btnSeeMore = (TextView) c_2.e(itemView, R.id.btn_see_more);
                if (btnSeeMore == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.btn_see_more)));
                }
                RelativeLayout layout = (RelativeLayout) itemView;
                return new SeeMoreViewHolder(new SeeMoreBinding(layout, btnSeeMore, 8));
            }
        }
    }

    /**
     * Picks the branch by the holder's view type, not by the current mode, and casts the holder to
     * the class onCreateViewHolder built for that type; positions at or past getItemCount are
     * skipped.
     */
    @Override
    public void onBindViewHolder(RouteItemViewHolder holder, int position) {
        if (position < getItemCount()) {
            switch (holder.getItemViewType()) {
                case 1:
                    // A null exam list leaves the row unbound.
                    if (examHistory != null) {
                        ExamViewHolder examViewHolder = (ExamViewHolder) holder;
                        JsonResultPostSyncTest.User examObject = examHistory.get(position);
                        // The last entry hides its separator; the footer is not in examHistory, so
                        // the entry just above the footer hides it too.
                        boolean isLast = position == examHistory.size() - 1;

                        // Captured now, so changing examListener later affects only rows bound
                        // afterwards.
                        ImageClickListener _listener = examListener;

                        // A null result returns at once, leaving the views with whatever an
                        // earlier binding set on this reused holder.
                        if (examObject.getResult() == null) {
                            return;
                        }

                        // History type 1 hides the score text; both branches set visibility
                        // because holders are reused.
                        if (examObject.getResult().getTypeHistory() == 1) {
                            ((TextView) examViewHolder.binding.resultView).setVisibility(View.GONE);
                        } else {
                            ((TextView) examViewHolder.binding.resultView).setVisibility(View.VISIBLE);
                        }

                        ((TextView) examViewHolder.binding.leadingView).setText(Objects.requireNonNull(examObject.getResult()).getTitle());
                        // An empty title leaves the label's previous text; otherwise the title is
                        // lowercased with the default locale, passed to StringUtils.replace with
                        // "test" and "", and trimmed.
                        if (Objects.requireNonNull(examObject.getResult()).getTitle().length() != 0) {
                            ((TextView) examViewHolder.binding.labelView).setText(StringUtils.trim(StringUtils.replace(Objects.requireNonNull(examObject.getResult()).getTitle().toLowerCase(Locale.getDefault()), "test", "")).toString());
                        }

                        // Listening and reading are summed for both score and total; for example
                        // 300 + 355 gives 655, shown as "655/990" when each total is 495.
                        int score = Objects.requireNonNull(examObject.getResult()).getScoreListening() + Objects.requireNonNull(examObject.getResult()).getScoreReading();
                        int total = Objects.requireNonNull(examObject.getResult()).getTotalListening() + Objects.requireNonNull(examObject.getResult()).getTotalReading();

                        // The color and label background below cut at 650 and 450: 655 gets
                        // colorPrimary with bg_green_v2, 500 gets orange, and 449 gets red.
                        String correctPercent = score + "/" + total;
                        ((TextView) examViewHolder.binding.resultView).setText(correctPercent);

                        ((TextView) examViewHolder.binding.resultView).setTextColor(ContextColors.getColor(activity, score >= 650 ? R.color.colorPrimary : (score >= 450 ? R.color.colorOrange : R.color.colorRed)));
                        ((TextView) examViewHolder.binding.labelView).setBackground(ResourceCompat.getDrawable(activity, score >= 650 ? R.drawable.bg_green_v2 : (score >= 450 ? R.drawable.bg_orange_v1 : R.drawable.bg_button_red_30)));

                        ((View) examViewHolder.binding.lineView).setVisibility(isLast ? View.GONE : View.VISIBLE);

                        ((RelativeLayout) examViewHolder.binding.itemLayout).setOnClickListener(new HistoryClickListener(_listener, examObject, 0));
                    }
                    break;
                // Mode and listener are copied at bind time, so a footer click reports the mode
                // the list had when this row was bound.
                case 2:
                    boolean _isPracticeMode = isPracticeMode;
                    IdCallback finalSeeMoreListener = seeMoreListener;
                    SeeMoreViewHolder seeMoreViewHolder = (SeeMoreViewHolder) holder;

                    TextView textView = ((TextView) seeMoreViewHolder.binding.button);
                    // The see_more text is wrapped in <u> tags before HtmlUtils.fromHtml so the
                    // button reads as underlined.
                    textView.setText(HtmlUtils.fromHtml("<u>" + textView.getContext().getString(R.string.see_more) + "</u>", 63));
                    textView.setOnClickListener(new SeeMoreClickListener(textView, finalSeeMoreListener, _isPracticeMode));
                    break;
                // Practice rows: getItemViewType yields only 0 for this branch, though any type
                // other than 1 and 2 would also land here.
                default:
                    if (practiceHistory != null) {
                        PracticeViewHolder practiceViewHolder = (PracticeViewHolder) holder;
                        JsonResultPostSyncPractice.User historyObject = practiceHistory.get(position);

                        // Same separator rule as for exam rows.
                        boolean isLast = position == practiceHistory.size() - 1;

                        ImageClickListener _listener = practiceListener;

                        // Returns early like the exam branch, so the kind-based visibility step
                        // after the inner switch is skipped as well.
                        if (historyObject.getResult() == null) {
                            return;
                        }

                        // May be null and is handed to findPartByKind as is; for types 0 and 2 a
                        // part that isn't found leaves icon, label, percentage and click listener
                        // unchanged.
                        DataJSONObject data = practiceData;

                        // The last argument of each HistoryClickListener matches the history type.
                        // A type outside 0 to 3 leaves icon, label, percentage and click listener
                        // unchanged; only the visibility step below runs.
                        switch (Objects.requireNonNull(historyObject.getResult()).getTypeHistory()) {
                            // Entrance test row: kinds "1" to "3", "4" and "5", "6" and "7" add a
                            // level title; any other kind leaves _title empty and the trim drops
                            // the trailing space.
                            case 1:
                                ((ImageView) practiceViewHolder.binding.leadingView).setImageResource(R.drawable.ic_submit_exam);
                                String _title = "";
                                switch (Objects.requireNonNull(historyObject.getResult()).getKind()) {
                                    case "1", "2", "3":
                                        _title = "Toeic 500";
                                        break;
                                    case "4", "5":
                                        _title = "Toeic 700";
                                        break;
                                    case "6", "7":
                                        _title = "Toeic 900";
                                        break;
                                }
                                ((TextView) practiceViewHolder.binding.labelView).setText(StringUtils.trim(activity.getString(R.string.entrance_test) + " " + _title).toString());

                                // Truncated integer percentage, with a zero total giving 0 instead
                                // of dividing by zero; for example 7 correct of 9 gives 700 / 9 =
                                // 77, shown as "77%" in yellow, since above 79 is primary, above
                                // 49 yellow and the rest red.
                                int mark = Objects.requireNonNull(historyObject.getResult()).getTotal() == 0 ? 0 : (Objects.requireNonNull(historyObject.getResult()).getCorrect() * 100 / Objects.requireNonNull(historyObject.getResult()).getTotal());
                                TextFormatter.setFormattedText(new Object[]{mark}, 1, "%d%%", "format(...)", (TextView) practiceViewHolder.binding.resultView);
                                ((TextView) practiceViewHolder.binding.resultView).setTextColor(ContextColors.getColor(activity, mark > 79 ? R.color.colorPrimary : (mark > 49 ? R.color.colorYellow : R.color.colorRed)));

                                ((View) practiceViewHolder.binding.lineView).setVisibility(isLast ? View.GONE : View.VISIBLE);
                                ((RelativeLayout) practiceViewHolder.binding.itemLayout).setOnClickListener(new HistoryClickListener(_listener, historyObject, 1));
                                break;
                            // Single-part practice: the part's icon name is looked up among the
                            // app's drawable resources, and the label is the part's name.
                            case 0:
                                DataJSONObject.Part part0 = AppUtils.findPartByKind(StringUtils.trim(Objects.requireNonNull(historyObject.getResult()).getKind()).toString(), data);
                                if (part0 != null) {
                                    ((ImageView) practiceViewHolder.binding.leadingView).setImageResource(activity.getResources().getIdentifier(part0.getIcon(), "drawable", activity.getPackageName()));
                                    ((TextView) practiceViewHolder.binding.labelView).setText(part0.getName());

                                    int mark0 = Objects.requireNonNull(historyObject.getResult()).getTotal() == 0 ? 0 : (Objects.requireNonNull(historyObject.getResult()).getCorrect() * 100 / Objects.requireNonNull(historyObject.getResult()).getTotal());
                                    TextFormatter.setFormattedText(new Object[]{mark0}, 1, "%d%%", "format(...)", (TextView) practiceViewHolder.binding.resultView);
                                    ((TextView) practiceViewHolder.binding.resultView).setTextColor(ContextColors.getColor(activity, mark0 > 79 ? R.color.colorPrimary : (mark0 > 49 ? R.color.colorYellow : R.color.colorRed)));

                                    ((View) practiceViewHolder.binding.lineView).setVisibility(isLast ? View.GONE : View.VISIBLE);
                                    ((RelativeLayout) practiceViewHolder.binding.itemLayout).setOnClickListener(new HistoryClickListener(_listener, historyObject, 0));
                                }
                                break;
                            // Evaluation row: icon from the matched part, label built from the
                            // evaluate text and AppUtils.getKindLabel for the kind.
                            case 2:
                                DataJSONObject.Part part1 = AppUtils.findPartByKind(StringUtils.trim(Objects.requireNonNull(historyObject.getResult()).getKind()).toString(), data);
                                if (part1 != null) {
                                    ((ImageView) practiceViewHolder.binding.leadingView).setImageResource(activity.getResources().getIdentifier(part1.getIcon(), "drawable", activity.getPackageName()));
                                    ((TextView) practiceViewHolder.binding.labelView).setText(StringUtils.trim(activity.getString(R.string.evaluate) + " " + AppUtils.getKindLabel(activity, historyObject.getResult().getKind())).toString());

                                    int mark1 = Objects.requireNonNull(historyObject.getResult()).getTotal() == 0 ? 0 : (Objects.requireNonNull(historyObject.getResult()).getCorrect() * 100 / Objects.requireNonNull(historyObject.getResult()).getTotal());
                                    TextFormatter.setFormattedText(new Object[]{mark1}, 1, "%d%%", "format(...)", (TextView) practiceViewHolder.binding.resultView);
                                    ((TextView) practiceViewHolder.binding.resultView).setTextColor(ContextColors.getColor(activity, mark1 > 79 ? R.color.colorPrimary : (mark1 > 49 ? R.color.colorYellow : R.color.colorRed)));

                                    ((View) practiceViewHolder.binding.lineView).setVisibility(isLast ? View.GONE : View.VISIBLE);
                                    ((RelativeLayout) practiceViewHolder.binding.itemLayout).setOnClickListener(new HistoryClickListener(_listener, historyObject, 2));
                                }
                                break;
                            // Wrong-answer practice needs no part data, so it binds even when
                            // practiceData is null.
                            case 3:
                                ((ImageView) practiceViewHolder.binding.leadingView).setImageResource(R.drawable.ic_target);
                                ((TextView) practiceViewHolder.binding.labelView).setText(practiceViewHolder.binding.getRoot().getContext().getString(R.string.wrong_answer_practice));

                                int mark3 = Objects.requireNonNull(historyObject.getResult()).getTotal() == 0 ? 0 : (Objects.requireNonNull(historyObject.getResult()).getCorrect() * 100 / Objects.requireNonNull(historyObject.getResult()).getTotal());
                                TextFormatter.setFormattedText(new Object[]{mark3}, 1, "%d%%", "format(...)", (TextView) practiceViewHolder.binding.resultView);
                                ((TextView) practiceViewHolder.binding.resultView).setTextColor(ContextColors.getColor(activity, mark3 > 79 ? R.color.colorPrimary : (mark3 > 49 ? R.color.colorYellow : R.color.colorRed)));

                                ((View) practiceViewHolder.binding.lineView).setVisibility(isLast ? View.GONE : View.VISIBLE);
                                ((RelativeLayout) practiceViewHolder.binding.itemLayout).setOnClickListener(new HistoryClickListener(_listener, historyObject, 3));
                                break;
                        }

                        // These kinds hide the percentage result
                        if (Objects.equals(Objects.requireNonNull(historyObject.getResult()).getKind(), "describe a picture") || Objects.equals(Objects.requireNonNull(historyObject.getResult()).getKind(), "respond to questions (1)") || Objects.equals(Objects.requireNonNull(historyObject.getResult()).getKind(), "respond to questions (2)") || Objects.equals(Objects.requireNonNull(historyObject.getResult()).getKind(), "propose a solution") || Objects.equals(Objects.requireNonNull(historyObject.getResult()).getKind(), "express an opinion") || Objects.equals(Objects.requireNonNull(historyObject.getResult()).getKind(), "write a sentence") || Objects.equals(Objects.requireNonNull(historyObject.getResult()).getKind(), "respond a request") || Objects.equals(Objects.requireNonNull(historyObject.getResult()).getKind(), "write an opinion essay")) {
                            ((TextView) practiceViewHolder.binding.resultView).setVisibility(View.INVISIBLE);
                        } else {
                            ((TextView) practiceViewHolder.binding.resultView).setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }
}
