/*
 * Shows one question's explanation as HTML in a WebView and plays up to three speaker audio clips.
 * newInstance puts the content and font size in the arguments and the audio paths in fields.
 * onCreateView builds the binding or reuses it, and onViewCreated loads the HTML once and wires
 * the JavaScript bridge and the speaker buttons. Each button tap goes through playAudio, which
 * uses one MediaPlayer at a time on API 23 and up and a SoundPool below that. releaseAudio, called
 * from onStop, frees that player and clears isAudioPrepared.
 */
package app.practice

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.result.i_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView

import app.banner.events.WebBridge
import app.base.BaseFragment
import app.dialog.PlaybackCompletionListener
import app.exam.callback2.PlaybackStartListener
import app.exam.callback2.SoundLoadListener
import app.ui.touch.IntroduceRouteOneBinding
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import java.io.IOException
import kotlin.jvm.internal.Ref

class ExplainQuestionFragment : BaseFragment() {
    /**
     * Kept across view recreation so that onCreateView can hand back the same view tree, with its
     * already loaded WebView, instead of inflating again.
     */
    var binding: IntroduceRouteOneBinding? = null
    @JvmField var webBridge: Any? = null // a WebBridge or an AnswerResultHandler, by caller
    /**
     * Replaced in onViewCreated by the FONT_SIZE argument, which falls back to "17" when the key
     * is missing or holds null.
     */
    var fontSize: String = "17"
    var explainContent: String = ""
    /**
     * onViewCreated makes a speaker icon visible only when its path is non-empty.
     */
    @JvmField var speaker1Audio = ""
    @JvmField var speaker2Audio = ""
    @JvmField var speaker3Audio = ""
    val backgroundColor = "rgba(255,255,255)"
    var htmlBuilder: i_2? = null
    /**
     * Set true only after prepare() succeeds on the MediaPlayer path. It is reset at the start of
     * every playAudio call, on an IOException and by releaseAudio.
     */
    @JvmField var isAudioPrepared = false
    var mediaPlayer: MediaPlayer? = null
    val wordClickHandler = TextSelectListener(this, 1)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_explain_question, container, false)
            val ivSpeaker1 = c_2.e(view, R.id.iv_speaker_1) as AppCompatImageView?
            val ivSpeaker2 = c_2.e(view, R.id.iv_speaker_2) as AppCompatImageView?
            val ivSpeaker3 = c_2.e(view, R.id.iv_speaker_3) as AppCompatImageView?
            val relativeContent =
                c_2.e(view, R.id.relative_content) as LinearLayoutCompat?
            val webviewExplain = c_2.e(view, R.id.webview_explain) as WebView?
            if (ivSpeaker1 == null || ivSpeaker2 == null || ivSpeaker3 == null || relativeContent == null || webviewExplain == null) {
                // Picks the first null view in the checked order so that the exception names one
                // concrete resource.
                val missingId = when {
                    ivSpeaker1 == null -> R.id.iv_speaker_1
                    ivSpeaker2 == null -> R.id.iv_speaker_2
                    ivSpeaker3 == null -> R.id.iv_speaker_3
                    relativeContent == null -> R.id.relative_content
                    else -> R.id.webview_explain
                }
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
            }
            binding = IntroduceRouteOneBinding(view as NestedScrollView, ivSpeaker1, ivSpeaker2, ivSpeaker3, relativeContent, webviewExplain, 6)
        } else {
            // A view may have only one parent, so the reused root is detached from its old
            // container before the framework attaches it again.
            val binding = binding!!
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }

        return binding!!.root
    }

    /**
     * Releasing here stops the player once the fragment is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        releaseAudio()
    }

    val audioCompleteHandler = TextSelectListener(this, 0)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs once per instance, so a reused view keeps its loaded page and listeners when
        // the view is created again.
        if (isReady) return
        isReady = true
        val wv = binding!!.webviewExplain
        // A colour of 0 is fully transparent, so whatever is behind the WebView shows through its
        // unpainted areas.
        wv.setBackgroundColor(0)
        wv.isVerticalScrollBarEnabled = false
        if (activity != null) {
            explainContent = requireArguments().getString("EXPLAIN_CONTENT", "")
            fontSize = requireArguments().getString("FONT_SIZE", "17")
            htmlBuilder = i_2(
                requireActivity(), prefs.themeValue, 1
            )
            val html: String = explainContent
            wv.settings.javaScriptEnabled = true
            // JavaScript has to be enabled first; page scripts then reach the WebBridge under the
            // name "JSInterface".
            wv.addJavascriptInterface(WebBridge(wordClickHandler, audioCompleteHandler), "JSInterface")
            wv.loadDataWithBaseURL(
                null, htmlBuilder!!.e(
                    html, backgroundColor, fontSize
                ), "text/html", "utf-8", null
            )
        }

        if (speaker1Audio.isNotEmpty()) {
            binding?.ivSpeaker1?.visibility = View.VISIBLE
        }
        if (speaker2Audio.isNotEmpty()) binding?.ivSpeaker2?.visibility =
            View.VISIBLE
        if (speaker3Audio.isNotEmpty()) binding?.ivSpeaker3?.visibility =
            View.VISIBLE

        // Each lambda reads the field at click time, not when the listener is set.
        binding?.ivSpeaker1?.setOnClickListener { playAudio(speaker1Audio) }
        binding?.ivSpeaker2?.setOnClickListener { playAudio(speaker2Audio) }
        binding?.ivSpeaker3?.setOnClickListener { playAudio(speaker3Audio) }
    }


    fun playAudio(audioPath: String) {
        // requireContext below would throw once the fragment is detached.
        if (!isAdded) return
        isAudioPrepared = false
        // Maps the audioSpeed preference to a rate: 0 gives 0.75, 1 gives 1.0, 2 gives 1.25, and
        // any other value gives 1.0. The rate is held in a FloatRef because that holder is what
        // SoundLoadListener receives.
        val speed = Ref.FloatRef().apply {
            this.element =  prefs.audioSpeed.let { 
                when (it) {
                    0 -> 0.75f
                    1 -> 1.0f
                    2 -> 1.25f
                    else -> 1.0f
                }
            }
        }

        // MediaPlayer playback speed needs API 23, so older devices use SoundPool instead.
        if (Build.VERSION.SDK_INT < 23) {
            val volume = 3
            val soundPool = SoundPool(4, AudioManager.STREAM_MUSIC, 100)
            // load returns a sound id at once and decodes in the background, so anything that
            // depends on the loaded sound has to go through the load-complete listener.
            val id = soundPool.load(audioPath, 1)
            val audioManager =
                requireContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // Without an AudioManager, no load listener is registered.
            if (audioManager != null) {
                val streamMaxVolume = audioManager.getStreamMaxVolume(
                    AudioManager.STREAM_MUSIC
                ).toFloat()
                val setLoadListener = SoundLoadListener(
                    id, streamMaxVolume, speed, volume
                )
                soundPool.setOnLoadCompleteListener(setLoadListener)
            }
        } else {
            // Releasing the previous player first frees its native resources, so taps on different
            // speakers never leave two players running.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            var volume = 1F
            // Volume preference 0 mutes, 1 gives 0.25, 2 gives 0.5 and 3 gives 0.75. Any other
            // value keeps full volume (1.0), so audioVolume 2 ends up as setVolume(0.5, 0.5).
            when (prefs.audioVolume) {
                0 -> volume = 0F
                1 -> volume = 0.25F
                2 -> volume = 0.5F
                3 -> volume = 0.75F
            }
            try {
                mediaPlayer!!.setDataSource(audioPath)
                mediaPlayer!!.setVolume(volume, volume)
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(speed.element)
                mediaPlayer!!.setOnCompletionListener(
                    PlaybackCompletionListener(
                        4, this
                    )
                )
                // prepare() is synchronous, so it blocks the calling thread until the source is
                // ready. An unreadable path throws IOException, which leaves isAudioPrepared
                // false.
                mediaPlayer!!.prepare()
                mediaPlayer!!.setOnPreparedListener(
                    PlaybackStartListener(
                        3
                    )
                )
                isAudioPrepared = true
            } catch (e: IOException) {
                isAudioPrepared = false
            }
        }
    }

    fun releaseAudio() {
        if (!isAdded) return
        // A released MediaPlayer cannot be reused, so the field is cleared and the next playAudio
        // call creates a fresh player.
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        isAudioPrepared = false
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * One explanation page: its HTML and font size go in the arguments, the word-lookup
         * listener and the three speakers' audio paths into the fields.
         */
        @JvmStatic
        fun newInstance(
            content: String?, fontSize: String?, listener: Any?,
            speaker1: String, speaker2: String, speaker3: String
        ): ExplainQuestionFragment = ExplainQuestionFragment().apply {
            // The framework restores arguments when it recreates the fragment, but the listener
            // and the audio paths set as plain fields below are not kept in this Bundle.
            arguments = android.os.Bundle().apply {
                putString("EXPLAIN_CONTENT", content)
                putString("FONT_SIZE", fontSize)
            }
            webBridge = listener
            speaker1Audio = speaker1
            speaker2Audio = speaker2
            speaker3Audio = speaker3
        }
    }
}
