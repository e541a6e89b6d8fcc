/*
 * Shows one vocabulary item for a listening exercise and wires up its buttons and audio player.
 * The item is read from the JSON string held in the shared companion field. onCreate parses that
 * JSON into vocab, onCreateView builds or reuses the view binding, and onViewCreated fills the
 * word texts and attaches click listeners once; with no vocab the texts stay empty and no player
 * or listeners are set. animateWaves drives the speaker wave images by re-posting itself on the
 * main thread until waveFrame is -1 or the fragment is detached. onDestroy clears the shared JSON,
 * so a later instance has no vocab unless the field is set again.
 */
package app.listening

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.banner.events.DoubleTapListener
import app.base.BaseFragment
import app.language.AudioPlayer
import app.ui.binding.FragmentMireNorEventBinding
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class ListenGameFragment : BaseFragment() {

    companion object {
        /**
         * Shared by every instance; it must be set before onCreate runs, since it is read there
         * and cleared again in onDestroy.
         */
        var vocabJson = ""
    }

    var binding: FragmentMireNorEventBinding? = null
    /**
     * Null when vocabJson is empty, when it cannot be parsed, or when no arguments were supplied;
     * onViewCreated then skips all setup that depends on it.
     */
    var vocab: TheoryVocabObject? = null

    @JvmField var normalSpeech: DoubleTapListener? = null
    var slowSpeech: DoubleTapListener? = null

    var player: AudioPlayer? = null

    /**
     * Frame counter read by animateWaves; -1 ends the loop on its next tick and shows the idle
     * images.
     */
    @JvmField var waveFrame = -1
    var isSpeaking = false

    /**
     * Both callbacks use StartCallback, and the integer argument is the only thing distinguishing
     * them; they are attached to the player in onViewCreated.
     */
    val onPlayComplete = StartCallback(this, 1)
    val onPlayError = StartCallback(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Parsing happens only when arguments exist, but the JSON itself comes from the companion
        // field, not from the bundle.
        if (arguments != null) {
            // An empty string short-circuits to null without calling Gson, and malformed JSON is
            // caught and also yields null instead of crashing.
            vocab = if (vocabJson == "") null else try {
                Gson().fromJson(vocabJson, TheoryVocabObject::class.java) as TheoryVocabObject?
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is built only on the first call, so the same view tree, with its texts and
        // listeners, is returned when the view is requested again.
        if (binding == null) {
            val view = inflater.inflate(
                R.layout.fragment_listent_game,
                container,
                false
            )

            // Child views are looked up in order; the first missing one aborts inflation
            fun missingView(id: Int): Nothing = throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

            val btnIgnore = c_2.e(view, R.id.btn_ignore) as TextView?
                ?: missingView(R.id.btn_ignore)
            val btnMicro = c_2.e(view, R.id.btn_micro) as ImageView?
                ?: missingView(R.id.btn_micro)
            val btnNormal = c_2.e(view, R.id.btn_normal) as TextView?
                ?: missingView(R.id.btn_normal)
            val btnSlow = c_2.e(view, R.id.btn_slow) as TextView?
                ?: missingView(R.id.btn_slow)
            val btnSpeed = c_2.e(view, R.id.btn_speed) as RelativeLayout?
                ?: missingView(R.id.btn_speed)
            val btnStart = c_2.e(view, R.id.btn_start) as CardView?
                ?: missingView(R.id.btn_start)
            val ivSlowHide = c_2.e(view, R.id.iv_slow_hide) as TextView?
                ?: missingView(R.id.iv_slow_hide)
            val ivWaveLeft = c_2.e(view, R.id.iv_wave_left) as ImageView?
                ?: missingView(R.id.iv_wave_left)
            val ivWaveRight = c_2.e(view, R.id.iv_wave_right) as ImageView?
                ?: missingView(R.id.iv_wave_right)
            val layoutSpeaker = c_2.e(view, R.id.layout_speaker) as LinearLayout?
                ?: missingView(R.id.layout_speaker)
            val tvMean = c_2.e(view, R.id.tv_mean) as TextView?
                ?: missingView(R.id.tv_mean)
            val tvPronounce = c_2.e(view, R.id.tv_pronounce) as TextView?
                ?: missingView(R.id.tv_pronounce)
            val tvResult = c_2.e(view, R.id.tv_result) as TextView?
                ?: missingView(R.id.tv_result)
            val tvWord = c_2.e(view, R.id.tv_word) as TextView?
                ?: missingView(R.id.tv_word)

            // Argument order must match the binding's constructor; the root is cast to
            // RelativeLayout, so the layout's top element has to be one.
            binding = FragmentMireNorEventBinding(
                view as RelativeLayout, btnIgnore, btnMicro, btnNormal, btnSlow,
                btnSpeed, btnStart, ivSlowHide, ivWaveLeft, ivWaveRight,
                layoutSpeaker, tvMean, tvPronounce, tvResult, tvWord
            )
        } else {
            // A reused root may still be attached to the previous container, and Android rejects
            // adding a view that already has a parent, so it is detached first.
            val parent = binding!!.root.parent
            if (parent is ViewGroup) parent.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onDestroy() {
        vocabJson = ""
        return super.onDestroy()
    }

    @SuppressLint("SetTextI18n", "UseCompatTextViewDrawableApis")
    override fun onViewCreated(view: View) {
        // isReady is inherited from BaseFragment and stops this setup from running a second time
        // when the reused view is shown again.
        if (isReady) return
        isReady = true

        binding!!.apply {
            btnStart.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_green_blue_30)

            if (vocab != null) {
                // The player is created only when there is a word to play, and both callbacks are
                // attached before any button can trigger playback.
                player = AudioPlayer(requireActivity(), this@ListenGameFragment)
                player!!.startCallback = onPlayComplete
                player!!.endCallback = onPlayError

                btnIgnore.visibility = View.VISIBLE
                btnStart.visibility = View.INVISIBLE

                tvWord.text = vocab!!.word
                // The pronunciation is wrapped in slashes; for example, pronounce abc displays as
                // /abc/.
                tvPronounce.text = "/${vocab!!.pronounce}/"
                tvMean.text = vocab!!.shortMean

                // Each button gets its own GameClickListener, and the integer from 0 to 4 is what
                // tells them apart, so changing these numbers changes which action a button
                // triggers.
                btnStart.setOnClickListener(GameClickListener(this@ListenGameFragment, 0))
                btnIgnore.setOnClickListener(GameClickListener(this@ListenGameFragment, 1))
                layoutSpeaker.setOnClickListener(GameClickListener(this@ListenGameFragment, 2))
                btnSpeed.setOnClickListener(GameClickListener(this@ListenGameFragment, 3))
                btnMicro.setOnClickListener(GameClickListener(this@ListenGameFragment, 4))
            }
        }
    }

    // Steps the speaker wave images through nine frames, one every 100 ms; -1 shows the idle frame
    fun animateWaves() {
        // Ends the loop once the fragment is detached, because requireContext would throw without
        // a host.
        if (!isAdded) return

        if (waveFrame == -1) {
            binding!!.ivWaveLeft.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_left_0)
            )
            binding!!.ivWaveRight.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_right_0)
            )
            return
        }

        // For example, waveFrame 10 gives 10 % 9 = 1, which shows the _2 images, and then becomes
        // 11; the frames cycle through _1 to _9 for as long as the loop runs.
        when (waveFrame % 9) {
            0 -> {
                binding!!.ivWaveLeft.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_left_1)
                )
                binding!!.ivWaveRight.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_right_1)
                )
            }
            1 -> {
                binding!!.ivWaveLeft.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_left_2)
                )
                binding!!.ivWaveRight.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_right_2)
                )
            }
            2 -> {
                binding!!.ivWaveLeft.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_left_3)
                )
                binding!!.ivWaveRight.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_right_3)
                )
            }
            3 -> {
                binding!!.ivWaveLeft.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_left_4)
                )
                binding!!.ivWaveRight.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_right_4)
                )
            }
            4 -> {
                binding!!.ivWaveLeft.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_left_5)
                )
                binding!!.ivWaveRight.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_right_5)
                )
            }
            5 -> {
                binding!!.ivWaveLeft.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_left_6)
                )
                binding!!.ivWaveRight.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_right_6)
                )
            }
            6 -> {
                binding!!.ivWaveLeft.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_left_7)
                )
                binding!!.ivWaveRight.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_right_7)
                )
            }
            7 -> {
                binding!!.ivWaveLeft.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_left_8)
                )
                binding!!.ivWaveRight.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_right_8)
                )
            }
            8 -> {
                binding!!.ivWaveLeft.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_left_9)
                )
                binding!!.ivWaveRight.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wave_right_9)
                )
            }
        }

        // The counter is incremented only on the animating path, so the idle branch above returns
        // without rescheduling and ends the loop.
        waveFrame++

        Handler(Looper.getMainLooper()).postDelayed({
            // Runs again after 100 ms on the main thread, and each tick re-checks isAdded and
            // waveFrame before drawing.
            animateWaves()
        }, 100)
    }

}
