/*
 * Handles clicks for one PracticeQuestionFragment, with the action fixed at construction selecting
 * the behaviour. Action 0 toggles the loaded word in a vocabulary list stored as JSON in
 * prefs.synchronized and swaps the star icon to match. Actions 2 to 6, and any unlisted action,
 * animate the pressed view and hand a numeric code to PlayerCallbacks. The remaining actions call
 * onTextClick, copy the last spoken word, or pass it to the passage or word listener. All state
 * lives in the fragment and its prefs; the listener keeps only action.
 */
package app.practice

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import animation.ViewAnimator
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import compat.ResourceCompat

class TheoryActionListener(
    val fragment: PracticeQuestionFragment,
    val action: Int
) : View.OnClickListener {

    /**
     * An action outside 0 to 11 falls to the else branch, which runs PlayerCallbacks with code 1.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Toggles whether the current word is stored in the synchronized vocabulary list
                if (fragment.isWordLoaded) {
                    val word = fragment.vocabWord?.word
                    if (!word.isNullOrEmpty()) {
                        // An empty stored string starts a fresh SyncDataVocabQues. Malformed JSON
                        // also yields a fresh object, which replaces the stored data once it is
                        // saved below. The !! throws if Gson returns null.
                        val syncTmp = try {
                            (if (fragment.prefs.synchronized.isEmpty())
                                SyncDataVocabQues()
                            else
                                Gson().fromJson(
                                    fragment.prefs.synchronized,
                                    SyncDataVocabQues::class.java
                                ))!!
                        } catch (e: JsonSyntaxException) {
                            SyncDataVocabQues()
                        }
                        // A missing user or vocabData list is created, so the toggle below always
                        // has a list to work on.
                        if (syncTmp.user == null) {
                            syncTmp.user = SyncDataVocabQues.User()
                            syncTmp.user!!.vocabData = ArrayList<String>()
                        } else if (syncTmp.user!!.vocabData == null) {
                            syncTmp.user!!.vocabData = ArrayList<String>()
                        }
                        // The cast exposes the list for in-place edits; syncTmp holds the same
                        // list, so the toJson call below saves those edits.
                        val vocabDataList = syncTmp.user?.vocabData as MutableList<String>?
                        if (vocabDataList != null) {
                            // Words are compared and stored in lowercase, so "Apple" and "apple"
                            // toggle the same entry.
                            val lowercase = word.lowercase()
                            // A stored word is removed, with isSave cleared and the unstar icon
                            // shown; an absent word is added with the star icon.
                            if (vocabDataList.contains(lowercase)) {
                                fragment.vocabWord!!.isSave = false
                                (fragment.binding!!.subBinding.btn3 as ImageView)
                                    .setImageDrawable(
                                        ResourceCompat.getDrawable(
                                            fragment.requireContext(),
                                            R.drawable.ic_unstar
                                        )
                                    )
                                vocabDataList.remove(lowercase)
                            } else {
                                fragment.vocabWord!!.isSave = true
                                (fragment.binding!!.subBinding.btn3 as ImageView)
                                    .setImageDrawable(
                                        ResourceCompat.getDrawable(
                                            fragment.requireContext(),
                                            R.drawable.ic_star
                                        )
                                    )
                                vocabDataList.add(lowercase)
                            }
                            // The whole object is written back to prefs before the view model is
                            // notified with postResult(0).
                            fragment.prefs.synchronized = Gson().toJson(syncTmp)
                            fragment.viewModel.postResult(0)
                        }
                    }
                }
            }

            1 -> fragment.onTextClick(-1, false)

            // Actions 2 to 6 animate the view with factor 0.96f and then pass codes 2→5, 3→6, 4→2,
            // 5→3 and 6→4 to PlayerCallbacks; v must be non-null.
            2 -> ViewAnimator.animateClick(
                v!!,
                PlayerCallbacks(fragment, 5),
                0.96f
            )

            3 -> ViewAnimator.animateClick(
                v!!,
                PlayerCallbacks(fragment, 6),
                0.96f
            )

            4 -> ViewAnimator.animateClick(
                v!!,
                PlayerCallbacks(fragment, 2),
                0.96f
            )

            5 -> ViewAnimator.animateClick(
                v!!,
                PlayerCallbacks(fragment, 3),
                0.96f
            )

            6 -> ViewAnimator.animateClick(
                v!!,
                PlayerCallbacks(fragment, 4),
                0.96f
            )

            7 -> fragment.onTextClick(0, false)

            8 -> {
                // The copy is skipped for an empty word or a detached fragment, but onTextClick(0,
                // false) still runs.
                val string2 = fragment.last_word_spoken
                if (string2.isNotEmpty() && fragment.context != null) {
                    (fragment.requireActivity().getSystemService("clipboard")
                            as ClipboardManager)
                        .setPrimaryClip(
                            ClipData.newPlainText(
                                "Copied text",
                                string2
                            )
                        )
                    Toast.makeText(
                        fragment.context, fragment.getString(R.string.copied), Toast.LENGTH_SHORT
                    ).show()
                }
                fragment.onTextClick(0, false)
            }

            9 -> fragment.onTextClick(0, false)

            // A word must be loaded and non-empty. Audio that is playing is toggled through
            // playPauseSound, then the passage listener gets 1 when the panel is expanded and 0
            // otherwise, along with the word.
            10 -> if (fragment.last_word_spoken.isNotEmpty() && fragment.isWordLoaded
            ) {
                if (fragment.isPlaying) fragment.playPauseSound()
                val pl = fragment.passage_listener
                if (pl != null) pl.onStatus(
                    if (fragment.isPanelExpanded) 1 else 0,
                    fragment.last_word_spoken
                )
            }

            // Uses the same guards and audio handling as action 10, but sends the word to
            // word_listener.onImage.
            11 -> if (fragment.last_word_spoken.isNotEmpty() && fragment.isWordLoaded
            ) {
                if (fragment.isPlaying) fragment.playPauseSound()
                val wl = fragment.word_listener
                if (wl != null) wl.onImage(fragment.last_word_spoken)
            }

            else -> ViewAnimator.animateClick(
                v!!,
                PlayerCallbacks(fragment, 1),
                0.96f
            )
        }
    }
}
