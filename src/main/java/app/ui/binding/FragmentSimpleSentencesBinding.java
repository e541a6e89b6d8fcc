package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import de.hdodenhof.circleimageview.CircleImageView;

/** View binding (the int the screens pass names the layout variant and is not stored) of layout fragment_simple_sentences: the views its screen looks up, by id. */
public final class FragmentSimpleSentencesBinding {
    public final RelativeLayout root;
    public final CircleImageView ivAvatar;
    public final LinearLayout linearNotResult;
    public final RecyclerView recyclerView;
    public final TextView tvNotResult;

    public FragmentSimpleSentencesBinding(RelativeLayout root, CircleImageView ivAvatar, LinearLayout linearNotResult, RecyclerView recyclerView, TextView tvNotResult, int variant) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.linearNotResult = linearNotResult;
        this.recyclerView = recyclerView;
        this.tvNotResult = tvNotResult;
    }
}

