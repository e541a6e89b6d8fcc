package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding (the int the screens pass names the layout variant and is not stored) of layout fragment_snym and fragment_vocabulary_word: the views its screen looks up, by id. */
public final class FragmentSnymBinding {
    public final RelativeLayout root;
    public final LinearLayout linearNotResult;
    public final RecyclerView recyclerView;
    public final TextView tvNotResult;

    public FragmentSnymBinding(RelativeLayout root, LinearLayout linearNotResult, RecyclerView recyclerView, TextView tvNotResult, int variant) {
        this.root = root;
        this.linearNotResult = linearNotResult;
        this.recyclerView = recyclerView;
        this.tvNotResult = tvNotResult;
    }
}

