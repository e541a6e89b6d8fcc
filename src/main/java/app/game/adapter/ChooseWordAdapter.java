/*
 * Shows a list of vocabulary items as word tiles in a RecyclerView and colours each tile from the
 * adapter's selection state. Outside selection mode every tile gets the plain stroked background.
 * In selection mode the tile whose word matches the keyword gets a primary-coloured stroke,
 * clicked tiles turn red and the rest stay plain. Each bound row gets a click listener that
 * carries the adapter, the item and its position.
 */
package app.game.adapter;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.ClickListener;
import app.banner.events.IdCallback;
import app.banner.events.ImageClickListener;
import dispatch.CallbackDispatcher;
import speaking.BackgroundFactory;
import strings.StringUtils;
import app.ui.binding.StepBinding;
import util.TextFormatter;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

public final class ChooseWordAdapter extends RouteAdapter {
    public final String keyword;
    public final Context context;
    /**
     * Not final, so the list can be swapped out; getItemCount and binding both read it on every
     * call.
     */
    public ArrayList items;
    /**
     * While this is false, tiles show no keyword or click colouring at all.
     */
    public boolean isSelectionMode;
    public final ImageClickListener wordSource;
    public final IdCallback listener;
    /**
     * A value of 0 gives plain tiles a white fill and the keyword tile a gray-9 fill; any other
     * value uses black-5 for both.
     */
    public final int colorMode;

    public ChooseWordAdapter(Context context, ArrayList items, CallbackDispatcher listener, ImageClickListener wordSource, String keyword, int colorMode) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.wordSource = wordSource;
        this.keyword = keyword;
        this.colorMode = colorMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder holder, int position) {
        ChooseWordViewHolder viewHolder = (ChooseWordViewHolder) holder;
        // Positions at or beyond the list size are left unbound rather than throwing.
        if (position < items.size()) {
            TheoryVocabObject data = (TheoryVocabObject) items.get(position);
            StepBinding binding = viewHolder.binding;
            binding.tvItem.setText(data.getWord());
            Context context = this.context;
            View root = binding.root;
            int colorMode = this.colorMode;
            GradientDrawable drawable;
            int strokeWidth = 1;
            int strokeColor = R.color.colorGray_3;
            if (!isSelectionMode) {
                drawable = BackgroundFactory.createStrokedBackground(context, (colorMode == 0 ? R.color.colorWhite : R.color.colorBlack_5), strokeColor, (float) strokeWidth, 30.0F);
            } else if (StringUtils.equals(data.getWord(), keyword, true)) {
                // The keyword check runs before the clicked check, so the matching tile keeps its
                // primary stroke even if it was clicked.
                int color = (colorMode == 0 ? R.color.colorGray_9 : R.color.colorBlack_5);
                drawable = BackgroundFactory.createStrokedBackground(context, color, R.color.colorPrimary, (float) 2, 30.0F);
            } else if (data.isClicked()) {
                drawable = BackgroundFactory.createRoundedBackground(context, R.color.colorRed, 30.0F);
            } else {
                drawable = BackgroundFactory.createStrokedBackground(context, (colorMode == 0 ? R.color.colorWhite : R.color.colorBlack_5), strokeColor, (float) strokeWidth, 30.0F);
            }
            root.setBackground(drawable);
            ClickListener clickListener = new ClickListener(this, data, position, 8);
            viewHolder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View inflate = TextFormatter.inflaterFor("parent", parent, "from(...)").inflate(R.layout.item_game_choose_word, parent, false);
        ij1.k("inflate(...)", inflate);
        return new ChooseWordViewHolder(inflate);
    }
}
