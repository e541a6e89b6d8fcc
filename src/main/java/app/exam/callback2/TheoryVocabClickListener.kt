/*
 * Dispatches clicks on ExamQuestionFragment's word panel by a mode code fixed at construction.
 * Modes 0, 2 and 3 call showValdeToLayout(0, false) and mode 8 calls it with -1. Modes 1, 6 and
 * any other value animate the press and pass to a PickerClickListener. The remaining modes act on
 * the selected word: mode 2 copies it, modes 4 and 5 pause playback and pass it to a listener, and
 * mode 7 toggles it in the saved vocabulary stored as JSON in preferences.
 */
package app.exam.callback2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import animation.ViewAnimator
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import java.util.Locale

/** Handles theory/vocabulary view click actions by mode code. */
internal class TheoryVocabClickListener(
    private val owner: ExamQuestionFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> owner.showValdeToLayout(0, false)
            // Picker code 3 for mode 1, 1 for mode 6 and 2 for any unlisted mode, each pressed at
            // 0.96 scale.
            1 -> ViewAnimator.animateClick(view, PickerClickListener(owner, 3), 0.96f)
            2 -> {
                val text = owner.selectedWord
                // An empty word or a detached owner skips the copy, but the panel call below still
                // runs.
                if (text.isNotEmpty() && owner.getActivity() != null) {
                    val clipboard = owner.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Copied text", text))
                    Toast.makeText(owner.getActivity(), owner.getString(R.string.copied), Toast.LENGTH_SHORT).show()
                }
                owner.showValdeToLayout(0, false)
            }
            3 -> owner.showValdeToLayout(0, false)
            4 -> {
                // Acts only when a word is selected and the panel data is loaded; playing audio is
                // toggled off first.
                if (owner.selectedWord.isNotEmpty() && owner.isValdeToLoaded) {
                    if (owner.isPlaying) owner.togglePlayback()
                    // Reports status 1 while the question is unanswered, and 0 after it is
                    // answered.
                    owner.statusListener?.onStatus(
                        if (!owner.hasAnswered) 1 else 0,
                        owner.selectedWord
                    )
                }
            }
            5 -> {
                if (owner.selectedWord.isNotEmpty() && owner.isValdeToLoaded) {
                    if (owner.isPlaying) owner.togglePlayback()
                    owner.imageListener?.onImage(owner.selectedWord)
                }
            }
            6 -> ViewAnimator.animateClick(view, PickerClickListener(owner, 1), 0.96f)
            7 -> {
                // The word is null unless the panel data is loaded, so nothing is saved before
                // then.
                val word = if (owner.isValdeToLoaded) owner.wordObject?.word else null
                if (!word.isNullOrEmpty()) {
                    var data: SyncDataVocabQues
                    try {
                        // A missing or empty stored string starts a fresh record, and malformed
                        // JSON falls back to one as well.
                        data = if (owner.getPrefs().getSynchronized().isNullOrEmpty()) {
                            SyncDataVocabQues()
                        } else {
                            com.google.gson.Gson().fromJson(owner.getPrefs().getSynchronized(), SyncDataVocabQues::class.java)
                        }
                    } catch (e: com.google.gson.JsonSyntaxException) {
                        data = SyncDataVocabQues()
                    }
                    // Creates the user and its vocabulary list when missing, so the toggle below
                    // always has a list.
                    if (data.user == null) {
                        data.user = SyncDataVocabQues.User()
                        data.user!!.vocabData = ArrayList()
                    } else if (data.user!!.vocabData == null) {
                        data.user!!.vocabData = ArrayList()
                    }
                    val vocab = data.user?.vocabData as MutableList<String>?
                    if (vocab != null) {
                        // Keys are lowercased with Locale.ROOT, so "Apple" and "apple" toggle the
                        // same entry.
                        val wordKey = word.lowercase(Locale.ROOT)
                        // A word already saved is unstarred and removed; otherwise it is starred
                        // and added.
                        if (vocab.contains(wordKey)) {
                            owner.wordObject!!.isSave = false
                            owner.binding!!.layoutValdeTo.ivSaveSearch.setImageDrawable(
                                ContextCompat.getDrawable(owner.requireContext(), R.drawable.ic_unstar)
                            )
                            vocab.remove(wordKey)
                        } else {
                            owner.wordObject!!.isSave = true
                            owner.binding!!.layoutValdeTo.ivSaveSearch.setImageDrawable(
                                ContextCompat.getDrawable(owner.requireContext(), R.drawable.ic_star)
                            )
                            vocab.add(wordKey)
                        }
                        // Writes the whole record back before postResult(0) reports the change.
                        owner.getPrefs().setSynchronized(com.google.gson.Gson().toJson(data) as String)
                        owner.viewModel.postResult(0)
                    }
                }
            }
            8 -> owner.showValdeToLayout(-1, false)
            else -> ViewAnimator.animateClick(view, PickerClickListener(owner, 2), 0.96f)
        }
    }
}
