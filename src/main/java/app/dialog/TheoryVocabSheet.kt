/*
 * Shows a bottom sheet for one vocabulary word: the word capitalised, its phonetic spelling, and a
 * list of meanings. onCreate reads FLAG_JSON and the theme from the arguments. onViewCreated uses
 * that flag to pick a JSON string held statically by TheoryFragment or TheoryFlashCardFragment,
 * parses it into a TheoryVocabObject and fills the views. If nothing can be parsed it shows a
 * toast and dismisses. The meanings arrive as a nested JSON string and are parsed a second time,
 * each one becoming a TheoryVocabView added to a LinearLayout in the binding.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings

import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFlashCardFragment
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFragment
import com.google.android.gms.internal.ads.ut
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import app.adapter3.ClickActionListener
import app.valnenia.ShowListener
import app.theory.adapter.ViewClickListener
import app.banner.events.DoubleTapListener
import app.banner.events.ImageClickListener
import theory.TheoryVocabView
import app.base.BaseBottomSheetDialog

import java.util.Locale

class TheoryVocabSheet : BaseBottomSheetDialog() {

    /**
     * Assigned only in onCreateView; binding reads it with !!, so any access before that point
     * throws.
     */
    private var _binding: ut? = null
    private val binding get() = _binding!!

    @JvmField var behavior: BottomSheetBehavior<*>? = null

    /**
     * Selects the JSON source: 0 reads TheoryFragment.json, 1 reads
     * TheoryFlashCardFragment.jsonWordList, and any other value gives an empty string that ends in
     * the error toast.
     */
    @JvmField var flagType = 0
    @JvmField var listener: ImageClickListener? = null
    @JvmField var dismissListener: DoubleTapListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // flagType is read inside the arguments check, so without arguments it stays 0 and the day
        // style is used.
        setDialogTheme(
            if (arguments != null) {
                // getInt without a default returns 0 when FLAG_JSON is missing, which selects the
                // TheoryFragment source.
                flagType = requireArguments().getInt("FLAG_JSON")
                if (requireArguments().getInt("THEME_VALUE", 0) == 0) {
                    R.style.AppBottomSheetDialogTheme
                } else {
                    R.style.AppBottomSheetDialogThemeNight
                }
            } else {
                R.style.AppBottomSheetDialogTheme
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_theory_vocab_bs, container, false)
        // bind the layout's views; the id of the first missing one ends up in the exception
        var missingId = R.id.app_bar
        // Each lookup first records its id in missingId, so a failed chain reports the first view
        // not found. For example, a missing tv_phonetic is reported after five earlier lookups
        // succeed.
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar)
        if (appBar != null) {
            missingId = R.id.btn_close
            val btnClose = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_close)
            if (btnClose != null) {
                missingId = R.id.btn_speaker
                val btnSpeaker = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_speaker)
                if (btnSpeaker != null) {
                    missingId = R.id.layout_content
                    val layoutContent = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_content)
                    if (layoutContent != null) {
                        missingId = R.id.layout_word
                        val layoutWord = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout_word)
                        if (layoutWord != null) {
                            missingId = R.id.tv_phonetic
                            val tvPhonetic = ViewBindings.findChildViewById<TextView>(view, R.id.tv_phonetic)
                            if (tvPhonetic != null) {
                                missingId = R.id.tv_title
                                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                if (tvTitle != null) {
                                    missingId = R.id.tv_word
                                    val tvWord = ViewBindings.findChildViewById<TextView>(view, R.id.tv_word)
                                    if (tvWord != null) {
                                        // The inflated root is cast to CardView; a root of any
                                        // other type throws ClassCastException here.
                                        _binding = ut(
                                            view as CardView, appBar, btnClose, btnSpeaker, layoutContent,
                                            layoutWord, tvPhonetic, tvTitle, tvWord, 4
                                        )
                                        return binding.d()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View) {
        // When detached, nothing is wired or filled.
        if (context == null || !isAdded) return

        // on cancel
        (binding.Q as ImageView).setOnClickListener(ViewClickListener(11, this))

        // set data
        val json = when (flagType) {
            0 -> TheoryFragment.json
            1 -> TheoryFlashCardFragment.jsonWordList
            else -> ""
        }

        var item: TheoryVocabObject? = null

        // An empty source string and malformed JSON both leave item null.
        if (json.isNotEmpty()) {
            item = try {
                Gson().fromJson(json, TheoryVocabObject::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }

        // Without an item the sheet shows the generic error and closes itself.
        if (item == null) {
            Toast.makeText(context, getString(R.string.something_wrong), Toast.LENGTH_SHORT)
                .show()
            dismiss()
        } else {
            // set word
            item.word?.let {
                // Only the first character changes: "apple" becomes "Apple", while a word that
                // already starts in upper case, or with a non-letter, is kept as is.
                val word = it.replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                }
                (binding.V as TextView).text = word
                (binding.W as TextView).text = word
            }

            // set pronunciation
            item.pronounce?.let {
                // The pronunciation is wrapped in slashes, so kæt is shown as /kæt/.
                val phonetic = "/$it/"
                (binding.U as TextView).text = phonetic
            }

            (binding.T as RelativeLayout).setOnClickListener(ClickActionListener(binding, this, item, 5))

            // set meanings
            val typeMeanList = object : TypeToken<List<TheoryVocabObject.MeansList?>?>() {}.type
            // means is itself a JSON string, so it is decoded separately; when it is empty or
            // malformed, meanList stays null and no meaning views are added.
            var meanList: List<TheoryVocabObject.MeansList>? = null

            item.means?.let {
                if (it.isNotEmpty()) {
                    meanList = try {
                        Gson().fromJson(item.means, typeMeanList)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                }
            }

            if (meanList != null) {
                if (meanList?.isNotEmpty() == true) {
                    // Each meaning gets its own TheoryVocabView, added in list order.
                    for (mean in meanList!!) {
                        val vocabView = TheoryVocabView(requireContext())
                        vocabView.setupData(mean)
                        (binding.S as LinearLayout).addView(vocabView)
                    }
                }
            }
        }
    }

    /**
     * dismissListener is called first (it is skipped when null), then the base class finishes the
     * dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.onDoubleTap()
        super.onDismiss(dialog)
    }

    /**
     * Attaches a show listener, given this sheet, to the dialog the base class created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(ShowListener(this, 13))
        return dialog
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
