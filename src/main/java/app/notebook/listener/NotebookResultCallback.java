/*
 * Receives the server reply to a notebook sync started from DetailNotebookFragment. When the reply
 * contains "Success!", it writes the prepared JSON ($stringData) to preferences. Mode 0, which
 * RemoveNotebookTask uses after a removal, then navigates back, or shows an error toast on
 * failure. Any other mode posts an ADD_CHILD_NOTE_BOOK event instead and does nothing on failure.
 */
package app.notebook.listener;

import android.widget.Toast;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;

import app.banner.events.ImageClickListener;

import app.event.Event;
import app.event.EventType;

import strings.StringUtils;

public final class NotebookResultCallback implements ImageClickListener {
    public final int mode;
    public final DetailNotebookFragment fragment;
    public final String $stringData;

    public NotebookResultCallback(final DetailNotebookFragment detailNotebookFragment, final String $stringData, final int mode) {
        this.mode = mode;
        this.fragment = detailNotebookFragment;
        this.$stringData = $stringData;
    }

    @Override
    public final void onImage(final String s) {
        switch (this.mode){
            case 0:{
                // A null reply counts as failure; any reply containing the marker text counts as
                // success.
                if (s != null && StringUtils.contains((CharSequence)s, (CharSequence)"Success!", false)) {
                    // Preferences are written only after the server reports success, so on failure
                    // the stored snapshot still holds the notebook.
                    this.fragment.getPrefs().setSynchronized(this.$stringData);
                    this.fragment.getNavController().popBackStack();
                }
                else if (this.fragment.isAdded()) {
                    Toast.makeText(this.fragment.requireContext(), (CharSequence)this.fragment.getString(R.string.something_wrong), 1).show();
                }
                break;
            }
            default:{
                // Here isAdded also gates the save: a success reply that arrives after the
                // fragment is detached leaves preferences unchanged.
                if (this.fragment.isAdded() && s != null) {
                    final CharSequence box = (CharSequence)s;
                    if (StringUtils.contains(box, (CharSequence)"Success!", false)) {
                        final DetailNotebookFragment fragment = this.fragment;
                        fragment.getPrefs().setSynchronized(this.$stringData);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new Event(EventType.ADD_CHILD_NOTE_BOOK));
                    }
                }
                break;
            }
        }
    }
}
