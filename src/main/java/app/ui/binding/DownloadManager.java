package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View binding shared by the layouts that hold ten views under one root. The word head row of the
 * word detail (item_head_detail_word) fills it in this order: the pronunciation flow, the note,
 * mark and sound icons, the UK and US speakers, the UK and US pronunciations, the word and the
 * divider below the pronunciations; the fields carry the names its adapter reads.
 */
public final class DownloadManager {
    public final ViewGroup root;
    public final View flowLayout;
    public final ImageView noteIcon;
    public final ImageView markIcon;
    public final ImageView soundIcon;
    public final ImageView speakUkButton;
    public final ImageView speakUsButton;
    public final ImageView ukSpeakerView;
    public final ImageView usSpeakerView;
    public final TextView gbText;
    public final TextView usText;
    public final TextView wordText;
    public final View pronounceRow;

    public DownloadManager(ViewGroup root, View first, View second, View third, View fourth, View fifth, View sixth,
            View seventh, View eighth, View ninth, View tenth) {
        this.root = root;
        this.flowLayout = first;
        this.noteIcon = second instanceof ImageView ? (ImageView) second : null;
        this.markIcon = third instanceof ImageView ? (ImageView) third : null;
        this.soundIcon = fourth instanceof ImageView ? (ImageView) fourth : null;
        this.speakUkButton = fifth instanceof ImageView ? (ImageView) fifth : null;
        this.speakUsButton = sixth instanceof ImageView ? (ImageView) sixth : null;
        this.ukSpeakerView = speakUkButton;
        this.usSpeakerView = speakUsButton;
        this.gbText = seventh instanceof TextView ? (TextView) seventh : null;
        this.usText = eighth instanceof TextView ? (TextView) eighth : null;
        this.wordText = ninth instanceof TextView ? (TextView) ninth : null;
        this.pronounceRow = tenth;
    }
}
