/*
 * Handles clicks on the billing screen, where the action code picks what a tap does on the given
 * BillingFragment: go back, update the payment total with true or false, post a payment event, or
 * select an option.
 */
package app.billing.ui

import android.view.View
import app.viewmodel.PaymentEvent
import com.belmevex.migiitoeic.view.fragment.upgrade.BillingFragment
import androidx.navigation.fragment.findNavController as navigator

class BillingClickListener(
    val fragment: BillingFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        BillingFragment.DEFAULT_FLAG
        when (action) {
            0 -> {
                fragment.navigator()
                    .popBackStack()
            }
            1 -> fragment.updatePaymentTotal(true)
            2 -> fragment.updatePaymentTotal(false)
            3 -> {
                // Turns a comma decimal separator into a dot before parsing; text that cannot be
                // parsed becomes 0.0.
                val rawTotalAmount = fragment.selectedBundle.totalAmountWithCkNotFormatted
                    .replace(",", ".")
                val totalAmount = try {
                    rawTotalAmount.toDouble()
                } catch (ignored: NumberFormatException) {
                    0.0
                }
                val baseBundle = fragment.selectedBundle.copy(
                    totalAmount = if (totalAmount > totalAmount.toLong()) {
                        totalAmount.toString()
                    } else {
                        totalAmount.toLong().toString()
                    }
                )

                fragment.viewModel.paymentEvent.postValue(
                    PaymentEvent(fragment.ckAllowed, baseBundle)
                )
            }

            // Codes 4 and 5 select options 0 and 1; any code not matched above selects option 2.
            4 -> fragment.selectOption(0)
            5 -> fragment.selectOption(1)
            else -> fragment.selectOption(2)
        }
    }
}
