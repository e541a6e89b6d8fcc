/*
 * Shows a purchase screen where the user picks one of three package cards and a payment route,
 * then displays that package's prices and totals. onCreate reads the bundle list and starting
 * index from the fragment arguments. onCreateView inflates the layout, checks that every required
 * child exists and wraps the views in a BillingBinding. onViewCreated runs its setup once: it
 * selects the starting bundle, labels the cards and gives each control a BillingClickListener with
 * its own code. selectOption, updateBundleInfo and updatePaymentTotal share selectedBundle,
 * chosenIndex and ckAllowed, and each step rewrites the views from the currently selected bundle.
 */
package com.belmevex.migiitoeic.view.fragment.upgrade

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.ui.binding.BillingBinding
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.billing.BillingBundle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import app.billing.ui.BillingClickListener
import app.viewmodel.AppEventViewModel

class BillingFragment : BaseFragment() {
    val viewModel: AppEventViewModel by activityViewModels()
    lateinit var binding: BillingBinding
    /**
     * Bundles in card order: the card code reads positions 0 to 2, so onViewCreated needs
     * chosenIndex to be inside this list.
     */
    var billingBundles = ArrayList<BillingBundle>()
    var selectedBundle = BillingBundle()
    /**
     * Position of the selected card and bundle; it is overwritten from the arguments and again by
     * each selectOption call.
     */
    var chosenIndex = 1
    /**
     * Holds the last flag passed to updatePaymentTotal, so it follows the route chosen for the
     * current bundle.
     */
    var ckAllowed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments or a missing key both give an empty list.
        billingBundles = arguments?.getParcelableArrayList("BILLING_BUNDLES") ?: arrayListOf()
        // Bundle.getInt returns 0 for a missing key, so the fallback 1 only applies when there are
        // no arguments at all; a missing CHOSEN_INDEX selects the first card.
        chosenIndex = arguments?.getInt("CHOSEN_INDEX") ?: 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's view is added to the container by the
        // fragment manager.
        val view = inflater.inflate(R.layout.fragment_billing, container, false)

        // Looks up a required child view; the first missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        requireChild<AppBarLayout>(R.id.app_bar)
        val btnBack = requireChild<ImageView>(R.id.btn_back)
        val btnBillingConfirmation = requireChild<Button>(R.id.btn_billing_confirmation)
        val cardPackage1 = requireChild<MaterialCardView>(R.id.card_package_1)
        val cardPackage2 = requireChild<MaterialCardView>(R.id.card_package_2)
        val cardPackage3 = requireChild<MaterialCardView>(R.id.card_package_3)
        val ivCk = requireChild<FrameLayout>(R.id.iv_ck)
        requireChild<ImageView>(R.id.iv_play_store)
        val radioCk = requireChild<RadioButton>(R.id.radio_ck)
        requireChild<RadioGroup>(R.id.radio_group_billing_options)
        val radioStore = requireChild<RadioButton>(R.id.radio_store)
        val toolbar = requireChild<Toolbar>(R.id.toolbar)
        val tvBillingConfirmationAmount = requireChild<TextView>(R.id.tv_billing_confirmation_amount)
        val tvBillingConfirmationDiscountedAmount =
            requireChild<TextView>(R.id.tv_billing_confirmation_discounted_amount)
        val tvBillingInformationTitle = requireChild<TextView>(R.id.tv_billing_information_title)
        val tvBillingOptionsTitle = requireChild<TextView>(R.id.tv_billing_options_title)
        val tvCkDiscountPrice = requireChild<TextView>(R.id.tv_ck_discount_price)
        val tvCkDiscountPriceTitle = requireChild<TextView>(R.id.tv_ck_discount_price_title)
        val tvCkOption = requireChild<TextView>(R.id.tv_ck_option)
        val tvDiscountPrice = requireChild<TextView>(R.id.tv_discount_price)
        val tvDiscountPriceTitle = requireChild<TextView>(R.id.tv_discount_price_title)
        val tvEventDiscountPrice = requireChild<TextView>(R.id.tv_event_discount_price)
        requireChild<TextView>(R.id.tv_event_discount_price_title)
        val tvOriginPrice = requireChild<TextView>(R.id.tv_origin_price)
        val tvOriginPriceTitle = requireChild<TextView>(R.id.tv_origin_price_title)
        val tvPackage1 = requireChild<TextView>(R.id.tv_package_1)
        val tvPackage2 = requireChild<TextView>(R.id.tv_package_2)
        val tvPackage3 = requireChild<TextView>(R.id.tv_package_3)
        val tvTotalPrice = requireChild<TextView>(R.id.tv_total_price)
        val tvTotalPriceTitle = requireChild<TextView>(R.id.tv_total_price_title)
        val bannerCheck1 = requireChild<FrameLayout>(R.id.view_banner_check_1)
        val bannerCheck2 = requireChild<FrameLayout>(R.id.view_banner_check_2)
        val bannerCheck3 = requireChild<FrameLayout>(R.id.view_banner_check_3)
        val viewBillingConfirmation = requireChild<RelativeLayout>(R.id.view_billing_confirmation)
        val viewCkDiscount = requireChild<LinearLayout>(R.id.view_ck_discount)
        val viewEventDiscount = requireChild<LinearLayout>(R.id.view_event_discount)

        // The cast requires the layout's root to be a CoordinatorLayout; any other root throws
        // ClassCastException.
        val root = view as CoordinatorLayout
        // The views are passed by position, so their order here must match the BillingBinding
        // constructor's parameter order.
        binding = BillingBinding(
            root,
            btnBack,
            btnBillingConfirmation,
            cardPackage1,
            cardPackage2,
            cardPackage3,
            ivCk,
            radioCk,
            radioStore,
            toolbar,
            tvBillingConfirmationAmount,
            tvBillingConfirmationDiscountedAmount,
            tvBillingInformationTitle,
            tvBillingOptionsTitle,
            tvCkDiscountPrice,
            tvCkDiscountPriceTitle,
            tvCkOption,
            tvDiscountPrice,
            tvDiscountPriceTitle,
            tvEventDiscountPrice,
            tvOriginPrice,
            tvOriginPriceTitle,
            tvPackage1,
            tvPackage2,
            tvPackage3,
            tvTotalPrice,
            tvTotalPriceTitle,
            bannerCheck1,
            bannerCheck2,
            bannerCheck3,
            viewBillingConfirmation,
            viewCkDiscount,
            viewEventDiscount
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady is set on the first pass, so a later onViewCreated call on this instance skips
        // the whole setup, including listener attachment.
        if (!isReady) {
            isReady = true
            // Pushes the toolbar below the status bar using the stored height; the cast requires
            // the toolbar's parent to be a LinearLayout.
            if (prefs!!.statusBarHeight > 0) {
                (binding.toolbar.layoutParams as LinearLayout.LayoutParams).setMargins(
                    0,
                    prefs!!.statusBarHeight,
                    0,
                    0
                )
            }

            selectedBundle = billingBundles[chosenIndex]
            updateBundleInfo()
            selectOption(chosenIndex)

            // The checks run in order, so any id containing "3" gets the three-month label even if
            // it also contains "12" or "6". Ids that match nothing are dropped. With ids ["x",
            // "3m", "6m", "12m"], the list becomes three titles for four bundles, and the card
            // labels no longer line up with billingBundles positions.
            val listBillingTitle = billingBundles.mapNotNull { bundle ->
                when {
                    bundle.packageId.contains("3") -> getString(R.string.three_months)
                    bundle.packageId.contains("6") -> getString(R.string.six_months)
                    bundle.packageId.contains("12") -> getString(R.string.one_year)
                    bundle.packageId.contains("forever") -> getString(R.string.forever_2)
                    else -> null
                }
            }

            // At least three titles must remain after mapNotNull, or these reads throw
            // IndexOutOfBoundsException.
            binding.tvPackage1.text = listBillingTitle[0]
            binding.tvPackage2.text = listBillingTitle[1]
            binding.tvPackage3.text = listBillingTitle[2]

            updateBundleInfo()

            // The listener gets this fragment and an integer code: 0 back, 1 and 2 the payment
            // radios, 3 confirmation, 4 to 6 the cards.
            binding.btnBack.setOnClickListener(BillingClickListener(this, 0))
            binding.radioCk.setOnClickListener(BillingClickListener(this, 1))
            binding.radioStore.setOnClickListener(BillingClickListener(this, 2))
            binding.btnBillingConfirmation.setOnClickListener(BillingClickListener(this, 3))
            binding.cardPackage1.setOnClickListener(BillingClickListener(this, 4))
            binding.cardPackage2.setOnClickListener(BillingClickListener(this, 5))
            binding.cardPackage3.setOnClickListener(BillingClickListener(this, 6))
        }
    }

    /**
     * Returns one card to its unselected look, with a transparent stroke and its check banner
     * hidden. INVISIBLE keeps the banner's space, so the layout does not shift. The middle card
     * gets stroke width 0 while the outer cards get 1. An index outside 0 to 2 changes nothing.
     */
    fun resetOption(index: Int) {
        when (index) {
            0 -> {
                binding.cardPackage1.apply {
                    visibility = View.GONE
                    strokeColor = 0
                    strokeWidth = 1
                    visibility = View.VISIBLE
                }
                binding.bannerCheck1.visibility = View.INVISIBLE
            }
            1 -> {
                binding.cardPackage2.apply {
                    visibility = View.GONE
                    strokeColor = 0
                    strokeWidth = 0
                    visibility = View.VISIBLE
                }
                binding.bannerCheck2.visibility = View.INVISIBLE
            }
            2 -> {
                binding.cardPackage3.apply {
                    visibility = View.GONE
                    strokeColor = 0
                    strokeWidth = 1
                    visibility = View.VISIBLE
                }
                binding.bannerCheck3.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Marks one card as selected with a colorPrimary stroke and a visible check banner. The 3dp
     * width is converted to pixels for the screen density; on a density-2.0 screen that gives 6px.
     * An index outside 0 to 2 changes nothing.
     */
    fun highlightOption(index: Int) {
        when (index) {
            0 -> {
                binding.cardPackage1.apply {
                    strokeColor = requireContext().resources.getColor(R.color.colorPrimary)
                    strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        3f,
                        requireContext().resources.displayMetrics
                    ).toInt()
                }
                binding.bannerCheck1.visibility = View.VISIBLE
            }
            1 -> {
                binding.cardPackage2.apply {
                    strokeColor = requireContext().resources.getColor(R.color.colorPrimary)
                    strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        3f,
                        requireContext().resources.displayMetrics
                    ).toInt()
                }
                binding.bannerCheck2.visibility = View.VISIBLE
            }
            2 -> {
                binding.cardPackage3.apply {
                    strokeColor = requireContext().resources.getColor(R.color.colorPrimary)
                    strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        3f,
                        requireContext().resources.displayMetrics
                    ).toInt()
                }
                binding.bannerCheck3.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fills the price rows from selectedBundle. Totals are written first through
     * updatePaymentTotal, with the payment route taken from ckAllowed == 1.
     */
    fun updateBundleInfo() {
        val bundle = selectedBundle
        updatePaymentTotal(bundle.ckAllowed == 1)

        // The ck controls are only hidden here, never shown again. A bundle with ckAllowed of 2 is
        // billed through the store branch but leaves these controls as they were.
        if (bundle.ckAllowed == 0) {
            binding.ivCk.visibility = View.INVISIBLE
            binding.tvCkOption.visibility = View.INVISIBLE
            binding.radioCk.visibility = View.INVISIBLE
        }

        binding.tvOriginPrice.text = bundle.originPrice
        binding.tvDiscountPrice.text = bundle.discountPrice

        // An empty event price hides the whole event row with GONE, removing its space.
        if (bundle.eventDiscountPrice.isNotEmpty()) {
            binding.viewEventDiscount.visibility = View.VISIBLE
            binding.tvEventDiscountPrice.text = bundle.eventDiscountPrice
        } else binding.viewEventDiscount.visibility = View.GONE

        // The order_discount resource text is used as a format pattern, with salePercent as its
        // only argument.
        binding.tvDiscountPriceTitle.text =
            getString(R.string.order_discount).format(bundle.salePercent)
    }

    /**
     * Updates selectedBundle and the prices only when index is below the list size. A negative
     * index passes that test and throws on the list read.
     */
    fun selectOption(index: Int) {
        if (index < billingBundles.size) {
            selectedBundle = billingBundles[index]
            updateBundleInfo()
        }

        // Each branch highlights one card and resets the other two, so exactly one card looks
        // selected for indexes 0 to 2.
        when (index) {
            0 -> {
                highlightOption(0)
                resetOption(1)
                resetOption(2)
            }
            1 -> {
                highlightOption(1)
                resetOption(0)
                resetOption(2)
            }
            2 -> {
                highlightOption(2)
                resetOption(1)
                resetOption(0)
            }
        }

        // The index is recorded even when it was out of range and the previous bundle stayed
        // selected.
        chosenIndex = index
    }

    /**
     * Writes the same total to the summary row and the confirmation bar, and checks the radio
     * button that matches the route.
     */
    fun updatePaymentTotal(ckAllowed: Boolean) {
        this.ckAllowed = ckAllowed
        val bundle = selectedBundle
        val discountedAmount = binding.tvBillingConfirmationDiscountedAmount
        val billingConfirmation = binding.tvBillingConfirmationAmount
        val tvTotalPrice = binding.tvTotalPrice
        val viewCkDiscount = binding.viewCkDiscount
        // The ck route shows its extra discount row and uses the WithCk amounts. The store route
        // hides that row with GONE and uses the plain totals.
        if (ckAllowed) {
            viewCkDiscount.visibility = View.VISIBLE
            binding.tvCkDiscountPrice
                .text = bundle.ckDiscountPrice
            tvTotalPrice.text = bundle.totalAmountWithCk
            binding.radioCk.isChecked = true
            billingConfirmation.text = bundle.totalAmountWithCk
            // The you_ve_saved text is used as a format pattern, filled with the saved amount for
            // the ck route.
            discountedAmount.text = getString(R.string.you_ve_saved).format(bundle.savedAmountWithCk)
        } else {
            viewCkDiscount.visibility = View.GONE
            tvTotalPrice.text = bundle.totalAmount
            binding.radioStore.isChecked = true
            val totalAmountText = bundle.totalAmount
            billingConfirmation.text = totalAmountText
            // Same pattern as the ck branch, filled with the store route's savedAmount.
            discountedAmount.text = getString(R.string.you_ve_saved).format(bundle.savedAmount)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
