/*
 * Inflates the extra-vocabulary screen and holds its back button, four cards, theory checkbox,
 * loading bar, saved-word list and empty-list text. inflate passes the inflated root to bind. bind
 * looks up twelve child ids into an array, throws NullPointerException at the first missing one,
 * and casts each array slot to its field type for the private constructor.
 */
package com.belmevex.migiitoeic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belmevex.migiitoeic.R;

/** View binding of layout fragment_more_vocab, as view binding generates it (the views MoreVocabFragment reads). */
public final class FragmentMoreVocabBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;
    @NonNull public final ImageView btnBack;
    @NonNull public final CardView cardChooseWord;
    @NonNull public final CardView cardDefine;
    @NonNull public final CardView cardFlashCard;
    @NonNull public final CardView cardListen;
    @NonNull public final CheckBox checkboxTheory;
    @NonNull public final RelativeLayout layoutToolBar;
    @NonNull public final LinearLayout line2;
    @NonNull public final LinearLayout linear1;
    @NonNull public final ProgressBar pbLoading;
    @NonNull public final RecyclerView rvVocabularySaved;
    @NonNull public final TextView tvNoWord;

    private FragmentMoreVocabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
            @NonNull CardView cardChooseWord, @NonNull CardView cardDefine, @NonNull CardView cardFlashCard,
            @NonNull CardView cardListen, @NonNull CheckBox checkboxTheory, @NonNull RelativeLayout layoutToolBar,
            @NonNull LinearLayout line2, @NonNull LinearLayout linear1, @NonNull ProgressBar pbLoading,
            @NonNull RecyclerView rvVocabularySaved, @NonNull TextView tvNoWord) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.cardChooseWord = cardChooseWord;
        this.cardDefine = cardDefine;
        this.cardFlashCard = cardFlashCard;
        this.cardListen = cardListen;
        this.checkboxTheory = checkboxTheory;
        this.layoutToolBar = layoutToolBar;
        this.line2 = line2;
        this.linear1 = linear1;
        this.pbLoading = pbLoading;
        this.rvVocabularySaved = rvVocabularySaved;
        this.tvNoWord = tvNoWord;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreVocabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, bind receives the layout's own root rather than the parent. If
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_more_vocab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreVocabBinding bind(@NonNull View rootView) {
        // Each id's position is the index its view takes in views, and it must match the cast and
        // constructor slot below. Index 0 is btn_back as ImageView, 1 to 4 are the four cards, 5
        // is the checkbox, and so on up to 11 for tv_no_word.
        int[] ids = {R.id.btn_back, R.id.card_choose_word, R.id.card_define, R.id.card_flash_card, R.id.card_listen,
                R.id.checkbox_theory, R.id.layout_tool_bar, R.id.line_2, R.id.linear_1, R.id.pb_loading,
                R.id.rv_vocabulary_saved, R.id.tv_no_word};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches below rootView only, so an id on the root itself is not found. The loop
            // stops at the first miss and names that id.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast checks the found view's class at runtime. A view of another type in the layout
        // throws ClassCastException here, and so does a root that is not a RelativeLayout.
        return new FragmentMoreVocabBinding((RelativeLayout) rootView, (ImageView) views[0], (CardView) views[1],
                (CardView) views[2], (CardView) views[3], (CardView) views[4], (CheckBox) views[5],
                (RelativeLayout) views[6], (LinearLayout) views[7], (LinearLayout) views[8], (ProgressBar) views[9],
                (RecyclerView) views[10], (TextView) views[11]);
    }
}
