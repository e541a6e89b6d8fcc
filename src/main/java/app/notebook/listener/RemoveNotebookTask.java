/*
 * Deletes the opened notebook from the synchronized JSON snapshot when onDoubleTap is invoked. It
 * reads and repairs the snapshot the same way the add path does, then removes the first notebook
 * whose creation time equals the fragment's idNotebook. When signed in with premium active, it
 * sends the user data through ApiClient with a mode-0 NotebookResultCallback, which saves and
 * navigates back on success. Otherwise it saves locally and navigates back at once.
 */
package app.notebook.listener;

import android.widget.Toast;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.notebook.Notebook;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Iterator;

import app.banner.events.DoubleTapListener;

import app.network.ApiClient;

public final class RemoveNotebookTask implements DoubleTapListener {
    public final DetailNotebookFragment fragment;

    public RemoveNotebookTask(final DetailNotebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        SyncDataVocabQues syncDataVocabQues;
        // An empty stored string and malformed JSON both yield a fresh SyncDataVocabQues; with no
        // notebooks, the search below finds nothing.
        try {
            if (this.fragment.getPrefs().getSynchronized().length() == 0) {
                syncDataVocabQues = new SyncDataVocabQues();
            }
            else {
                final Class<SyncDataVocabQues> type = SyncDataVocabQues.class;
                syncDataVocabQues = (SyncDataVocabQues) new Gson().fromJson(this.fragment.getPrefs().getSynchronized(), type);
            }
        }
        catch (final JsonSyntaxException e) {
            syncDataVocabQues = new SyncDataVocabQues();
        }
        // Gson leaves missing fields null, so user and notebooks are created before the list is
        // iterated.
        if (syncDataVocabQues.getUser() == null) {
            syncDataVocabQues.setUser(new SyncDataVocabQues.User());
        }
        final SyncDataVocabQues.User user2 = syncDataVocabQues.getUser();
        if (user2.getNotebooks() == null) {
            final SyncDataVocabQues.User user3 = syncDataVocabQues.getUser();
            user3.setNotebooks(new ArrayList<>());
        }
        final SyncDataVocabQues.User user4 = syncDataVocabQues.getUser();
        final ArrayList<Notebook> notebooks2 = user4.getNotebooks();
        final Iterator<Notebook> iterator = notebooks2.iterator();
        // First notebook whose creation time matches the opened notebook, or null
        Notebook notebook = null;
        while (iterator.hasNext()) {
            final Notebook next = iterator.next();
            // The match stops at the first hit, so only one notebook is removed even if several
            // share the same creation time.
            if (this.fragment.idNotebook == next.getTimeCreate()) {
                notebook = next;
                break;
            }
        }
        final SyncDataVocabQues.User user5 = syncDataVocabQues.getUser();
        final ArrayList<Notebook> notebooks3 = user5.getNotebooks();
        // When nothing matched, notebook is null, and ArrayList.remove(null) leaves the list
        // unchanged unless it holds a null entry.
        notebooks3.remove(notebook);
        // The success toast is shown before either branch, so on the remote path it appears before
        // the server reply is known.
        if (this.fragment.isAdded()) {
            Toast.makeText(this.fragment.requireContext(), (CharSequence)this.fragment.getString(R.string.remove_notebook_successfully), 1).show();
        }
        final String json = new Gson().toJson(syncDataVocabQues);
        if (this.fragment.getPrefs().getStatusSignIn() != 0 && this.fragment.getPrefs().isPremiumActive()) {
            final ApiClient apiClient = new ApiClient();
            final String json2 = new Gson().toJson(syncDataVocabQues.getUser());
            // The full snapshot JSON goes to the callback, which stores it only on a success
            // reply.
            apiClient.changePassword(json2, this.fragment.getPrefs().getUserInfo(2), new NotebookResultCallback(this.fragment, json, 0));
        }
        else {
            final DetailNotebookFragment fragment = this.fragment;
            fragment.getPrefs().setSynchronized(json);
            // In the local path, the save happens first and the screen is then popped.
            this.fragment.getNavController().popBackStack();
        }
    }
}
