package com.belmevex.migiitoeic.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Binding of one row of the other-apps list (item_app_other): its card, icon and name.
 */
public final class ItemAppOtherBinding {
    public final RelativeLayout root;
    public final CardView cardImage;
    public final ImageView imgIcon;
    public final TextView tvTitle;

    public ItemAppOtherBinding(RelativeLayout root, CardView cardImage, ImageView imgIcon, TextView tvTitle) {
        this.root = root;
        this.cardImage = cardImage;
        this.imgIcon = imgIcon;
        this.tvTitle = tvTitle;
    }
}
