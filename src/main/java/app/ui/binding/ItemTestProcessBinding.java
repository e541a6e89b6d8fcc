package app.ui.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View binding of two card rows: the route's test card (card, kind, score) and the grammar row
 * (position, title, card). Each constructor fills the fields of its row.
 */
public final class ItemTestProcessBinding {
    public final CardView root;
    public final CardView cardView;
    public final TextView kindText;
    public final TextView scoreText;
    public final TextView tvPosition;
    public final TextView tvTitle;
    public final CardView card;

    /** The route's test card (item_over_view_route_process_test). */
    public ItemTestProcessBinding(CardView root, CardView cardView, TextView kindText, TextView scoreText) {
        this.root = root;
        this.cardView = cardView;
        this.kindText = kindText;
        this.scoreText = scoreText;
        this.tvPosition = null;
        this.tvTitle = null;
        this.card = null;
    }

    /** The grammar row (item_theory_grammar). */
    public ItemTestProcessBinding(CardView root, TextView tvPosition, TextView tvTitle, CardView card) {
        this.root = root;
        this.cardView = null;
        this.kindText = null;
        this.scoreText = null;
        this.tvPosition = tvPosition;
        this.tvTitle = tvTitle;
        this.card = card;
    }
}
