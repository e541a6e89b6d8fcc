/*
 * Shows a bottom sheet for creating a child notebook entry, with five text inputs. onCreate reads
 * the theme and the clicked id from the arguments and picks the day or night dialog style. It also
 * observes the activity-scoped view model, so that each reviewEvent value resizes the card through
 * applyPeekHeight. onCreateView binds the layout into the ScreenHolder kept in binding; later code
 * reads binding with !!, so this step must come first. onViewCreated styles the inputs, restores
 * listWord from the shared savedChildrenJson string and attaches the two add listeners, and
 * dismissal notifies dismissListener.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings

import com.belmevex.migiitoeic.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import app.ui.binding.ScreenHolder
import app.viewmodel.AppEventViewModel
import app.valnenia.ShowListener
import app.banner.events.DoubleTapListener
import app.banner.events.FragmentProvider
import app.base.BaseBottomSheetDialog
import com.belmevex.migiitoeic.model.notebook.ChildNotebook

class ChildNotebookSheet : BaseBottomSheetDialog() {

    /**
     * Assigned only in onCreateView, and only once every required view is found; it stays null if
     * that method throws.
     */
    @JvmField var binding: ScreenHolder? = null
    /**
     * applyPeekHeight reaches this through a safe call, so while it is null the drag lock is
     * simply skipped.
     */
    @JvmField var behavior: BottomSheetBehavior<*>? = null

    /**
     * A value of 0 selects the day style and day drawables; any other value selects the night
     * ones.
     */
    var themeValue = 0
    @JvmField var clickId = 0L
    val viewModel: AppEventViewModel by activityViewModels()
    @JvmField var dismissListener: DoubleTapListener? = null
    @JvmField var saveListener: FragmentProvider? = null
    /**
     * listWord is replaced in onViewCreated by the entries parsed from savedChildrenJson; an empty
     * string keeps the current list.
     */
    @JvmField var status = 0
    @JvmField var listWord = ArrayList<ChildNotebook>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both values keep their defaults, so the sheet opens in the day theme
        // with clickId 0.
        if (arguments != null) {
            themeValue = requireArguments().getInt("THEME_VALUE", 0)
            clickId = requireArguments().getLong("ID_CLICK", 0)
        }
        // theme
        setDialogTheme(if (themeValue == 0) R.style.AppBottomSheetDialogTheme else R.style.AppBottomSheetDialogThemeNight)

        // view model
        viewModel.reviewEvent.observe(this) { applyPeekHeight(this, it as Int) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the container only supplies layout params; the root must be a
        // CardView, since it is cast further down.
        val view = inflater.inflate(R.layout.bs_create_child_notebook, container, false)
        // bind the layout's views; the id of the first missing one ends up in the exception
        var missingId = R.id.app_bar
        // Each lookup first records its id in missingId, so when the chain stops early the
        // exception names the first view not found. For example, a layout lacking edt_mean fails
        // after four earlier lookups succeed and reports edt_mean.
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar)
        if (appBar != null) {
            missingId = R.id.btn_add
            val btnAdd = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_add)
            if (btnAdd != null) {
                missingId = R.id.btn_close
                val btnClose = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_close)
                if (btnClose != null) {
                    missingId = R.id.edt_example
                    val edtExample = ViewBindings.findChildViewById<EditText>(view, R.id.edt_example)
                    if (edtExample != null) {
                        missingId = R.id.edt_mean
                        val edtMean = ViewBindings.findChildViewById<EditText>(view, R.id.edt_mean)
                        if (edtMean != null) {
                            missingId = R.id.edt_mean_of_example
                            val edtMeanOfExample =
                                ViewBindings.findChildViewById<EditText>(view, R.id.edt_mean_of_example)
                            if (edtMeanOfExample != null) {
                                missingId = R.id.edt_pro
                                val edtPro = ViewBindings.findChildViewById<EditText>(view, R.id.edt_pro)
                                if (edtPro != null) {
                                    missingId = R.id.edt_word
                                    val edtWord = ViewBindings.findChildViewById<EditText>(view, R.id.edt_word)
                                    if (edtWord != null) {
                                        missingId = R.id.layout_content
                                        val layoutContent =
                                            ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_content)
                                        if (layoutContent != null) {
                                            missingId = R.id.tv_title
                                            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                            if (tvTitle != null) {
                                                // The inflated root is cast to CardView and passed
                                                // to the holder twice; a root of any other type
                                                // throws ClassCastException here.
                                                val cardView = view as CardView
                                                val holder = ScreenHolder(
                                                    cardView, appBar, btnAdd, btnClose, edtExample, edtMean,
                                                    edtMeanOfExample, edtPro, edtWord, layoutContent, tvTitle, cardView
                                                )
                                                binding = holder
                                                return holder.primary as View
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
        // Reached only when a lookup returned null; getResourceName turns the recorded id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The input styling and the list restore run only while the fragment is attached, but the two
     * add click listeners after this block are attached either way.
     */
    override fun onViewCreated(view: View) {
        if (isAdded) {
            val binding = binding!!
            // backgrounds of the input fields
            (binding.denary as View).background = ContextCompat.getDrawable(
                requireContext(), if (themeValue == 0)
                    R.drawable.bg_stroke_gray_radius_5
                else R.drawable.bg_tv_edit_profile_night
            )

            (binding.nonary as View).background = ContextCompat.getDrawable(
                requireContext(), if (themeValue == 0)
                    R.drawable.bg_stroke_gray_radius_5
                else R.drawable.bg_tv_edit_profile_night
            )
            (binding.septenary as View).background = ContextCompat.getDrawable(
                requireContext(), if (themeValue == 0)
                    R.drawable.bg_stroke_gray_radius_5
                else R.drawable.bg_tv_edit_profile_night
            )
            (binding.senary as View).background = ContextCompat.getDrawable(
                requireContext(), if (themeValue == 0)
                    R.drawable.bg_stroke_gray_radius_5
                else R.drawable.bg_tv_edit_profile_night
            )
            (binding.octonary as View).background = ContextCompat.getDrawable(
                requireContext(), if (themeValue == 0)
                    R.drawable.bg_stroke_gray_radius_5
                else R.drawable.bg_tv_edit_profile_night
            )

            // The TypeToken keeps the generic element type that Gson needs; parsing into a raw
            // ArrayList class would give map elements instead of ChildNotebook objects.
            val typeMeans = object : TypeToken<ArrayList<ChildNotebook>?>() {}.type
            // An empty shared string leaves listWord as it was.
            if (savedChildrenJson.isNotEmpty()) {
                listWord =
                    try {
                        Gson().fromJson<ArrayList<ChildNotebook>>(savedChildrenJson, typeMeans)!!
                    } catch (e: JsonSyntaxException) {
                        // Malformed JSON resets the list to empty rather than failing the view
                        // setup.
                        ArrayList()
                    }
            }
        }

        (binding!!.quinary as View).setOnClickListener(NotebookAddClickListener(this, 0))
        (binding!!.quaternary as View).setOnClickListener(NotebookAddClickListener(this, 1))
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
     * Attaches a show listener and a key listener, each given this sheet, to the dialog the base
     * class built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(ShowListener(this, 3))
        dialog.setOnKeyListener(DialogKeyListener(this, 1))
        return dialog
    }

    companion object {
        /**
         * Shared by every instance of the sheet and outlives any single one; onViewCreated reads
         * it to rebuild listWord.
         */
        @JvmField var savedChildrenJson = ""

        /**
         * A peek of 0 makes the card fill its parent and turns off dragging. Any other value
         * becomes the card height in pixels, so 600 gives a full-width card 600 px tall, and the
         * drag setting is left as it was.
         */
        fun applyPeekHeight(sheet: ChildNotebookSheet, peek: Int) {
            // Ignored while the sheet is detached, because binding may not be usable then.
            if (!sheet.isAdded) return
            if (peek == 0) {
                (sheet.binding!!.secondary as CardView).layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                sheet.behavior?.setDraggable(false)
            } else {
                (sheet.binding!!.secondary as CardView).layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        peek
                    )
            }
        }
    }
}
