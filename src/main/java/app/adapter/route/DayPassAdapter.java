/*
 * Lists day passes as cards. Each card shows the localized day label followed by the pass name,
 * then either a tick when the score is exactly 100 or a score/max text. Clicks on a card go to a
 * ClickHandler2 built with code 7 and the bound pass.
 */
package app.adapter.route;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickHandler2;
import kotlin.jvm.functions.Function2;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.route.Detail;

import java.util.ArrayList;

public final class DayPassAdapter extends RouteAdapter {
    public final Context context;
    public final ArrayList<Detail.DayPass> passes;
    public final Function2 listener;

    /**
     * The pass list is kept by reference, so the item count follows its current size. The listener
     * is stored as a `Function2`.
     */
    public DayPassAdapter(Context context, ArrayList<Detail.DayPass> passes, ProcessListLambda listener) {
        this.context = context;
        this.passes = passes;
        this.listener = listener;
    }

    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView viewGroup, int i) {
        // Inflated unattached because the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_detail_type_route_pass_item, viewGroup, false);
        return new DayPassViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder viewHolder, int i) {
        DayPassViewHolder holder = (DayPassViewHolder) viewHolder;
        // Positions past the list's end are skipped, and the holder keeps its previous content.
        if (i < passes.size()) {
            Detail.DayPass item = passes.get(i);
            ((TextView) holder.binding.tvDay).setText(context.getString(R.string.day) + " " + item.getNameDayPass());
            // Only the score is checked, not the max, so 100 shows the tick whatever the max is.
            // Example: score 70 with max 100 shows 70/100 and hides the tick. tvScore turns
            // INVISIBLE and keeps its space, while ivTick turns GONE. Both branches set both views
            // because rows are reused.
            if (item.getScoreDayPass() == 100) {
                ((TextView) holder.binding.tvScore).setVisibility(View.INVISIBLE);
                ((ImageView) holder.binding.ivTick).setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.binding.tvScore).setVisibility(View.VISIBLE);
                ((ImageView) holder.binding.ivTick).setVisibility(View.GONE);
                ((TextView) holder.binding.tvScore).setText(item.getScoreDayPass() + "/" + item.getMaxScore());
            }

            ((CardView) holder.binding.card).setOnClickListener(new ClickHandler2(this, 7, item));
        }
    }

    @Override
    public int getItemCount() {
        return passes.size();
    }
}
