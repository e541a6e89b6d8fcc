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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;

/** View binding of layout fragment_more_vocab (MoreVocabFragment, all saved words), as view binding generates it. */
public final class FragmentMoreVocabBinding {
    public final RelativeLayout root;
    public final RelativeLayout layoutToolBar;
    public final ImageView btnBack;
    public final LinearLayout linear1;
    public final CardView cardFlashCard;
    public final CardView cardDefine;
    public final CardView cardChooseWord;
    public final CardView cardListen;
    public final LinearLayout line2;
    public final CheckBox checkboxTheory;
    public final RecyclerView rvVocabularySaved;
    public final TextView tvNoWord;
    public final ProgressBar pbLoading;

    private FragmentMoreVocabBinding(RelativeLayout root) {
        this.root = root;
        this.layoutToolBar = root.findViewById(R.id.layout_tool_bar);
        this.btnBack = root.findViewById(R.id.btn_back);
        this.linear1 = root.findViewById(R.id.linear_1);
        this.cardFlashCard = root.findViewById(R.id.card_flash_card);
        this.cardDefine = root.findViewById(R.id.card_define);
        this.cardChooseWord = root.findViewById(R.id.card_choose_word);
        this.cardListen = root.findViewById(R.id.card_listen);
        this.line2 = root.findViewById(R.id.line_2);
        this.checkboxTheory = root.findViewById(R.id.checkbox_theory);
        this.rvVocabularySaved = root.findViewById(R.id.rv_vocabulary_saved);
        this.tvNoWord = root.findViewById(R.id.tv_no_word);
        this.pbLoading = root.findViewById(R.id.pb_loading);
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static FragmentMoreVocabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_more_vocab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentMoreVocabBinding((RelativeLayout) view);
    }
}
