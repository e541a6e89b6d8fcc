/*
 * Dispatches clicks from the quick-search panel and player controls of a
 * PracticeQuestionChildFragment. The behavior is chosen by the fixed action code given at
 * construction, not by the clicked view. Codes 1 to 4 pass a PlayerCommand for the same owner to
 * ViewAnimator.animateClick with a 0.96 scale, and several codes close the panel through
 * setDetailVisible. Codes 6, 8 and 9 act on the owner's pendingText. Any code outside 0 to 9
 * toggles the looked-up word in the saved-vocabulary JSON kept in the owner's prefs, then posts a
 * result to its view model.
 */
package app.player

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import animation.ViewAnimator
import app.ui.binding.LayoutBinding
import app.viewmodel.AppEventViewModel
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.Locale

/** Handles the quick-search panel buttons; [action] selects which button was clicked. */
class ButtonClickListener(
    private val owner: PracticeQuestionChildFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                owner.setDetailVisible(-1, false)
            }

            1 -> {
                // The PlayerCommand code is not the action code: action 1 maps to command 4, and
                // actions 2, 3 and 4 map to commands 1, 2 and 3.
                ViewAnimator.animateClick(view, PlayerCommand(owner, 4), 0.96f)
            }

            2 -> {
                ViewAnimator.animateClick(view, PlayerCommand(owner, 1), 0.96f)
            }

            3 -> {
                ViewAnimator.animateClick(view, PlayerCommand(owner, 2), 0.96f)
            }

            4 -> {
                ViewAnimator.animateClick(view, PlayerCommand(owner, 3), 0.96f)
            }

            5 -> {
                owner.setDetailVisible(0, false)
            }

            6 -> {
                val content = owner.pendingText
                // Copies only when there is text and the fragment is still attached to an
                // activity; the panel is closed in either case.
                if (!content.isEmpty() && owner.getActivity() != null) {
                    val systemService =
                        owner.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                    val clipboardManager = systemService as ClipboardManager
                    clipboardManager.setPrimaryClip(
                        ClipData.newPlainText(
                            "Copied text",
                            content
                        )
                    )
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(owner.getActivity(), owner.getString(R.string.copied), 0).show()
                }
                owner.setDetailVisible(0, false)
            }

            7 -> {
                owner.setDetailVisible(0, false)
            }

            8 -> {
                // With no pending word the click is ignored before any playback change.
                if (owner.pendingText.length <= 0) {
                    return
                }
                // Acts only once the word has loaded: togglePlayback is called if audio is
                // playing, then the tap listener gets 1 if the detail panel is open and 0
                // otherwise, along with the word.
                if (owner.isWordLoaded) {
                    if (owner.isPlayingAudio) {
                        owner.togglePlayback()
                    }
                    owner.tapListener?.onStatus(if (owner.isDetailOpen) 1 else 0, owner.pendingText)
                }
            }

            9 -> {
                if (owner.pendingText.length <= 0) {
                    return
                }
                // Same guards and playback toggle as action 8, but the word goes to
                // scoreListener.onImage, and a null listener makes that call a no-op.
                if (owner.isWordLoaded) {
                    if (owner.isPlayingAudio) {
                        owner.togglePlayback()
                    }
                    owner.scoreListener?.onImage(owner.pendingText)
                }
            }

            else -> {
                // Toggling needs a loaded word with a non-empty text; otherwise nothing changes.
                if (owner.isWordLoaded) {
                    val vocabObject = owner.vocabObject
                    if (vocabObject != null) {
                        val word = vocabObject.word
                        if (word != null && !word.isEmpty()) {
                            var syncDataVocabQues: SyncDataVocabQues
                            try {
                                // An empty stored string means nothing has been saved yet, and
                                // malformed JSON also falls back to a fresh empty object;
                                // whichever object results is what gets written back below.
                                val synchronized = owner.prefs.getSynchronized()
                                syncDataVocabQues = if (synchronized.length == 0) SyncDataVocabQues() else Gson()
                                    .fromJson(
                                        owner.prefs.getSynchronized(),
                                        SyncDataVocabQues::class.java
                                    ) as SyncDataVocabQues
                            } catch (e: JsonSyntaxException) {
                                syncDataVocabQues = SyncDataVocabQues()
                            }
                            // Makes sure user and its vocabData list exist, so the toggle below
                            // always has a list to edit.
                            if (syncDataVocabQues.user == null) {
                                syncDataVocabQues.user = SyncDataVocabQues.User()
                                val user = syncDataVocabQues.user!!
                                user.vocabData = ArrayList()
                            } else {
                                val user2 = syncDataVocabQues.user!!
                                if (user2.vocabData == null) {
                                    val user3 = syncDataVocabQues.user!!
                                    user3.vocabData = ArrayList()
                                }
                            }
                            val user4 = syncDataVocabQues.user
                            if (user4 != null) {
                                // The list is edited in place, and the edit is stored only through
                                // the setSynchronized call below.
                                val vocabData = user4.vocabData as MutableList<String>?
                                if (vocabData != null) {
                                    // Words are stored lower-cased with Locale.ROOT, so "Apple"
                                    // and "apple" toggle the same entry. If "apple" is present it
                                    // is removed, the icon becomes ic_unstar and isSave becomes
                                    // false. Otherwise it is added, the icon becomes ic_star and
                                    // isSave becomes true.
                                    if (vocabData.contains(
                                            word.lowercase(Locale.ROOT)
                                        )
                                    ) {
                                        vocabObject.isSave = false
                                        (owner.binding!!.dataHolder as LayoutBinding).ivSaveSearch.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                owner.requireContext(),
                                                R.drawable.ic_unstar
                                            )
                                        )
                                        vocabData.remove(word.lowercase(Locale.ROOT))
                                    } else {
                                        vocabObject.isSave = true
                                        (owner.binding!!.dataHolder as LayoutBinding).ivSaveSearch.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                owner.requireContext(),
                                                R.drawable.ic_star
                                            )
                                        )
                                        vocabData.add(word.lowercase(Locale.ROOT))
                                    }
                                    // The whole object is re-serialized and stored after every
                                    // toggle, then postResult(0) is sent to the owner's view
                                    // model.
                                    owner.prefs
                                        .setSynchronized(Gson().toJson(syncDataVocabQues))
                                    owner.viewModel.postResult(0)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
