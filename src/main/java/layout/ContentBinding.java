package layout;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;

/**
 * View binding of layout item_view_list_speaker: the word detail's list of speakers (a dimmed row
 * over the screen holding a card with the list).
 */
public final class ContentBinding {
    public final RelativeLayout root;
    public final RelativeLayout speakerRow;
    public final CardView cardSpeak;
    public final RecyclerView recyclerSpeak;

    public ContentBinding(RelativeLayout root, CardView cardSpeak, RecyclerView recyclerSpeak) {
        this.root = root;
        this.speakerRow = root;
        this.cardSpeak = cardSpeak;
        this.recyclerSpeak = recyclerSpeak;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static ContentBinding bind(View view) {
        CardView cardSpeak = view.findViewById(R.id.card_speak);
        RecyclerView recyclerSpeak = view.findViewById(R.id.recycler_speak);
        if (cardSpeak == null || recyclerSpeak == null) {
            int id = cardSpeak == null ? R.id.card_speak : R.id.recycler_speak;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new ContentBinding((RelativeLayout) view, cardSpeak, recyclerSpeak);
    }
}
