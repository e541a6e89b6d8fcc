/*
 * Merges a received sync JSON document with the copy saved in the fragment's preferences, writes
 * the result back, and sends it through ApiClient.syncData when local data added or summed
 * anything. Both documents are parsed with Gson into SyncDataVocabQues. Each of the four lists
 * (vocab, questions, practice status, notebooks) starts from the received list and then takes in
 * local entries. When there is no local copy, the received JSON is stored as it is. Afterwards the
 * practice counts in the resulting document are written to preferences, and the fragment's saved
 * vocab and question displays are refreshed.
 */
package app.home;

import android.util.Log;

import app.language.AppPreferences;
import app.network.ApiClient;
import app.banner.events.ImageClickListener;
import com.belmevex.migiitoeic.model.notebook.Notebook;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DataSyncCallback implements ImageClickListener {
    public final PracticeFragment owner;

    public DataSyncCallback(PracticeFragment practiceFragment) {
        this.owner = practiceFragment;
    }

    @Override // app.banner.events.ImageClickListener
    public final void onImage(String json) {
        PracticeFragment practiceFragment = this.owner;
        // Null or empty JSON skips all merging. The saved word and question counts are still
        // shown again at the end.
        if (json != null && json.length() != 0) {
            SyncDataVocabQues localData;
            // An empty saved string and malformed saved JSON both leave localData null. The
            // received JSON then overwrites the saved copy below.
            try {
                if (practiceFragment.getPrefs().getSynchronized().length() != 0) {
                    localData = (SyncDataVocabQues) new com.google.gson.Gson().fromJson(practiceFragment.getPrefs().getSynchronized(), SyncDataVocabQues.class);
                } else {
                    localData = null;
                }
            } catch (com.google.gson.JsonSyntaxException e) {
                localData = null;
            }
            SyncDataVocabQues remoteData = null;
            // Malformed received JSON leaves remoteData null. The merge below then starts every
            // list empty, so only local entries remain.
            try {
                remoteData = (SyncDataVocabQues) new com.google.gson.Gson().fromJson(json, SyncDataVocabQues.class);
            } catch (com.google.gson.JsonSyntaxException e) {
            }
            // With no local copy there is nothing to merge. The raw received string is saved
            // unchanged and no sync request is sent.
            if (localData == null) {
                practiceFragment.getPrefs().setSynchronized(json);
            } else {
                // Merge the locally stored data into the received data
                ArrayList<String> vocabList = new ArrayList<>();
                // Received entries come first and keep their own order. Local entries are only
                // ever added around them.
                if ((remoteData != null ? remoteData.getUser() : null) != null) {
                    SyncDataVocabQues.User remoteUser = remoteData.getUser();
                    if ((remoteUser != null ? remoteUser.getVocabData() : null) != null) {
                        SyncDataVocabQues.User user = remoteData.getUser();
                        ij1.h(user);
                        List<String> vocabData = user.getVocabData();
                        ij1.h(vocabData);
                        vocabList.addAll(vocabData);
                    }
                }
                SyncDataVocabQues.User localUser = localData.getUser();
                List<String> localVocabData;
                boolean changed;
                // Each local entry missing from the list is inserted at index 0, so missing
                // entries end up at the front in reverse local order. For example, local [a, b]
                // against received [c] gives [b, a, c]. Entries already present are skipped, so
                // nothing is duplicated.
                if (localUser != null && (localVocabData = localUser.getVocabData()) != null) {
                    // changed is shared by all four lists. An addition or a summed count in any of
                    // them triggers the upload further down.
                    changed = false;
                    for (String vocab : localVocabData) {
                        if (!vocabList.contains(vocab)) {
                            if (!changed) {
                                changed = true;
                            }
                            vocabList.add(0, vocab);
                        }
                    }
                } else {
                    changed = false;
                }
                // Questions follow the vocab rule: local [q1, q2] against an empty received list
                // gives [q2, q1].
                ArrayList<String> questionList = new ArrayList<>();
                if ((remoteData != null ? remoteData.getUser() : null) != null) {
                    SyncDataVocabQues.User remoteUser = remoteData.getUser();
                    if ((remoteUser != null ? remoteUser.getQuestionData() : null) != null) {
                        SyncDataVocabQues.User user = remoteData.getUser();
                        ij1.h(user);
                        List<String> questionData = user.getQuestionData();
                        ij1.h(questionData);
                        questionList.addAll(questionData);
                    }
                }
                SyncDataVocabQues.User localUser2 = localData.getUser();
                if (localUser2 != null) {
                    List<String> questionData = localUser2.getQuestionData();
                    if (questionData != null) {
                        for (String question : questionData) {
                            if (!questionList.contains(question)) {
                                if (!changed) {
                                    changed = true;
                                }
                                questionList.add(0, question);
                            }
                        }
                    }
                }
                ArrayList<String> practiceList = new ArrayList<>();
                if ((remoteData != null ? remoteData.getUser() : null) != null) {
                    SyncDataVocabQues.User remoteUser = remoteData.getUser();
                    if ((remoteUser != null ? remoteUser.getPracticeStatus() : null) != null) {
                        SyncDataVocabQues.User user = remoteData.getUser();
                        ij1.h(user);
                        List<String> practiceStatus = user.getPracticeStatus();
                        ij1.h(practiceStatus);
                        practiceList.addAll(practiceStatus);
                    }
                }
                SyncDataVocabQues.User localUser3 = localData.getUser();
                if (localUser3 != null) {
                    List<String> practiceStatus = localUser3.getPracticeStatus();
                    if (practiceStatus != null) {
                        // Entries have the form key^count^count; counts of the same key are added up
                        for (String status : practiceStatus) {
                            // Local entries count only if they pass the o0 check with "^" and
                            // their H0 result has exactly three parts. Any other local entry is
                            // dropped from the merge.
                            if (ck.k_2.o0(status, "^", false) && ck.k_2.H0(status, new String[]{"^"}, 0, 6).size() == 3) {
                                List<String> parts = ck.k_2.H0(status, new String[]{"^"}, 0, 6);
                                Iterator<String> iterator = practiceList.iterator();
                                // index follows the iterator position so that practiceList.set can
                                // replace the matched entry in place.
                                int index = 0;
                                boolean found;
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        found = false;
                                        break;
                                    }
                                    int nextIndex = index + 1;
                                    String remoteStatus = iterator.next();
                                    // Received entries that fail the same format checks never
                                    // match. They stay in the list untouched.
                                    if (ck.k_2.o0(remoteStatus, "^", false) && ck.k_2.H0(remoteStatus, new String[]{"^"}, 0, 6).size() == 3) {
                                        List<String> remoteParts = ck.k_2.H0(remoteStatus, new String[]{"^"}, 0, 6);
                                        // For a matching key whose entry differs, both counts
                                        // are summed into the remote entry in place. E.g. local
                                        // "p1^3^2" and remote "p1^4^1" give "p1^7^3". Only the
                                        // first remote entry with that key is updated.
                                        if (ij1.c(parts.get(0), remoteParts.get(0))) {
                                            // Identical entries count as found but are not summed,
                                            // so a saved copy equal to the received one is not
                                            // doubled. For example, "p1^3^2" on both sides stays
                                            // "p1^3^2".
                                            if (!status.equals(remoteStatus)) try {
                                                int firstCount = Integer.parseInt(parts.get(1))
                                                        + Integer.parseInt(remoteParts.get(1));
                                                int secondCount = Integer.parseInt(parts.get(2))
                                                        + Integer.parseInt(remoteParts.get(2));
                                                practiceList.set(index, parts.get(0) + "^" + firstCount + "^" + secondCount);
                                                if (!changed) {
                                                    changed = true;
                                                }
                                            } catch (NumberFormatException e) {
                                            }
                                            // Reached even when parsing a count failed. A key
                                            // match with non-numeric counts is neither summed nor
                                            // appended.
                                            found = true;
                                            break;
                                        }
                                    }
                                    index = nextIndex;
                                }
                                // A local key missing remotely is appended at the end, unlike
                                // vocab and questions, which go to the front. Appending sets
                                // changed.
                                if (!found) {
                                    practiceList.add(status);
                                    changed = true;
                                }
                            }
                        }
                    }
                }
                ArrayList<Notebook> notebookList = new ArrayList<>();
                if ((remoteData != null ? remoteData.getUser() : null) != null) {
                    SyncDataVocabQues.User remoteUser = remoteData.getUser();
                    if ((remoteUser != null ? remoteUser.getNotebooks() : null) != null) {
                        SyncDataVocabQues.User user = remoteData.getUser();
                        ij1.h(user);
                        ArrayList<Notebook> notebooks = user.getNotebooks();
                        ij1.h(notebooks);
                        notebookList.addAll(notebooks);
                    }
                }
                SyncDataVocabQues.User localUser4 = localData.getUser();
                if (localUser4 != null) {
                    ArrayList<Notebook> notebooks = localUser4.getNotebooks();
                    if (notebooks != null) {
                        // Notebooks are merged the same way as vocab data: each local notebook the
                        // remote lacks (equal in all fields) is prepended and sets changed.
                        for (Notebook notebook : notebooks) {
                            if (!notebookList.contains(notebook)) {
                                changed = true;
                                notebookList.add(0, notebook);
                            }
                        }
                    }
                }
                // If the received JSON failed to parse, a fresh document is built so the local
                // lists are still saved and can be sent.
                if (remoteData == null) {
                    remoteData = new SyncDataVocabQues();
                }
                if (remoteData.getUser() == null) {
                    remoteData.setUser(new SyncDataVocabQues.User());
                }
                // All four lists replace the received user's lists. Any other field of the
                // received user is kept as received.
                SyncDataVocabQues.User mergedUser = remoteData.getUser();
                ij1.h(mergedUser);
                mergedUser.setVocabData(vocabList);
                SyncDataVocabQues.User mergedUser2 = remoteData.getUser();
                ij1.h(mergedUser2);
                mergedUser2.setQuestionData(questionList);
                SyncDataVocabQues.User mergedUser3 = remoteData.getUser();
                ij1.h(mergedUser3);
                mergedUser3.setPracticeStatus(practiceList);
                SyncDataVocabQues.User mergedUser4 = remoteData.getUser();
                ij1.h(mergedUser4);
                mergedUser4.setNotebooks(notebookList);
                AppPreferences preferences = practiceFragment.getPrefs();
                // The merged document becomes the saved copy, so the next call merges against it.
                String mergedJson = new com.google.gson.Gson().toJson(remoteData);
                preferences.setSynchronized(mergedJson);
                Log.d("check_syn", "checkUpdate = " + changed);
                // A call where local data added nothing and summed nothing only saves. Otherwise
                // only the user part is sent, together with the fragment's access token.
                if (changed) {
                    ApiClient apiClient = new ApiClient();
                    String userJson = new com.google.gson.Gson().toJson(remoteData.getUser());
                    apiClient.syncData(userJson, practiceFragment.getAccessToken(), null);
                }
            }
            // Runs on both paths. After a merge, remoteData holds the merged lists; on a first
            // save it is the parsed received document. For example, "p1^7^3" stores 7 through
            // setQuesDidTotal and 3 through setQuesDidTrue, both keyed by "p1". Entries with
            // non-numeric counts are skipped.
            if (remoteData != null) {
                SyncDataVocabQues.User user = remoteData.getUser();
                if (user != null) {
                    List<String> practiceStatus = user.getPracticeStatus();
                    if (practiceStatus != null && !practiceStatus.isEmpty()) {
                        boolean applied = false;
                        for (String status : practiceStatus) {
                            if (ck.k_2.o0(status, "^", false) && ck.k_2.H0(status, new String[]{"^"}, 0, 6).size() == 3) {
                                List<String> parts = ck.k_2.H0(status, new String[]{"^"}, 0, 6);
                                try {
                                    practiceFragment.getPrefs().setQuesDidTotal(Integer.parseInt(parts.get(1)), parts.get(0));
                                    practiceFragment.getPrefs().setQuesDidTrue(Integer.parseInt(parts.get(2)), parts.get(0));
                                    if (!applied) {
                                        applied = true;
                                    }
                                } catch (NumberFormatException e) {
                                }
                            }
                        }
                    }
                }
            }
        }
        // Also reached when the JSON was null or empty, so the displayed counts are refreshed from
        // preferences even when nothing was merged.
        practiceFragment.syncSavedVocab(false);
        practiceFragment.syncSavedQuestions(false);
    }
}
