/*
 * Shows a bottom sheet with a DatePicker and keeps the chosen date in the day, month and year
 * fields, with month counted from 1. onCreate reads any starting date from the arguments.
 * onCreateView inflates the layout and wraps its views in a TabSessionBuilder. onViewCreated fills
 * any field still at 0 from today's date, starts the picker and attaches the click listeners. Each
 * change in the picker is written straight back into the three fields, so anything that reads them
 * later sees the latest choice, and dismissal is reported to dismissListener.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetDialog
import app.torvotix.TabSessionBuilder
import app.profile.ProfileHolder
import app.banner.events.DoubleTapListener
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import java.util.Calendar

class DatePickerSheet : BaseBottomSheetDialog() {

    private var binding: TabSessionBuilder? = null
    var dismissListener: DoubleTapListener? = null
    var pickerListener: ProfileHolder? = null

    /**
     * The three date fields stay 0 until set, and 0 means "not given": onViewCreated replaces each
     * 0 with today's value.
     */
    @JvmField var day: Int = 0
    @JvmField var month: Int = 0
    @JvmField var year: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme(R.style.AppBottomSheetDialogTheme)
        if (arguments != null) {
            // Bundle.getInt returns 0 for an absent key, so a missing entry leaves that part of
            // the date unset instead of failing.
            day = requireArguments().getInt("DAY")
            month = requireArguments().getInt("MONTH")
            year = requireArguments().getInt("YEAR")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_date_picker, container, false)
        // Binds the layout's views; fails if a required view is missing
        var missingId = R.id.btn_close
        val closeButton = c_2.e(view, R.id.btn_close) as ImageView?
        if (closeButton != null) {
            missingId = R.id.btn_ok
            val okButton = c_2.e(view, R.id.btn_ok) as TextView?
            if (okButton != null) {
                missingId = R.id.datePicker
                val datePicker = c_2.e(view, R.id.datePicker) as DatePicker?
                if (datePicker != null) {
                    missingId = R.id.tv_title
                    val titleText = c_2.e(view, R.id.tv_title) as TextView?
                    if (titleText != null) {
                        // 2: binding variant for this layout
                        val binding = TabSessionBuilder(
                            view as CardView, closeButton, okButton, datePicker, titleText, 2
                        )
                        this.binding = binding
                        return binding.target as CardView
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no attached activity, requireContext below would throw, so the sheet closes itself
        // and skips all setup.
        if (activity == null) {
            dismiss()
            return
        }
        binding?.let {
            (it.urlBuilder as TextView).background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_button_green_blue_30
            )
            val calendar = Calendar.getInstance()

            // Only the parts left at 0 are filled, so arguments that give only a year keep that
            // year and take today's day and month.
            if (day == 0) {
                day = calendar.get(Calendar.DAY_OF_MONTH)
            }
            if (month == 0) {
                // Calendar.MONTH counts from 0, so the month is stored shifted by one; for example
                // March arrives as 2 and is stored as 3.
                month = calendar.get(Calendar.MONTH)
                month = if (month == 12) 1
                else month + 1
            }
            if (year == 0) {
                year = calendar.get(Calendar.YEAR)
            }
            (it.body as DatePicker).init(year, month - 1, day) { _, y, m, d ->
                day = d
                // DatePicker reports months from 0, so m is shifted to keep month counted from 1;
                // picking March gives m = 2 and stores 3. For the same reason, init above receives
                // month - 1.
                month = m + 1
                year = y
            }

            (it.method as ImageView).setOnClickListener(DatePickerClickListener(this, 0))
            (it.urlBuilder as TextView).setOnClickListener(DatePickerClickListener(this, 1))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal that passes through onDismiss notifies the listener first, before the
        // base class finishes the dismissal.
        dismissListener?.onDoubleTap()
        super.onDismiss(dialog)
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
