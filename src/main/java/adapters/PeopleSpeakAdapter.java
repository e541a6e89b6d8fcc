/*
 * RecyclerView adapter for a list of voices. Each bound row shows a voice avatar, or a settings
 * icon for the item with id -1. Rows whose status is set get the colorBlack_7 background, and
 * every row except the last gets a divider. Rows come from item_people_speak in
 * PeopleSpeakViewHolder, and clicks go to a ClickListener built with the item, this adapter and
 * the position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.ClickListener;
import app.banner.events.StatusCallback;
import app.language.AppUtils;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;
import app.vocab.local.ExampleItemBinding;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PeopleSpeak;
import com.google.android.gms.internal.ads.ij1;

import compat.ContextColors;
import compat.ResourceCompat;

import java.util.ArrayList;

import util.TextFormatter;

public final class PeopleSpeakAdapter extends RouteAdapter {
    public final Context context;
    public final String dataSpeak;
    public ArrayList items;
    public final StatusCallback listener;

    public PeopleSpeakAdapter(
            Context context,
            String dataSpeak,
            ArrayList items,
            StatusCallback listener) {
        super();
        ij1.l("dataSpeak", dataSpeak);
        this.context = context;
        this.dataSpeak = dataSpeak;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder viewHolder, int position) {
        PeopleSpeakViewHolder holder = (PeopleSpeakViewHolder) viewHolder;
        // Positions at or past the list size leave the row as it was.
        if (position < items.size()) {
            Object obj = items.get(position);
            ij1.k("get(...)", obj);
            PeopleSpeak item = (PeopleSpeak) obj;
            ExampleItemBinding binding = holder.binding;
            // An id of -1 is never passed to getVoiceAvatar; that entry always shows the settings
            // drawable.
            if (item.getId() == -1) {
                Object lock = ContextColors.LOCK;
                ((ImageView) binding.ivPeople).setImageDrawable(
                        ResourceCompat.getDrawable(this.context, R.drawable.ic_settings_white));
            } else {
                ((ImageView) binding.ivPeople).setImageDrawable(
                        AppUtils.getVoiceAvatar(item.getId(), this.context, item.getTypeSpeak()));
            }

            // A cleared status sets color 0, which is fully transparent, so no tint remains from
            // an earlier binding of the recycled row.
            if (item.getStatus()) {
                ((FrameLayout) binding.frPeople).setBackgroundColor(
                        ContextColors.getColor(this.context, R.color.colorBlack_7));
            } else {
                ((FrameLayout) binding.frPeople).setBackgroundColor(0);
            }

            // 0 is View.VISIBLE and 8 is View.GONE; with 3 items, rows 0 and 1 show the divider
            // and row 2 hides it. The test uses the size at bind time, so an old last row keeps
            // its hidden divider until it is bound again.
            if (position != items.size() - 1) {
                ((View) binding.viewHor).setVisibility(0);
            } else {
                ((View) binding.viewHor).setVisibility(8);
            }

            ClickListener clickListener = new ClickListener(item, this, position, 4);
            holder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public RouteItemViewHolder onCreateViewHolder(
            RecyclerView recyclerView, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        LayoutInflater inflater = TextFormatter.inflaterFrom("parent", recyclerView, "from(...)");
        View view = inflater.inflate(R.layout.item_people_speak, recyclerView, false);
        ij1.k("inflate(...)", view);
        return new PeopleSpeakViewHolder(view);
    }
}
