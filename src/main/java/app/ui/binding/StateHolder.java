/*
 * Keeps twenty-three loosely typed slots for a screen. One of three constructors fills them with a
 * layout's views (variants 0 to 2), or the no-argument constructor leaves them all null (variant
 * 3). The setters then overwrite single slots with text or numbers, so a slot may hold a view or a
 * plain value depending on what ran last. A reader must know both the variant and the call history
 * before casting. setPayload keeps a byte array and its type code in two of the slots and will not
 * replace a type-3 payload with another type.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

import explain.ExplainLayoutBinding;

public final class StateHolder {
    /**
     * Final and written only by constructors: 0, 1 and 2 for the view-filling constructors, 3 for
     * the empty one.
     */
    public final int variant;

    public Object countView;

    public Object labelView;

    public Object imageType;

    public Object descriptionView;

    public Object root;

    public Object listView;

    public Object radiusValue;

    public Object captionView;

    public Object valueOne;

    public Object webContent;

    public Object imageData;

    public Object thumbView;

    public Object scrollView;

    public Object titleView;

    public Object valueTwo;

    public Object hintView;

    public Object summaryText;

    public Object colorValue;

    public Object buttonView;

    public Object iconView;

    public Object indexValue;

    public Object footerText;

    public Object sizeValue;

    public StateHolder() {
        // All slots stay null, so the first setPayload call always stores its data.
        this.variant = 3;
    }

    /**
     * Variant 1: most parameters land in differently named fields. For example, cardTitle goes to
     * titleView, the ProgressBar named lineView to captionView, the ConstraintLayout named
     * titleView to sizeValue and the WebView named colorValue to webContent.
     */
    public StateHolder(RelativeLayout root, CardView cardTitle, CardView cardDescription, CardView cardCategory, CardView cardFingerprint, AppCompatImageView ivAvatar, AppCompatImageView ivPlatform, AppCompatImageView ivCountry, ProgressBar lineView, RecyclerView rvTags, NestedScrollView scrollView, TextView tvVotes, TextView tvRatings, AppCompatTextView tvAuthor, AppCompatTextView tvCategory, LinearLayoutCompat tvRatingsPer, ConstraintLayout titleView, LinearLayoutCompat descriptionView, ExplainLayoutBinding hintView, LinearLayoutCompat captionView, LinearLayoutCompat footerText, LinearLayout summaryText, WebView colorValue) {
        this.variant = 1;
        this.root = root;
        this.titleView = cardTitle;
        this.hintView = cardDescription;
        this.labelView = cardCategory;
        this.iconView = cardFingerprint;
        this.imageData = ivAvatar;
        this.imageType = ivPlatform;
        this.thumbView = ivCountry;
        this.captionView = lineView;
        this.listView = rvTags;
        this.scrollView = scrollView;
        this.valueOne = tvVotes;
        this.valueTwo = tvRatings;
        this.buttonView = tvAuthor;
        this.countView = tvCategory;
        this.radiusValue = tvRatingsPer;
        this.sizeValue = titleView;
        this.colorValue = descriptionView;
        this.footerText = hintView;
        this.summaryText = captionView;
        this.indexValue = footerText;
        this.descriptionView = summaryText;
        this.webContent = colorValue;
    }

    /**
     * Variant 0: only root, labelView and countView keep their names. For example, thumbView goes
     * to iconView, the ImageView named valueOne to imageData, the Toolbar named imageType to
     * webContent and the TextView named radiusValue to colorValue.
     */
    public StateHolder(RelativeLayout root, AppBarLayout labelView, View thumbView, ImageView valueOne, TextView valueTwo, ImageView buttonView, ImageView iconView, ImageView titleView, ImageView hintView, TextView captionView, ImageView footerText, RelativeLayout summaryText, LinearLayout indexValue, RelativeLayout descriptionView, ProgressBar webContent, SwitchCompat colorValue, SpinnerTextView sizeValue, SpinnerTextView scrollView, Toolbar imageType, TextView countView, TextView listView, TextView imageData, TextView radiusValue) {
        this.variant = 0;
        this.root = root;
        this.labelView = labelView;
        this.iconView = thumbView;
        this.imageData = valueOne;
        this.valueOne = valueTwo;
        this.imageType = buttonView;
        this.thumbView = iconView;
        this.listView = titleView;
        this.scrollView = hintView;
        this.valueTwo = captionView;
        this.buttonView = footerText;
        this.titleView = summaryText;
        this.descriptionView = indexValue;
        this.hintView = descriptionView;
        this.captionView = webContent;
        this.footerText = colorValue;
        this.summaryText = sizeValue;
        this.indexValue = scrollView;
        this.webContent = imageType;
        this.countView = countView;
        this.radiusValue = listView;
        this.sizeValue = imageData;
        this.colorValue = radiusValue;
    }

    /**
     * Variant 2: root, labelView, thumbView, listView, captionView, footerText and indexValue keep
     * their names. Others cross over: adView goes to webContent, the summaryText parameter to
     * radiusValue and summaryLayout to summaryText.
     */
    public StateHolder(RelativeLayout root, AppBarLayout labelView, TextView titleText, ImageView countView, CardView radiusValue, ImageView descriptionView, RelativeLayout descriptionTitle, RelativeLayout descriptionFill, RelativeLayout thumbView, RelativeLayout listView, Toolbar adView, TextView tv4, TextView tv1, TextView summaryText, TextView categoryText, TextView titleView, AppCompatTextView buttonView, TextView descriptionText, TextView hintView, TextView captionView, TextView footerText, RelativeLayout summaryLayout, ConstraintLayout indexValue) {
        this.variant = 2;
        this.root = root;
        this.labelView = labelView;
        this.valueOne = titleText;
        this.imageData = countView;
        this.iconView = radiusValue;
        this.imageType = descriptionView;
        this.titleView = descriptionTitle;
        this.hintView = descriptionFill;
        this.thumbView = thumbView;
        this.listView = listView;
        this.webContent = adView;
        this.valueTwo = tv4;
        this.countView = tv1;
        this.radiusValue = summaryText;
        this.sizeValue = categoryText;
        this.colorValue = titleView;
        this.scrollView = buttonView;
        this.buttonView = descriptionText;
        this.descriptionView = hintView;
        this.captionView = captionView;
        this.footerText = footerText;
        this.summaryText = summaryLayout;
        this.indexValue = indexValue;
    }

/* library internals, provided by the real library; not built:
    /**
     * References are copied once at construction, so reassigning config's fields later does not
     * change this holder. A null config throws NullPointerException at the first read.
     */
/*
    public StateHolder(pk config) {
        this.variant = 3;
        this.root = config.a;
        this.titleView = config.b;
        this.hintView = config.c;
        this.labelView = config.d;
        this.iconView = config.e;
        this.imageData = config.f;
        this.imageType = config.g;
        this.thumbView = config.h;
        this.listView = config.i;
        this.scrollView = config.j;
        this.buttonView = config.k;
        this.valueOne = config.m;
        this.valueTwo = config.n;
        this.countView = config.o;
        this.radiusValue = config.p;
        this.sizeValue = config.q;
        this.colorValue = config.r;
        this.descriptionView = config.s;
        this.captionView = config.t;
        this.footerText = config.u;
        this.summaryText = config.v;
        this.indexValue = config.w;
        this.webContent = config.x;
    }
*/

    public RelativeLayout getRoot() {
        // Every branch casts root to RelativeLayout, so root must hold null, which is returned as
        // null, or a RelativeLayout. After setName has stored a CharSequence there, this cast
        // throws ClassCastException.
        switch (variant) {
            case 0:
                return (RelativeLayout) root;
            case 1:
                return (RelativeLayout) root;
            default:
                return (RelativeLayout) root;
        }
    }

    public void setPayload(int mime, byte[] data) {
        // Stores when nothing is held yet, when the new type is 3, or when the held type is not 3.
        // Held type 3 and new mime 5 keeps the old data; new mime 3 replaces it; held type 5 and
        // new mime 7 replaces it. imageData must be null or a byte[], so a view left there by a
        // constructor fails the cast.
        if ((byte[]) imageData == null || Objects.equals(mime, 3) || !Objects.equals((Integer) imageType, 3)) { 
            // Keeps a copy, so later writes to the caller's array do not reach the stored payload;
            // a null data array throws NullPointerException here when the condition holds.
            imageData = data.clone();
            // Stored autoboxed as an Integer, which is what the Integer cast in the condition
            // reads back on the next call.
            imageType = mime;
        }
    }

    public void setLabel(CharSequence value) {
        // Like every setter here, this overwrites the slot whatever the variant, replacing any
        // view a constructor put there, and it accepts null.
        this.labelView = value;
    }

    public void setHint(CharSequence value) {
        this.hintView = value;
    }

    public void setTitle(CharSequence value) {
        this.titleView = value;
    }

    public void setCaption(CharSequence value) {
        this.captionView = value;
    }

    public void setFooter(CharSequence value) {
        this.footerText = value;
    }

    public void setSummary(CharSequence value) {
        this.summaryText = value;
    }

    public void setCount(Integer value) {
        this.countView = value;
    }

    public void setPriority(Integer value) {
        // The names cross: setPriority writes valueTwo, while setDuration below writes valueOne.
        this.valueTwo = value;
    }

    public void setDuration(Integer value) {
        this.valueOne = value;
    }

    public void setColor(Integer value) {
        this.colorValue = value;
    }

    public void setSize(Integer value) {
        this.sizeValue = value;
    }

    public void setRadius(Integer value) {
        this.radiusValue = value;
    }

    public void setName(CharSequence value) {
        // Writes root, the slot getRoot casts to RelativeLayout.
        this.root = value;
    }

    public void setIndex(Integer value) {
        // Writes listView; setOffset below writes thumbView.
        this.listView = value;
    }

    public void setOffset(Integer value) {
        this.thumbView = value;
    }

    public void setDescription(CharSequence value) {
        this.descriptionView = value;
    }
}
