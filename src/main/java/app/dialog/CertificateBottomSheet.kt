/*
 * Shows a certificate built from an online exam's listening and reading scores, a user name and a
 * creation time. create packs these into the fragment arguments, and onCreate reads them back
 * together with a theme flag and a screen height. onCreateView finds the capture button, the close
 * button and the CertificateItemView and passes them to a ContentBinding kept in b. onViewCreated
 * fills the certificate and wires both buttons. The back key collapses an expanded sheet before it
 * dismisses, and each dismissal notifies dismissListener.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.banner.events.DoubleTapListener
import app.base.BaseBottomSheetDialog
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.custom_view.exam.CertificateItemView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import speaking.BackgroundFactory
import layout.ContentBinding
import app.valnenia.ShowListener

class CertificateBottomSheet : BaseBottomSheetDialog() {

    var listenScore: Int = 0
    var readingScore: Int = 0
    var userName: String = ""
    var createTime: Long = 0
    var themeValue: Int = DEFAULT_THEME
    var screenHeight: Int = 500
    @JvmField var dismissListener: DoubleTapListener? = null
    /**
     * Dereferenced with !! by the back-key handler, so it must be assigned before the user presses
     * back.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null

    var b: ContentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            listenScore = requireArguments().getInt("SCORE_LISTEN", 0)
            readingScore = requireArguments().getInt("SCORE_READING", 0)
            userName = requireArguments().getString("NAME", "")
            createTime = requireArguments().getLong("TIME_CREATE", 0)
            themeValue = requireArguments().getInt(
                "THEME_VALUE",
                DEFAULT_THEME
            )
            screenHeight = requireArguments().getInt("SCREEN_HEIGHT", 500)
        }
        // Unlike the other sheets the test is reversed here: only DEFAULT_THEME gives day, any
        // other value night, and the no-argument case keeps DEFAULT_THEME and so day.
        val themeId = if (themeValue == DEFAULT_THEME) R.style.AppBottomSheetDialogTheme
        else R.style.AppBottomSheetDialogThemeNight
        setDialogTheme(themeId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.bs_get_certificate_exam_online, container, false
        )
        // Binds each required child view; the id of the first missing one is reported
        var missingId = R.id.btn_capture
        val btnCapture = c_2.e(root, R.id.btn_capture) as CardView?
        if (btnCapture != null) {
            missingId = R.id.btn_close
            val btnClose = c_2.e(root, R.id.btn_close) as ImageView?
            if (btnClose != null) {
                missingId = R.id.item_certificate
                val itemCertificate = c_2.e(root, R.id.item_certificate) as CertificateItemView?
                if (itemCertificate != null) {
                    // Reached only when all three children exist; the root must be a CardView for
                    // the cast to succeed.
                    val binding = ContentBinding(root as CardView, btnCapture, btnClose, itemCertificate, 3)
                    b = binding
                    return binding.root as CardView
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs after onCreateView, so b is set here; the scores, name and time read in onCreate feed
     * fillCertificate, and the capture button gets a colorPrimary background with radius 24f and a
     * ViewClickListener built with 1.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (b!!.btnClose as ImageView).setOnClickListener { dismiss() }
        (b!!.btnCapture as CardView).background = BackgroundFactory.roundedBackground(
            requireContext(), R.color.colorPrimary, 24f)
        (b!!.itemCertificate as CertificateItemView).fillCertificate(listenScore, readingScore, userName, "", createTime)
        (b!!.btnCapture as CardView).setOnClickListener(ViewClickListener(this, 1))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is told before the base class finishes the dismissal.
        dismissListener?.onDoubleTap()
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Show handling is delegated to a ShowListener built with this sheet and 5.
        dialog.setOnShowListener(ShowListener(this, 5))

        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Two presses are needed from the expanded state: the first collapses the sheet,
                // the second, from any other state, dismisses it.
                if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    dialog.dismiss()
                }
                true
            } else {
                false
            }
        }

        return dialog
    }

    companion object {
        const val DEFAULT_THEME = 0

        /** The certificate of one online-exam result; [onDismiss] is told when it closes. */
        @JvmStatic
        fun create(listenScore: Int, readingScore: Int, name: String, createTime: Long, screenHeight: Int, themeValue: Int, onDismiss: DoubleTapListener?): CertificateBottomSheet {
            // The keys written here must match those read in onCreate; dismissListener is set on
            // the instance directly, not through the bundle.
            val sheet = CertificateBottomSheet()
            sheet.arguments = Bundle().apply {
                putInt("SCORE_LISTEN", listenScore)
                putInt("SCORE_READING", readingScore)
                putString("NAME", name)
                putLong("TIME_CREATE", createTime)
                putInt("THEME_VALUE", themeValue)
                putInt("SCREEN_HEIGHT", screenHeight)
            }
            sheet.dismissListener = onDismiss
            return sheet
        }
    }

}
