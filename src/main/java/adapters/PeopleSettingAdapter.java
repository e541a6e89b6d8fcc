/*
 * RecyclerView adapter for selectable voices. Each bound row shows the avatar that
 * AppUtils.getVoiceAvatar returns for the item's id and speak type, with a stroke background on
 * the same image. The stroke is red or blue by language when the item's status is set, and gray
 * otherwise. Rows come from item_people_setting in PeopleSettingViewHolder, and each row's click
 * goes to a ClickHandler built with this adapter and the row position.
 */
package adapters;

import common.ImageViewBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickHandler;
import app.banner.events.StatusCallback;
import app.dialog.SpeakSelectCallback;
import app.language.AppUtils;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PeopleSpeak;
import com.google.android.gms.internal.ads.ij1;

import compat.ContextColors;
import compat.ResourceCompat;

import java.util.ArrayList;

import util.TextFormatter;

public final class PeopleSettingAdapter extends RouteAdapter {

    public final Context context;
    public final String dataSpeak;
    public ArrayList items;
    public final StatusCallback listener;
    public final String language;

    /**
     * The listener arrives as a SpeakSelectCallback and is held as a StatusCallback.
     */
    public PeopleSettingAdapter(Context context,
                                String dataSpeak,
                                ArrayList items,
                                SpeakSelectCallback listener,
                                String language) {
        super();
        ij1.l("dataSpeak", dataSpeak);
        this.context = context;
        this.dataSpeak = dataSpeak;
        this.items = items;
        this.listener = listener;
        this.language = language;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder holder, final int i2) {
        PeopleSettingViewHolder viewHolder = (PeopleSettingViewHolder) holder;
        // Positions at or past the list size leave the row as it was.
        if (i2 < items.size()) {
            Object obj = items.get(i2);
            ij1.k("get(...)", obj);
            PeopleSpeak item = (PeopleSpeak) obj;
            ImageViewBinding imgBinding = viewHolder.imageBinding;
            ((ImageView) imgBinding.view).setImageDrawable(
                    AppUtils.getVoiceAvatar(item.getId(), this.context, item.getTypeSpeak()));
            View background;
            if (item.getStatus()) {
                // When ij1.c gives true for the language and "speakUS" the red stroke is used,
                // otherwise the blue one.
                boolean c = ij1.c(this.language, "speakUS");
                int i3 = c ? R.drawable.bg_circle_stroke_red_2
                        : R.drawable.bg_circle_stroke_blu_2;
                Object lock = ContextColors.LOCK;
                // The background goes on the avatar ImageView itself, so the stroke drawable sits
                // behind the avatar image.
                background = (ImageView) imgBinding.view;
                Drawable drawable = ResourceCompat.getDrawable(this.context, i3);
                background.setBackground(drawable);
            } else {
                Object lock = ContextColors.LOCK;
                background = (ImageView) imgBinding.view;
                Drawable drawable = ResourceCompat.getDrawable(this.context,
                        R.drawable.bg_circle_stroke_gray_2);
                background.setBackground(drawable);
            }

            // The position is captured when the row is bound, so the handler keeps that index
            // until the row is bound again.
            ClickHandler handler = new ClickHandler(this, i2, 5);
            viewHolder.itemView.setOnClickListener(handler);
        }
    }

    @Override

    public RouteItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int i2) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        LayoutInflater inflater = TextFormatter.inflaterFrom("parent", recyclerView, "from(...)");
        View inflate = inflater.inflate(R.layout.item_people_setting, recyclerView, false);
        ij1.k("inflate(...)", inflate);
        return new PeopleSettingViewHolder(inflate);
    }
}
