/*
 * Card view for one downloadable part: it inflates the part layout, checks that every required
 * child view exists, styles the buttons and the circular progress bar, and keeps them in a
 * ScreenHolder. updateState then shows or hides those views according to the status code of the
 * item in the item field, and getPartKind reads that item's part kind. Until item is assigned,
 * updateState has no effect.
 */
package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.model.download.ItemDownloadObject;
import com.belmevex.migiitoeic.view.custom_view.CircularProgressBar;

import app.ui.binding.ScreenHolder;
import androidx.core.content.ContextCompat;

public final class PartDownloadView extends CardView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set once in the constructor, and only after every child lookup has returned a view.
     */
    public final ScreenHolder views;
    /**
     * May stay null, in which case updateState does nothing and getPartKind returns an empty
     * string.
     */
    public ItemDownloadObject item;

    public PartDownloadView(Context context) {
        // Null attributes mean no XML attributes are applied to the card itself.
        super(context, null);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with attachToRoot false and then added explicitly, so the
        // inflated root becomes this card's child.
        View rootView = inflater.inflate(com.belmevex.migiitoeic.R.layout.item_download_part, this, false);
        addView(rootView);

        // Bind the child views; the first one that is missing is reported by its resource name
        int missingId = com.belmevex.migiitoeic.R.id.btn_download;
        // missingId is moved to the next id before each lookup. When a lookup returns null, the
        // nested checks stop and missingId names exactly that view; for example, a null result for
        // btn_remove leaves missingId at R.id.btn_remove.
        CardView btnDownload = (CardView) com.bumptech.glide.c_2.e(rootView, com.belmevex.migiitoeic.R.id.btn_download);
        if (btnDownload != null) {
            missingId = com.belmevex.migiitoeic.R.id.btn_reload;
            CardView btnReload = (CardView) com.bumptech.glide.c_2.e(rootView, com.belmevex.migiitoeic.R.id.btn_reload);
            if (btnReload != null) {
                missingId = com.belmevex.migiitoeic.R.id.btn_remove;
                ImageView btnRemove = (ImageView) com.bumptech.glide.c_2.e(rootView, com.belmevex.migiitoeic.R.id.btn_remove);
                if (btnRemove != null) {
                    missingId = com.belmevex.migiitoeic.R.id.iv_downloaded;
                    ImageView ivDownloaded = (ImageView) com.bumptech.glide.c_2.e(rootView,
                            com.belmevex.migiitoeic.R.id.iv_downloaded);
                    if (ivDownloaded != null) {
                        missingId = com.belmevex.migiitoeic.R.id.iv_part;
                        ImageView ivPart = (ImageView) com.bumptech.glide.c_2.e(rootView, com.belmevex.migiitoeic.R.id.iv_part);
                        if (ivPart != null) {
                            missingId = com.belmevex.migiitoeic.R.id.pb_download;
                            CircularProgressBar pbDownload = (CircularProgressBar) com.bumptech.glide.c_2.e(rootView,
                                    com.belmevex.migiitoeic.R.id.pb_download);
                            if (pbDownload != null) {
                                missingId = com.belmevex.migiitoeic.R.id.pb_loading;
                                ProgressBar pbLoading = (ProgressBar) com.bumptech.glide.c_2.e(rootView,
                                        com.belmevex.migiitoeic.R.id.pb_loading);
                                if (pbLoading != null) {
                                    missingId = com.belmevex.migiitoeic.R.id.tv_part;
                                    TextView tvPart = (TextView) com.bumptech.glide.c_2.e(rootView,
                                            com.belmevex.migiitoeic.R.id.tv_part);
                                    if (tvPart != null) {
                                        missingId = com.belmevex.migiitoeic.R.id.tv_part_name;
                                        TextView tvPartName = (TextView) com.bumptech.glide.c_2.e(rootView,
                                                com.belmevex.migiitoeic.R.id.tv_part_name);
                                        if (tvPartName != null) {
                                            missingId = com.belmevex.migiitoeic.R.id.view_error;
                                            LinearLayout viewError = (LinearLayout) com.bumptech.glide.c_2.e(rootView,
                                                    com.belmevex.migiitoeic.R.id.view_error);
                                            if (viewError != null) {
                                                // The layout's root must itself be a CardView, or
                                                // this cast throws ClassCastException. It is passed
                                                // to ScreenHolder both first and last.
                                                CardView root = (CardView) rootView;
                                                views = new ScreenHolder(root, btnDownload, btnReload, btnRemove,
                                                        ivDownloaded, ivPart, pbDownload, pbLoading, tvPart,
                                                        tvPartName, viewError, root);
                                                ((CardView) views.secondary).setBackground(
                                                        ContextCompat.getDrawable(context, com.belmevex.migiitoeic.R.drawable.bg_green_4));
                                                ((CardView) views.tertiary).setBackground(
                                                        ContextCompat.getDrawable(context, com.belmevex.migiitoeic.R.drawable.bg_red_4));
                                                ((CircularProgressBar) views.septenary).setProgressWidth(3);
                                                final int colorRed = ContextCompat.getColor(context, com.belmevex.migiitoeic.R.color.colorRed);
                                                CircularProgressBar progressBar = (CircularProgressBar) views.septenary;
                                                // All three colour fields of the progress bar get
                                                // the same red, and invalidate forces a redraw so
                                                // the new colours and width show.
                                                progressBar.secondaryColor = colorRed;
                                                progressBar.tertiaryColor = colorRed;
                                                progressBar.quaternaryColor = colorRed;
                                                progressBar.invalidate();
                                                // Returning here skips the throw below, which runs
                                                // only when some lookup came back null.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full package:type/name form, which goes into the
        // exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Maps the item's status code onto visibility. 0 shows the card in secondary and hides the
     * progress views and images. 1 shows a progress indicator. 2 shows both images in quaternary
     * and quinary. 3 shows the error layout and the card in tertiary.
     */
    public final void updateState() {
        if (item == null) return;

        switch (item.getStatusDownload()) {
            case 0:
                ((CardView) views.secondary).setVisibility(VISIBLE);
                ((ProgressBar) views.octonary).setVisibility(GONE);
                ((CircularProgressBar) views.septenary).setVisibility(GONE);
                ((ImageView) views.quinary).setVisibility(GONE);
                ((ImageView) views.quaternary).setVisibility(GONE);
                // Cases 0 to 2 break out to the code after the switch, which hides the error
                // layout and the tertiary card.
                break;
            case 1:
                ((CardView) views.secondary).setVisibility(INVISIBLE);
                // A positive progress value shows the circular bar in septenary with that value
                // instead of the ProgressBar in octonary. For example, progress 45 shows the
                // circular bar at 45, while 0 or less shows the ProgressBar.
                if (item.getProcessDownload() > 0) {
                    ((ProgressBar) views.octonary).setVisibility(GONE);
                    ((CircularProgressBar) views.septenary).setVisibility(VISIBLE);
                    ((CircularProgressBar) views.septenary).setProgress(item.getProcessDownload());
                } else {
                    ((ProgressBar) views.octonary).setVisibility(VISIBLE);
                    ((CircularProgressBar) views.septenary).setVisibility(GONE);
                }
                ((ImageView) views.quinary).setVisibility(GONE);
                ((ImageView) views.quaternary).setVisibility(GONE);
                break;
            // Status 2 is the value DownloadResultHandler sets after a successful download.
            case 2:
                ((CardView) views.secondary).setVisibility(INVISIBLE);
                ((ProgressBar) views.octonary).setVisibility(GONE);
                ((CircularProgressBar) views.septenary).setVisibility(GONE);
                ((ImageView) views.quinary).setVisibility(VISIBLE);
                ((ImageView) views.quaternary).setVisibility(VISIBLE);
                break;
            // Status 3, set on failure by DownloadResultHandler and ExamDownloadCallback, is the
            // only case that makes the error layout and tertiary card visible. It returns early so
            // the hiding step after the switch does not undo that.
            case 3:
                ((CardView) views.secondary).setVisibility(INVISIBLE);
                ((ProgressBar) views.octonary).setVisibility(GONE);
                ((CircularProgressBar) views.septenary).setVisibility(GONE);
                ((ImageView) views.quinary).setVisibility(GONE);
                ((ImageView) views.quaternary).setVisibility(GONE);
                ((LinearLayout) views.undenary).setVisibility(VISIBLE);
                ((CardView) views.tertiary).setVisibility(VISIBLE);
                return;
            // Unknown codes return before the hiding step, so every view keeps its previous
            // visibility.
            default:
                return;
        }

        ((LinearLayout) views.undenary).setVisibility(GONE);
        ((CardView) views.tertiary).setVisibility(GONE);
    }

    /**
     * Never returns null: a missing item or a null part kind both yield an empty string.
     */
    public final String getPartKind() {
        if (item != null) {
            String partKind = item.getPartKind();
            if (partKind != null) {
                return partKind;
            }
        }
        return "";
    }
}
