/*
 * Handles the two buttons of the add-word sheet. Mode 0 only dismisses it, and any other mode
 * checks the five trimmed inputs and saves a new word. A valid word goes into the open
 * DetailNotebookFragment's list and adapter through the host's saveListener. It is then appended
 * to the matching notebook in the synchronized JSON held in prefs, and that JSON is saved back.
 * The sheet closes only after a save attempt: an empty required field, a zero clickId or a
 * duplicate word shows a toast and leaves it open.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.notebook.ChildNotebook;
import com.belmevex.migiitoeic.model.notebook.Notebook;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.notebook.listener.NotebookFragmentProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class NotebookAddClickListener implements View.OnClickListener {

    public final ChildNotebookSheet host;
    public final int mode;

    public NotebookAddClickListener(ChildNotebookSheet host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                host.dismiss();
                break;
            default:
                // Nothing happens once the sheet is detached. Every later step calls
                // requireContext, requireActivity or requireView, and these throw when the
                // fragment is not added.
                if (host.isAdded()) {
                    // The keyboard is hidden only when status is above zero. The five fields lose
                    // focus in either case.
                    if (host.status > 0) {
                        // Looks up the input method service by its string name. If the result is
                        // not an InputMethodManager, the keyboard step is skipped rather than
                        // failing.
                        Object systemService = host.requireActivity().getSystemService("input_method");
                        InputMethodManager manager;
                        if (systemService instanceof InputMethodManager) {
                            manager = (InputMethodManager) systemService;
                        } else {
                            manager = null;
                        }
                        if (manager != null) {
                            manager.hideSoftInputFromWindow(host.requireView().getWindowToken(), 0);
                        }
                    }
                    ((EditText) host.binding.denary).clearFocus();
                    ((EditText) host.binding.nonary).clearFocus();
                    ((EditText) host.binding.septenary).clearFocus();
                    ((EditText) host.binding.senary).clearFocus();
                    ((EditText) host.binding.octonary).clearFocus();
                    // Each field is trimmed with Kotlin's trim, so input made only of spaces
                    // counts as empty below.
                    String word = StringsKt.trim((CharSequence) ((EditText) host.binding.denary).getText().toString()).toString();
                    String phonetic = StringsKt.trim((CharSequence) ((EditText) host.binding.nonary).getText().toString()).toString();
                    String mean = StringsKt.trim((CharSequence) ((EditText) host.binding.septenary).getText().toString()).toString();
                    String example = StringsKt.trim((CharSequence) ((EditText) host.binding.senary).getText().toString()).toString();
                    String exampleMean = StringsKt.trim((CharSequence) ((EditText) host.binding.octonary).getText().toString()).toString();
                    Object emptyInput;
                    // Required fields are checked in the order word, phonetic, meaning. The first
                    // empty one gets the can_not_null toast, and at the end of the branch it gets
                    // focus. Example and example meaning may stay empty.
                    if (word.length() == 0) {
                        Toast.makeText(host.requireContext(), host.getString(R.string.can_not_null), Toast.LENGTH_SHORT).show();
                        emptyInput = host.binding.denary;
                    } else if (phonetic.length() == 0) {
                        Toast.makeText(host.requireContext(), host.getString(R.string.can_not_null), Toast.LENGTH_SHORT).show();
                        emptyInput = host.binding.nonary;
                    } else {
                        // Reached only when word and phonetic are filled. An empty meaning skips
                        // this block and falls through to the toast and focus after it.
                        if (mean.length() != 0) {
                            // Case-insensitive check whether the word is already in this notebook
                            boolean exists = false;
                            Iterator iterator = host.listWord.iterator();
                            while (iterator.hasNext()) {
                                String existing = ((ChildNotebook) iterator.next()).getWord();
                                // The stored word is lowercased and then trimmed, and the new word
                                // was trimmed earlier. So " Apple " in the list and "apple" as
                                // typed both become "apple" and count as a duplicate. Both sides
                                // use the default locale.
                                String existingWord = StringsKt.trim((CharSequence) existing.toLowerCase(Locale.getDefault())).toString();
                                String newWord = word.toLowerCase(Locale.getDefault());
                                if (existingWord.equals(newWord)) {
                                    exists = true;
                                    break;
                                }
                            }
                            // clickId serves as the notebook's time. Zero gives the
                            // something_wrong toast; any other value is matched against each
                            // synced notebook's getTimeCreate below.
                            long timeCreate = host.clickId;
                            Context context;
                            int messageId;
                            if (timeCreate == 0L) {
                                context = host.requireContext();
                                messageId = R.string.something_wrong;
                            } else {
                                // A new word always ends with the sheet dismissed, even when
                                // saveListener is null and nothing is stored. A duplicate instead
                                // falls through to the word_had_in_group toast, and the sheet
                                // stays open.
                                if (!exists) {
                                    if (host.saveListener != null) {
                                        Long notebookTime = timeCreate;
                                        // A non-null saveListener must be a
                                        // NotebookFragmentProvider, or this cast throws
                                        // ClassCastException.
                                        NotebookFragmentProvider callback = (NotebookFragmentProvider) host.saveListener;
                                        // Repeats the checks made above on the trimmed inputs and
                                        // on the notebook time.
                                        if (word.length() != 0 && phonetic.length() != 0 && mean.length() != 0
                                                && (notebookTime == null || notebookTime.longValue() != 0L)
                                                && example != null && exampleMean != null) {
                                            // Adds the word to the open notebook and to the stored sync data
                                            DetailNotebookFragment fragment = callback.fragment;
                                            // The word is stored only while the fragment has a
                                            // non-zero idNotebook and an adapter. Otherwise the
                                            // sheet still closes, with no change and no toast.
                                            if (fragment.idNotebook != 0L && fragment.theoryAdapter != null) {
                                                ChildNotebook notebook = new ChildNotebook(System.currentTimeMillis(),
                                                        word, phonetic, mean, example, exampleMean);
                                                // showState(true, false, false) runs only for the
                                                // first word, because the size is read before the
                                                // add.
                                                if (fragment.listWord.size() == 0) {
                                                    fragment.showState(true, false, false);
                                                }
                                                fragment.listWord.add(notebook);
                                                if (fragment.theoryAdapter != null) {
                                                    ArrayList<ChildNotebook> words = fragment.listWord;
                                                    int position = words.size() - 1;
                                                    // The adapter is given the same list object and told
                                                    // of one insert at the last index. With 3 words
                                                    // before, the new word is at position 3.
                                                    fragment.theoryAdapter.notebooks = words;
                                                    fragment.theoryAdapter.notifyItemInserted(position);
                                                }
                                                SyncDataVocabQues ques;
                                                try {
                                                    // An empty stored string or malformed JSON leaves
                                                    // ques null, and the sync step is skipped. The word
                                                    // still stays in the on-screen list.
                                                    if (fragment.getPrefs().getSynchronized().length() != 0) {
                                                        ques = new Gson().fromJson(
                                                                fragment.getPrefs().getSynchronized(),
                                                                SyncDataVocabQues.class);
                                                    } else {
                                                        ques = null;
                                                    }
                                                } catch (JsonSyntaxException e) {
                                                    ques = null;
                                                }
                                                SyncDataVocabQues.User user;
                                                ArrayList<Notebook> notebooks;
                                                // The sync step needs both a parsed user and that
                                                // user's notebooks list.
                                                if (ques != null && (user = ques.getUser()) != null) {
                                                    notebooks = user.getNotebooks();
                                                } else {
                                                    notebooks = null;
                                                }
                                                if (notebooks != null) {
                                                    ArrayList<Notebook> syncNotebooks = null;
                                                    SyncDataVocabQues.User currentUser = ques.getUser();
                                                    if (currentUser != null) {
                                                        syncNotebooks = currentUser.getNotebooks();
                                                    }
                                                    // Scans for the first notebook whose creation time
                                                    // equals clickId. If none matches, nothing is saved
                                                    // and no success toast is shown.
                                                    for (Notebook syncNotebook : syncNotebooks) {
                                                        long notebookCreated = syncNotebook.getTimeCreate();
                                                        if (notebookTime == null || notebookCreated != notebookTime.longValue()) {
                                                            continue;
                                                        }
                                                        // The same ChildNotebook object goes into both the
                                                        // synced notebook and the fragment's list.
                                                        syncNotebook.getListWord().add(notebook);
                                                        if (fragment.isAdded()) {
                                                            Toast.makeText(fragment.requireContext(),
                                                                    fragment.getString(R.string.add_vocab_successful), Toast.LENGTH_LONG).show();
                                                        }
                                                        // The success toast depends on isAdded, but the save
                                                        // runs either way. The break keeps the word out of
                                                        // any second notebook with the same time.
                                                        DetailNotebookFragment.saveNotebookData(fragment, ques);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    host.dismiss();
                                    return;
                                }
                                context = host.requireContext();
                                messageId = R.string.word_had_in_group;
                            }
                            // Shared exit for the zero-clickId and duplicate cases: it shows the
                            // chosen message and keeps the sheet open.
                            Toast.makeText(context, host.getString(messageId), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(host.requireContext(), host.getString(R.string.can_not_null), Toast.LENGTH_SHORT).show();
                        emptyInput = host.binding.septenary;
                    }
                    ((EditText) emptyInput).requestFocus();
                }
        }
    }
}
