/*
 * Finds the six views of a notebook word row once, when the holder is created, and keeps them in a
 * final Binding. NotebookAdapter's bind step then reads them directly and sets listeners without
 * another lookup.
 */
package app.adapter3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.dispatch.RouteItemViewHolder;

import com.belmevex.migiitoeic.R;

/**
 * Row of a notebook's words (item_notebook_word): the word, its pronunciation and short meaning,
 * the speak icon (tvDunno), the save icon (the pronunciation) and the star (removes the word).
 */
public final class NotebookViewHolder extends RouteItemViewHolder {
    public final Binding binding;

    public NotebookViewHolder(View view) {
        super(view);
        // The order of the ids fixes the order of the views: indexes 0 to 5 become word,
        // pronunciation, meaning, iv_speak, iv_save and iv_star.
        int[] ids = {R.id.tv_word, R.id.tv_pronounce, R.id.tv_mean, R.id.iv_speak, R.id.iv_save, R.id.iv_star};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = view.findViewById(ids[i]);
            // A missing id fails when the holder is created and names the id's resource. A layout
            // without iv_star, for example, stops here and not later when NotebookAdapter sets the
            // star's listener.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The casts require the first three ids to be TextViews and the last three ImageViews in
        // the layout. Any other view type throws ClassCastException here.
        this.binding = new Binding((TextView) views[0], (TextView) views[1], (TextView) views[2], (ImageView) views[3],
                (ImageView) views[4], (ImageView) views[5]);
    }

    /** The row's views. */
    public static final class Binding {
        public final TextView tvWord;
        public final TextView tvPronounce;
        public final TextView tvMean;
        public final ImageView tvDunno;
        public final ImageView saveIcon;
        public final ImageView starIcon;

        Binding(TextView tvWord, TextView tvPronounce, TextView tvMean, ImageView tvDunno, ImageView saveIcon,
                ImageView starIcon) {
            this.tvWord = tvWord;
            this.tvPronounce = tvPronounce;
            this.tvMean = tvMean;
            this.tvDunno = tvDunno;
            this.saveIcon = saveIcon;
            this.starIcon = starIcon;
        }
    }
}
