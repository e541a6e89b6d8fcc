/*
 * Routes clicks on a reading or listening question screen to actions on its owning fragment, and
 * the listener's index picks the action. Index 0 flips whether the current word is in the saved
 * vocabulary, which is kept as JSON in the fragment's prefs; it then updates the star icon and
 * posts result 0 to the event view model. The other indices show or hide answer panels, copy the
 * pending word, pass the pending word to the fragment's listeners, or hand a PlayerControlAction
 * code to ViewAnimator.animateClick. All state lives on the fragment, and this class holds only
 * the owner and the index.
 */
package app.practice

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import animation.ViewAnimator
import app.viewmodel.AppEventViewModel
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import java.util.Locale

/**
 * One instance is built per control, with a fixed index. Any index not matched below, such as 12
 * or -1, falls to the branch with PlayerControlAction code 1.
 */
class VocabClickListener(
    val owner: ReadingListeningQuestionFragment,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Toggle the saved state of the current word in the synchronized vocabulary
                if (!owner.isWordLoaded || owner.currentVocab == null) return
                val word = owner.currentVocab!!.word
                if (word.isNullOrEmpty()) return

                // A blank preference starts a fresh SyncDataVocabQues, and malformed JSON is
                // handled the same way rather than ending the click.
                var sync = try {
                    if (owner.prefs.synchronized.isEmpty()) SyncDataVocabQues() else {
                        com.google.gson.Gson()
                            .fromJson(owner.prefs.synchronized, SyncDataVocabQues::class.java) as SyncDataVocabQues
                    }
                } catch (e: com.google.gson.JsonSyntaxException) {
                    SyncDataVocabQues()
                }

                // This makes sure vocabData is non-null, so the let block below always runs and
                // the write always happens.
                if (sync.user == null) {
                    sync.user = SyncDataVocabQues.User()
                        .apply { vocabData = ArrayList() }
                } else
                    if (sync.user!!.vocabData == null)
                        sync.user?.vocabData = ArrayList()

                sync.user?.vocabData?.let { vocab ->
                    val wordLower = word.lowercase(Locale.ROOT)
                    // Words are stored lower-cased with Locale.ROOT, so "Apple" and "apple" share
                    // one entry. A match removes the word and shows the unstarred icon; a miss
                    // adds it and shows the starred one.
                    if (vocab.contains(wordLower)) {
                        owner.currentVocab!!.save = false
                        (owner.binding!!.subBinding.imgStar as ImageView).setImageDrawable(
                            f0.a_2.b(
                                owner.requireContext(),
                                R.drawable.ic_unstar
                            )
                        )
                        vocab.remove(wordLower)
                    } else {
                        owner.currentVocab!!.save = true
                        (owner.binding!!.subBinding.imgStar as ImageView).setImageDrawable(
                            f0.a_2.b(
                                owner.requireContext(),
                                R.drawable.ic_star
                            )
                        )
                        vocab.add(wordLower)
                    }
                    // The whole sync object is serialized back, so its other fields are written
                    // along with the changed list. The event is posted only after this write.
                    owner.prefs.setSynchronized(com.google.gson.Gson().toJson(sync))
                    (owner.viewModel.value as AppEventViewModel).postResult(0)
                }
            }

            1 -> {
                owner.setAnswerVisible(-1, false)
            }

            // Indices 2 to 6 and the fallback differ only in the code given to
            // PlayerControlAction: 2→5, 3→6, 4→2, 5→3, 6→4 and else→1, each with 0.96f.
            2 -> {
                ViewAnimator.animateClick(
                    view,
                    PlayerControlAction(owner, 5),
                    0.96f
                )
            }

            3 -> {
                ViewAnimator.animateClick(
                    view,
                    PlayerControlAction(owner, 6),
                    0.96f
                )
            }

            4 -> {
                ViewAnimator.animateClick(
                    view,
                    PlayerControlAction(owner, 2),
                    0.96f
                )
            }

            5 -> {
                ViewAnimator.animateClick(view, PlayerControlAction(owner, 3), 0.96f)
            }

            6 -> {
                ViewAnimator.animateClick(view, PlayerControlAction(owner, 4), 0.96f)
            }

            7 -> {
                owner.setAnswerVisible(0, false)
            }

            8 -> {
                // The word is copied only when it is non-empty and the fragment has an activity.
                // The answer panel is hidden with setAnswerVisible(0, false) in either case.
                val textToCopy: String = owner.pendingWord
                if (textToCopy.isNotEmpty() && owner.getActivity() != null) {
                    (owner.requireActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("Copied text", textToCopy))
                    Toast.makeText(owner.getActivity(), owner.getString(R.string.copied), Toast.LENGTH_SHORT).show()
                }
                owner.setAnswerVisible(0, false)
            }

            9 -> {
                owner.setAnswerVisible(0, false)
            }

            10 -> {
                val pendingWord = owner.pendingWord
                if (pendingWord.isNotEmpty() && owner.isWordLoaded) {
                    // Playback is toggled only while it is running, so it is stopped before the
                    // listener is called.
                    if (owner.isPlaying) {
                        owner.togglePlayback()
                    }
                    if (owner.vocabListener != null) {
                        // Status 1 is sent when pendingHide is set and 0 otherwise, together with
                        // the pending word.
                        owner.vocabListener!!.onStatus(
                            if (owner.pendingHide) 1 else 0,
                            owner.pendingWord
                        )
                    }
                }
            }

            11 -> {
                val pendingWord = owner.pendingWord
                if (pendingWord.isNotEmpty() && owner.isWordLoaded) {
                    if (owner.isPlaying) {
                        owner.togglePlayback()
                    }
                    if (owner.submitListener != null) {
                        // This has the same guards as index 10 but passes the word to
                        // submitListener.onImage.
                        owner.submitListener!!.onImage(owner.pendingWord)
                    }
                }
            }

            else -> {
                ViewAnimator.animateClick(view, PlayerControlAction(owner, 1), 0.96f)
            }
        }
    }
}
