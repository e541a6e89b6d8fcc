/*
 * Stored sync data is parsed with Gson from the prefs string, and an empty string or malformed
 * JSON starts from a fresh SyncDataVocabQues. A missing user or notebook list is created before
 * the append, and the merged object is passed to handleNotebookAdd with the argument 1.
 */
package app.valdeto;

import com.belmevex.migiitoeic.model.notebook.Notebook;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

import app.banner.events.ValueCallback2;

/**
 * Adds a received notebook to the stored sync data and hands that data
 * to the vocabulary fragment.
 */
public final class NotebookSyncCallback implements ValueCallback2 {

    public final VocabularyWordFragment partFragment;

    public NotebookSyncCallback(VocabularyWordFragment partFragment) {
        this.partFragment = partFragment;
    }

    @Override
    public final void onValue(Object optional) {
        Notebook notebook = (Notebook) optional;
        // A null value returns before prefs are read, so nothing is merged or forwarded.
        if (notebook == null) return;

        VocabularyWordFragment f = partFragment;

        SyncDataVocabQues syncData;
        try {
            String val = VocabularyWordFragment.valdeToJson;
            String stored = f.getPrefs().getSynchronized();
            // An empty stored string is not parsed; it starts a fresh object.
            if (stored.length() == 0) {
                syncData = new SyncDataVocabQues();
            } else {
                syncData = (SyncDataVocabQues) new com.google.gson.Gson()
                        .fromJson(f.getPrefs().getSynchronized(), SyncDataVocabQues.class);
            }
            ij1.h(syncData);
        } catch (com.google.gson.JsonSyntaxException e) {
            // Malformed JSON is not propagated, but any notebooks in the stored text are then
            // absent from the object handed on.
            syncData = new SyncDataVocabQues();
        }

        if (syncData.getUser() == null) {
            syncData.setUser(new SyncDataVocabQues.User());
        }
        SyncDataVocabQues.User user = syncData.getUser();
        ij1.h(user);
        if (user.getNotebooks() == null) {
            SyncDataVocabQues.User user2 = syncData.getUser();
            ij1.h(user2);
            user2.setNotebooks(new ArrayList<>());
        }
        SyncDataVocabQues.User user3 = syncData.getUser();
        ij1.h(user3);
        ArrayList<Notebook> notes = user3.getNotebooks();
        ij1.h(notes);
        // There is no duplicate check, so the same notebook delivered twice appears twice in the
        // list.
        notes.add(notebook);

        VocabularyWordFragment.Companion.handleNotebookAdd(f, syncData, 1);
    }
}
