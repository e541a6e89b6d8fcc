/*
 * Creates a notebook from a given title and records it in two places. It goes at the top of the
 * fragment's shown list and heading count, and it is appended to the stored sync data. That data
 * is then either saved in preferences, after which the list scrolls to the new notebook, or its
 * user part is sent to the server. The listener keeps no state of its own: everything it changes
 * belongs to the fragment it was built with.
 */
package app.notebook;

import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.events.ImageClickListener;
import app.mirenor.SyncResponseCallback;
import app.network.ApiClient;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.notebook.Notebook;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Random;

public final class NotebookCreateListener implements ImageClickListener {
    public final VocabReviewFragment viewModel;

    public NotebookCreateListener(VocabReviewFragment viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onImage(String title) {
        // Empty titles are ignored, and so is a detached fragment, because the steps below call
        // getString and requireContext on it.
        if (title == null || title.length() == 0 || !viewModel.isAdded()) return;

        // The creation time in milliseconds is the notebook's first value; the local branch reads
        // it back later with getTimeCreate.
        long currentTime = System.currentTimeMillis();

        Random rand = new Random();
        // Alpha is fixed at 255, so the colour is opaque, and red, green and blue are each drawn
        // from 0 to 255.
        int randomColor = Color.argb(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));

        Notebook notebook = new Notebook(currentTime, title, randomColor, new ArrayList<>());

        // This is checked before the insert, so updateNotebookState runs only when the new
        // notebook is the first one.
        if (viewModel.notebooks.isEmpty()) {
            viewModel.updateNotebookState(true, false, false);
        }

        // Index 0 shows the newest notebook first, whereas the sync data below appends it at the
        // end of its list.
        viewModel.notebooks.add(0, notebook);
        if (viewModel.notebookAdapter != null) {
            viewModel.notebookAdapter.setNotebooks(viewModel.notebooks);
        }

        // The count includes the new notebook: with two notebooks before, the heading reads the
        // create text followed by (3).
        if (!viewModel.notebooks.isEmpty()) {
            ((TextView) viewModel.binding.tvTitleNote).setText(viewModel.getString(R.string.create) + " (" + viewModel.notebooks.size() + ")");
        }

        SyncDataVocabQues syncData;
        try {
            // An empty stored string starts from a fresh SyncDataVocabQues, and malformed JSON
            // lands in the catch and also starts fresh, so the stored text is replaced when the
            // result is saved.
            SyncDataVocabQues mSyncDataVocab = viewModel.getPrefs().getSynchronized().length() == 0 ? new SyncDataVocabQues() : (SyncDataVocabQues) new Gson().fromJson(viewModel.getPrefs().getSynchronized(), SyncDataVocabQues.class);
            ij1.h(mSyncDataVocab);
            syncData = mSyncDataVocab;
        } catch (JsonSyntaxException e) {
            syncData = new SyncDataVocabQues();
        }

        // A missing user or notebook list is created here, so the add below always has a list to
        // append to.
        if (syncData.getUser() == null) {
            syncData.setUser(new SyncDataVocabQues.User());
        }

        if (syncData.getUser().getNotebooks() == null) {
            ij1.h(syncData.getUser());
            syncData.getUser().setNotebooks(new ArrayList<>());
        }

        ij1.h(syncData.getUser());
        ij1.h(syncData.getUser().getNotebooks());
        syncData.getUser().getNotebooks().add(notebook);

        // The toast is skipped if the fragment detached while the sync data was being built.
        if (viewModel.isAdded()) {
            Toast.makeText(viewModel.requireContext(), viewModel.getString(R.string.add_group_successful), Toast.LENGTH_LONG).show();
        }

        // The data is serialised once here, so both branches work from the same full snapshot.
        String syncJson = new Gson().toJson(syncData);

        // Without sign-in or an active premium state the data is stored locally; otherwise it goes to the server.
        if (viewModel.getPrefs().getStatusSignIn() == 0 || !viewModel.getPrefs().isPremiumActive()) {
            viewModel.getPrefs().setSynchronized(syncJson);

            if (!viewModel.notebooks.isEmpty()) {
                if (viewModel.binding != null) {
                    RecyclerView list = (RecyclerView) viewModel.binding.rvNotebook;
                    if (list != null) {
                        list.scrollToPosition(0);
                    }
                }

                // Index 0 holds the notebook just inserted, so the handler receives its creation
                // time.
                if (viewModel.saveHandler != null) {
                    viewModel.saveHandler.onLong(((Notebook) viewModel.notebooks.get(0)).getTimeCreate());
                }
            }
        } else {
            // Only the user part is sent, with getUserInfo(2) as the second argument; the full
            // snapshot and mode 5 go to SyncResponseCallback, which handles the reply.
            ApiClient apiClient = new ApiClient();
            String json = new Gson().toJson(syncData.getUser());
            apiClient.changePassword(json, viewModel.getPrefs().getUserInfo(2), new SyncResponseCallback(viewModel, 5, syncJson));
        }
    }
}
