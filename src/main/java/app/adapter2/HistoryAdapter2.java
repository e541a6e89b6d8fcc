/*
 * Backs a RecyclerView that lists history rows in one of two modes fixed at construction: practice
 * results or test results. In practice mode the constructor also parses a bundled JSON asset into
 * dataJSONObject, and binding uses it to find an icon and a name for a result's kind.
 * getItemViewType picks a practice row (0), a test row (1) or a loading row (2).
 * onCreateViewHolder inflates the layout for that type and checks that its views exist.
 * onBindViewHolder fills in the titles, the question count, a percentage or score with colour
 * bands, and the relative time, and wraps each card's click in a HistoryClickListener with the
 * mode's callback, the item and an integer code.
 */
package app.adapter2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import explain.ExplainLayoutBinding;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.DataJSONObject;
import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject;
import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.ut;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dh.p_2;

import app.dialog.ResultCallback;

import app.callavan.SimpleHolder;

import html.HtmlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.views.AnswerListBinding;

import app.banner.events.ImageClickListener;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import compat.ContextColors;
import compat.ResourceCompat;

import sorting.SortComparator;

import strings.StringUtils;

import util.TextFormatter;

import app.language.AppUtils;

/**
 * isPractice is final, so one adapter instance only ever counts and types rows from one of its two
 * lists. In practice mode getItemViewType never returns 1, so testList and testCallback play no
 * part.
 */
public final class HistoryAdapter2 extends RouteAdapter {
    /**
     * Receives clicks on practice rows through HistoryClickListener. The code passed with it
     * depends on typeHistory: 4 for type 0, 5 for type 1, 6 for type 2 and 7 for type 3.
     */
    public final ImageClickListener practiceCallback;
    /**
     * Receives clicks on test rows, always paired with code 1.
     */
    public final ImageClickListener testCallback;
    public final boolean isPractice;
    /**
     * Set only in practice mode. It stays null in test mode, or when the asset read fails, returns
     * an empty string or holds JSON that Gson rejects.
     */
    public DataJSONObject dataJSONObject;
    /**
     * Read only by getItemViewType: only while this is true can the last item be typed as the
     * loading row. Nothing in this class sets it, so callers must assign it and then refresh the
     * adapter.
     */
    public boolean isLoadMore;
    /**
     * Both lists are public and can be reassigned, which is why getItemCount still checks them for
     * null even though the constructor never leaves them null.
     */
    public List practiceList;
    public List testList;
    public final Activity activity;

    /**
     * The FragmentActivity is stored as a plain Activity. Binding uses it for strings, colours,
     * drawables and identifier lookups, and the constructor uses it for the asset read.
     */
    public HistoryAdapter2(FragmentActivity activity, boolean isPractice, ArrayList practiceList, ResultCallback practiceCallback, ArrayList testList, ResultCallback testCallback) {
        this.activity = activity;
        this.isPractice = isPractice;
        this.practiceCallback = practiceCallback;
        this.testCallback = testCallback;
        // Starting empty means a failed read reaches the length check below with nothing to parse,
        // so Gson is never given an empty document.
        String str = "";
        if (isPractice) {
            try {
                // readAssetFile may throw IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                // The asset's file name is itself the string resource data_migii, so resources
                // must be resolvable when the adapter is built.
                str = AppUtils.readAssetFile(activity, activity.getString(R.string.data_migii));
            } catch (IOException unused) {
            }
            if (str.length() > 0) {
                try {
                    // A JsonSyntaxException is swallowed here, leaving dataJSONObject null. The
                    // bind code then passes that null straight to AppUtils.findPart.
                    this.dataJSONObject = (DataJSONObject) new Gson().fromJson(str, DataJSONObject.class);
                } catch (JsonSyntaxException unused2) {
                }
            }
        }
        // A null or empty input list is replaced by a fresh ArrayList rather than kept. A
        // non-empty one is replaced by what p_2.y1 returns for it with a SortComparator: argument
        // 4 for practice and 5 for tests.
        this.practiceList = (practiceList == null || practiceList.isEmpty()) ? new ArrayList() : p_2.y1(practiceList, new SortComparator(4));
        this.testList = (testList == null || testList.isEmpty()) ? new ArrayList() : p_2.y1(testList, new SortComparator(5));
    }

    @Override
    public final int getItemCount() {
        // Only the list for the active mode is counted. A test list handed to a practice adapter
        // therefore never adds rows.
        if (this.isPractice) {
            List list = this.practiceList;
            if (list != null) {
                return list.size();
            }
            return 0;
        }
        List list2 = this.testList;
        if (list2 != null) {
            return list2.size();
        }
        return 0;
    }

    // 0: practice item, 1: test item, 2: loading item at the end of the list
    @Override
    public final int getItemViewType(int position) {
        // The loading row is not an extra entry; it takes the place of the last list item. That
        // happens only when three things hold: the position is the last index, isLoadMore is true
        // and that item's getTypeAdapter() is 1. Because of short-circuiting, the get and the cast
        // run only for the last position. Example: with 6 items, isLoadMore true and item 5 having
        // typeAdapter 1, positions 0 to 4 get 0 and position 5 gets 2.
        if (this.isPractice) {
            List list = this.practiceList;
            ij1.h(list);
            return (position != list.size() - 1 || !this.isLoadMore || ((JsonResultPostSyncPractice.User) this.practiceList.get(position)).getTypeAdapter() != 1) ? 0 : 2;
        }
        // Test mode follows the same rule, but its ordinary type is 1, so type 2 is the only value
        // the two modes share.
        List list2 = this.testList;
        ij1.h(list2);
        return (position != list2.size() - 1 || !this.isLoadMore || ((JsonResultPostSyncTest.User) this.testList.get(position)).getTypeAdapter() != 1) ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder routeItemViewHolder, int position) {
        // A position at or beyond the active list's size binds nothing.
        if (position < getItemCount()) {
            // Dispatch goes by the holder's own view type, not by isPractice. Type 2 matches no
            // branch, so the loading row is left as it was inflated.
            int viewType = routeItemViewHolder.getItemViewType();
            Activity activity = this.activity;
            if (viewType == 0) {
                List list = this.practiceList;
                if (list != null) {
                    // Type 0 holders are built as BindingViewHolder in onCreateViewHolder. This
                    // cast holds only while the two methods agree on the type numbers.
                    BindingViewHolder bindingViewHolder = (BindingViewHolder) routeItemViewHolder;
                    JsonResultPostSyncPractice.User user = (JsonResultPostSyncPractice.User) list.get(position);
                    ij1.l("activity", activity);
                    ij1.l("historyObject", user);
                    // A row whose result is null is not rebound at all, so its recycled views keep
                    // what they showed before.
                    if (user.getResult() != null) {
                        PracticeHistoryResultObject result = user.getResult();
                        ij1.h(result);
                        // typeHistory chooses the row style. 0 uses findPart on the kind, 1 the
                        // entrance_test text plus a level label, 2 the evaluate_day text plus the
                        // day route, and 3 a fixed icon and the wrong_answer_practice text. Any
                        // other value sets no text, image or listener in the branches below, but
                        // the visibility step at the end still runs.
                        int typeHistory = result.getTypeHistory();
                        DataJSONObject dataJSONObject = this.dataJSONObject;
                        ImageClickListener imageClickListener = this.practiceCallback;
                        ut binding = bindingViewHolder.binding;
                        if (typeHistory == 0) {
                            PracticeHistoryResultObject result2 = user.getResult();
                            ij1.h(result2);
                            // The kind goes through StringUtils.trim before findPart. When
                            // findPart returns null, none of this row's views are set in this
                            // branch.
                            DataJSONObject.Part part = AppUtils.findPart(StringUtils.trim(result2.getKind()).toString(), dataJSONObject);
                            if (part != null) {
                                ((ImageView) binding.Q).setImageResource(activity.getResources().getIdentifier(part.getIcon(), "drawable", activity.getPackageName()));
                                ((TextView) binding.U).setText(part.getName());
                                // The number_questions text and getNumber_ques() are joined
                                // through the "%s %d" pattern, label first and count second.
                                TextView textView = (TextView) binding.T;
                                Object[] objArr = new Object[2];
                                objArr[0] = activity.getString(R.string.number_questions);
                                PracticeHistoryResultObject result3 = user.getResult();
                                ij1.h(result3);
                                objArr[1] = result3.getNumber_ques();
                                TextFormatter.setFormattedText(objArr, 2, "%s %d", "format(...)", textView);
                                PracticeHistoryResultObject result4 = user.getResult();
                                ij1.h(result4);
                                // This is the integer percentage of correct answers: correct times
                                // 100, divided by total and truncated. A total of 0 leaves it at 0
                                // rather than dividing by zero. Examples: 17 of 20 gives 1700 / 20
                                // = 85, and 2 of 3 gives 200 / 3 = 66.
                                int total = result4.getTotal();
                                int percent = 0;
                                if (total != 0) {
                                    PracticeHistoryResultObject result5 = user.getResult();
                                    ij1.h(result5);
                                    int correct = result5.getCorrect() * 100;
                                    PracticeHistoryResultObject result6 = user.getResult();
                                    ij1.h(result6);
                                    percent = correct / result6.getTotal();
                                }
                                TextView textView2 = (TextView) binding.V;
                                TextFormatter.setFormattedText(new Object[]{Integer.valueOf(percent)}, 1, "%d%%", "format(...)", textView2);
                                // The text colour and the progress drawable below use the same
                                // three bands. Above 79 gets the primary colour and the green bar,
                                // 50 to 79 yellow, and 49 or less red. So 85 is primary, 66 is
                                // yellow and 49 is red.
                                textView2.setTextColor(ContextColors.getColor(activity, percent > 79 ? R.color.colorPrimary : percent > 49 ? R.color.colorYellow : R.color.colorRed));
                                ProgressBar progressBar = (ProgressBar) binding.S;
                                // The bar gets the same truncated value as the text, so the two
                                // always agree.
                                progressBar.setProgress(percent);
                                progressBar.setProgressDrawable(ResourceCompat.getDrawable(activity, percent > 79 ? R.drawable.curved_progress_bar_green_v2 : percent > 49 ? R.drawable.curved_progress_bar_yellow_v1 : R.drawable.curved_progress_bar_red_v1));
                                ((CardView) binding.P).setOnClickListener(new HistoryClickListener(imageClickListener, user, 4));
                                // The current time is taken as epoch milliseconds at bind time, so
                                // the relative text only changes when the row is bound again.
                                TextView textView3 = (TextView) binding.W;
                                PracticeHistoryResultObject result7 = user.getResult();
                                ij1.h(result7);
                                textView3.setText(AppUtils.getTimeAgo(activity, result7.getTime(), new Date().getTime()));
                            }
                        } else if (typeHistory != 1) {
                            if (typeHistory != 2) {
                                // Type 3 sets the icon, the title, the percentage, the bar, the
                                // listener and the time, but not the question-count text, which
                                // keeps its earlier content.
                                if (typeHistory == 3) {
                                    ((ImageView) binding.Q).setImageResource(R.drawable.ic_target);
                                    ((TextView) binding.U).setText(binding.d().getContext().getString(R.string.wrong_answer_practice));
                                    PracticeHistoryResultObject result8 = user.getResult();
                                    ij1.h(result8);
                                    int total2 = result8.getTotal();
                                    // Same truncated formula as type 0: 0 when total is 0,
                                    // otherwise correct times 100 divided by total.
                                    int percent = 0;
                                    if (total2 != 0) {
                                        PracticeHistoryResultObject result9 = user.getResult();
                                        ij1.h(result9);
                                        int correct2 = result9.getCorrect() * 100;
                                        PracticeHistoryResultObject result10 = user.getResult();
                                        ij1.h(result10);
                                        percent = correct2 / result10.getTotal();
                                    }
                                    TextView textView4 = (TextView) binding.V;
                                    TextFormatter.setFormattedText(new Object[]{Integer.valueOf(percent)}, 1, "%d%%", "format(...)", textView4);
                                    ((TextView) binding.V).setTextColor(ContextColors.getColor(activity, percent > 79 ? R.color.colorPrimary : percent > 49 ? R.color.colorYellow : R.color.colorRed));
                                    ProgressBar progressBar2 = (ProgressBar) binding.S;
                                    progressBar2.setProgress(percent);
                                    progressBar2.setProgressDrawable(ResourceCompat.getDrawable(activity, percent > 79 ? R.drawable.curved_progress_bar_green_v2 : percent > 49 ? R.drawable.curved_progress_bar_yellow_v1 : R.drawable.curved_progress_bar_red_v1));
                                    ((CardView) binding.P).setOnClickListener(new HistoryClickListener(imageClickListener, user, 7));
                                    // Code 7 is passed to practiceCallback for this row type.
                                    TextView textView5 = (TextView) binding.W;
                                    PracticeHistoryResultObject result11 = user.getResult();
                                    ij1.h(result11);
                                    textView5.setText(AppUtils.getTimeAgo(activity, result11.getTime(), new Date().getTime()));
                                }
                            } else {
                                // Type 2 depends on findPart just like type 0; with no matching
                                // part, none of its views are set.
                                PracticeHistoryResultObject result12 = user.getResult();
                                ij1.h(result12);
                                DataJSONObject.Part part = AppUtils.findPart(StringUtils.trim(result12.getKind()).toString(), dataJSONObject);
                                if (part != null) {
                                    ((ImageView) binding.Q).setImageResource(activity.getResources().getIdentifier(part.getIcon(), "drawable", activity.getPackageName()));
                                    TextView textView6 = (TextView) binding.U;
                                    String string = activity.getString(R.string.evaluate_day);
                                    PracticeHistoryResultObject result13 = user.getResult();
                                    ij1.h(result13);
                                    // The day route is added by string concatenation, so a null
                                    // getCurrentDayRoute() becomes the text "null" before
                                    // StringUtils.trim runs.
                                    textView6.setText(StringUtils.trim(string + " " + result13.getCurrentDayRoute()).toString());
                                    TextView textView7 = (TextView) binding.T;
                                    Object[] objArr2 = new Object[2];
                                    objArr2[0] = activity.getString(R.string.number_questions);
                                    PracticeHistoryResultObject result14 = user.getResult();
                                    ij1.h(result14);
                                    objArr2[1] = result14.getNumber_ques();
                                    // Same "%s %d" count line as type 0.
                                    TextFormatter.setFormattedText(objArr2, 2, "%s %d", "format(...)", textView7);
                                    PracticeHistoryResultObject result15 = user.getResult();
                                    ij1.h(result15);
                                    int total3 = result15.getTotal();
                                    int percent = 0;
                                    if (total3 != 0) {
                                        PracticeHistoryResultObject result16 = user.getResult();
                                        ij1.h(result16);
                                        int correct3 = result16.getCorrect() * 100;
                                        PracticeHistoryResultObject result17 = user.getResult();
                                        ij1.h(result17);
                                        // Same percentage and the same colour bands as type 0,
                                        // here with click code 6.
                                        percent = correct3 / result17.getTotal();
                                    }
                                    TextView textView8 = (TextView) binding.V;
                                    TextFormatter.setFormattedText(new Object[]{Integer.valueOf(percent)}, 1, "%d%%", "format(...)", textView8);
                                    textView8.setTextColor(ContextColors.getColor(activity, percent > 79 ? R.color.colorPrimary : percent > 49 ? R.color.colorYellow : R.color.colorRed));
                                    ProgressBar progressBar3 = (ProgressBar) binding.S;
                                    progressBar3.setProgress(percent);
                                    progressBar3.setProgressDrawable(ResourceCompat.getDrawable(activity, percent > 79 ? R.drawable.curved_progress_bar_green_v2 : percent > 49 ? R.drawable.curved_progress_bar_yellow_v1 : R.drawable.curved_progress_bar_red_v1));
                                    ((CardView) binding.P).setOnClickListener(new HistoryClickListener(imageClickListener, user, 6));
                                    TextView textView9 = (TextView) binding.W;
                                    PracticeHistoryResultObject result18 = user.getResult();
                                    ij1.h(result18);
                                    textView9.setText(AppUtils.getTimeAgo(activity, result18.getTime(), new Date().getTime()));
                                }
                            }
                        } else {
                            ((ImageView) binding.Q).setImageResource(R.drawable.ic_submit_exam);
                            PracticeHistoryResultObject result19 = user.getResult();
                            ij1.h(result19);
                            // kind is used directly in hashCode() below, so a null kind throws
                            // NullPointerException in this branch.
                            String kind = result19.getKind();
                            // Stays empty for any kind other than "1" to "7". The title then
                            // becomes the entrance_test text followed by a space, which is then
                            // passed through StringUtils.trim.
                            String str = "";
                            // Each case matches on hashCode() and then confirms with equals. For a
                            // one-character string the hash equals its char code, so 49 to 55 are
                            // "1" to "7". Kinds "1" to "3", "4" to "5" and "6" to "7" get three
                            // different level labels.
                            switch (kind.hashCode()) {
                                case 49:
                                    if (!kind.equals("1")) {
                                        break;
                                    } else {
                                        str = "Toeic 500";
                                        break;
                                    }
                                case 50:
                                    if (!kind.equals("2")) {
                                        break;
                                    } else {
                                        str = "Toeic 500";
                                        break;
                                    }
                                case 51:
                                    if (!kind.equals("3")) {
                                        break;
                                    } else {
                                        str = "Toeic 500";
                                        break;
                                    }
                                case 52:
                                    if (!kind.equals("4")) {
                                        break;
                                    } else {
                                        str = "Toeic 700";
                                        break;
                                    }
                                case 53:
                                    if (!kind.equals("5")) {
                                        break;
                                    } else {
                                        str = "Toeic 700";
                                        break;
                                    }
                                case 54:
                                    if (!kind.equals("6")) {
                                        break;
                                    } else {
                                        str = "Toeic 900";
                                        break;
                                    }
                                case 55:
                                    if (!kind.equals("7")) {
                                        break;
                                    } else {
                                        str = "Toeic 900";
                                        break;
                                    }
                            }
                            ((TextView) binding.U).setText(StringUtils.trim(activity.getString(R.string.entrance_test) + " " + str).toString());
                            TextView textView10 = (TextView) binding.T;
                            Object[] objArr3 = new Object[2];
                            objArr3[0] = activity.getString(R.string.number_questions);
                            PracticeHistoryResultObject result20 = user.getResult();
                            ij1.h(result20);
                            objArr3[1] = result20.getNumber_ques();
                            // The count line uses the same "%s %d" pattern as the other practice
                            // types.
                            TextFormatter.setFormattedText(objArr3, 2, "%s %d", "format(...)", textView10);
                            PracticeHistoryResultObject result21 = user.getResult();
                            ij1.h(result21);
                            int total4 = result21.getTotal();
                            int percent = 0;
                            if (total4 != 0) {
                                PracticeHistoryResultObject result22 = user.getResult();
                                ij1.h(result22);
                                int correct4 = result22.getCorrect() * 100;
                                PracticeHistoryResultObject result23 = user.getResult();
                                ij1.h(result23);
                                // Same truncated percentage as the other types; this row's click
                                // code is 5.
                                percent = correct4 / result23.getTotal();
                            }
                            TextView textView11 = (TextView) binding.V;
                            TextFormatter.setFormattedText(new Object[]{Integer.valueOf(percent)}, 1, "%d%%", "format(...)", textView11);
                            textView11.setTextColor(ContextColors.getColor(activity, percent > 79 ? R.color.colorPrimary : percent > 49 ? R.color.colorYellow : R.color.colorRed));
                            ProgressBar progressBar4 = (ProgressBar) binding.S;
                            progressBar4.setProgress(percent);
                            progressBar4.setProgressDrawable(ResourceCompat.getDrawable(activity, percent > 79 ? R.drawable.curved_progress_bar_green_v2 : percent > 49 ? R.drawable.curved_progress_bar_yellow_v1 : R.drawable.curved_progress_bar_red_v1));
                            ((CardView) binding.P).setOnClickListener(new HistoryClickListener(imageClickListener, user, 5));
                            // The relative time is computed against the moment of binding, as in
                            // the other branches.
                            TextView textView12 = (TextView) binding.W;
                            PracticeHistoryResultObject result24 = user.getResult();
                            ij1.h(result24);
                            textView12.setText(AppUtils.getTimeAgo(activity, result24.getTime(), new Date().getTime()));
                        }
                        // These kinds show no percentage
                        PracticeHistoryResultObject result25 = user.getResult();
                        // This step runs after every typeHistory branch, including unknown types
                        // and rows where findPart found nothing. Eight literal kinds hide the
                        // percentage text and its progress frame. They are compared against the
                        // raw kind, not the value passed through StringUtils.trim for findPart.
                        // INVISIBLE (4) is used rather than GONE, so the row keeps its layout
                        // size.
                        if (!ij1.c(result25 != null ? result25.getKind() : null, "describe a picture")) {
                            PracticeHistoryResultObject result26 = user.getResult();
                            if (!ij1.c(result26 != null ? result26.getKind() : null, "respond to questions (1)")) {
                                PracticeHistoryResultObject result27 = user.getResult();
                                if (!ij1.c(result27 != null ? result27.getKind() : null, "respond to questions (2)")) {
                                    PracticeHistoryResultObject result28 = user.getResult();
                                    if (!ij1.c(result28 != null ? result28.getKind() : null, "propose a solution")) {
                                        PracticeHistoryResultObject result29 = user.getResult();
                                        if (!ij1.c(result29 != null ? result29.getKind() : null, "express an opinion")) {
                                            PracticeHistoryResultObject result30 = user.getResult();
                                            if (!ij1.c(result30 != null ? result30.getKind() : null, "write a sentence")) {
                                                PracticeHistoryResultObject result31 = user.getResult();
                                                if (!ij1.c(result31 != null ? result31.getKind() : null, "respond a request")) {
                                                    PracticeHistoryResultObject result32 = user.getResult();
                                                    if (!ij1.c(result32 != null ? result32.getKind() : null, "write an opinion essay")) {
                                                        ((TextView) binding.V).setVisibility(0);
                                                        ((FrameLayout) binding.R).setVisibility(0);
                                                        // Returning here skips the hiding step below.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        ((TextView) binding.V).setVisibility(4);
                        ((FrameLayout) binding.R).setVisibility(4);
                        return;
                    }
                    return;
                }
                return;
            }
            if (viewType == 1) {
                List list2 = this.testList;
                if (list2 != null) {
                    // Type 1 holders are built as CardViewHolder in onCreateViewHolder, so this
                    // cast relies on the same type numbering.
                    CardViewHolder cardViewHolder = (CardViewHolder) routeItemViewHolder;
                    JsonResultPostSyncTest.User user2 = (JsonResultPostSyncTest.User) list2.get(position);
                    ij1.l("activity", activity);
                    ij1.l("historyObject", user2);
                    if (user2.getResult() != null) {
                        ExamHistoryResultObject result33 = user2.getResult();
                        ExplainLayoutBinding explainLayoutBinding = cardViewHolder.binding;
                        // typeHistory 1 hides the total, listening and reading texts with GONE
                        // (8), so their space collapses. Any other value shows all three. They are
                        // filled in below either way.
                        if (result33 == null || result33.getTypeHistory() != 1) {
                            ((TextView) explainLayoutBinding.tvResult).setVisibility(0);
                            ((TextView) explainLayoutBinding.tvListening).setVisibility(0);
                            ((TextView) explainLayoutBinding.tvReading).setVisibility(0);
                        } else {
                            ((TextView) explainLayoutBinding.tvResult).setVisibility(8);
                            ((TextView) explainLayoutBinding.tvListening).setVisibility(8);
                            ((TextView) explainLayoutBinding.tvReading).setVisibility(8);
                        }
                        TextView textView13 = (TextView) explainLayoutBinding.tvExam;
                        ExamHistoryResultObject result34 = user2.getResult();
                        ij1.h(result34);
                        textView13.setText(result34.getTitle());
                        TextView textView14 = (TextView) explainLayoutBinding.tvListening;
                        ExamHistoryResultObject result35 = user2.getResult();
                        ij1.h(result35);
                        int scoreListening = result35.getScoreListening();
                        ExamHistoryResultObject result36 = user2.getResult();
                        ij1.h(result36);
                        // The score line is an HTML string with a bold label. For example, a
                        // listening score of 320 out of 400 becomes "<b>Listening:</b>  320/400"
                        // before HtmlUtils.fromHtml is applied with flag 0.
                        textView14.setText(HtmlUtils.fromHtml("<b>Listening:</b>  " + scoreListening + "/" + result36.getTotalListening(), 0));
                        TextView textView15 = (TextView) explainLayoutBinding.tvReading;
                        ExamHistoryResultObject result37 = user2.getResult();
                        ij1.h(result37);
                        int scoreReading = result37.getScoreReading();
                        ExamHistoryResultObject result38 = user2.getResult();
                        ij1.h(result38);
                        textView15.setText(HtmlUtils.fromHtml("<b>Reading:</b>  " + scoreReading + "/" + result38.getTotalReading(), 0));
                        ExamHistoryResultObject result39 = user2.getResult();
                        ij1.h(result39);
                        // scoreListening2 ends up holding the total of reading and listening, not
                        // a listening score. Example: 300 reading plus 280 listening gives 580.
                        int scoreReading2 = result39.getScoreReading();
                        ExamHistoryResultObject result40 = user2.getResult();
                        ij1.h(result40);
                        // The total picks both the text colour and the background. 650 and up gets
                        // the primary colour and the green background, 450 to 649 orange, and
                        // below 450 red, so 580 is orange. The card click then passes
                        // testCallback, the item and code 1 to HistoryClickListener.
                        int scoreListening2 = scoreReading2 + result40.getScoreListening();
                        ((TextView) explainLayoutBinding.tvResult).setText(String.valueOf(scoreListening2));
                        ((TextView) explainLayoutBinding.tvResult).setTextColor(ContextColors.getColor(activity, scoreListening2 >= 650 ? R.color.colorPrimary : scoreListening2 >= 450 ? R.color.colorOrange : R.color.colorRed));
                        ((TextView) explainLayoutBinding.tvResult).setBackground(ResourceCompat.getDrawable(activity, scoreListening2 >= 650 ? R.drawable.bg_green_v6 : scoreListening2 >= 450 ? R.drawable.bg_orange_v4 : R.drawable.bg_red_stroke_120));
                        ((CardView) explainLayoutBinding.cardView).setOnClickListener(new HistoryClickListener(this.testCallback, user2, 1));
                        TextView textView16 = (TextView) explainLayoutBinding.tvTimeHistory;
                        ExamHistoryResultObject result41 = user2.getResult();
                        ij1.h(result41);
                        // The relative time compares the result's time with the current epoch
                        // milliseconds at bind time.
                        textView16.setText(AppUtils.getTimeAgo(activity, result41.getTime(), new Date().getTime()));
                        return;
                    }
                    return;
                }
                return;
            }
            // Reached for the loading row, type 2, which has no data to bind.
            return;
        }
        // Reached when the position is at or beyond the active list's size.
        return;
    }

    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int position) {
        // The layout is chosen by the value in position, which is compared against the types
        // getItemViewType returns: 0 for the practice layout, 1 for the exam layout and anything
        // else for the loading layout.
        ij1.l("parent", recyclerView);
        // This starts at the last view checked, so only the earlier lookups need to overwrite it.
        // The chain stops at the first null, and that id's resource name goes into the thrown
        // exception's message.
        int missingId = R.id.tv_time_history;
        if (position == 0) {
            View inflate = TextFormatter.inflate(recyclerView, R.layout.item_history_practice_more, recyclerView, false);
            // The practice layout's root must be a CardView, or this cast throws
            // ClassCastException before any child lookup.
            CardView cardView = (CardView) inflate;
            ImageView imageView = (ImageView) com.bumptech.glide.c_2.e(inflate, R.id.iv_part);
            if (imageView != null) {
                FrameLayout frameLayout = (FrameLayout) com.bumptech.glide.c_2.e(inflate, R.id.layout_pb);
                if (frameLayout != null) {
                    ProgressBar progressBar = (ProgressBar) com.bumptech.glide.c_2.e(inflate, R.id.pb_result);
                    if (progressBar != null) {
                        TextView textView = (TextView) com.bumptech.glide.c_2.e(inflate, R.id.tv_number);
                        if (textView != null) {
                            TextView textView2 = (TextView) com.bumptech.glide.c_2.e(inflate, R.id.tv_part);
                            if (textView2 != null) {
                                TextView textView3 = (TextView) com.bumptech.glide.c_2.e(inflate, R.id.tv_percent);
                                if (textView3 != null) {
                                    TextView textView4 = (TextView) com.bumptech.glide.c_2.e(inflate, R.id.tv_time_history);
                                    if (textView4 != null) {
                                        // All seven child lookups succeeded; this is the only way
                                        // out of the type 0 path that does not throw.
                                        return new BindingViewHolder(new ut(cardView, cardView, imageView, frameLayout, progressBar, textView, textView2, textView3, textView4, 10));
                                    }
                                } else {
                                    missingId = R.id.tv_percent;
                                }
                            } else {
                                missingId = R.id.tv_part;
                            }
                        } else {
                            missingId = R.id.tv_number;
                        }
                    } else {
                        missingId = R.id.pb_result;
                    }
                } else {
                    missingId = R.id.layout_pb;
                }
            } else {
                missingId = R.id.iv_part;
            }
            // Any missing view ends here. getResourceName turns the recorded id into its full name
            // for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        } else if (position == 1) {
            // The exam row follows the same check-and-throw pattern, with a CardView root and five
            // required text views.
            View inflate2 = TextFormatter.inflate(recyclerView, R.layout.item_history_exam_more, recyclerView, false);
            CardView cardView2 = (CardView) inflate2;
            TextView textView5 = (TextView) com.bumptech.glide.c_2.e(inflate2, R.id.tv_exam);
            if (textView5 != null) {
                TextView textView6 = (TextView) com.bumptech.glide.c_2.e(inflate2, R.id.tv_listening);
                if (textView6 != null) {
                    TextView textView7 = (TextView) com.bumptech.glide.c_2.e(inflate2, R.id.tv_reading);
                    if (textView7 != null) {
                        TextView textView8 = (TextView) com.bumptech.glide.c_2.e(inflate2, R.id.tv_result);
                        if (textView8 != null) {
                            TextView textView9 = (TextView) com.bumptech.glide.c_2.e(inflate2, R.id.tv_time_history);
                            if (textView9 != null) {
                                // Every required view was found, so the holder is built from them.
                                return new CardViewHolder(new ExplainLayoutBinding(cardView2, cardView2, textView5, textView6, textView7, textView8, textView9, 9));
                            }
                        } else {
                            missingId = R.id.tv_result;
                        }
                    } else {
                        missingId = R.id.tv_reading;
                    }
                } else {
                    missingId = R.id.tv_listening;
                }
            } else {
                missingId = R.id.tv_exam;
            }
            // Reached when any exam-row view was missing; missingId names the first one.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId)));
        } else {
            // The loading row is inflated with attachToRoot false so that RecyclerView can attach
            // it. Its binding's rootLayout is wrapped in a SimpleHolder, which onBindViewHolder
            // never touches.
            View inflate3 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_loading, recyclerView, false);
            return new SimpleHolder((RelativeLayout) AnswerListBinding.bind(inflate3).rootLayout);
        }
    }
}
