/*
 * Builds one tile of the practice grid in code: a vertical column holding a square rounded card
 * with a caption below it. Sizes come from the screen width, columnCount and a spacing unit.
 * themeMode 0 picks light colours and any other value picks dark ones. The card stacks a
 * background image, an optional corner badge and an icon looked up by name, and clicks on the card
 * go to a ViewClickListener.
 */
package app.home2;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.R;
import com.google.android.gms.internal.ads.ij1;

import app.banner.events.ImageClickListener;

import app.render.FontLoader;

import html.HtmlUtils;

import app.language.AppUtils;

import speaking.BackgroundFactory;

import compat.ContextColors;

import app.theory.adapter.ViewClickListener;

public final class PracticeCardView extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    public final ImageClickListener listener;
    public final String type;

    public PracticeCardView(Context context, String image, String title, ImageClickListener imageClickListener, String type, int themeMode, String badgeName, int columnCount) {
        super(context);
        this.listener = imageClickListener;
        this.type = type;
        // Spacing unit used for every margin and padding below.
        int density = AppUtils.toDensityPixels(context, 4);
        setOrientation(1);
        // Example: a 1080 px screen, a 12 px unit and 4 columns give (1080 - 48) / 4 = 258 px per
        // tile.
        int columnWidth = (getResources().getDisplayMetrics().widthPixels - (density * 4)) / columnCount;
        setLayoutParams(new android.widget.LinearLayout.LayoutParams(columnWidth, -2));
        CardView cardView = new CardView(context, null);
        // Continuing the example, the card is 258 - 48 = 210 px square, and 24 px side margins on
        // each side bring the tile back to 258.
        int cardSize = columnWidth - (density * 4);
        LinearLayout.LayoutParams cardParams = new android.widget.LinearLayout.LayoutParams(cardSize, cardSize);
        cardParams.setMargins(density * 2, density, density * 2, density);
        cardView.setLayoutParams(cardParams);
        cardView.setBackground(BackgroundFactory.createRounded(cardView.getContext(), themeMode == 0 ? R.color.colorWhite : R.color.colorBlack_5, 8.0f));
        addView(cardView);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setImageResource(themeMode == 0 ? R.drawable.background_item_practice : R.drawable.background_item_practice_dark);
        // The icon inset is a share of the card: 210 / 4 = 52 px in the example, plus half a unit
        // (6 px) when a badge is shown.
        int iconPadding = cardSize / columnCount;
        cardView.addView(imageView);
        ImageView imageView2 = new ImageView(context);
        // The badge is a ninth of the screen width with 4 columns (120 px on 1080) and a
        // thirteenth otherwise.
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(columnCount == 4 ? (getResources().getDisplayMetrics().widthPixels / 9) : (getResources().getDisplayMetrics().widthPixels / 13), columnCount == 4 ? (getResources().getDisplayMetrics().widthPixels / 9) : (getResources().getDisplayMetrics().widthPixels / 13));
        // Top | end corner of the card.
        badgeParams.gravity = 8388661;
        imageView2.setLayoutParams(badgeParams);
        // Only "ic_hot" and "ic_free" add a badge; any other name leaves the card without one, and
        // the icon keeps its plain inset.
        if (ij1.c(badgeName, "ic_hot")) {
            iconPadding += (density / 2);
            imageView2.setImageResource(R.drawable.ic_hot);
            cardView.addView(imageView2);
        } else if (ij1.c(badgeName, "ic_free")) {
            iconPadding += (density / 2);
            imageView2.setImageResource(R.drawable.ic_free);
            cardView.addView(imageView2);
        }
        // A fresh view for the icon; the badge view was added first, so the icon is stacked above
        // it.
        imageView2 = new ImageView(context);
        imageView2.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView2.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        // Looks up the drawable named by image in this app's package.
        imageView2.setImageResource(imageView2.getContext().getResources().getIdentifier(image, "drawable", imageView2.getContext().getPackageName()));
        TypedValue typedValue = new TypedValue();
        // Gives the icon the theme's standard touch feedback as its background.
        imageView2.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        imageView2.setBackgroundResource(typedValue.resourceId);
        cardView.addView(imageView2);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -2));
        int colorId = themeMode == 0 ? R.color.colorTextBlack : R.color.colorWhite;
        textView.setTextColor(ContextColors.getColor(textView.getContext(), colorId));
        textView.setTypeface(FontLoader.getFont(textView.getContext(), R.font.svn_avo));
        textView.setPadding(density, density, density, density * 2);
        // Unit 2 is scaled pixels, so the 12 follows the user's font size setting; gravity 17
        // centres the caption.
        textView.setTextSize(2, 12.0f);
        textView.setGravity(17);
        textView.setText(HtmlUtils.fromHtml(title, 63));
        addView(textView);
        cardView.setOnClickListener(new ViewClickListener(1, this));
    }
}
