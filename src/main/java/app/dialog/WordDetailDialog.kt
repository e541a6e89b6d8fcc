/*
 * Shows a bottom sheet with a word, its US and UK pronunciations, its meaning, and a list of
 * speaker choices. onCreate reads the word fields and a theme flag from the arguments, and
 * onCreateView collects every required view of the layout into WordDetailBinding. onViewCreated
 * fills texts and visibilities and gives five views CardClickListener instances with codes 0 to 4.
 * showPeople builds a three-entry speaker list from AppPreferences and places it next to the
 * chosen pronunciation row. The recorder, the player, their flags and recordPath are exposed as
 * fields; onDismiss stops and releases the devices, deletes the recording file and notifies
 * dismissCallback.
 */
package app.dialog

import android.content.DialogInterface
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.banner.events.DoubleTapListener
import app.banner.events.ImageClickListener
import app.banner.events.StatusCallback
import app.language.AppPreferences
import app.language.AppUtils
import app.ui.binding.WordDetailBinding
import adapters.PeopleSpeakAdapter
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PeopleSpeak
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.util.ArrayList

/**
 * Every callback is a nullable var invoked through ?., so a callback that was never assigned is
 * skipped.
 */
class WordDetailDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and used with !! in onViewCreated and showPeople, so showPeople must not
     * run before the view exists.
     */
    @JvmField var binding: WordDetailBinding? = null
    var recordCallback: ImageClickListener? = null
    var resultCallback: StatusCallback? = null
    var speakCallback: ImageClickListener? = null
    var dismissCallback: DoubleTapListener? = null
    /**
     * Built once at construction and handed to each PeopleSpeakAdapter that showPeople creates.
     */
    val speakListener = CallbackDispatcher(0, this)
    /**
     * Guards recorder.stop in onDismiss; stop is attempted only while this is true.
     */
    @JvmField var isRecording = false
    @JvmField var isPlaying: Boolean = false
    @JvmField var recorder: MediaRecorder? = null
    @JvmField var player: MediaPlayer? = null
    @JvmField var prefs: AppPreferences? = null
    var peopleAdapter: PeopleSpeakAdapter? = null
    var peopleSpeaks: ArrayList<PeopleSpeak>? = null
    // the speaker list and its adapter under the names CallbackDispatcher (kind 0) reads
    val speakers get() = peopleSpeaks
    val speakerAdapter get() = peopleAdapter
    /**
     * An empty path means there is no recording file to delete on dismiss.
     */
    @JvmField var recordPath = ""

    /**
     * These stay empty when there are no arguments; an empty pronunciation or meaning hides its
     * row in onViewCreated.
     */
    @JvmField var word = ""
    var usPronunciation = ""
    var ukPronunciation = ""
    var meaning = ""

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any non-zero THEME_VALUE picks the night style, e.g. 1 gives
        // AppBottomSheetDialogThemeNIght_30; 0 or missing arguments give the day style.
        val theme =
                if (arguments != null) {
                    val themeValue = requireArguments().getInt("THEME_VALUE", DEFAULT_INT)
                    word = requireArguments().getString("WORD", "")
                    usPronunciation = requireArguments().getString("US", "")
                    ukPronunciation = requireArguments().getString("UK", "")
                    meaning = requireArguments().getString("MEAN", "")
                    if (themeValue != DEFAULT_INT) {
                        R.style.AppBottomSheetDialogThemeNIght_30
                    } else {
                        R.style.AppBottomSheetDialogTheme_30
                    }
                } else {
                    R.style.AppBottomSheetDialogTheme_30
                }
        // Must run in onCreate, before the dialog is created, for the style to apply.
        setStyle(DialogFragment.STYLE_NORMAL, theme)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container, because the fragment returns the view itself.
        val bindingContainer =
                inflater.inflate(R.layout.bs_record_detail_word, container, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int) = NullPointerException(
                "Missing required view with ID: " + bindingContainer.resources.getResourceName(id)
        )

        val id_btn_hear = bindingContainer.findViewById<ImageView>(R.id.btn_hear)
                ?: throw missingView(R.id.btn_hear)
        val id_btn_micro = bindingContainer.findViewById<ImageView>(R.id.btn_micro)
                ?: throw missingView(R.id.btn_micro)
        val id_card_view_list_people = bindingContainer.findViewById<CardView>(R.id.card_view_list_people)
                ?: throw missingView(R.id.card_view_list_people)
        val id_iv_avatar = bindingContainer.findViewById<CircleImageView>(R.id.iv_avatar)
                ?: throw missingView(R.id.iv_avatar)
        val id_iv_people_uk = bindingContainer.findViewById<ImageView>(R.id.iv_people_uk)
                ?: throw missingView(R.id.iv_people_uk)
        val id_iv_people_us = bindingContainer.findViewById<ImageView>(R.id.iv_people_us)
                ?: throw missingView(R.id.iv_people_us)
        val id_linear_uk = bindingContainer.findViewById<LinearLayout>(R.id.linear_uk)
                ?: throw missingView(R.id.linear_uk)
        val id_linear_us = bindingContainer.findViewById<LinearLayout>(R.id.linear_us)
                ?: throw missingView(R.id.linear_us)
        val id_relative_parent = bindingContainer.findViewById<RelativeLayout>(R.id.relative_parent)
                ?: throw missingView(R.id.relative_parent)
        val id_rv_people = bindingContainer.findViewById<RecyclerView>(R.id.rv_people)
                ?: throw missingView(R.id.rv_people)
        val id_spin_kit_play = bindingContainer.findViewById<SpinKitView>(R.id.spin_kit_play)
                ?: throw missingView(R.id.spin_kit_play)
        val id_spin_kit_record = bindingContainer.findViewById<SpinKitView>(R.id.spin_kit_record)
                ?: throw missingView(R.id.spin_kit_record)
        val id_tv_des = bindingContainer.findViewById<TextView>(R.id.tv_des)
                ?: throw missingView(R.id.tv_des)
        val id_tv_mean = bindingContainer.findViewById<TextView>(R.id.tv_mean)
                ?: throw missingView(R.id.tv_mean)
        val id_tv_pro_uk = bindingContainer.findViewById<TextView>(R.id.tv_pro_uk)
                ?: throw missingView(R.id.tv_pro_uk)
        val id_tv_pro_us = bindingContainer.findViewById<TextView>(R.id.tv_pro_us)
                ?: throw missingView(R.id.tv_pro_us)
        val id_tv_process_record = bindingContainer.findViewById<TextView>(R.id.tv_process_record)
                ?: throw missingView(R.id.tv_process_record)
        val id_tv_title = bindingContainer.findViewById<TextView>(R.id.tv_title)
                ?: throw missingView(R.id.tv_title)
        val id_tv_word = bindingContainer.findViewById<TextView>(R.id.tv_word)
                ?: throw missingView(R.id.tv_word)
        // The root must be a CardView. The other views are passed by position and several share a
        // type (four ImageViews, seven TextViews), so a change in this order compiles but wires
        // the wrong views.
        binding = WordDetailBinding(bindingContainer as CardView,
                id_btn_hear, id_btn_micro, id_card_view_list_people, id_iv_avatar, id_iv_people_uk,
                id_iv_people_us, id_linear_uk, id_linear_us, id_relative_parent, id_rv_people,
                id_spin_kit_play, id_spin_kit_record, id_tv_des, id_tv_mean, id_tv_pro_uk,
                id_tv_pro_us, id_tv_process_record, id_tv_title, id_tv_word
        )
        return bindingContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a context, the preferences and resources below cannot be reached, so the dialog
        // closes at once.
        if (this.context == null) {
            dismiss()
            return
        }

        // prefs is created here, so showPeople, which uses prefs?.apply, does nothing when called
        // before this point.
        prefs = AppPreferences(requireContext())
        binding!!.let { binding ->
            binding.spinKitPlay.visibility = View.INVISIBLE
            binding.spinKitRecord.visibility = View.INVISIBLE
            binding.title.visibility = View.VISIBLE
            binding.description.visibility = View.VISIBLE
            binding.processRecord.visibility = View.GONE

            binding.tvWord.text = AppUtils.formatWord(word)

            if (usPronunciation.isNotEmpty()) {
                binding.linearUs.visibility = View.VISIBLE
                // Wraps the US pronunciation in brackets after a fixed escaped prefix; an empty
                // value hides the whole row instead.
                binding.tvProUs.text = "[\uD83C\uDDFA\uD83C\uDDF8 $usPronunciation]"
            } else {
                binding.linearUs.visibility = View.GONE
            }

            if (ukPronunciation.isNotEmpty()) {
                binding.linearUk.visibility = View.VISIBLE
                binding.tvProUk.text = "[\uD83C\uDDEC\uD83C\uDDE7 $ukPronunciation]"
            } else {
                binding.linearUk.visibility = View.GONE
            }

            if (meaning.isNotEmpty()) {
                binding.tvMean.visibility = View.VISIBLE
                binding.tvMean.text = meaning
            } else {
                binding.tvMean.visibility = View.GONE
            }

            // Each clickable view gets its own code from 0 to 4 and this dialog, passed to
            // CardClickListener.
            binding.relativeParent.setOnClickListener(CardClickListener(this@WordDetailDialog, 0))
            binding.btnHear.setOnClickListener(CardClickListener(this@WordDetailDialog, 1))
            binding.btnMicro.setOnClickListener(CardClickListener(this@WordDetailDialog, 2))
            binding.ivPeopleUk.setOnClickListener(CardClickListener(this@WordDetailDialog, 3))
            binding.ivPeopleUs.setOnClickListener(CardClickListener(this@WordDetailDialog, 4))

            // The people list stays hidden until showPeople fills and shows it.
            binding.cardViewListPeople.visibility = View.GONE
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Any recording or playback started from this dialog ends here and its device is released.
        recorder?.let { r ->
            if (isRecording) {
                try {
                    r.stop()
                } catch (e: RuntimeException) {
                }
            }
            r.release()
        }
        // Fields are reset so that later code sees no live recorder or player.
        recorder = null
        isRecording = false
        player?.release()
        player = null
        isPlaying = false
        // The file is deleted only while the fragment is still added; an empty path skips
        // deletion.
        if (recordPath.isNotEmpty() && isAdded) {
            val file = File(recordPath)
            if (file.exists()) file.delete()
        }
        // dismissCallback is notified before the base class finishes dismissing.
        dismissCallback?.onDoubleTap()
        super.onDismiss(dialog)
    }

    /**
     * A null or empty idPeopleSpeak, or a null prefs, leaves the dialog unchanged.
     */
    fun showPeople(idPeopleSpeak: String?, isUS: Boolean) {
        if (!idPeopleSpeak.isNullOrEmpty()) {
            prefs?.apply {
                peopleSpeaks = ArrayList()
                peopleSpeaks = ArrayList()
                // An entry's status is true when its stored id equals the recent id, e.g. speakUS
                // id 3 with recent id 3 gives true.
                val idSpeakUS = getCurrentSpeakRecent("speakUS")
                val speakUS = PeopleSpeak(
                        idSpeakUS,
                        "speakUS",
                        getCurrentSpeakRecent("speakUS") == getIdPeopleSpeakRecent()
                )
                peopleSpeaks?.add(speakUS)

                val idSpeakUK = getCurrentSpeakRecent("speakUK")
                val speakUK = PeopleSpeak(
                        idSpeakUK,
                        "speakUK",
                        getCurrentSpeakRecent("speakUK") == getIdPeopleSpeakRecent()
                )
                peopleSpeaks?.add(speakUK)

                // If both entries match the same recent id, only the US one stays selected, so at
                // most one entry is marked.
                if (speakUS.status && speakUK.status) {
                    speakUK.status = false
                }

                // A third entry with id -1, an empty name and status false is always appended, so
                // the list has three items.
                peopleSpeaks?.add(PeopleSpeak(-1, "", false))
                // A new adapter is built on every call, replacing the previous one.
                peopleAdapter = PeopleSpeakAdapter(
                        requireContext(), idPeopleSpeak,
                        peopleSpeaks!!, speakListener
                )

                binding!!.apply {
                    rvPeople.layoutManager =
                            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                    // setHasFixedSize tells RecyclerView that content changes will not alter its
                    // own size, skipping some layout passes.
                    rvPeople.setHasFixedSize(true)
                    rvPeople.adapter = peopleAdapter
                    cardViewListPeople.visibility = View.VISIBLE
                    // Place the people list above and after the chosen pronunciation row
                    val params = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    val v: View
                    if (isUS) {
                        params.addRule(RelativeLayout.ABOVE, linearUs.id)
                        v = binding!!.linearUs
                    } else {
                        params.addRule(RelativeLayout.ABOVE, linearUk.id)
                        v = binding!!.linearUk
                    }
                    params.addRule(RelativeLayout.END_OF, v.id)
                    params.setMargins(0, 0, 0, 0)
                    // These new params replace the card's existing layout params entirely, so any
                    // rules set in the XML for the card are dropped.
                    cardViewListPeople.layoutParams = params
                    cardViewListPeople.requestLayout()

                    // The recent id picks the callback: above 0 it goes to resultCallback.onStatus
                    // with the id, 0 goes to speakCallback.onImage, and a negative id calls
                    // neither.
                    val idPeople = getIdPeopleSpeakRecent()
                    if (idPeople > 0) {
                        resultCallback?.onStatus(idPeople, idPeopleSpeak)
                    } else if (idPeople == 0) speakCallback?.onImage(idPeopleSpeak)
                }
            }
        }
    }
}
