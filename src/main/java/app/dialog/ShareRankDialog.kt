/*
 * Shows a bottom sheet with a user's rank in an event, configured entirely from fragment
 * arguments. onCreate copies the arguments into fields and picks the day or night style.
 * onCreateView checks every required view and bundles them into ExamComponentFactory, throwing
 * with the name of the first one that is absent. onViewCreated attaches two click listeners, then,
 * only while the fragment is added, sets the event name, the rank text and a background, and
 * registers a layout listener when both an event ID and an access token were supplied. The dialog
 * also gets show and key listeners, and dismissal first notifies the optional dismissListener.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBottomSheetDialog
import app.ui.binding.ExamComponentFactory
import app.valnenia.ShowListener
import app.banner.events.DoubleTapListener
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import observer.LayoutReadyListener
import speaking.BackgroundFactory

class ShareRankDialog : BaseBottomSheetDialog() {

    @JvmField var binding: ExamComponentFactory? = null
    /**
     * A value of 0 (defaultValue) picks the day theme; any other value picks night.
     */
    var themeValue = defaultValue
    @JvmField var dismissListener: DoubleTapListener? = null
    @JvmField var behavior: BottomSheetBehavior<*>? = null
    /**
     * Keeps 500 when SCREEN_HEIGHT is not passed.
     */
    var screenHeight = 500
    /**
     * Both this and userCount stay -1 when their arguments are missing, and the rank text then
     * reads -1/-1.
     */
    var rankIndex = -1
    var userCount = -1
    var eventName = ""
    /**
     * A value of -1 here and the empty accessToken act as "not supplied"; both must be replaced
     * for onViewCreated to register its layout listener.
     */
    @JvmField var eventId = -1
    @JvmField var accessToken = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its initial value and the day theme is used.
        if (arguments != null){
            accessToken = requireArguments().getString("ACCESS_TOKEN", "")
            eventId = requireArguments().getInt("ID_EVENT", -1)
            rankIndex = requireArguments().getInt("RANK_INDEX", -1)
            userCount = requireArguments().getInt("COUNT_USER", -1)
            eventName = requireArguments().getString("NAME_EVENT", "")
            themeValue = requireArguments().getInt("THEME_VALUE", defaultValue)
            screenHeight = requireArguments().getInt("SCREEN_HEIGHT", 500)

        }
        // For example, a THEME_VALUE of 1 gives AppBottomSheetDialogThemeNight, and a THEME_VALUE
        // of 0 or none gives the day style.
        setDialogTheme(if (themeValue == defaultValue) R.style.AppBottomSheetDialogTheme else R.style.AppBottomSheetDialogThemeNight)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bs_share_rank, container, false)
        // Tracks the view that is looked up, for the error message
        var id = R.id.btn_capture
        // Views are checked in a fixed order, and the first null result skips all later checks and
        // reaches the throw.
        val btnCapture = c_2.e(view, R.id.btn_capture) as CardView?
        if (btnCapture != null) {
            id = R.id.btn_close
            val btnClose = c_2.e(view, R.id.btn_close) as ImageView?
            if (btnClose != null) {
                id = R.id.btn_share
                val btnShare = c_2.e(view, R.id.btn_share) as CardView?
                if (btnShare != null) {
                    id = R.id.card_capture
                    val cardCapture = c_2.e(view, R.id.card_capture) as CardView?
                    if (cardCapture != null) {
                        id = R.id.constraintLayout2
                        val constraintLayout = c_2.e(view, R.id.constraintLayout2) as ConstraintLayout?
                        if (constraintLayout != null) {
                            id = R.id.imageView2
                            val imageView2 = c_2.e(view, R.id.imageView2) as ImageView?
                            if (imageView2 != null) {
                                id = R.id.imageView3
                                val imageView3 = c_2.e(view, R.id.imageView3) as ImageView?
                                if (imageView3 != null) {
                                    id = R.id.imageView4
                                    val imageView4 = c_2.e(view, R.id.imageView4) as ImageView?
                                    if (imageView4 != null) {
                                        id = R.id.rcv_list_charts
                                        val rcvListCharts = c_2.e(view, R.id.rcv_list_charts) as RecyclerView?
                                        if (rcvListCharts != null) {
                                            id = R.id.tv_rank
                                            val tvRank = c_2.e(view, R.id.tv_rank) as TextView?
                                            if (tvRank != null) {
                                                id = R.id.tv_title
                                                val tvTitle = c_2.e(view, R.id.tv_title) as TextView?
                                                if (tvTitle != null) {
                                                    id = R.id.view
                                                    val lineView = c_2.e(view, R.id.view) as View?
                                                    if (lineView != null) {
                                                        // The layout root must be a CardView, otherwise this
                                                        // cast throws ClassCastException.
                                                        val root = view as CardView
                                                        binding = ExamComponentFactory(
                                                            root, btnCapture, btnClose, btnShare,
                                                            cardCapture, constraintLayout, imageView2, imageView3,
                                                            imageView4, rcvListCharts, tvRank, tvTitle, lineView
                                                        )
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
        }
        // Here id names the first view that failed, e.g. R.id.rcv_list_charts if the list was
        // absent while every earlier view was present.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View) {
        (binding!!.imageFirst as View).setOnClickListener(ScaledClickListener(this, 0))
        (binding!!.cardThird as View).setOnClickListener(ScaledClickListener(this, 1))
        // getString and requireContext need an attached fragment, so the texts and the background
        // are filled only while it is added.
        if (isAdded) {
            (binding!!.countText as TextView).text = eventName
            (binding!!.titleView as TextView).text = getString(R.string.rank_2) + " " + rankIndex + "/" + userCount
            (binding!!.cardSecond as View).background =
                BackgroundFactory.createBackground(
                    requireContext(),
                    R.color.colorPrimary,
                    24.0f
                )

            // The layout listener is registered only when a real event ID and a non-empty token
            // both arrived; if either is missing, nothing is registered.
            if (eventId != -1 && accessToken.isNotEmpty()){
                (binding!!.valueText as View).viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutReadyListener(5, this)
                )
            }
        }
    }

    override fun onDismiss(di: DialogInterface) {
        // Notifies the optional listener before the base class finishes the dismissal.
        dismissListener?.onDoubleTap()
        super.onDismiss(di)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(ShowListener(this, 11))
        // The key listener is attached alongside the show listener, both on the dialog produced by
        // the base class.
        dialog.setOnKeyListener(DialogKeyListener(this, 7))
        return dialog
    }

    companion object {
        /**
         * THEME_VALUE equal to this, or absent, selects the day theme.
         */
        const val defaultValue = 0
    }
}
