/*
 * Shows images found for one word in a bottom sheet. onCreate reads the word and a theme flag from
 * the arguments. onCreateView finds eight child views, among them the result list, the no-result
 * panel and the progress bar, and passes them to ut, kept in binding. onViewCreated sets the
 * title, switches to the searching display and starts a TaggedHolder search for the word with an
 * HtmlResultCallback bound to this sheet. setViewState chooses which display is visible, and
 * dismissing the sheet notifies dismissListener.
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
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.banner.events.DoubleTapListener
import app.base.BaseBottomSheetDialog
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.google.android.gms.internal.ads.ut
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.hdodenhof.circleimageview.CircleImageView
import app.valnenia.ShowListener
import media.image.TaggedHolder
import app.listener.dispatch.ActionDispatcher

class SearchImageBottomSheet : BaseBottomSheetDialog() {

    @JvmField var word: String = ""
    @JvmField val resultItems: ArrayList<Any> = ArrayList()
    @JvmField var sheetBehavior: BottomSheetBehavior<*>? = null
    @JvmField var isNightTheme = false
    @JvmField var binding: ut? = null


    @JvmField var dismissListener: DoubleTapListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var themeId = R.style.AppBottomSheetDialogTheme_30
        if (arguments != null) {
            val theme = requireArguments().getInt(
                "THEME_VALUE",
                DEFAULT_THEME
            )
            word = requireArguments().getString("WORD", "")
            // Any value other than DEFAULT_THEME picks the night style, as in the audio sheet.
            themeId = if (theme != DEFAULT_THEME)
                R.style.AppBottomSheetDialogThemeNIght_30
            else R.style.AppBottomSheetDialogTheme_30
        }
        setDialogTheme(themeId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.bs_search_image_from_word, container, false
        )
        // Binds each required child view; the id of the first missing one is reported
        var missingId = R.id.app_bar
        val appBar = c_2.e(root, R.id.app_bar) as RelativeLayout?
        if (appBar != null) {
            missingId = R.id.btn_close
            val btnClose = c_2.e(root, R.id.btn_close) as ImageView?
            if (btnClose != null) {
                missingId = R.id.iv_avatar
                val ivAvatar = c_2.e(root, R.id.iv_avatar) as CircleImageView?
                if (ivAvatar != null) {
                    missingId = R.id.linear_not_result
                    val linearNotResult = c_2.e(root, R.id.linear_not_result) as LinearLayout?
                    if (linearNotResult != null) {
                        missingId = R.id.pb_login_email
                        val pbLoginEmail = c_2.e(root, R.id.pb_login_email) as ProgressBar?
                        if (pbLoginEmail != null) {
                            missingId = R.id.rv_notebook
                            val rvNotebook = c_2.e(root, R.id.rv_notebook) as RecyclerView?
                            if (rvNotebook != null) {
                                missingId = R.id.tv_not_result
                                val tvNotResult = c_2.e(root, R.id.tv_not_result) as TextView?
                                if (tvNotResult != null) {
                                    missingId = R.id.tv_title
                                    val tvTitle = c_2.e(root, R.id.tv_title) as TextView?
                                    if (tvTitle != null) {
                                        // Reached only when all eight children were found; the
                                        // root must be a CardView for the cast to succeed.
                                        val binding = ut(
                                            root as CardView, appBar, btnClose, ivAvatar, linearNotResult,
                                            pbLoginEmail, rvNotebook, tvNotResult, tvTitle, 3
                                        )
                                        this.binding = binding
                                        return binding.d()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a context the sheet closes before getString or the search run.
        context ?: run {
            this.dismiss()
            return
        }
        // Title, state and search are set up only while attached; the close click below is wired
        // in either case.
        if (isAdded) {
            (binding!!.W as TextView).text = "${getString(R.string.image)}: $word"
            // The arguments (false, false, true) fall through to the searching branch, so only the
            // progress bar shows until a result arrives.
            setViewState(false, false, true)
            // The search starts once per view creation, with the word read in onCreate, which may
            // be empty.
            TaggedHolder(9, 0).searchBing(word, HtmlResultCallback(this, 0))
        }
        (binding!!.Q as ImageView).setOnClickListener { this.dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.onDoubleTap()
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Show handling is delegated to a ShowListener built with this sheet and 9.
        dialog.setOnShowListener(ShowListener(this, 9))
        return dialog
    }

    /**
     * Built during construction and bound to this sheet, like the callback passed to the search.
     */
    @JvmField val retryListener = HtmlResultCallback(this, 1)

    @JvmField val onRetryClick = ActionDispatcher(10, this)


    // Shows either the results, the "no result" message or the progress bar
    fun setViewState(result: Boolean, empty: Boolean, searching: Boolean) {
        // getString needs the sheet to be attached, so a call made after it is detached changes
        // nothing.
        if (!isAdded) return
        // Flags are checked in order, so result wins over empty and empty over searching: (true,
        // true, true) shows the results, and (false, false, false) leaves every view as it was.
        if (result) {
            (binding!!.U as RecyclerView).visibility = View.VISIBLE
            (binding!!.S as LinearLayout).visibility = View.GONE
            (binding!!.T as ProgressBar).visibility = View.GONE
        } else if (empty) {
            (binding!!.U as RecyclerView).visibility = View.GONE
            (binding!!.S as LinearLayout).visibility = View.VISIBLE
            (binding!!.T as ProgressBar).visibility = View.GONE
            (binding!!.V as TextView).text = getString(R.string.not_result).format(word)
        } else if (searching) {
            (binding!!.U as RecyclerView).visibility = View.GONE
            (binding!!.S as LinearLayout).visibility = View.GONE
            (binding!!.T as ProgressBar).visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * The THEME_VALUE that selects the day style.
         */
        const val DEFAULT_THEME = 0
    }

}
