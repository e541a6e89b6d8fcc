package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import com.belmevex.migiitoeic.R

/**
 * Asks how to reach the seller: choice 0 sends an order by e-mail, choice 1 opens the chat page; both go to
 * the IdCallback. The DoubleTapListener hears that the dialog closed.
 */
class PromptDialog : DialogFragment() {
    var onChoice: IdCallback? = null
    var onClosed: DoubleTapListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = requireArguments().getString("MESSAGE", "")
        return AlertDialog.Builder(requireContext())
            .setMessage(message.ifEmpty { getString(R.string.prompt_contact) })
            .setPositiveButton(R.string.prompt_send_order) { _: DialogInterface, _: Int -> onChoice?.onIdSelected(0) }
            .setNeutralButton(R.string.prompt_chat) { _: DialogInterface, _: Int -> onChoice?.onIdSelected(1) }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClosed?.onDoubleTap()
    }

    companion object {
        fun newInstance(themeValue: Int, onChoice: IdCallback, onClosed: DoubleTapListener, message: String): PromptDialog {
            val dialog = PromptDialog()
            // The dialog takes the activity's theme, which already follows themeValue.
            dialog.arguments = Bundle().apply { putString("MESSAGE", message) }
            dialog.onChoice = onChoice
            dialog.onClosed = onClosed
            return dialog
        }
    }
}
