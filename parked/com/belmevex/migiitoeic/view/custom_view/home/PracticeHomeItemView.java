/*
 * Builds a practice section in code. addParts appends a title and then rows of four PartView
 * tiles. Each tile is a card with an icon and a thin progress strip along its bottom, with an HTML
 * caption below. Every tile is also kept in partViews, which is never cleared, so repeated
 * addParts calls stack sections and updateProgress searches all of them. Tapping a tile's card
 * sends that part, serialized by Gson, to the given StringCallback through PartClickListener.
 */
package com.belmevex.migiitoeic.view.custom_view.home;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.DataJSONObject;
import com.google.gson.Gson;

import app.core.main.util.listener.StringCallback;

import java.util.ArrayList;
import java.util.List;

public final class PracticeHomeItemView extends LinearLayout {
    /**
     * Every PartView made by addParts, in creation order; updateProgress scans it from front to
     * back.
     */
    public List<PartView> partViews;

    public PracticeHomeItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(-1, -2));
        this.partViews = new ArrayList();
    }

    public final void addParts(String title, List<DataJSONObject.Part> partList, StringCallback listener) {
        LinearLayout linearLayout = null;
        // 4dp in pixels
        Resources resources = getContext().getResources();
        // Density scale times 4: at 480 dpi, 480 / 160 = 3.0, and times 4 gives unit = 12, so
        // largeSpace is 48 and smallSpace is 24.
        int unit = (int) ((float) resources.getDisplayMetrics().densityDpi / 160 * 4);
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(-2, -2));
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextBlack));
        textView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.svn_avo_bold));
        int largeSpace = unit * 4;
        int smallSpace = unit * 2;
        textView.setPadding(largeSpace, unit * 3, 0, smallSpace);
        textView.setTextSize(2, 16.0f);
        textView.setGravity(17);
        textView.setText(title);
        addView(textView);
        // The screen width in pixels is read from shared preferences rather than measured, and is
        // 0 when the key has not been stored.
        int screenWidth = getContext().getSharedPreferences("eup.mobi.migii.toeic", 0).getInt("width_screen", 0);
        // four parts per row
        int itemWidth = (screenWidth - largeSpace) / 4;
        int index = 0;
        for (DataJSONObject.Part part : partList) {
            // Null parts are skipped without advancing index, so they leave no gap in a row.
            if (part != null) {
                // A new row starts at index 0, 4, 8 and so on; the first non-null part always has
                // index 0, so linearLayout is set before it is used below.
                if (index % 4 == 0) {
                    linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(HORIZONTAL);
                    LayoutParams layoutParams = new LayoutParams(-1, -2);
                    layoutParams.setMargins(smallSpace, 0, smallSpace, 0);
                    linearLayout.setLayoutParams(layoutParams);
                    addView(linearLayout);
                }
                String icon = part.getIcon();
                String partKind = part.getKind();
                // The caption is a bold "Part N" over the part name, e.g. part 5 named Reading
                // gives "<b>Part 5</b><br>Reading". A null icon or kind becomes an empty string,
                // and the whole part object is serialized with Gson as the click payload.
                PartView partView = new PartView(getContext(), itemWidth, icon != null ? icon : "", new StringBuilder("<b>Part ").append(part.getPart()).append("</b><br>").append(part.getName()).toString(), new Gson().toJson(part), listener, partKind != null ? partKind : "");
                this.partViews.add(partView);
                linearLayout.addView(partView);
                index++;
            }
        }
    }

    /**
     * Sets the progress bar of the first tile whose kind equals kind and then stops, so later
     * tiles with the same kind are untouched and no match changes nothing. kind must not be null,
     * since equals is called on it.
     */
    public final void updateProgress(String kind, int progress) {
        // Returns at once when no tiles have been added yet.
        if (this.partViews == null || this.partViews.isEmpty()) {
            return;
        }
        for (PartView partView : this.partViews) {
            if (!kind.equals(partView.kind)) {
                continue;
            } else {
                ProgressBar progressBar = partView.progressBar;
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
                return;
            }
        }
    }

    /**
     * One tile of fixed width, holding a square card and a caption. kind and progressBar are kept
     * so that updateProgress can find the tile and set its bar.
     */
    public static final class PartView extends LinearLayout {
        public ProgressBar progressBar;
        public String kind = "";

        public PartView(Context context, int width, String image, String title, String json, final StringCallback listener, String kind) {
            super(context);
            // 4dp in pixels
            Resources resources = context.getResources();
            int unit = (int) ((float) resources.getDisplayMetrics().densityDpi / 160 * 4);
            setOrientation(VERTICAL);
            setLayoutParams(new LayoutParams(width, -2));
            this.kind = kind;
            CardView cardView = new CardView(context, null);
            // The card side is width minus 4 units, and its 2-unit left and right margins bring
            // the total back to width: with unit 12, 258 - 48 = 210.
            int cardSize = width - (unit * 4);
            cardView.setLayoutParams(new LayoutParams(cardSize, cardSize));
            ((LayoutParams) cardView.getLayoutParams()).setMargins(unit * 2, unit, unit * 2, unit);
            cardView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_v1));
            addView(cardView);
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            cardView.addView(relativeLayout);
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setId(R.id.id_bg);
            // The progress strip is one unit tall and inset by 2 units from the sides and bottom
            // of the card.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, unit);
            int margin = unit * 2;
            layoutParams.setMargins(margin, 0, margin, margin);
            layoutParams.addRule(12);
            frameLayout.setLayoutParams(layoutParams);
            frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_progress_bar));
            relativeLayout.addView(frameLayout);
            ProgressBar progressBar = new ProgressBar(context, null, 16842872);
            this.progressBar = progressBar;
            progressBar.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            progressBar.setIndeterminate(false);
            // Progress starts at 0; updateProgress sets it later.
            progressBar.setProgress(0);
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progress_bar_horizontal_green));
            frameLayout.addView(progressBar);
            ImageView imageView = new ImageView(context);
            // The icon box is half the card wide and 3 units taller than half, and those 3 units
            // become bottom padding so the drawable sits above the strip: card 210 and unit 12
            // give 105 by 141 with 36 padding.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(cardSize / 2, (cardSize / 2) + (unit * 3));
            layoutParams2.addRule(13);
            imageView.setLayoutParams(layoutParams2);
            imageView.setPadding(0, 0, 0, unit * 3);
            // The icon is looked up by drawable resource name in this app's package; getIdentifier
            // returns 0 when no drawable has that name, as with an empty icon string.
            imageView.setImageResource(context.getResources().getIdentifier(image, "drawable", context.getPackageName()));
            relativeLayout.addView(imageView);
            TextView textView = new TextView(context);
            textView.setLayoutParams(new LayoutParams(-1, -2));
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
            textView.setTypeface(ResourcesCompat.getFont(context, R.font.svn_avo));
            textView.setPadding(unit, unit, unit, margin);
            textView.setTextSize(2, 12.0f);
            textView.setGravity(17);
            // The caption string is parsed as HTML so the bold part label and the line break
            // render.
            textView.setText(HtmlCompat.fromHtml(title, 63));
            addView(textView);
            // Only the card gets the click listener; the caption has none of its own.
            cardView.setOnClickListener(new PartClickListener(listener, json));
        }
    }
}
