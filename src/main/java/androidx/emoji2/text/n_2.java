package androidx.emoji2.text;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.belmevex.migiitoeic.R;

import java.io.File;

import kotlin.jvm.internal.Ref;

/**
 * The app's share step that R8 merged into a class under this library name (kept under it, as the
 * callers name it). Kinds 6 to 9 follow the capture of a certificate or rank card (the certificate
 * sheet, the rank share sheet, the test and the mini test results): the loading dialog closes and,
 * when the image was written, it is offered to the apps that take an image.
 */
public final class n_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public n_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        Dialog dialog = (Dialog) first;
        File file = (File) ((Ref.ObjectRef) second).element;
        Fragment owner = (Fragment) third;
        dialog.dismiss();
        if (file == null || !owner.isAdded()) {
            return;
        }
        Context context = owner.requireContext();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        owner.startActivity(Intent.createChooser(intent, owner.getString(R.string.share_with)));
    }
}
