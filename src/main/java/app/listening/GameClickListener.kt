/*
 * Handles clicks for a ListenGameFragment, choosing the behaviour by actionId. Ids 0 and 1 animate
 * the pressed view at scale 0.96 and then run a StartCallback with 2 or 3, id 2 replays the
 * current word, id 3 switches between slow and normal playback, and any other id starts speech
 * input. The listener reads and writes the owner's state directly: vocab, isSpeaking, waveFrame,
 * the player and the two speed buttons.
 */
package app.listening

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import animation.ViewAnimator
import app.language.AppUtils
import com.belmevex.migiitoeic.R

class GameClickListener(
    val owner: ListenGameFragment,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> ViewAnimator.animateClick(view, StartCallback(owner, 2), 0.96f)
            1 -> ViewAnimator.animateClick(view, StartCallback(owner, 3), 0.96f)
            2 -> playCurrentWord()
            3 -> toggleListenMode()
            else -> startRecognition()
        }
    }

    private fun playCurrentWord() {
        // Nothing plays when there is no vocab or no word; a true isSpeaking selects speed 0.7,
        // and false selects 1.0.
        owner.vocab?.word?.let { word ->
            owner.waveFrame = -1
            if (owner.isSpeaking) {
                owner.player!!.speakWithSpeed(owner.requireContext(), owner.utils.replaceSlashWithComma(word), 0.7f)
            } else {
                owner.player!!.speakWithSpeed(owner.requireContext(), owner.utils.replaceSlashWithComma(word), 1.0f)
            }
        }
    }

    private fun toggleListenMode() {
        // Flipping the flag first makes the visibility swap and the replay below use the new mode;
        // for example, turning it on shows btnSlow, hides btnNormal and replays the word at 0.7.
        owner.isSpeaking = !owner.isSpeaking

        owner.binding!!.btnSlow.visibility =
            if (owner.isSpeaking) View.VISIBLE else View.GONE
        owner.binding!!.btnNormal.visibility =
            if (owner.isSpeaking) View.GONE else View.VISIBLE

        owner.vocab?.word?.let { word ->
            owner.waveFrame = -1
            if (owner.isSpeaking) {
                owner.player!!.speakWithSpeed(owner.requireContext(), owner.utils.replaceSlashWithComma(word), 0.7f)
            } else {
                owner.player!!.speakWithSpeed(owner.requireContext(), owner.utils.replaceSlashWithComma(word), 1.0f)
            }
        }
    }

    private fun startRecognition() {
        // If the permission check fails, this method does nothing further and shows no message.
        if (AppUtils.checkRecordAudioPermission(owner.requireActivity())) {
            val cm = owner.requireContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo

            // Speech input starts only with an active or connecting network; otherwise a
            // no_connect toast is shown.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                owner.slowSpeech?.onDoubleTap()
            } else {
                Toast.makeText(
                    owner.getContext(),
                    owner.getString(R.string.no_connect),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
