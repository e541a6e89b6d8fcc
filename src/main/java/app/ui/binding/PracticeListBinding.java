/*
 * Holds a list sheet's views and a kind number, all final and set once by the constructor from
 * views a caller has already found.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the two list sheets (kind 0: bs_list_rank_exam_online, the online exam's ranks;
 * kind 1: the practice history sheet).
 */
public final class PracticeListBinding {
    public final CardView root;
    public final ImageView closeButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView errorText;
    public final TextView titleText;
    /**
     * Stored as given and not checked, so any int is accepted, and telling the two sheets apart is
     * left to whoever reads it.
     */
    public final int kind;

    public PracticeListBinding(CardView root, ImageView closeButton, ProgressBar progressBar, RecyclerView recyclerView, TextView errorText, TextView titleText, int kind) {
        this.root = root;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.errorText = errorText;
        this.titleText = titleText;
        this.kind = kind;
    }
}
