/*
 * Fills a RecyclerView with route detail rows, where each DetailRoute2 item's type selects one of
 * five row layouts. getItemViewType turns the item type into a code from 0 to 4,
 * onCreateViewHolder inflates the layout and holder for that code, and onBindViewHolder fills the
 * holder from the same item. Process rows host a nested horizontal list built from pageItems,
 * listener and scoreIndex; lesson, test and score rows write day ranges, names, targets and test
 * numbers from context's string resources. The viewType field, set once in the constructor,
 * selects the target score shown on score rows.
 */
package app.adapter.route;

import android.content.Context;
import android.support.v4.media.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.events.RouteProcessListener;
import dispatch.CallbackDispatcher;
import app.callavan.SimpleHolder;
import format.StringFormatter;
import app.language.AppUtils;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;
import util.TextFormatter;
import app.ui.binding.EventCardBinding;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.route.DetailRoute2;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

public final class RouteOverviewAdapter2 extends RouteAdapter {
    public final Context context;
    /**
     * Items for the nested horizontal list inside process rows; each process-row bind hands it to
     * a new RouteOverviewAdapter.
     */
    public final ArrayList pageItems;
    /**
     * Only forwarded to the nested adapter.
     */
    public final int scoreIndex;
    /**
     * Not the per-row view type: 1, 2 or 3 picks the target score label on score rows, other
     * values leave it unset.
     */
    public final int viewType;
    public final RouteProcessListener listener;
    /**
     * DetailRoute2 rows; its size is the item count and each row's item type picks its layout.
     */
    public final ArrayList items;

    public RouteOverviewAdapter2(int viewType, Context context, CallbackDispatcher listener, ArrayList items, ArrayList pageItems, int scoreIndex) {
        this.viewType = viewType;
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.pageItems = pageItems;
        this.scoreIndex = scoreIndex;
    }


    // =========================
    // Method :: getItemCount
    // =========================
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // =========================
    // Method :: onCreateViewHolder
    // =========================
    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        RouteItemViewHolder viewHolderMP;
        LayoutInflater layoutInflater = TextFormatter.getInflater("parent", parent, "from(...)");
        // Codes match getItemViewType: 0 process, 1 title, 2 lesson, 3 test, 4 test score. Unknown
        // codes fall back to the title layout.
        switch (viewType) {
            case 0:
                View inflate = layoutInflater.inflate(R.layout.item_over_view_route_process, parent, false);
                ij1.k("inflate(...)", inflate);
                viewHolderMP = new ProcessListViewHolder(inflate);
                break;
            case 1:
                View inflate2 = layoutInflater.inflate(R.layout.item_over_view_route_title, parent, false);
                ij1.k("inflate(...)", inflate2);
                viewHolderMP = new SimpleHolder(inflate2, 1);
                break;
            case 2:
                View inflate3 = layoutInflater.inflate(R.layout.item_over_view_route_lesson, parent, false);
                ij1.k("inflate(...)", inflate3);
                viewHolderMP = new LessonViewHolder(inflate3);
                break;
            case 3:
                View inflate4 = layoutInflater.inflate(R.layout.item_over_view_route_test, parent, false);
                ij1.k("inflate(...)", inflate4);
                viewHolderMP = new DayViewHolder(inflate4);
                break;
            case 4:
                View inflate5 = layoutInflater.inflate(R.layout.item_over_view_route_test_score, parent, false);
                ij1.k("inflate(...)", inflate5);
                viewHolderMP = new ResultViewHolder(inflate5);
                break;
            default:
                View inflate6 = layoutInflater.inflate(R.layout.item_over_view_route_title, parent, false);
                ij1.k("inflate(...)", inflate6);
                viewHolderMP = new SimpleHolder(inflate6, 1);
                break;
        }
        return viewHolderMP;
    }

    // =========================
    // Method :: onBindViewHolder
    // =========================
    @Override
    public void onBindViewHolder(RouteItemViewHolder holder, int position) {
        // Positions past the end of items bind nothing.
        if (position < this.items.size()) {
            Object obj = this.items.get(position);
            ij1.k("get(...)", obj);
            DetailRoute2 route = (DetailRoute2) obj;
            // Each cast below relies on onCreateViewHolder having built the holder class for the
            // same code.
            switch (getItemViewType(position)) {
                case 0:
                    ProcessListViewHolder processHolder = (ProcessListViewHolder) holder;
                    View container;
                    // both binding variants expose the same container layout
                    switch (processHolder.binding.kind) {
                        case 7:
                            container = (LinearLayout) processHolder.binding.primary;
                            break;
                        default:
                            container = (LinearLayout) processHolder.binding.primary;
                            break;
                    }
                    // 0 is View.VISIBLE.
                    container.setVisibility(0);
                    RecyclerView recyclerView = (RecyclerView) processHolder.binding.tertiary;
                    recyclerView.getContext();
                    // Each bind sets a fresh horizontal layout manager and a new nested adapter
                    // over pageItems, replacing whatever a recycled holder had.
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.setHasFixedSize(true);
                    Context recyclerContext = recyclerView.getContext();
                    ij1.k("getContext(...)", recyclerContext);
                    // The nested adapter receives the recycler's own context and this adapter's
                    // listener and scoreIndex.
                    recyclerView.setAdapter(new RouteOverviewAdapter(recyclerContext, this.pageItems, this.listener, this.scoreIndex));
                    return;
                case 1:
                    // Title rows get no data from the item.
                    return;
                case 2:
                    EventCardBinding binding = ((LessonViewHolder) holder).binding;
                    Integer countDay = route.getCountDay();
                    ij1.h(countDay);
                    // countDay must be non-null; unboxing it fails otherwise. The range ends at
                    // dayStart + countDay - 1, so dayStart 3 with countDay 5 shows "3 - 7" under
                    // the day label.
                    binding.dateText.setText(this.context.getString(R.string.day) + "\n" + route.getDayStart() + " - " + (route.getDayStart() + (countDay.intValue() - 1)));
                    Context context = this.context;
                    String kind = route.getKind();
                    // The kind label is tried first, with a null kind passed as an empty string.
                    String strCapitalizeFirst = AppUtils.getKindLabel(context, kind != null ? kind : "");
                    // An empty label falls back to the route name: the Vietnamese name when the
                    // language resource reads "vi", the English name otherwise, a null name
                    // becoming empty text before capitalizing.
                    if (strCapitalizeFirst.length() == 0) {
                        String strG = context.getString(R.string.language);
                        if (ij1.c(strG, "vi")) {
                            String nameVn = route.getNameVn();
                            if (nameVn == null) {
                                nameVn = "";
                            }
                            strCapitalizeFirst = AppUtils.capitalizeFirst(nameVn);
                        } else {
                            String nameEn = route.getNameEn();
                            if (nameEn == null) {
                                nameEn = "";
                            }
                            strCapitalizeFirst = AppUtils.capitalizeFirst(nameEn);
                        }
                    }
                    binding.nameText.setText(strCapitalizeFirst);
                    // The min score is formatted into the scores_target resource string.
                    binding.scoreText.setText(StringFormatter.format(new Object[]{route.getMinScore()}, 1, context.getString(R.string.scores_target), "format(...)"));
                    String kind2 = route.getKind();
                    ij1.h(kind2);
                    // Unlike the label lookup, the icon lookup gets the kind with no empty-string
                    // fallback.
                    binding.imageView.setImageDrawable(AppUtils.getPartIcon(context, kind2));
                    return;
                case 3:
                    DayViewHolder dayViewHolder = (DayViewHolder) holder;
                    TextFormatter.setFormattedText(new Object[]{route.getPosTest()}, 1, this.context.getString(R.string.lesson_test), "format(...)", (TextView) dayViewHolder.binding.testText);
                    ((TextView) dayViewHolder.binding.dayText).setText(this.context.getString(R.string.day) + "\n" + route.getDayStart());
                    return;
                case 4:
                    ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
                    b_2 binding2 = resultViewHolder.binding;
                    // Two text views receive the same test label built from the test position, and
                    // later the same target label.
                    TextFormatter.setFormattedText(new Object[]{route.getPosTest()}, 1, this.context.getString(R.string.lesson_test), "format(...)", (TextView) binding2.f);
                    TextFormatter.setFormattedText(new Object[]{route.getPosTest()}, 1, this.context.getString(R.string.lesson_test), "format(...)", (TextView) binding2.g);
                    // viewType 1, 2 and 3 give the 500, 700 and 900 target strings. Any other
                    // value returns here, so the two target views keep whatever text they already
                    // held, such as a recycled row's.
                    int i = this.viewType;
                    int targetRes;
                    if (i == 1) {
                        targetRes = R.string.toeic_500;
                    } else if (i == 2) {
                        targetRes = R.string.toeic_700;
                    } else if (i == 3) {
                        targetRes = R.string.toeic_900;
                    } else {
                        return;
                    }
                    ((TextView) binding2.h).setText(this.context.getString(targetRes));
                    ((TextView) binding2.i).setText(this.context.getString(targetRes));
                    return;
                default:
                    return;
            }
        }
    }

    // =========================
    // Method :: getItemViewType
    // =========================
    @Override
    public int getItemViewType(int position) {
        // Positions past the end and items with a null type count as title rows, code 1; both
        // process types share code 0.
        if (position < this.items.size()) {
            DetailRoute2.TypeItem itemType = ((DetailRoute2) this.items.get(position)).getItemType();
            if (itemType != null) {
                switch (itemType) {
                    case PROCESS_PRACTICE:
                    case PROCESS_TEST:
                        return 0;
                    case TITLE:
                        return 1;
                    case LESSON:
                        return 2;
                    case TEST:
                        return 3;
                    case TEST_SCORE:
                        return 4;
                    default:
                        // Any enum constant not listed here throws.
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            }
        }
        return 1;
    }
}
