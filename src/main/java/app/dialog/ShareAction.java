package app.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.belmevex.migiitoeic.R;

import app.banner.events.DoubleTapListener;

/**
 * The rank card's share button (ScaledClickListener 1): the card as it shows (card_capture) becomes
 * a picture in the gallery, handed to the share sheet.
 */
public final class ShareAction implements DoubleTapListener {
    public final ShareRankDialog dialog;

    public ShareAction(ShareRankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDoubleTap() {
        if (!dialog.isAdded()) {
            return;
        }
        View card = (View) dialog.binding.headerLayout;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(card.getWidth(), 1), Math.max(card.getHeight(), 1), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        String picture = MediaStore.Images.Media.insertImage(dialog.requireContext().getContentResolver(), bitmap, "rank", null);
        if (picture == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(picture));
        dialog.startActivity(Intent.createChooser(intent, dialog.getString(R.string.share_with)));
    }
}
