/*
 * Presents a dialog for writing a report about one question, identified by ID_QUESTION in the
 * arguments. onCreate reads the question ID, the user email and the practice flag. onCreateView
 * binds the layout into an IntroduceRouteOneBinding. onViewCreated focuses the input, asks for the
 * keyboard and routes both buttons to onClick. onClick passes the tapped view, wrapped in a
 * ClickHandler3 built with this dialog, to ViewAnimator.animateClick, and dismissListener is
 * notified from onDestroy.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.tasks.BaseDialogFragment
import app.ui.touch.IntroduceRouteOneBinding
import app.banner.events.DoubleTapListener
import app.adapter.ClickHandler3
import animation.ViewAnimator
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R

class ReportQuestionDialog : BaseDialogFragment(), View.OnClickListener {

    var binding: IntroduceRouteOneBinding? = null
    var dismissListener: DoubleTapListener? = null
    var userEmail: String = ""
    /**
     * A value of 0 here means "no question": onViewCreated closes the dialog if the ID is still 0.
     */
    var questionId: Int = DEFAULT_ID
    var isSendingMail: Boolean  = false
    var isPracticeMode: Boolean = true

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            questionId = requireArguments().getInt("ID_QUESTION", DEFAULT_ID)
            requireArguments().getString("ACCESS_TOKEN", "")
            // A missing EMAIL_USER gives the four-letter text "null", not a null reference.
            userEmail = requireArguments().getString("EMAIL_USER", "null")
            // IS_PRACTICE defaults to true both here and in the field, so it becomes false only
            // when an argument sets it to false.
            isPracticeMode = requireArguments().getBoolean("IS_PRACTICE", true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_report_question, container, false)
        // Binds the layout's views; fails if a required view is missing
        var missingId = R.id.btn_cancel
        val cancelButton = c_2.e(view, R.id.btn_cancel) as TextView?
        if (cancelButton != null) {
            missingId = R.id.btn_send
            val sendButton = c_2.e(view, R.id.btn_send) as TextView?
            if (sendButton != null) {
                missingId = R.id.et_report
                val reportInput = c_2.e(view, R.id.et_report) as EditText?
                if (reportInput != null) {
                    missingId = R.id.iv_title
                    val titleIcon = c_2.e(view, R.id.iv_title) as ImageView?
                    if (titleIcon != null) {
                        missingId = R.id.tv_title
                        val titleText = c_2.e(view, R.id.tv_title) as TextView?
                        if (titleText != null) {
                            val root = view as CardView
                            // 3: binding variant for this layout
                            binding = IntroduceRouteOneBinding(
                                root, cancelButton, sendButton, reportInput, titleIcon, titleText, 3
                            )
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A report needs a question, so an ID of 0, whether missing from the arguments or passed
        // as 0, closes the dialog before any view setup.
        if (activity == null || questionId == 0) {
            dismiss()
            return
        }
        val binding = this.binding!!
        binding.etReport.apply {
            addTextChangedListener(textWatcher)
            // Together with SOFT_INPUT_STATE_VISIBLE below, this puts the cursor in the report
            // field and asks for the keyboard as soon as the dialog opens.
            requestFocus()
        }
        // The dialog itself listens to both buttons, so one onClick receives either button and
        // does not check which one was tapped.
        binding.btnCancel.setOnClickListener(this)
        binding.btnSend.setOnClickListener(this)

        dialog?.window?.apply {
            // A transparent window background leaves only the CardView root drawn, with nothing
            // painted behind it by the window.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored and no animation starts.
        if (v == null) {
            return
        }
        ViewAnimator.animateClick(v, ClickHandler3(v, 13, this), 0.96f)
    }

    override fun onDestroy() {
        // The listener runs from onDestroy rather than onDismiss, so it fires when the fragment is
        // destroyed, before the base class cleans up.
        dismissListener?.onDoubleTap()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
