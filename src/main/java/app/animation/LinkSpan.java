/*
 * Wraps a URLSpan as a clickable text span: a tap passes the span's URL to the ImageClickListener,
 * and the text is drawn bold with no underline, green when colorMode is 0 and in the primary color
 * for any other value.
 */
package app.animation;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.belmevex.migiitoeic.R;
import com.google.android.gms.internal.ads.ij1;

import compat.ContextColors;

import app.render.FontLoader;

import app.banner.events.ImageClickListener;

public final class LinkSpan extends ClickableSpan {
    public final int colorMode;
    public final Context context;
    public final ImageClickListener listener;
    public final URLSpan urlSpan;

    public LinkSpan(Context context, URLSpan urlSpan, ImageClickListener listener, int colorMode) {
        this.context = context;
        this.urlSpan = urlSpan;
        this.listener = listener;
        this.colorMode = colorMode;
    }

    @Override
    public final void onClick(View view) {
        ij1.l("view", view);
        ImageClickListener imageClickListener = this.listener;
        // With no listener the tap does nothing, and the URL is not opened either.
        if (imageClickListener != null) {
            imageClickListener.onImage(this.urlSpan.getURL());
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        ij1.l("tp", textPaint);
        // The superclass call comes first because it applies the default link color and underline,
        // and the lines below then override both.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        Context context = this.context;
        textPaint.setTypeface(FontLoader.getFont(context, R.font.svn_avo_bold));
        textPaint.setColor(ContextColors.getColor(context, this.colorMode == 0 ? R.color.colorGreen : R.color.colorPrimary));
    }
}
