package layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;

/**
 * View binding of layout item_view_list_speaker: the word detail's list of speakers (a dimmed row
 * over the screen holding a card with the list); kind 3 binds bs_get_certificate_exam_online (the
 * online exam's certificate sheet: capture and close buttons, the certificate); kind 4 binds
 * fragment_upgrade_review (a page of the premium tab's review pager: image, title, text).
 */
public final class ContentBinding {
    public final View root;
    public RelativeLayout speakerRow;
    public CardView cardSpeak;
    public RecyclerView recyclerSpeak;
    public View btnCapture;
    public View btnClose;
    public View itemCertificate;
    public View image;
    public View content;
    public View title;

    public ContentBinding(RelativeLayout root, CardView cardSpeak, RecyclerView recyclerSpeak) {
        this.root = root;
        this.speakerRow = root;
        this.cardSpeak = cardSpeak;
        this.recyclerSpeak = recyclerSpeak;
    }

    public ContentBinding(CardView root, CardView btnCapture, View btnClose, View itemCertificate, int kind) {
        this.root = root;
        this.btnCapture = btnCapture;
        this.btnClose = btnClose;
        this.itemCertificate = itemCertificate;
    }

    public ContentBinding(FrameLayout root, ImageView image, TextView content, TextView title, int kind) {
        this.root = root;
        this.image = image;
        this.content = content;
        this.title = title;
    }

    public View getRoot() {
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
