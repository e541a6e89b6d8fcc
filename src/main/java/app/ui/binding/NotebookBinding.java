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

    public NotebookBinding(CardView root, TextView desNote, TextView desTime, TextView nameFull, TextView nameNote) {
        this.root = root;
        this.desNote = desNote;
        this.desTime = desTime;
        this.nameFull = nameFull;
        this.nameNote = nameNote;
    }
}
