/*
 * A bottom sheet offering two card choices, with its theme and title picked from its arguments
 * bundle. onCreate reads THEME_VALUE and TYPE before any view exists, so the style is set ahead of
 * inflation and the type is stored for later. onCreateView inflates the layout and keeps its four
 * required children in the binding field. onViewCreated depends on that binding, so it only works
 * after onCreateView has succeeded. Taps on both cards go through AnimatedClickListener with this
 * sheet and an index.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.banner.events.IdCallback
import app.vocab.local.ExampleItemBinding
import app.base.BaseBottomSheetDialog
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R

class FeedbackBottomSheet() : BaseBottomSheetDialog() {
    companion object {
        const val INITIAL_STATE = 0
    }

    private var binding: ExampleItemBinding? = null

    /**
     * Chooses the title: 0 (INITIAL_STATE, also used when TYPE is absent) shows choose_contact,
     * and any other value shows choose_payment.
     */
    private var dialogType = INITIAL_STATE
    @JvmField var callback: IdCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme: Int
        if (arguments != null) {
            // Any nonzero THEME_VALUE picks the night style; a missing key reads as 0 and gives
            // the same day style as having no arguments at all.
            val themeValue = requireArguments().getInt("THEME_VALUE", 0)
            dialogType = requireArguments().getInt("TYPE", INITIAL_STATE)

            if (themeValue != 0) {
                theme = R.style.AppBottomSheetDialogThemeNIght_30
            } else {
                theme = R.style.AppBottomSheetDialogTheme_30
            }
        } else {
            theme = R.style.AppBottomSheetDialogTheme_30
        }
        // setStyle runs here, before the dialog is created, so the chosen theme is applied to it.
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_feedback_bs, container, false)
        // Each required child is looked up in turn; the first missing one is reported by id
        var missingId = R.id.btn_email
        val btnEmail = c_2.e(view, R.id.btn_email) as CardView?
        if (btnEmail != null) {
            missingId = R.id.btn_facebook
            val btnFacebook = c_2.e(view, R.id.btn_facebook) as CardView?
            if (btnFacebook != null) {
                missingId = R.id.tv_title
                val tvTitle = c_2.e(view, R.id.tv_title) as TextView?
                if (tvTitle != null) {
                    missingId = R.id.view_center
                    val viewCenter = c_2.e<View>(view, R.id.view_center)
                    if (viewCenter != null) {
                        val newBinding =
                            ExampleItemBinding(view as CardView, btnEmail, btnFacebook, tvTitle, viewCenter)
                        binding = newBinding
                        return newBinding.root as CardView
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no context the sheet closes before the binding or getString are used, because
        // getString needs a context.
        if (context == null) {
            dismiss()
            return
        }
        val binding = this.binding!!
        (binding.tvTitle as TextView).text =
            getString(if (dialogType == 0) R.string.choose_contact else R.string.choose_payment)
        // Facebook reports 0 and email reports 1 (DelayedAction, after the click animation). With no
        // callback set, a tap only closes the sheet.
        (binding.btnFacebook as CardView).setOnClickListener(AnimatedClickListener(this, 0))

        (binding.btnEmail as CardView).setOnClickListener(AnimatedClickListener(this, 1))
    }
}
