/*
 * Builds a bottom-sheet dialog that offers premium packages: a paged carousel of four feature
 * reviews on top and a scrolling row of three purchase packages below. The theme and the calling
 * screen's name come from the arguments written by newInstance and are read in onCreate.
 * onCreateView binds the views, and onViewCreated loads prices from AppPreferences into
 * PremiumPackageAdapter. It then overlays any sale percentages parsed from the stored in-house ads
 * JSON. A purchase path ends in toBillingFragment, which picks the navigation action from the
 * stored screen name, and onDismiss records whether the 70% offer was seen before notifying
 * dismissCallback.
 */
package app.dialog

import androidx.navigation.fragment.NavHostFragment as FragmentViewModelHelper
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import app.theory.adapter.ViewClickListener
import app.base.BaseBottomSheetDialog
import com.belmevex.migiitoeic.databinding.DialogUpgradePremiumBsBinding
import animation.ViewAnimator
import app.billing.ui.UpgradeReviewFragment
import strings.StringUtils
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.premium.DataAdsInHouse
import com.belmevex.migiitoeic.model.premium.PremiumPackageObject
import com.belmevex.migiitoeic.model.premium.SalePercentObject
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import com.yarolegovich.discretescrollview.DiscreteScrollView
import app.billing.CallbackReference
import app.billing.PremiumPackageAdapter
import app.valnenia.ShowListener
import app.adapter.ClickHandler2
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import app.banner.events.DoubleTapListener
import app.banner.events.ImageClickListener
import adapter.QuestionPagerAdapter
import app.language.AppPreferences
import app.language.AppUtils
import com.google.gson.reflect.TypeToken
import app.binding.SwitchFactory
import app.tutorial.spotlight.ViewTouchDispatcher

@Suppress("DEPRECATION")
class UpgradePremiumDialog : BaseBottomSheetDialog() {
    /**
     * Invoked from onDismiss after the sale flag is written and before the base class handles the
     * dismiss.
     */
    var dismissCallback: DoubleTapListener? = null
    /**
     * Set only through newInstance; it is a plain field, not an argument, so it is not kept in the
     * arguments bundle.
     */
    @JvmField var tracker: ImageClickListener? = null
    /**
     * Read from the FRAGMENT_NAME argument in onCreate, defaulting to an empty string, and matched
     * in toBillingFragment.
     */
    var fragmentName: String? = null
    private var _binding : DialogUpgradePremiumBsBinding ?= null
    /**
     * The !! throws if this is read before onCreateView has assigned _binding.
     */
    val binding get() = _binding!!
    private lateinit var preferenceHelper: AppPreferences
    lateinit var globalHelper: AppUtils
    lateinit var premiumPackageAdapter: PremiumPackageAdapter
    /**
     * Filled in onViewCreated from isShowOptionCheck() rather than isPremium(), and passed to the
     * package adapter.
     */
    var isPremium = false
    /**
     * Stays empty unless a 3-month sale tier matches; the adapter is updated with it only when it
     * is non-empty.
     */
    private var sale3MonthsId = ""
    private var sale12MonthsId = ""
    var bottomSheetBehavior : BottomSheetBehavior<*>?= null
    /**
     * Created and started in onViewCreated and cancelled in onDestroyView.
     */
    @JvmField var autoScrollTimer: CountdownCallback? = null

    @JvmField var savedPosition = 0
    var wasShown = false
    /**
     * Passed to the package adapter; a second PagerResultCallback with argument 1 is built
     * separately for the note's links.
     */
    val adapterListener = PagerResultCallback(this, 0)
    /**
     * Checked in onDismiss to decide whether to set the local sale-70 condition flag.
     */
    @JvmField var sale70Shown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picks the night theme for any non-zero THEME_VALUE, so 1 and 2 both give the night style
        // and 0 gives the day style. The day style is also used when there are no arguments.
        val theme = if (arguments != null) {
            val themeValue = requireArguments().getInt("THEME_VALUE", 0)
            fragmentName = requireArguments().getString("FRAGMENT_NAME", "")

            if (themeValue != 0) {
                R.style.AppBottomSheetDialogThemeNIght_30
            } else {
                R.style.AppBottomSheetDialogTheme_30
            }
        } else {
            R.style.AppBottomSheetDialogTheme_30
        }
        // Applied in onCreate, before any view is inflated in onCreateView.
        setDialogTheme(theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.dialog_upgrade_premium_bs, container, false)
        // id always holds the last id looked up, so if a lookup returns null the exception below
        // names the first view that was missing.
        var id = R.id.btn_buy_with_voucher
        val btnBuyWithVoucher = c_2.e(view, id) as CardView?
        if (btnBuyWithVoucher != null) {
            id = R.id.btn_close
            val btnClose = c_2.e(view, id) as ImageView?
            if (btnClose != null) {
                id = R.id.dots_indicator
                val dotsIndicator = c_2.e(view, id) as SpringDotsIndicator?
                if (dotsIndicator != null) {
                    id = R.id.rv_premium_package
                    val rvPremiumPackage = c_2.e(view, id) as DiscreteScrollView?
                    if (rvPremiumPackage != null) {
                        id = R.id.tv_note_below_premium
                        val tvNoteBelowPremium = c_2.e(view, id) as TextView?
                        if (tvNoteBelowPremium != null) {
                            id = R.id.view_pager_review
                            val viewPagerReview = c_2.e(view, id) as ViewPager?
                            if (viewPagerReview != null) {
                                // The layout's root is cast to CardView, and it becomes both the
                                // binding root and the view returned.
                                val root = view as CardView
                                _binding = DialogUpgradePremiumBsBinding(
                                    root,
                                    btnBuyWithVoucher,
                                    btnClose,
                                    dotsIndicator,
                                    rvPremiumPackage,
                                    tvNoteBelowPremium,
                                    viewPagerReview
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null; id is then that view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // premiumPackageAdapter is lateinit and set in onViewCreated, which runs before onStart;
        // this refreshes the package rows each time the sheet starts.
        premiumPackageAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a context, no preferences or strings can be loaded, so the sheet closes and
        // setup stops here.
        if (getContext() == null) {
            dismiss()
            return
        }
        // Must be set before the isPremium read below and before any price lookup.
        preferenceHelper = AppPreferences(requireContext())
        globalHelper = AppUtils()
        isPremium = preferenceHelper.isShowOptionCheck()
        (binding.btnClose as ImageView).setOnClickListener(ViewClickListener(7,this))
        if(isAdded()) {
            val premiumData: ArrayList<Any> = arrayListOf(
                UpgradeReviewFragment.newInstance(
                    "img_premium_unlock",
                    getString(R.string.upgrade_review_title_1),
                    getString(R.string.upgrade_review_content_1)
                ),
                UpgradeReviewFragment.newInstance(
                "img_premium_sync_data",
                    getString(R.string.upgrade_review_title_2),
                    getString(R.string.upgrade_review_content_2)
                ),
                UpgradeReviewFragment.newInstance(
                "img_premium_no_ads",
                    getString(R.string.upgrade_review_title_3),
                    getString(R.string.upgrade_review_content_3)
                ),
                UpgradeReviewFragment.newInstance(
                "img_premium_offline",
                    getString(R.string.upgrade_review_title_4),
                    getString(R.string.upgrade_review_content_4)
                )
            )
            // The review pages are created with childFragmentManager, so they are children of this
            // dialog.
            val pagerAdapter = QuestionPagerAdapter(childFragmentManager,premiumData)
            (binding.viewPagerReview as ViewPager).adapter = pagerAdapter
            // Started only after the pager has its adapter.
            autoScrollTimer = CountdownCallback(0, this).apply {
                start()
            }
            (binding.viewPagerReview as ViewPager).setOnTouchListener(ViewTouchDispatcher(1,this))
            (binding.dotsIndicator as SpringDotsIndicator).setViewPager(binding.viewPagerReview as ViewPager)
        }
        // Premium packages
        if(isAdded()) {
            // The same currency is shared by all three packages.
            val currency = preferenceHelper.getCurrencyPremium()

            // Create initial package data
            val packages: ArrayList<PremiumPackageObject> = arrayListOf()

            // Each package starts with a sale percent of 0, the current price and the original
            // price for its term in months (12, 3, or 240 for forever).
            val annualPackage = PremiumPackageObject(
                "migii_toeic_12months_auto",
                getString(R.string.annual),
                preferenceHelper.getPricePremium(12),
                0,
                preferenceHelper.getPricePremiumOrigin(12),
                currency
            )
            val quarterlyPackage = PremiumPackageObject(
                "migii_toeic_3months_auto",
                getString(R.string.quarterly),
                preferenceHelper.getPricePremium(3),
                0,
                preferenceHelper.getPricePremiumOrigin(3),
                currency
            )
            val foreverPackage = PremiumPackageObject(
                "migii_toeic_preforever",
                getString(R.string.forever_2),
                preferenceHelper.getPricePremium(240),
                0,
                preferenceHelper.getPricePremiumOrigin(240),
                currency
            )
            // arrange based on the highlighted premium type
            val typePremiumHighLight = preferenceHelper.preferences.getInt("typePremiumHighLight", 12)
            // The order puts the highlighted package at index 1, which scrollToPosition(1) then
            // centres. For example, 12 (the default when unset) gives quarterly, annual, forever,
            // with annual centred. 3 centres quarterly. 1 and any other value centre forever.
            when (typePremiumHighLight) {
                1 -> {
                    packages.add(quarterlyPackage)
                    packages.add(foreverPackage)
                    packages.add(annualPackage)
                }

                3 -> {
                    packages.add(annualPackage)
                    packages.add(quarterlyPackage)
                    packages.add(foreverPackage)
                }

                12 -> {
                    packages.add(quarterlyPackage)
                    packages.add(annualPackage)
                    packages.add(foreverPackage)
                }

                else -> {
                    packages.add(quarterlyPackage)
                    packages.add(foreverPackage)
                    packages.add(annualPackage)
                }
            }

            // Create and set adapter
            premiumPackageAdapter = PremiumPackageAdapter(
                requireContext(),
                packages,
                adapterListener,
                preferenceHelper,
                isPremium,
                CallbackReference(2, this),
                SwitchFactory(10, this),
                PackageAdapterCallback.INSTANCE)
            (binding.rvPremiumPackage as DiscreteScrollView).run{
                adapter = premiumPackageAdapter
                setItemTransitionTimeMillis(150)
                // Items scale from 0.75 away from the centre up to 1.1 at the centre, so the
                // centred package stands out.
                val transformer = ScaleTransformer.Builder().apply {
                    setMinScale(0.75f)
                    setMaxScale(1.1f)
                }
                setItemTransformer(transformer.build())
                // Index 1 is the highlighted package chosen by the ordering above.
                scrollToPosition(1)
            }
            // Update prices, applying the sales from the in-house ads data
            if(isAdded()) {
                // Refreshes the 12-month and 3-month entries with percent 0 and their current
                // prices before any sale is applied; the forever entry is not refreshed here.
                premiumPackageAdapter.updatePackage(
                    0, "migii_toeic_12months_auto",
                    preferenceHelper.getPricePremium(12),
                    preferenceHelper.getPricePremiumOrigin(12)
                )
                premiumPackageAdapter.updatePackage(
                    0, "migii_toeic_3months_auto",
                    preferenceHelper.getPricePremium(3),
                    preferenceHelper.getPricePremiumOrigin(3)
                )

                // Sales come from JSON stored in preferences; malformed JSON yields null, and the
                // whole sale step is skipped.
                if (preferenceHelper.getDataAdsInHouse().isNotEmpty()) {
                    val data: DataAdsInHouse? = try {
                        Gson().fromJson(preferenceHelper.getDataAdsInHouse(), DataAdsInHouse::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    data?.apply {
                        ads?.apply {
                            saleAndroid?.apply {
                                // A stored push timestamp of 0 means no notification window is
                                // active.
                                if(preferenceHelper.getTimeStampPushNotifyPremium() != 0L) {
                                    val now = System.currentTimeMillis()
                                    // The window is 24 × 3600 × 1000 = 86,400,000 ms. A delay of
                                    // 0, a negative delay (clock set back) or a delay of at least
                                    // one day clears the timestamp instead. The 70 is written into
                                    // the parsed list only, not into preferences.
                                    val delay = now - preferenceHelper.getTimeStampPushNotifyPremium()
                                    // Within a day of the push notification the forever package gets 70% off
                                    if(delay in 1L until (24 * 3600L * 1000L)) {
                                        firstOrNull { it.premium == "preforevermonths" }?.percent = "70"
                                    } else preferenceHelper.setTimeStampPushNotifyPremium(0L)
                                }

                                // baseType is built once and shared by the three branches, which
                                // parse the stored price-tier lists.
                                if (isNotEmpty()) {
                                    val baseType = object : TypeToken<List<SalePercentObject>>() {}.type
                                    forEach {
                                        // A missing or non-numeric percent becomes 0 and is
                                        // skipped by the check below.
                                        val percent = it.percent?.let { p ->
                                            try { p.toInt() } catch (e: NumberFormatException) { 0 }
                                        } ?: 0
                                        if (percent >= 1) {
                                            when (it.premium) {
                                                "pre12months" -> {
                                                    // Skipped only when the user is premium and their
                                                    // stored type contains this package's id;
                                                    // non-premium users always get the sale.
                                                    if (!preferenceHelper.isPremium() || !StringUtils.contains(preferenceHelper.getTypePremium(),"migii_toeic_12months_auto", false)) {
                                                        if (preferenceHelper.getPricePremiumSale(12).isNotEmpty()) {
                                                            val salePercentList: List<SalePercentObject> =
                                                                try {
                                                                    Gson().fromJson(
                                                                        preferenceHelper.getPricePremiumSale(
                                                                            12
                                                                        ), baseType
                                                                    )
                                                                } catch (e: JsonSyntaxException) {
                                                                    // return@forEach ends only this sale entry; the loop
                                                                    // goes on to the next one.
                                                                    null
                                                                } ?: return@forEach
                                                            var price = preferenceHelper.getPricePremium(12)
                                                            var priceOrigin = 0L
                                                            // The percent is rounded down to a multiple of ten
                                                            // to pick a price tier. For example, 75 gives (75 /
                                                            // 10) * 10 = 70, so the tier with percent 70 is used
                                                            // and the id ends in _sale70. If no tier matches,
                                                            // the price and the id are left as they were.
                                                            salePercentList.firstOrNull { sale ->
                                                                sale.percent == (percent / 10) * 10
                                                            }?.let { sale ->
                                                                price = sale.price
                                                                priceOrigin = sale.priceOrigin
                                                                sale12MonthsId =
                                                                    "migii_toeic_12months_auto_sale${sale.percent}"
                                                            }
                                                            // The adapter gets the unrounded percent, with the
                                                            // price and id taken from the rounded tier.
                                                            if (sale12MonthsId.isNotEmpty()) premiumPackageAdapter.updatePackage(
                                                                percent,
                                                                sale12MonthsId,
                                                                price,
                                                                priceOrigin
                                                            )
                                                        }
                                                    }
                                                }

                                                "pre3months" -> {
                                                    if (!preferenceHelper.isPremium() || !StringUtils.contains(preferenceHelper.getTypePremium(),"migii_toeic_3months_auto", false)) {
                                                        if (preferenceHelper.getPricePremiumSale(3).isNotEmpty()) {
                                                            val salePercentList: List<SalePercentObject> =
                                                                try {
                                                                    Gson().fromJson(
                                                                        preferenceHelper.getPricePremiumSale(
                                                                            3
                                                                        ), baseType
                                                                    )
                                                                } catch (e: JsonSyntaxException) {
                                                                    null
                                                                } ?: return@forEach
                                                            var price = preferenceHelper.getPricePremium(3)
                                                            var priceOrigin = 0L
                                                            salePercentList.firstOrNull { sale ->
                                                                sale.percent == (percent / 10) * 10
                                                            }?.let { sale ->
                                                                price = sale.price
                                                                priceOrigin = sale.priceOrigin
                                                                sale3MonthsId ="migii_toeic_3months_auto_sale${sale.percent}"
                                                            }
                                                            if (sale3MonthsId.isNotEmpty()) premiumPackageAdapter.updatePackage(
                                                                percent,
                                                                sale3MonthsId,
                                                                price,
                                                                priceOrigin
                                                            )
                                                        }
                                                    }
                                                }

                                                "preforevermonths" -> {
                                                    // Same flow as the two branches above, but the id is
                                                    // a local variable here. That makes it start empty
                                                    // for each entry, so an unmatched tier causes no
                                                    // update.
                                                    if (!preferenceHelper.isPremium() || !StringUtils.contains(preferenceHelper.getTypePremium(),"migii_toeic_preforever", false)) {
                                                        if (preferenceHelper.getPricePremiumSale(240).isNotEmpty()) {
                                                            val salePercentList: List<SalePercentObject> =
                                                                try {
                                                                    Gson().fromJson(
                                                                        preferenceHelper.getPricePremiumSale(
                                                                            240
                                                                        ), baseType
                                                                    )
                                                                } catch (e: JsonSyntaxException) {
                                                                    null
                                                                } ?: return@forEach
                                                            var price = preferenceHelper.getPricePremium(240)
                                                            var priceOrigin = 0L
                                                            var packageId = ""
                                                            salePercentList.firstOrNull { sale ->
                                                                sale.percent == (percent / 10) * 10
                                                            }?.let { sale ->
                                                                price = sale.price
                                                                priceOrigin = sale.priceOrigin
                                                                packageId ="migii_toeic_preforever_sale${sale.percent}"
                                                            }
                                                            if (packageId.isNotEmpty()) premiumPackageAdapter.updatePackage(
                                                                percent,
                                                                packageId,
                                                                price,
                                                                priceOrigin
                                                            )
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

        // Turns the note string's HTML into text with clickable links, and routes link taps to a
        // PagerResultCallback with argument 1.
        AppUtils.setHtmlTextWithLinks(
            binding.tvNoteBelowPremium as TextView,
            getString(R.string.note_below_premium),
            PagerResultCallback(this, 1)
        )
        // _binding?.run scopes the binding as this, so the listeners get both the dialog and the
        // binding.
        _binding?.run {
            (rvPremiumPackage as DiscreteScrollView).addOnItemChangedListener(
                PackageItemChangedListener(this@UpgradePremiumDialog, this, 0)
            )

            (btnBuyWithVoucher as CardView).setOnClickListener(ClickHandler2(this@UpgradePremiumDialog,15,this))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The flag is written at most once, and only for non-premium users who were shown the 70%
        // offer. Later dismissals leave it true.
        if (!preferenceHelper.isPremium() && sale70Shown) {
            if (!preferenceHelper.preferences.getBoolean("isActiveCondition2Sale70Local", false)) {
                preferenceHelper.preferences.edit()
                    .putBoolean("isActiveCondition2Sale70Local", true).apply()
            }
        }
        // The listener runs before super.onDismiss, so it sees the dialog before the base class
        // finishes dismissing.
        dismissCallback?.onDoubleTap()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Cancelled before super.onDestroyView and cleared, so the next onViewCreated starts a
        // fresh one instead of leaving two running.
        autoScrollTimer?.cancel()
        autoScrollTimer = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The show listener is attached here because the dialog object exists only after
        // super.onCreateDialog.
        dialog.setOnShowListener(ShowListener(this,7))
        return dialog
    }

    /**
     * Navigates to the BillingFragment based on the context the dialog was opened from
     * @param bundle Optional bundle containing arguments for the destination fragment
     */
    fun toBillingFragment(bundle: Bundle?) {
        // Each known screen name maps to its own navigation action into the billing screen. A
        // null, empty or unknown name navigates nowhere.
        fragmentName?.let { fragmentName ->
        when (fragmentName) {
            "exam_fragment" -> {
                FragmentViewModelHelper.findNavController(this)
                    .navigate(R.id.action_exam_fragment_to_billingFragment, bundle)
            }
            "select_practice_fragment" -> {
                FragmentViewModelHelper.findNavController(this)
                    .navigate(R.id.action_selectPraticeFragment_to_billingFragment, bundle)
            }
            "mini_exam_fragment" -> {
                FragmentViewModelHelper.findNavController(this)
                    .navigate(R.id.action_miniExamFragment_to_billingFragment, bundle)
            }
            "speaking_writing_fragment" -> {
                FragmentViewModelHelper.findNavController(this)
                    .navigate(R.id.action_speakingWritingFragment_to_billingFragment, bundle)
            }
            "test_fragment" -> {
                FragmentViewModelHelper.findNavController(this)
                    .navigate(R.id.action_home_fragment_to_billingFragment, bundle)
            }
            else -> {
                // Default case - do nothing
            }
        }
        }
        // Dismissed in every case, so onDismiss and dismissCallback run after navigation or after
        // no navigation.
        dismiss()
    }

    // Constants
    companion object {
        const val classInit = 0
        const val DEFAULT_INDEX = 0
        const val DIALOG_FLAGS = 0

        /** The sheet for the screen named fragmentName (see toBillingFragment), in the given theme. */
        @JvmStatic
        fun newInstance(themeValue: Int, tracker: ImageClickListener?, dismissCallback: DoubleTapListener?, fragmentName: String): UpgradePremiumDialog {
            // Only the theme and the screen name go into the arguments bundle, which onCreate
            // reads; the two listeners are set directly on the instance.
            val dialog = UpgradePremiumDialog()
            dialog.arguments = Bundle().apply {
                putInt("THEME_VALUE", themeValue)
                putString("FRAGMENT_NAME", fragmentName)
            }
            dialog.tracker = tracker
            dialog.dismissCallback = dismissCallback
            return dialog
        }
    }
}
