/*
 * Presents a bottom sheet where the user picks a US voice, a UK voice and a playback speed.
 * onCreate reads the starting speaker ids, speakData, the speed and a theme flag from the fragment
 * arguments. onCreateView inflates the layout and wraps its child views in a ScreenHolder kept in
 * binding. onViewCreated then builds the two horizontal speaker lists, fills the labels and seeds
 * the seek bar from those same fields. The adapters receive SpeakSelectCallback objects, the seek
 * bar gets a PlaybackSeekListener bound to this sheet, and closing the sheet notifies
 * dismissListener.
 */
package app.dialog

import adapters.PeopleSettingAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.banner.events.DoubleTapListener
import app.banner.events.SpeechPlayer
import app.banner.events.SpeedPlayer
import app.language.AppUtils
import app.base.BaseBottomSheetDialog
import app.ui.binding.ScreenHolder
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PeopleSpeak
import app.valnenia.ShowListener
import html.HtmlUtils

class AudioSettingBottomSheet : BaseBottomSheetDialog() {

    /**
     * Passed unchanged to both adapters; it stays empty when the arguments lack DATA_SPEAK.
     */
    @JvmField var speakData: String = ""

    @JvmField var usSpeakItems: ArrayList<PeopleSpeak>? = null
    /**
     * Id of the chosen US speaker, compared with each item id in onViewCreated to flag the
     * selected item; 0 selects the not_request_internet hint.
     */
    @JvmField var currentUsSpeak: Int = 0
    @JvmField var usAdapter: PeopleSettingAdapter? = null

    @JvmField var ukSpeakItems: ArrayList<PeopleSpeak>? = null
    @JvmField var ukAdapter: PeopleSettingAdapter? = null
    @JvmField var currentUkSpeak: Int = 0

    /**
     * Playback rate, shown in the speed label as "x" plus the float and multiplied by 10 to
     * position the seek bar.
     */
    @JvmField var speechSpeed = 1f

    @JvmField var speechPlayer: SpeechPlayer? = null
    @JvmField var speedPlayer: SpeedPlayer? = null
    /**
     * Its onDoubleTap is called from onDismiss as the close notification.
     */
    @JvmField var dismissListener: DoubleTapListener? = null

    @JvmField var binding: ScreenHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The day theme stays the fallback when the sheet has no arguments at all.
        var themeId = R.style.AppBottomSheetDialogTheme_30

        if (arguments != null) {
            val themeValue = requireArguments().getInt(
                "THEME_VALUE",
                DEFAULT_THEME
            )
            currentUsSpeak = requireArguments().getInt("CURRENT_SPEAK_US", 0)
            currentUkSpeak = requireArguments().getInt("CURRENT_SPEAK_UK", 0)
            speakData = requireArguments().getString("DATA_SPEAK", "")
            speechSpeed = requireArguments().getFloat("MY_SPEED", 1f)
            // Any value other than DEFAULT_THEME picks the night style, so 1 and -1 both give
            // night.
            themeId = if (themeValue != DEFAULT_THEME)
                R.style.AppBottomSheetDialogThemeNIght_30
            else R.style.AppBottomSheetDialogTheme_30
        }
        // onCreate runs before onCreateDialog, so the theme is chosen before the dialog is built.
        setDialogTheme(themeId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.bs_setting_audio, container, false
        )

        // Binds each required child view; the id of the first missing one is reported
        var missingId = R.id.iv_rabbit
        val ivRabbit = c_2.e(root, R.id.iv_rabbit) as ImageView?
        if (ivRabbit != null) {
            missingId = R.id.iv_turtle
            val ivTurtle = c_2.e(root, R.id.iv_turtle) as ImageView?
            if (ivTurtle != null) {
                missingId = R.id.rv_uk
                val rvUk = c_2.e(root, R.id.rv_uk) as RecyclerView?
                if (rvUk != null) {
                    missingId = R.id.rv_us
                    val rvUs = c_2.e(root, R.id.rv_us) as RecyclerView?
                    if (rvUs != null) {
                        missingId = R.id.seek_audio
                        val seekAudio = c_2.e(root, R.id.seek_audio) as SeekBar?
                        if (seekAudio != null) {
                            missingId = R.id.tv_des_uk
                            val tvDesUk = c_2.e(root, R.id.tv_des_uk) as TextView?
                            if (tvDesUk != null) {
                                missingId = R.id.tv_des_us
                                val tvDesUs = c_2.e(root, R.id.tv_des_us) as TextView?
                                if (tvDesUs != null) {
                                    missingId = R.id.tv_press_volume
                                    val tvPressVolume = c_2.e(root, R.id.tv_press_volume) as TextView?
                                    if (tvPressVolume != null) {
                                        missingId = R.id.tv_speed
                                        val tvSpeed = c_2.e(root, R.id.tv_speed) as TextView?
                                        if (tvSpeed != null) {
                                            missingId = R.id.tv_title_uk
                                            val tvTitleUk = c_2.e(root, R.id.tv_title_uk) as TextView?
                                            if (tvTitleUk != null) {
                                                missingId = R.id.tv_title_us
                                                val tvTitleUs = c_2.e(root, R.id.tv_title_us) as TextView?
                                                if (tvTitleUs != null) {
                                                    // Reached only when all eleven children were found;
                                                    // the cast requires the layout root to be a
                                                    // CardView, otherwise a ClassCastException is
                                                    // thrown.
                                                    val binding = ScreenHolder(
                                                        root as CardView, ivRabbit, ivTurtle, rvUk, rvUs,
                                                        seekAudio, tvDesUk, tvDesUs, tvPressVolume, tvSpeed,
                                                        tvTitleUk, tvTitleUs
                                                    )
                                                    this.binding = binding
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full resource name, so the message names the view rather
        // than a raw integer.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Without a context the sheet closes before any requireContext call below, which would
        // throw.
        context ?: run {
            this.dismiss()
            return
        }

        // Exactly one item is flagged selected when currentUsSpeak equals one of the listed ids;
        // an id absent from the list, such as 999, flags none.
        usSpeakItems = arrayListOf(
            PeopleSpeak(0, "speakUS", currentUsSpeak == 0),
            PeopleSpeak(308, "speakUS", currentUsSpeak == 308),
            PeopleSpeak(103, "speakUS", currentUsSpeak == 103),
            PeopleSpeak(100, "speakUS", currentUsSpeak == 100),
            PeopleSpeak(104, "speakUS", currentUsSpeak == 104),
            PeopleSpeak(101, "speakUS", currentUsSpeak == 101),
        )

        // The "speakUS" key matches the one in the items and the one passed to getSpeakerName,
        // keeping the list and its label on the same speaker set.
        usAdapter = PeopleSettingAdapter(
            requireContext(),
            speakData,
            usSpeakItems!!,
            usSpeakListener,
            "speakUS"
        )
        (binding!!.tertiary as RecyclerView).setHasFixedSize(true)
        (binding!!.tertiary as RecyclerView).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        (binding!!.tertiary as RecyclerView).adapter = usAdapter
        ((binding!!.tertiary as RecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The UK list follows the same selection rule with its own three ids and the "speakUK"
        // key.
        ukSpeakItems = arrayListOf(
            PeopleSpeak(0, "speakUK", currentUkSpeak == 0),
            PeopleSpeak(500, "speakUK", currentUkSpeak == 500),
            PeopleSpeak(501, "speakUK", currentUkSpeak == 501)
        )

        ukAdapter = PeopleSettingAdapter(
            requireContext(),
            speakData,
            ukSpeakItems!!,
            ukSpeakListener,
            "speakUK"
        )

        (binding!!.secondary as RecyclerView).setHasFixedSize(true)
        (binding!!.secondary as RecyclerView).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        (binding!!.secondary as RecyclerView).adapter = ukAdapter
        ((binding!!.secondary as RecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        (binding!!.undenary as TextView).text = HtmlUtils.fromHtml(
            "<font color='#DC4653'>US:</font> ${
            AppUtils.getSpeakerName(
                currentUsSpeak,
                requireContext(),
                "speakUS"
            )
        }", HtmlCompat.FROM_HTML_MODE_COMPACT)
        (binding!!.septenary as TextView).text = if (currentUsSpeak == 0)
            // Id 0 gets the not_request_internet text and any other id the
            // may_slow_when_network_weak text; the UK hint below applies the same rule to
            // currentUkSpeak.
            requireContext().getString(R.string.not_request_internet)
        else requireContext().getString(R.string.may_slow_when_network_weak)
        (binding!!.denary as TextView).text = HtmlUtils.fromHtml(
            "<font color='#5B92FF'>UK:</font> ${
            AppUtils.getSpeakerName(
                currentUkSpeak,
                requireContext(),
                "speakUK"
            )
        }", HtmlCompat.FROM_HTML_MODE_COMPACT)
        (binding!!.duplex as TextView).text = if (currentUkSpeak == 0)
            requireContext().getString(R.string.not_request_internet)
        else requireContext().getString(R.string.may_slow_when_network_weak)
        (binding!!.nonary as TextView).text = "${requireContext().getString(R.string.speed)}: x$speechSpeed"

        (binding!!.senary as SeekBar).max = 20
        // splitTrack is only set on Android O and later; older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (binding!!.senary as SeekBar).splitTrack = false
        }
        (binding!!.senary as SeekBar).progress = (speechSpeed * 10).toInt()

        (binding!!.senary as SeekBar).setOnSeekBarChangeListener(PlaybackSeekListener(0, this))

    }

    /**
     * Property initializers run during construction, so both listeners exist before onViewCreated
     * hands them to the adapters even though they are declared below it; the US list gets the
     * instance built with 1 and the UK list the one built with 0.
     */
    val usSpeakListener = SpeakSelectCallback(this, 1)

    val ukSpeakListener = SpeakSelectCallback(this, 0)

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is told before the base class finishes the dismissal.
        dismissListener?.onDoubleTap()
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Show handling is delegated to a ShowListener built with this sheet and 10.
        dialog.setOnShowListener(ShowListener(this, 10))

        // Only the release of the back key is consumed and closes the sheet, once per press; every
        // other key event returns false and keeps its default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialog.dismiss()
                true
            } else {
                false
            }
        }

        return dialog
    }

    companion object {
        /**
         * The THEME_VALUE that stands for the day theme in all three checks.
         */
        const val DEFAULT_THEME = 0
    }

}
