/*
 * Binds ranking entries into a single card-style row layout. It follows the same rules as the list
 * adapter for which rows are shown in full and how places appear, but has no loading row, no time
 * and no background highlight. Instead of colouring the background, it shows the CardView only on
 * the entry whose user id equals userId. Entries that are neither typeView 0 nor that user are
 * shown with dashes.
 */
package app.callavan;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import android.support.v4.media.b_2;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam_online.ObjectRankHistoryMireNor;

import compat.ContextColors;
import compat.ResourceCompat;
import util.TextFormatter;

import java.util.ArrayList;

public final class RankCardAdapter extends RouteAdapter {
    public final Context context;
    public final ArrayList<ObjectRankHistoryMireNor.Rank> ranks;
    public final int userId;

    public RankCardAdapter(Context context, ArrayList<ObjectRankHistoryMireNor.Rank> ranks, int userId) {
        this.context = context;
        this.ranks = ranks;
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        return ranks.size();
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder holder, int position) {
        RankCardHolder viewHolder = (RankCardHolder) holder;
        // The holder is cast before this guard. Every holder comes from onCreateViewHolder below,
        // which only builds RankCardHolder.
        if (position >= ranks.size()) return;
        ObjectRankHistoryMireNor.Rank rank = ranks.get(position);
        b_2 binding = viewHolder.binding;
        // && binds before ||, so the row is shown in full for typeView 0, or when a non-null id
        // equals userId. The null check prevents unboxing a null id.
        if (rank.getTypeView() == 0 || rank.getIdUser() != null && rank.getIdUser() == userId) {
            ((TextView)binding.g).setText(rank.getName() != null ? rank.getName() : "");
            ((TextView)binding.h).setText(rank.getResultScoreTotal() + " " + context.getString(R.string.points));
            // Places 1 to 3 get a badge image with the number text hidden. A higher place shows as
            // text such as "12.", and a missing place hides both.
            if (rank.getRankIndex() != null && rank.getRankIndex() <= 3) {
                ((ImageView)binding.d).setVisibility(View.VISIBLE);
                ((TextView)binding.i).setVisibility(View.GONE);
                // badge images for places 1 to 3
                if (rank.getRankIndex() == 1) {
                    Object lock = ContextColors.lock;
                    ((ImageView)binding.d).setImageDrawable(ResourceCompat.getDrawable(context, 2131165839));
                } else if (rank.getRankIndex() == 2) {
                    Object lock = ContextColors.lock;
                    ((ImageView)binding.d).setImageDrawable(ResourceCompat.getDrawable(context, 2131165840));
                } else if (rank.getRankIndex() == 3) {
                    Object lock = ContextColors.lock;
                    ((ImageView)binding.d).setImageDrawable(ResourceCompat.getDrawable(context, 2131165841));
                }
            } else if (rank.getRankIndex() != null) {
                ((ImageView)binding.d).setVisibility(View.GONE);
                ((TextView)binding.i).setVisibility(View.VISIBLE);
                ((TextView)binding.i).setText(rank.getRankIndex() + ".");
            } else {
                ((ImageView)binding.d).setVisibility(View.GONE);
                ((TextView)binding.i).setVisibility(View.GONE);
            }
            ((RelativeLayout) binding.e).setBackgroundColor(0);
            // The card is set visible or gone on every bind, including in the placeholder branch,
            // so a recycled row never keeps the card from an earlier entry.
            if (rank.getIdUser() != null && rank.getIdUser() == userId) {
                ((CardView) binding.c).setVisibility(View.VISIBLE);
            } else {
                ((CardView) binding.c).setVisibility(View.GONE);
            }
        } else {
            ((CardView) binding.c).setVisibility(View.GONE);
            ((ImageView)binding.d).setVisibility(View.GONE);
            ((TextView)binding.i).setVisibility(View.VISIBLE);
            ((TextView)binding.i).setText("-");
            ((TextView)binding.g).setText("- - -");
            ((TextView)binding.h).setText("-");
            ((RelativeLayout) binding.e).setBackgroundColor(0);
        }
    }

    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = TextFormatter.getInflater("parent", parent, "from(...)");
        // viewType is ignored, since every row uses the same layout.
        View view = inflater.inflate(R.layout.item_exam_online_rank_2, parent, false);
        return new RankCardHolder(view);
    }
}
