package app.ui.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** View binding of the notebook rows (item_notebook, item_notebook_2, item_notebook_3). */
public final class NotebookBinding {
    public final CardView root;
    public final TextView desNote;
    public final TextView desTime;
    public final TextView nameFull;
    public final TextView nameNote;
    /** The same views under the names the notebook lists of the home screen read. */
    public final TextView tvName;
    public final TextView tvIcon;
    public final TextView tvCount;
    public final TextView tvTime;

    public NotebookBinding(CardView root, TextView desNote, TextView desTime, TextView nameFull, TextView nameNote) {
        this.root = root;
        this.desNote = desNote;
        this.desTime = desTime;
        this.nameFull = nameFull;
        this.nameNote = nameNote;
        this.tvName = nameFull;
        this.tvIcon = nameNote;
        this.tvCount = desNote;
        this.tvTime = desTime;
    }
}
