/*
 * Handles the name entered in the add-notebook input dialog. It builds a new notebook, shows it at
 * the top of the fragment's list, and appends it to the synchronized JSON snapshot kept in
 * preferences. When the user is signed in with premium active, the user data goes out through
 * ApiClient, and SyncResponseCallback receives the full JSON. Otherwise the snapshot is saved
 * locally, a toast appears, an event is posted to the view model and the new notebook is opened.
 * The fragment's notebooks list and its prefs are the state this callback changes.
 */
package app.notebook.listener;

import android.graphics.Color;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.notebook.Notebook;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.belmevex.migiitoeic.view.fragment.notebook.MoreNotebookFragment;
import com.google.android.gms.internal.ads.ut;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Random;

import app.adapter3.HomeListAdapter;

import app.banner.events.ImageClickListener;

import app.mirenor.SyncResponseCallback;

import app.network.ApiClient;

import app.viewmodel.AppEventViewModel;

public final class AddNotebookCallback implements ImageClickListener {
    public final MoreNotebookFragment fragment;

    public AddNotebookCallback(final MoreNotebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImage(final String p0) {
        // A null or empty name ends the call before any list, preference or network change.
        if (p0 == null) {
            return;
        }
        if (p0.length() == 0) {
            return;
        }
        // The creation time in milliseconds is the notebook's identity; RemoveNotebookTask finds
        // notebooks by matching getTimeCreate against an id.
        final long currentTimeMillis = System.currentTimeMillis();
        final Random random = new Random();
        // Fully opaque random colour: nextInt(256) excludes its bound, so each channel is 0 to
        // 255.
        final int argb = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        final Notebook notebook = new Notebook(currentTimeMillis, p0, argb, new ArrayList<>());
        // This check must run before the insert below, since afterwards the list is never empty;
        // it fires only when the first notebook is added.
        if (this.fragment.notebooks.isEmpty()) {
            this.fragment.updateVisibility(true, false, false);
        }
        // Index 0 keeps the newest first, which is why the scroll and openNotebookDetail below
        // both target position 0.
        this.fragment.notebooks.add(0, notebook);
        final HomeListAdapter notebookAdapter = this.fragment.notebookAdapter;
        if (notebookAdapter != null) {
            notebookAdapter.setNotebooks(this.fragment.notebooks);
        }
        SyncDataVocabQues syncDataVocabQues;
        // An empty stored string and malformed JSON both start from a fresh SyncDataVocabQues, so
        // unreadable earlier data is replaced when the snapshot is written back.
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
        // Gson leaves fields absent from the JSON as null, so user and its notebooks list are
        // filled in before the add below.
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
        // The stored copy gets the notebook at the end, unlike the on-screen list, which gets it
        // at the front.
        notebooks2.add(notebook);
        // The whole snapshot is serialized before branching: it is saved directly in the local
        // path, or handed to SyncResponseCallback in the remote path.
        final String json = new Gson().toJson(syncDataVocabQues);
        // Both a nonzero sign-in status and active premium are needed to sync remotely; that
        // branch sends only the user object and writes nothing to prefs itself.
        if (this.fragment.getPrefs().getStatusSignIn() != 0 && this.fragment.getPrefs().isPremiumActive()) {
            final ApiClient apiClient = new ApiClient();
            final String json2 = new Gson().toJson(syncDataVocabQues.getUser());
            apiClient.changePassword(json2, this.fragment.getPrefs().getUserInfo(2), new SyncResponseCallback(this.fragment, 2, json));
        }
        else {
            final MoreNotebookFragment fragment = this.fragment;
            // requireContext throws when the fragment is detached, so the toast is skipped then;
            // duration 1 is Toast.LENGTH_LONG.
            if (fragment.isAdded()) {
                Toast.makeText(this.fragment.requireContext(), (CharSequence)this.fragment.getString(R.string.add_group_successful), 1).show();
            }
            this.fragment.getPrefs().setSynchronized(json);
            this.fragment.getViewModel().postSearchResult("ON_ADD_NEW_NOTEBOOK");
            if (!this.fragment.notebooks.isEmpty()) {
                final ut binding = this.fragment.binding;
                if (binding != null) {
                    final RecyclerView recyclerView = (RecyclerView)binding.T;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
                this.fragment.openNotebookDetail(0);
            }
        }
    }
}
