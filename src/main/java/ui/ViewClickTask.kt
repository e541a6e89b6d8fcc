package ui

import android.view.View
import app.banner.events.DoubleTapListener
import app.exam.callback2.ExamQuestionFragment
import com.belmevex.migiitoeic.R

/**
 * A tapped button of a screen, run once its click animation ends; kind names the screen. Kind 17:
 * the audio bar and reload button of a test question page (play or pause, five seconds back or
 * ahead, load the page again after a failed download).
 */
class ViewClickTask(val view: View, val kind: Int, val target: Any) : DoubleTapListener {
    override fun onDoubleTap() {
        when (kind) {
            17 -> {
                val fragment = target as ExamQuestionFragment
                if (!fragment.isAdded) return
                val player = fragment.mediaPlayer
                when (view.id) {
                    R.id.btn_play_audio -> if (fragment.audioPrepared) fragment.togglePlayback() else fragment.resumePlayback()
                    R.id.btn_skip -> if (player != null && fragment.audioPrepared) {
                        player.seekTo((player.currentPosition - 5000).coerceAtLeast(0))
                        fragment.updateTimeLabel()
                    }
                    R.id.btn_ahead -> if (player != null && fragment.audioPrepared) {
                        player.seekTo((player.currentPosition + 5000).coerceAtMost(player.duration))
                        fragment.updateTimeLabel()
                    }
                    R.id.btn_reload -> {
                        fragment.isLoadError = true
                        fragment.resumePlayback()
                    }
                }
            }
        }
    }
}
