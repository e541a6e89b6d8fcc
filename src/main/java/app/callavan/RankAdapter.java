/*
 * Binds an online exam ranking list into a RecyclerView. Rows whose typeView is 0, or whose user
 * id equals userId, show name, score, time and place; other rows show dashes and placeholders.
 * When hasLoading is set and the last entry has typeView -1, that row gets view type -1, is
 * inflated as a loading row and is skipped during binding. The entry matching userId gets a
 * highlight colour chosen by mode.
 */
package app.callavan;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.DownloadViews;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam_online.ObjectRankHistoryMireNor;

import compat.ContextColors;
import compat.ResourceCompat;
import util.TextFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class RankAdapter extends RouteAdapter {
    public final Context context;
    public ArrayList<ObjectRankHistoryMireNor.Rank> ranks;
    /**
     * Only takes effect together with a last entry of typeView -1; without both, every row is view
     * type 0.
     */
    public boolean hasLoading;
    /**
     * 0 selects the light blue highlight for the user's own row; any other value selects dark
     * grey.
     */
    public final int mode;
    public final int userId;

    public RankAdapter(FragmentActivity activity, ArrayList<ObjectRankHistoryMireNor.Rank> ranks, int mode, int userId) {
        context = activity;
        this.ranks = ranks;
        this.mode = mode;
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        return ranks.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // the last row with type -1 is the loading row
        if (pos == ranks.size() - 1 && hasLoading) return ranks.get(pos).getTypeView() == -1 ? -1 : 0;
        return 0;
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder holder, int position) {
        if (position >= ranks.size()) return;
        // Loading rows are built as SimpleHolder, so they must return here before the
        // RankViewHolder cast below.
        if (getItemViewType(position) != 0) return;

        RankViewHolder viewHolder = (RankViewHolder) holder;
        ObjectRankHistoryMireNor.Rank rank = ranks.get(position);
        DownloadViews binding = viewHolder.binding;
        // && binds before ||, so this reads as typeView 0, or a non-null id equal to userId. The
        // null check comes first because comparing a null boxed id with an int would throw while
        // unboxing.
        if (rank.getTypeView() == 0 || rank.getIdUser() != null && rank.getIdUser() == userId) {
            ((TextView) binding.tvName).setText(rank.getName() != null ? rank.getName() : "");
            ((TextView) binding.tvPoint).setText(rank.getResultScoreTotal() + " " + context.getString(R.string.points));
            if (rank.getCreatedAt() != null) {
                // The stored text is read as UTC, while the output format keeps the device's
                // default zone. A stored 23:30 in UTC therefore appears as 01:30 on the following
                // day in a zone two hours ahead.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm dd/MM", Locale.getDefault());
                try {
                    Date date = inputFormat.parse(rank.getCreatedAt());
                    String formattedDate = outputFormat.format(date);
                    ((TextView) binding.tvTime).setText(formattedDate);
                } catch (Exception e) {
                    // If the text does not match the pattern, the raw timestamp is shown rather
                    // than an empty field.
                    e.printStackTrace();
                    ((TextView) binding.tvTime).setText(rank.getCreatedAt());
                }
            } else {
                ((TextView) binding.tvTime).setText("");
            }
            // Places up to 3 show a badge image and hide the number text. Higher places show the
            // number followed by a dot, so 7 appears as "7.". A missing place hides both.
            if (rank.getRankIndex() != null && rank.getRankIndex() <= 3) {
                ((ImageView) binding.ivRank).setVisibility(View.VISIBLE);
                ((TextView) binding.tvRank).setVisibility(View.GONE);
                // badge images for places 1 to 3
                if (rank.getRankIndex() == 1) {
                    Object lock = ContextColors.lock;
                    ((ImageView) binding.ivRank).setImageDrawable(ResourceCompat.getDrawable(context, 2131165839));
                } else if (rank.getRankIndex() == 2) {
                    Object lock = ContextColors.lock;
                    ((ImageView) binding.ivRank).setImageDrawable(ResourceCompat.getDrawable(context, 2131165840));
                } else if (rank.getRankIndex() == 3) {
                    Object lock = ContextColors.lock;
                    ((ImageView) binding.ivRank).setImageDrawable(ResourceCompat.getDrawable(context, 2131165841));
                }
            } else if (rank.getRankIndex() != null) {
                ((ImageView) binding.ivRank).setVisibility(View.GONE);
                ((TextView) binding.tvRank).setVisibility(View.VISIBLE);
                ((TextView) binding.tvRank).setText(rank.getRankIndex() + ".");
            } else {
                ((ImageView) binding.ivRank).setVisibility(View.GONE);
                ((TextView) binding.tvRank).setVisibility(View.GONE);
            }
            ((TextView) binding.tvNamePlaceholder).setVisibility(View.GONE);
            ((TextView) binding.tvPoint).setVisibility(View.VISIBLE);
            ((TextView) binding.tvPointPlaceholder).setVisibility(View.GONE);
            ((TextView) binding.tvName).setVisibility(View.VISIBLE);
            ((TextView) binding.tvTime).setVisibility(View.VISIBLE);
            // Every bound row sets its background, either the highlight or 0 for transparent,
            // because a recycled holder would otherwise keep the colour of the row it showed
            // before. The placeholder branch below does the same.
            if (rank.getIdUser() != null && rank.getIdUser() == userId) {
                ((RelativeLayout) binding.layoutRoot).setBackgroundColor(Color.parseColor(mode == 0 ? "#A5C6E2" : "#4F4F4F"));
            } else {
                ((RelativeLayout) binding.layoutRoot).setBackgroundColor(0);
            }
        } else {
            ((ImageView) binding.ivRank).setVisibility(View.GONE);
            ((TextView) binding.tvRank).setVisibility(View.VISIBLE);
            ((TextView) binding.tvRank).setText("-");

            ((TextView) binding.tvNamePlaceholder).setVisibility(View.VISIBLE);
            ((TextView) binding.tvName).setVisibility(View.GONE);
            ((TextView) binding.tvTime).setVisibility(View.GONE);
            ((TextView) binding.tvPoint).setVisibility(View.INVISIBLE);
            ((TextView) binding.tvPointPlaceholder).setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.layoutRoot).setBackgroundColor(0);
        }
    }

    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = TextFormatter.getInflater("parent", parent, "from(...)");
        // View type 0 gets the rank row layout. Any other type, which getItemViewType only returns
        // as -1, gets the loading layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_exam_online_rank, parent, false);
            return new RankViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_loading, parent, false);
            return new SimpleHolder(view, 0);
        }
    }
}
