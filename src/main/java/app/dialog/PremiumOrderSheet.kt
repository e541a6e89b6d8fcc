/*
 * Offers a choice between two purchase options for one product, showing the product name and two
 * prices derived from a single original price. onCreate copies the name, price and currency from
 * the arguments and picks a day or night theme. onCreateView binds the layout's views into an
 * IntroduceRouteThreeBinding. onViewCreated styles two cards, writes the texts and attaches a
 * ChoiceClickListener to each option card. The second price is 95 percent of the first, and both
 * pass through formatPriceShort and then groupDigits before the currency is put in front;
 * dismissal is forwarded to dismissListener.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetDialog
import app.ui.binding.IntroduceRouteThreeBinding
import app.banner.events.DoubleTapListener
import app.banner.events.StatusListener
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R

class PremiumOrderSheet : BaseBottomSheetDialog() {

    private var binding: IntroduceRouteThreeBinding? = null

    /**
     * With no arguments, originPrice stays 0 and the strings stay empty, so both prices render as
     * " 0.0": formatPriceShort gives "0.0", and groupDigits leaves it unchanged because of the
     * dot.
     */
    private var originPrice = 0L
    private var currency = ""
    /**
     * packageName is public, but onCreate overwrites it from NAME_PACKAGE whenever arguments
     * exist, which replaces any earlier value.
     */
    var packageName = ""
    private var productName = ""
    var listener: StatusListener? = null
    var dismissListener: DoubleTapListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var theme = R.style.AppBottomSheetDialogTheme_30
        if (arguments != null) {
            packageName = requireArguments().getString(
                "NAME_PACKAGE",
                ""
            )
            productName = requireArguments().getString(
                "NAME",
                ""
            )
            originPrice = requireArguments().getLong(
                "PRICE_ORIGIN",
                0
            )
            currency = requireArguments().getString(
                "CURRENCY",
                ""
            )

            //State Theme
            val styleValue = requireArguments().getInt(
                "THEME_VALUE",
                DEFAULT_ID
            )
            // Any nonzero THEME_VALUE selects the night theme. A value of 0 or a missing key keeps
            // the default.
            if (styleValue != 0) theme = R.style.AppBottomSheetDialogThemeNIght_30
        }
        // The theme depends on the arguments, so they must be present before onCreate runs for the
        // night variant to apply.
        setDialogTheme(theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_premium_order_bs, container, false)
        // Binds the layout's views; fails if a required view is missing
        var missingId = R.id.btn_credit
        val creditButton = c_2.e(view, R.id.btn_credit) as CardView?
        if (creditButton != null) {
            missingId = R.id.btn_store
            val storeButton = c_2.e(view, R.id.btn_store) as CardView?
            if (storeButton != null) {
                missingId = R.id.ic_credit
                val creditIcon = c_2.e(view, R.id.ic_credit) as ImageView?
                if (creditIcon != null) {
                    missingId = R.id.ic_store
                    // The store icon is checked but not kept, so a missing icon still stops
                    // creation even though the binding never receives it.
                    if (c_2.e(view, R.id.ic_store) as ImageView? != null) {
                        missingId = R.id.tv_credit
                        val creditText = c_2.e(view, R.id.tv_credit) as TextView?
                        if (creditText != null) {
                            missingId = R.id.tv_package
                            val packageText = c_2.e(view, R.id.tv_package) as TextView?
                            if (packageText != null) {
                                missingId = R.id.tv_price_credit
                                val creditPriceText = c_2.e(view, R.id.tv_price_credit) as TextView?
                                if (creditPriceText != null) {
                                    missingId = R.id.tv_price_store
                                    val storePriceText = c_2.e(view, R.id.tv_price_store) as TextView?
                                    if (storePriceText != null) {
                                        missingId = R.id.tv_store
                                        val storeText = c_2.e(view, R.id.tv_store) as TextView?
                                        if (storeText != null) {
                                            missingId = R.id.tv_title
                                            val titleText = c_2.e(view, R.id.tv_title) as TextView?
                                            if (titleText != null) {
                                                missingId = R.id.view_center
                                                val centerView = c_2.e<View>(view, R.id.view_center)
                                                if (centerView != null) {
                                                    missingId = R.id.view_package
                                                    val packageView = c_2.e(view, R.id.view_package) as CardView?
                                                    if (packageView != null) {
                                                        missingId = R.id.view_sale
                                                        val saleView = c_2.e(view, R.id.view_sale) as CardView?
                                                        if (saleView != null) {
                                                            // The cast requires the layout's top view to be a
                                                            // CardView, otherwise a ClassCastException is thrown
                                                            // here.
                                                            val root = view as CardView
                                                            binding = IntroduceRouteThreeBinding(
                                                                root, creditButton, storeButton,
                                                                creditIcon, creditText, packageText,
                                                                creditPriceText, storePriceText, storeText,
                                                                titleText, centerView, packageView, saleView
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
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (activity == null) {
            dismiss()
            return
        }
        // binding cannot be null here, because onCreateView either assigned it or threw.
        val binding = this.binding!!

        binding.packageCard.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_button_white_30
        )
        binding.saleCard.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_button_red_30
        )

        binding.titleText.text = productName
        // For example, originPrice 5_000_000_000 gives "5000" from formatPriceShort, then "5.000"
        // from groupDigits, shown after the currency and a space.
        val creditPrice = "$currency ${originPrice.formatPriceShort().groupDigits()}"
        binding.creditPriceText.text = creditPrice
        // The multiplication runs before the integer division, so 5_000_000_000 * 95 / 100 =
        // 4_750_000_000, which displays as "4.750".
        val storePrice = "$currency ${(originPrice * 95 / 100).formatPriceShort().groupDigits()}"
        binding.storePriceText.text = storePrice

        // Both cards use ChoiceClickListener with this sheet; the credit card passes 0 and the
        // store card passes 1.
        binding.creditCard.setOnClickListener(ChoiceClickListener(this, 0))
        binding.storeCard.setOnClickListener(ChoiceClickListener(this, 1))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal that reaches onDismiss notifies the listener first, before the base
        // class handles it.
        dismissListener?.onDoubleTap()
        super.onDismiss(dialog)
    }

    companion object {
        const val DEFAULT_ID = 0

        /**
         * Puts a dot every three digits, counted from the right: the digits are collected in
         * reverse and the result is flipped at the end, so "1234567" becomes "1.234.567". An empty
         * string, or any non-digit such as the point in "500.0", returns the input unchanged.
         */
        private fun String.groupDigits(): String {
            if (isEmpty()) return this
            val sb = StringBuilder()
            var counter = 0
            for (i in indices.reversed()) {
                val c = this[i]
                if (!Character.isDigit(c)) return this
                sb.append(c)
                counter++
                if (counter == 3 && i > 0) {
                    sb.append(".")
                    counter = 0
                }
            }
            return sb.reverse().toString()
        }

        /**
         * Expresses the price in millions. Above 9999 million, only whole billions are kept and
         * then multiplied by 1000, so 15_300_000_000 gives 15 and then "15000", dropping the 300
         * million. From 1000 to 9999 million, the result is whole millions, so 4_750_000_000 gives
         * "4750". Smaller amounts use Double division, so 500_000_000 gives "500.0" and 1_500_000
         * gives "1.5".
         */
        private fun Long.formatPriceShort(): String = when {
            this / 1_000_000 > 9999 -> (this / 1_000_000_000 * 1000).toString()
            this / 1_000_000 > 999 -> (this / 1_000_000).toString()
            else -> (this / 1_000_000.0).toString()
        }
    }
}
