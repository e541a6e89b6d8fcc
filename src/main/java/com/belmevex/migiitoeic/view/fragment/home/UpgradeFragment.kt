/*
 * Builds the premium upgrade screen: a carousel of three purchasable packages, a status card for
 * users who already hold premium, discounted prices and an offer countdown taken from cached ad
 * data, a review slide pager, shuffled user feedback cards and a digit-by-digit count of upgraded
 * users. onViewCreated runs setupPremiumPackages once, guarded by isReady. That method creates
 * packageAdapter, then calls applySaleOffers, which patches adapter prices and sets
 * remainingSeconds, then updateCountdown, which reads remainingSeconds and reschedules itself
 * every second through handler. The binding is created once and outlives view recreation, which is
 * why one-time setup is tied to isReady rather than to the view. The static updatePurchaseCount
 * stores the fade-out and bottom-up animations on the fragment, and showNextUserName plays the
 * stored fade-out animation to cycle through user names using userIndex.
 */
package com.belmevex.migiitoeic.view.fragment.home

import app.listener.dispatch.ActionDispatcher as RestoreClickAction
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.banner.events.DoubleTapListener
import app.banner.events.StatusListener
import app.home.HomeSaleController
import app.adapter.ClickHandler2 as VoucherClickListener
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.UserFeedBackObject
import com.belmevex.migiitoeic.model.premium.DataAdsInHouse
import com.belmevex.migiitoeic.model.premium.PremiumPackageObject
import com.belmevex.migiitoeic.model.premium.SalePercentObject
import com.belmevex.migiitoeic.model.user.JsonCountPurchase
import com.google.firebase.messaging.b0_2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import com.belmevex.migiitoeic.databinding.FragmentUpgradeBinding
import animation.ViewAnimator as ViewEffects
import adapter.MultiTypeAdapter as UserFeedbackAdapter
import app.tutorial.spotlight.GuideAlignment as GuidePosition
import app.tutorial.spotlight.SpotlightGuide as GuideView
import app.tutorial.spotlight.ViewTouchDispatcher as PagerTouchListener
import app.tutorial.spotlight.FocusShape as ShapeType
import helper.PackageScrollListener
import app.dialog.CountdownCallback as ReviewSlideThread
import app.dialog.CallbackDispatcher as UpgradeCallback
import app.billing.ui.UpgradeReviewFragment as ReviewItem
import app.home.PurchaseCountCallback as AdsInHouseCallback
import app.home.UpgradeAccountAnimationListener as BottomUpListener
import app.home.UpgradeRunnable as CountdownRunnable
import app.home.UpgradeAnimationEndListener as FadeOutListener
import app.home.UpgradeLayoutListener as GuideLayoutCallback
import app.home.GlobalLayoutGuide as GuideLayoutListener
import app.home.UpgradeProgressAdapter as PackageSelectCallback
import app.home.UpgradeCallbacks as UpgradeActionCallback
import app.home.ViewModelLambda as UpgradeFragmentAction
import app.home.UpgradeStateUpdater as UpgradeResultCallback
import app.home.PurchaseCountRunnable as UserSlideRunnable
import app.network.ApiClient
import observer.ObserverAdapter as FunctionObserver
import app.adapter2.QuestionPagerAdapter as ReviewPagerAdapter
import app.billing.PremiumPackageAdapter
import app.language.AppUtils as GlobalHelper
import app.language.ApiResponseCallback as ResponseCallback
import app.viewmodel.AppEventViewModel as UpgradeViewModel
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale
import androidx.navigation.Navigation

/**
 * Implements View.OnClickListener only for the restore button. Every other click is routed through
 * the callback objects held in its fields.
 */
class UpgradeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Created once in onCreateView and never cleared in onDestroyView, so the same views are
     * reused when the fragment's view is recreated. Methods here dereference it with !! and assume
     * onCreateView has already run.
     */
    @JvmField var binding: FragmentUpgradeBinding? = null
    /**
     * Scoped to the hosting activity, so other fragments of that activity see the same instance
     * and its billingEvent stream.
     */
    private val sharedViewModel: UpgradeViewModel by activityViewModels()
    /**
     * Stays null until setupPremiumPackages builds it. The updatePackage calls in applySaleOffers
     * use ?. and are dropped if the adapter does not exist yet.
     */
    @JvmField var packageAdapter: PremiumPackageAdapter? = null
    @JvmField var upgradeCallback: DoubleTapListener? = null
    @JvmField var userPrefs: StatusListener? = null
    /**
     * Assigned by updatePurchaseCount. showNextUserName plays it only when it is non-null, so no
     * name animation runs before a purchase count has arrived.
     */
    var fadeOutAnimation: Animation? = null
    @JvmField var bottomUpAnimation: Animation? = null
    var isDataLoaded = false
    @JvmField var isShowingDialog = false
    /**
     * A snapshot of the premium flag taken when setupPremiumPackages runs and passed to the
     * adapter. Later code in this file reads getPrefs().isPremium() directly instead.
     */
    var isPremium = false
    /**
     * Index of the next entry to show from the purchase user list. showNextUserName advances it
     * and wraps it to 0 after the last entry.
     */
    @JvmField var userIndex = 0
    @JvmField var userName = ""
    /**
     * Created lazily on the first countdown tick and reused for every later one-second post.
     */
    var handler: Handler? = null
    /**
     * Started in setupReviewPager and cancelled in onDestroy. It stays null, and the cancel is
     * skipped, if the review pager was never set up.
     */
    @JvmField var countdownThread: ReviewSlideThread? = null
    @JvmField var pagerPosition = 0
    /**
     * Seconds left on the current offer. applySaleOffers sets it, and each updateCountdown tick
     * decrements it by one before drawing it.
     */
    var remainingSeconds = 0
    /**
     * Product ids of the discounted quarterly and annual SKUs, built as base id plus "_sale" plus
     * the matched tier, for example "migii_toeic_3months_auto_sale30". Because they are fields, a
     * value set by one applySaleOffers run persists into later runs.
     */
    var quarterSaleId = ""
    var yearSaleId = ""

    @JvmField var purchaseListener: DoubleTapListener? = null

    // Lắng nghe khi user có offers giảm giá
    @JvmField var saleListener: HomeSaleController? = null
    /**
     * One-shot gate for loadFeedbacks. True means the review pager and feedback list have not been
     * built yet.
     */
    var isReviewLoaded = true

    /**
     * Observes with the fragment itself as lifecycle owner, not viewLifecycleOwner. The observer
     * is registered once per fragment instance and keeps working across view recreation, which
     * matches the reused binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getViewModel().billingEvent.observe(
            this,
            FunctionObserver(
                10,
                UpgradeResultCallback(this, 0)
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cached root may still be attached to the container of a previous view creation. A
        // View can have only one parent, so it is detached before being returned; adding it again
        // while still attached would throw IllegalStateException.
        if (binding == null) {
            binding =
                FragmentUpgradeBinding.bind(inflater.inflate(R.layout.fragment_upgrade, container, false))
        }
        (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Stops the review slide countdown so it does not keep running against a destroyed
        // fragment.
        countdownThread?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady lives on the fragment, not the view, so this block runs only on the first
        // onViewCreated. Later view recreations reuse the already-configured binding.
        if (!isReady) {
            isReady = true
            setNavController(Navigation.findNavController(view))

            setupPremiumPackages()
            binding!!.btnRestore.setOnClickListener(this)

            binding?.let {
                // Receives both the fragment and the binding so it can react to carousel scroll
                // state changes. The 1 is passed through unchanged.
                it.rvPremiumPackage.addScrollStateChangeListener(PackageScrollListener(this, it, 1))
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // This callback is reached only when the activity declares that it handles configuration
        // changes itself. Otherwise the activity is recreated and this is not called.
        super.onConfigurationChanged(newConfig)
        // Điều chỉnh kích thước ViewPager dựa trên hướng mới
        val orientation = newConfig.orientation
        // Recomputes the review pager's aspect ratio for the new orientation, using the same rule
        // setupReviewPager applies at startup.
        adjustPagerRatio(orientation)
    }

    override fun onClick(v: View?) {
        // Only btn_restore is registered to this listener in the shown code, so other ids fall
        // through without effect.
        if (v == null) return
        when (v.id) {
            R.id.btn_restore -> {
                // The restore action is wrapped in RestoreClickAction and handed to the click
                // animation helper together with the 0.96f value.
                ViewEffects.animateClick(v, RestoreClickAction(22, this), 0.96f)
            }
        }
    }

    /**
     * Built during construction, as are all property initializers, so it already exists by the
     * time any view callback runs.
     */
    @JvmField val onRestoreAction = UpgradeCallback(17, this)

    fun getViewModel(): UpgradeViewModel {
        return sharedViewModel
    }

    fun setupPremiumPackages() {
        // A detached fragment has no context, and getString and requireContext below would fail,
        // so setup is skipped entirely.
        if (context == null) return
        isPremium = getPrefs().isPremium()
        // The currency code is shared by all three packages, while prices are looked up by month
        // count: 12 for annual, 3 for quarterly and 240 for lifetime.
        val countryCode = getPrefs().getCurrencyPremium()

        val premiumPackageList = ArrayList<PremiumPackageObject>()
        val year = PremiumPackageObject(
            "migii_toeic_12months_auto",
            getString(R.string.annual),
            getPrefs().getPricePremium(12),
            0,
            getPrefs().getPricePremiumOrigin(12),
            countryCode
        )
        val quarter = PremiumPackageObject(
            "migii_toeic_3months_auto",
            getString(R.string.quarterly),
            getPrefs().getPricePremium(3),
            0,
            getPrefs().getPricePremiumOrigin(3),
            countryCode
        )
        val lifetime = PremiumPackageObject(
            "migii_toeic_preforever",
            getString(R.string.forever_2),
            getPrefs().getPricePremium(240),
            0,
            getPrefs().getPricePremiumOrigin(240),
            countryCode
        )
        when (getPrefs().preferences.getInt("typePremiumHighLight", 12)) {
            1 -> {
                premiumPackageList.apply {
                    add(quarter)
                    add(lifetime)
                    add(year)
                }
            }

            3 -> {
                premiumPackageList.apply {
                    add(year)
                    add(quarter)
                    add(lifetime)
                }
            }

            12 -> {
                premiumPackageList.apply {
                    add(quarter)
                    add(year)
                    add(lifetime)
                }
            }

            else -> {
                premiumPackageList.apply {
                    add(quarter)
                    add(lifetime)
                    add(year)
                }
            }
        }

        // onBuyClick and the other callbacks are handed to the adapter here, and isPremium is
        // captured at this moment, so a later change in premium state is not seen by the adapter.
        packageAdapter =
            PremiumPackageAdapter(
                requireContext(),
                premiumPackageList,
                onBuyClick,
                getPrefs(),
                isPremium,
                UpgradeResultCallback(this, 1),
                UpgradeFragmentAction(14, this),
                PackageSelectCallback(this)
            )
        binding!!.rvPremiumPackage.apply {
            adapter = packageAdapter
            // Sets a 150 ms transition between items. The transformer below shrinks off-center
            // items toward 0.75 of their size and enlarges the centered item up to 1.1.
            setItemTransitionTimeMillis(150)

            val config = ScaleTransformer.Builder().apply {
                setMinScale(0.75f)
                setMaxScale(1.1f)
            }
            setItemTransformer(config.build())
            scrollToPosition(1)
        }

        // The order matters: applySaleOffers needs packageAdapter, which was created above, in
        // order to patch prices. It also sets remainingSeconds, which updateCountdown reads
        // straight after.
        applySaleOffers()
        updateCountdown()

        // Shows the trial card. When a purchase time is stored under prefKey, the expiry is
        // purchase time plus the trial length in milliseconds, printed as dd/MM/yyyy in the device
        // locale. For example, the 5-day trial adds 432,000,000 ms. With no stored time, the date
        // and title are hidden while the card itself stays visible.
        fun setTrialTitle(titleStringId: Int, exDateField: Long, prefKey: String) {
            binding!!.cardPre5day.visibility = View.VISIBLE
            if (getPrefs().getPurchaseTime(prefKey) > 0) {
                binding!!.tvTextExpired5Days.visibility = View.VISIBLE
                binding!!.tvExpired5Days.visibility = View.VISIBLE
                val expDate = getPrefs().getPurchaseTime(prefKey) + exDateField
                binding!!.tvExpired5Days.text =
                    SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(expDate))
                binding!!.tvTrialDay.text = getString(titleStringId)
            } else {
                binding!!.tvTextExpired5Days.visibility = View.INVISIBLE
                binding!!.tvExpired5Days.visibility = View.INVISIBLE
                binding!!.tvTrialDay.visibility = View.INVISIBLE
            }
        }

        // Checks owned products in priority order: lifetime, annual, semiannual, quarterly, the
        // four trial lengths, then sku_custom. isActivedPremium stops the later checks once a paid
        // plan has matched. Matching uses contains on the stored type string, so it is a substring
        // test.
        if (getPrefs().isPremium()) {
            remainingSeconds = 1
            binding!!.btnRestore.visibility = View.INVISIBLE
            binding!!.tvReportPayment.visibility = View.GONE

            var isActivedPremium = false
            val productID = getPrefs().getTypePremium().contains("migii_toeic_preforever")
            // Lifetime has no expiry, so the purchase carousel, voucher button and note are hidden
            // unconditionally and no date is shown.
            if (productID) {
                binding!!.tvUpgradePackage.text = getString(R.string.forever_2)
                binding!!.cardUpgraded.visibility = View.VISIBLE
                binding!!.rvPremiumPackage.visibility = View.GONE
                binding!!.btnBuyWithVoucher.visibility = View.GONE
                binding!!.tvNoteBelowPremium.visibility = View.GONE
                binding!!.tvCancel.visibility = View.VISIBLE
                binding!!.tvExpire.visibility = View.GONE
                isActivedPremium = true
            }
            if (!isActivedPremium && getPrefs().getTypePremium().contains("migii_toeic_12months_auto")) {
                val expDate = getPrefs().getPurchaseTime("migii_toeic_12months_auto")
                if (expDate > 0) {
                    // An annual plan is treated as 360 days: expiry equals purchase time plus 360
                    // × 86,400,000 ms.
                    val exDate = getPrefs().getPurchaseTime("migii_toeic_12months_auto") + 86400000L * 360
                    // A stored timestamp is preferred over the device clock when it is positive.
                    // The same rule is repeated in every expiry check in this file.
                    val current = if (getPrefs().getTimeStamp() > 0L) getPrefs().getTimeStamp() else System.currentTimeMillis()
                    // Gói sắp hết hạn (dưới 7 ngày) thì giữ nguyên giao diện mua
                    if (exDate - current >= 7 * 86400000L || exDate - current <= 0L) {
                        binding!!.tvExpire.text = GlobalHelper.formatDate(
                            getString(R.string.expires_on),
                            exDate
                        )
                        binding!!.tvExpire.visibility = View.VISIBLE
                        binding!!.tvUpgradePackage.text = getString(R.string.annual)
                        binding!!.cardUpgraded.visibility = View.VISIBLE
                        binding!!.rvPremiumPackage.visibility = View.GONE
                        binding!!.btnBuyWithVoucher.visibility = View.GONE
                        binding!!.tvNoteBelowPremium.visibility = View.GONE
                        binding!!.tvCancel.visibility = View.VISIBLE
                    }
                } else {
                    // Without a recorded purchase time the plan is shown as active with no expiry
                    // line.
                    binding!!.tvExpire.visibility = View.GONE
                    binding!!.tvUpgradePackage.text = getString(R.string.annual)
                    binding!!.cardUpgraded.visibility = View.VISIBLE
                    binding!!.rvPremiumPackage.visibility = View.GONE
                    binding!!.btnBuyWithVoucher.visibility = View.GONE
                    binding!!.tvNoteBelowPremium.visibility = View.GONE
                    binding!!.tvCancel.visibility = View.VISIBLE
                }
                // This is set even when the plan is inside its last 7 days, so the trial and
                // custom checks below are skipped for annual owners in every case.
                isActivedPremium = true
            }
            if (!isActivedPremium && getPrefs().getTypePremium().contains("migii_toeic_6months_auto")) {
                val expDate = getPrefs().getPurchaseTime("migii_toeic_6months_auto")
                if (expDate > 0) {
                    // A semiannual plan is treated as 180 days. The display rules match the annual
                    // branch above.
                    val exDate = getPrefs().getPurchaseTime("migii_toeic_6months_auto") + 86400000L * 180
                    val current = if (getPrefs().getTimeStamp() > 0L) getPrefs().getTimeStamp() else System.currentTimeMillis()
                    if (exDate - current >= 7 * 86400000L || exDate - current <= 0L) {
                        binding!!.tvExpire.text = GlobalHelper.formatDate(
                            getString(R.string.expires_on),
                            exDate
                        )
                        binding!!.tvExpire.visibility = View.VISIBLE
                        binding!!.tvUpgradePackage.text = getString(R.string.semiannual)
                        binding!!.cardUpgraded.visibility = View.VISIBLE
                        binding!!.rvPremiumPackage.visibility = View.GONE
                        binding!!.btnBuyWithVoucher.visibility = View.GONE
                        binding!!.tvNoteBelowPremium.visibility = View.GONE
                        binding!!.tvCancel.visibility = View.VISIBLE
                    }
                } else {
                    binding!!.tvExpire.visibility = View.GONE
                    binding!!.tvUpgradePackage.text = getString(R.string.semiannual)
                    binding!!.cardUpgraded.visibility = View.VISIBLE
                    binding!!.rvPremiumPackage.visibility = View.GONE
                    binding!!.btnBuyWithVoucher.visibility = View.GONE
                    binding!!.tvNoteBelowPremium.visibility = View.GONE
                    binding!!.tvCancel.visibility = View.VISIBLE
                }
                isActivedPremium = true
            }
            if (!isActivedPremium && getPrefs().getTypePremium().contains("migii_toeic_3months_auto")) {
                val expDate = getPrefs().getPurchaseTime("migii_toeic_3months_auto")
                if (expDate > 0) {
                    // A quarterly plan is treated as 90 days. The display rules match the annual
                    // branch above.
                    val exDate = getPrefs().getPurchaseTime("migii_toeic_3months_auto") + 86400000L * 90
                    val current = if (getPrefs().getTimeStamp() > 0L) getPrefs().getTimeStamp() else System.currentTimeMillis()
                    if (exDate - current >= 7 * 86400000L || exDate - current <= 0L) {
                        binding!!.tvExpire.text = GlobalHelper.formatDate(
                            getString(R.string.expires_on),
                            exDate
                        )
                        binding!!.tvExpire.visibility = View.VISIBLE
                        binding!!.tvUpgradePackage.text = getString(R.string.quarterly)
                        binding!!.cardUpgraded.visibility = View.VISIBLE
                        binding!!.rvPremiumPackage.visibility = View.GONE
                        binding!!.btnBuyWithVoucher.visibility = View.GONE
                        binding!!.tvNoteBelowPremium.visibility = View.GONE
                        binding!!.tvCancel.visibility = View.VISIBLE
                    }
                } else {
                    binding!!.tvExpire.visibility = View.GONE
                    binding!!.tvUpgradePackage.text = getString(R.string.quarterly)
                    binding!!.cardUpgraded.visibility = View.VISIBLE
                    binding!!.rvPremiumPackage.visibility = View.GONE
                    binding!!.btnBuyWithVoucher.visibility = View.GONE
                    binding!!.tvNoteBelowPremium.visibility = View.GONE
                    binding!!.tvCancel.visibility = View.VISIBLE
                }
                isActivedPremium = true
            }
            if (!isActivedPremium && getPrefs().getTypePremium().contains("migii_toeic_1months_auto")) {
                // Trial lengths passed in milliseconds: 30 days here, then 15, 7 and 5 days in the
                // checks below.
                setTrialTitle(R.string.trial_1_month, 86400000L * 30, "migii_toeic_1months_auto")
            } else binding!!.cardPre5day.visibility = View.GONE
            if (!isActivedPremium && getPrefs().getTypePremium().contains("migii_toeic_15_days")) {
                setTrialTitle(R.string.trial_15_day, 86400000L * 15, "migii_toeic_15_days")
            } else binding!!.cardPre5day.visibility = View.GONE
            if (!isActivedPremium && getPrefs().getTypePremium().contains("migii_toeic_7_days")) {
                setTrialTitle(R.string.trial_7_day, 86400000L * 7, "migii_toeic_7_days")
            } else binding!!.cardPre5day.visibility = View.GONE
            if (!isActivedPremium && getPrefs().getTypePremium().contains("migii_toeic_5_trial_days")) {
                setTrialTitle(R.string.trial_day, 86400000L * 5, "migii_toeic_5_trial_days")
            } else binding!!.cardPre5day.visibility = View.GONE
            // For sku_custom, the stored purchase time is used directly as the expiry date, with
            // no plan length added.
            if (!isActivedPremium && getPrefs().getTypePremium().contains("sku_custom")) {
                binding!!.tvUpgradePackage.text = getString(R.string.premium)
                binding!!.cardUpgraded.visibility = View.VISIBLE
                binding!!.rvPremiumPackage.visibility = View.GONE
                binding!!.btnBuyWithVoucher.visibility = View.GONE
                binding!!.tvNoteBelowPremium.visibility = View.GONE
                binding!!.tvCancel.visibility = View.VISIBLE
                val expDate = getPrefs().getPurchaseTime("sku_custom")
                if (expDate > 0) {
                    binding!!.tvExpire.visibility = View.VISIBLE
                    val exDate = getPrefs().getPurchaseTime("sku_custom")
                    val current = if (getPrefs().getTimeStamp() > 0L) getPrefs().getTimeStamp() else System.currentTimeMillis()
                    // Within the final 7 days before expiry the carousel is shown again so the
                    // user can buy. Otherwise the purchase views are hidden. In both cases the
                    // expiry date is shown.
                    if (exDate - current < 7 * 86400000L && exDate - current > 0L) {
                        binding!!.rvPremiumPackage.visibility = View.VISIBLE
                    } else {
                        binding!!.rvPremiumPackage.visibility = View.GONE
                        binding!!.btnBuyWithVoucher.visibility = View.GONE
                        binding!!.tvNoteBelowPremium.visibility = View.GONE
                    }
                    binding!!.tvExpire.text = GlobalHelper.formatDate(
                        getString(R.string.expires_on),
                        exDate
                    )
                } else {
                    binding!!.tvExpire.visibility = View.GONE
                }
            }
        } else {
            // The non-premium branch wires the voucher button and the linked note text, and
            // explicitly sets every view the premium branch may have changed, so the screen shows
            // the purchase state.
            binding!!.btnBuyWithVoucher.setOnClickListener(VoucherClickListener(this, 18, binding!!))
            getUtils().setHtmlTextWithLinks(
                binding!!.tvNoteBelowPremium,
                getString(R.string.note_below_premium),
                UpgradeActionCallback(this, 0)
            )
            binding!!.cardUpgraded.visibility = View.GONE
            binding!!.rvPremiumPackage.visibility = View.VISIBLE
            binding!!.tvCancel.visibility = View.GONE
            binding!!.btnRestore.visibility = View.VISIBLE
            binding!!.cardPre5day.visibility = View.GONE
            // The payment-issue link is hidden only when the stored country code is exactly "vn".
            if (getPrefs().getCountryCode() == "vn") {
                binding!!.tvReportPayment.visibility = View.GONE
            } else {
                binding!!.tvReportPayment.visibility = View.VISIBLE
                getUtils().setHtmlTextWithLinks(
                    binding!!.tvReportPayment,
                    getString(R.string.happend_payment),
                    onReportPaymentClick
                )
            }
        }

        if (getPrefs().isPremium()) {
            binding!!.layoutCompare.visibility = View.GONE
        } else {
            // The count of upgraded users is fetched asynchronously and only for non-premium
            // users. Its callback can run after the fragment has detached.
            ApiClient().getApiService()
                .getPurchaseCount(20)
                .enqueue(ResponseCallback(6, AdsInHouseCallback(this)))
        }

        binding!!.scrollView.setOnScrollChangeListener(b0_2(5, this))
    }

    /**
     * Reads the cached ad JSON. A parse failure leaves obj null, which takes the no-sale branch.
     * timeSnapShot marks the start of a 24-hour window during which the lifetime sale is forced to
     * 70 percent. Each sale entry whose percent is at least 1 patches one package's price in the
     * adapter. Finally remainingSeconds is set either from the server end time or from what is
     * left of the 24-hour window.
     */
    fun applySaleOffers() {
        var obj: DataAdsInHouse? = null
        try {
            obj =
                Gson().fromJson(getPrefs().getDataAdsInHouse(), DataAdsInHouse::class.java)
        } catch (_: JsonSyntaxException) {
        }
        val timeSnapShot = getPrefs().getTimeCondition1Sale70()
        var resetTimer = false

        if (!obj?.ads?.saleAndroid.isNullOrEmpty()) {
            // Re-checks obj and the sale list so they can be used as non-null values. The
            // null-safe test above has already ruled both out.
            if (obj == null) return
            val sales = obj.ads?.saleAndroid ?: return
            val currentTime = System.currentTimeMillis()
            // Inside the 24-hour window the lifetime entry's percent is overwritten with "70"
            // before the loop reads it, and resetTimer selects the window-based countdown. A
            // difference outside the open range (0, 86,400,000 ms), including zero or a negative
            // value, clears the stored snapshot.
            if (timeSnapShot != 0L) {
                val dif = currentTime - timeSnapShot
                if (dif > 0 && dif < 24 * 60 * 60 * 1000) {
                    val sale = sales.find { it.premium == "preforevermonths" }
                    if (sale != null) {
                        sale.percent = "70"
                        resetTimer = true
                    }
                } else {
                    getPrefs().setTimeCondition1Sale70(0L)
                }
            }
            if (sales.isNotEmpty()) {
                val typeToken = object : TypeToken<List<SalePercentObject>>() {}.type
                for (s in sales) {
                    // A missing or non-numeric percent becomes 0, and the next line skips it. The
                    // same happens to negative percents.
                    val percent = s.percent?.let {
                        try {
                            it.toInt()
                        } catch (_: NumberFormatException) {
                            null
                        }
                    } ?: 0
                    if (percent < 1) continue
                    val month = s.premium ?: continue
                    when (month) {
                        "preforevermonths" -> {
                            // Operator precedence makes this read (owns lifetime) or (no stored
                            // lifetime sale table). Either case skips the entry.
                            if (getPrefs().isPremium() && getPrefs().getTypePremium().contains("migii_toeic_preforever")
                                || getPrefs().getPricePremiumSale(240).isEmpty()
                            ) continue
                            val salePrices: List<SalePercentObject>? = try {
                                Gson().fromJson(getPrefs().getPricePremiumSale(240), typeToken)
                            } catch (_: JsonSyntaxException) {
                                null
                            }
                            if (salePrices != null) {
                                // The listener is notified as soon as the table parses, before a
                                // matching tier is searched for, so it can hear a percent for
                                // which no discounted product is then applied.
                                saleListener?.updateSalePercent(percent, 240, 0L)
                                var price = getPrefs().getPricePremium(240)
                                var priceOrigin = 0L
                                var productId = ""
                                for (item in salePrices) {
                                    // The percent is rounded down to a multiple of ten before
                                    // matching a tier. For example, 75 matches the 70 tier and
                                    // gives "migii_toeic_preforever_sale70". A value of 9 rounds
                                    // to 0 and matches only a 0 tier.
                                    if (item.percent == percent / 10 * 10) {
                                        price = item.price
                                        priceOrigin = item.priceOrigin
                                        productId = "migii_toeic_preforever_sale" + item.percent
                                        break
                                    }
                                }
                                if (productId.isNotEmpty()) {
                                    packageAdapter?.updatePackage(percent, productId, price, priceOrigin)
                                }
                            }
                        }

                        "pre12months" -> {
                            // Annual owners see the annual sale only in the last 7 days before
                            // their 360-day expiry, the same window that keeps the carousel
                            // visible above. Users who do not own the annual plan, premium or not,
                            // always qualify.
                            val canShowSale =
                                if (getPrefs().isPremium() && getPrefs().getTypePremium().contains("migii_toeic_12months_auto")) {
                                    val current = if (getPrefs().getTimeStamp() > 0L) getPrefs().getTimeStamp() else System.currentTimeMillis()
                                    val remaining = getPrefs().getPurchaseTime("migii_toeic_12months_auto") + 86400000L * 360 - current
                                    remaining < 7 * 86400000L && remaining > 0L
                                } else true
                            // Read as (premium and not allowed) or (no stored annual sale table).
                            // Either case skips the entry.
                            if (getPrefs().isPremium() && !canShowSale || getPrefs().getPricePremiumSale(12).isEmpty()) continue
                            val salePrices: List<SalePercentObject>? = try {
                                Gson().fromJson(getPrefs().getPricePremiumSale(12), typeToken)
                            } catch (_: JsonSyntaxException) {
                                null
                            }
                            if (salePrices != null) {
                                saleListener?.updateSalePercent(percent, 12, 0L)
                                var price = getPrefs().getPricePremium(12)
                                var priceOrigin = 0L
                                for (item in salePrices) {
                                    if (item.percent == percent / 10 * 10) {
                                        price = item.price
                                        priceOrigin = item.priceOrigin
                                        yearSaleId = "migii_toeic_12months_auto_sale" + item.percent
                                        break
                                    }
                                }
                                if (yearSaleId.isNotEmpty()) {
                                    packageAdapter?.updatePackage(percent, yearSaleId, price, priceOrigin)
                                }
                            }
                        }

                        "pre3months" -> {
                            // Annual rule applied to the quarterly plan with its 90-day length.
                            val canShowSale =
                                if (getPrefs().isPremium() && getPrefs().getTypePremium().contains("migii_toeic_3months_auto")) {
                                    val current = if (getPrefs().getTimeStamp() > 0L) getPrefs().getTimeStamp() else System.currentTimeMillis()
                                    val remaining = getPrefs().getPurchaseTime("migii_toeic_3months_auto") + 86400000L * 90 - current
                                    remaining < 7 * 86400000L && remaining > 0L
                                } else true
                            if (getPrefs().isPremium() && !canShowSale || getPrefs().getPricePremiumSale(3).isEmpty()) continue
                            val salePrices: List<SalePercentObject>? = try {
                                Gson().fromJson(getPrefs().getPricePremiumSale(3), typeToken)
                            } catch (_: JsonSyntaxException) {
                                null
                            }
                            if (salePrices != null) {
                                saleListener?.updateSalePercent(percent, 3, 0L)
                                var price = getPrefs().getPricePremium(3)
                                var priceOrigin = 0L
                                for (item in salePrices) {
                                    if (item.percent == percent / 10 * 10) {
                                        price = item.price
                                        priceOrigin = item.priceOrigin
                                        quarterSaleId = "migii_toeic_3months_auto_sale" + item.percent
                                        break
                                    }
                                }
                                if (quarterSaleId.isNotEmpty()) {
                                    packageAdapter?.updatePackage(percent, quarterSaleId, price, priceOrigin)
                                }
                            }
                        }
                    }
                }
                if (!resetTimer) {
                    // The countdown is taken from the server pair only when both values are
                    // present and non-zero. Otherwise the method returns and remainingSeconds
                    // keeps its previous value.
                    if (obj.ads?.endAndroid == null || obj.ads?.endAndroid == 0L || obj.ads?.timeServer == 0L || obj.ads?.timeServer == null) return
                    val target = obj.ads?.endAndroid ?: 0L
                    val baseline = obj.ads?.timeServer ?: 0L

                    val dateTarget = Date(target)
                    val dateBase = Date(baseline)

                    // Wrapping the values in Date does not change them, so this is simply
                    // endAndroid minus timeServer. For example, a difference of 90,000,000 ms
                    // gives 90,000 seconds, shown as 1 day 1 hour.
                    val diffMillis = dateTarget.time - dateBase.time

                    remainingSeconds = (diffMillis / 1000).toInt()
                    return
                }
            } else {
                if (!resetTimer) return
            }
        } else {
            // With no sale list only the 24-hour window can produce a countdown, and a snapshot of
            // 0 means no window was ever opened.
            if (timeSnapShot == 0L) return
            val currentTime = System.currentTimeMillis()
            val dif = currentTime - timeSnapShot
            // Any difference outside the open range (0, 24 h) ends the method without a countdown,
            // but the snapshot is cleared only when it is strictly older than 24 hours.
            if (dif <= 0 || dif >= 24 * 60 * 60 * 1000) {
                if (dif > 24 * 60 * 60 * 1000) {
                    getPrefs().setTimeCondition1Sale70(0L)
                }
                return
            }
        }

        // Nếu tìm thấy ưu đãi còn hạn sử dụng thì cài đếm
        remainingSeconds =
            (24 * 60 * 60) - ((System.currentTimeMillis() - timeSnapShot) / 1000).toInt()
    }

    /**
     * Decrements remainingSeconds first and then draws it, so a value of 90,062 is shown as 01
     * day, 01 hour, 01 min, 01 second (90,061). A value of 0 on entry changes nothing. The
     * fragment must be added, since getString and the binding are used.
     */
    fun updateCountdown() {
        if (!isAdded) return
        if (remainingSeconds > 0) {
            remainingSeconds--

            binding!!.tvOfferMytest.visibility = View.VISIBLE
            binding!!.tvOffer.visibility = View.VISIBLE
            binding!!.layoutTime.visibility = View.VISIBLE

            val seconds = remainingSeconds % 60
            val minutes = (remainingSeconds / 60) % 60
            // Hours are taken modulo 24 because whole days are shown separately. Days are not
            // capped, so the day field can have more than two digits.
            val hours = (remainingSeconds / 3600) % 24
            val day = remainingSeconds / 86400

            binding!!.tvDay.text = if (day < 10) "0$day" else "$day"
            binding!!.tvHour.text = if (hours < 10) "0$hours" else "$hours"
            binding!!.tvMin.text = if (minutes < 10) "0$minutes" else "$minutes"
            binding!!.tvSecond.text = if (seconds < 10) "0$seconds" else "$seconds"

            // Labels use the singular form for 0 and 1 and the plural from 2 upward.
            binding!!.txDay.text = getString(if (day < 2) R.string.day else R.string.days)
            binding!!.txHour.text = getString(if (hours < 2) R.string.hour else R.string.hours)
            binding!!.txMin.text = getString(if (minutes < 2) R.string.min else R.string.mins)
            binding!!.txSecond.text = getString(if (seconds < 2) R.string.second else R.string.seconds)

            // Lặp lại sau 1 giây
            if (remainingSeconds >= 1 && !getPrefs().isPremium()) {
                // Uses the calling thread's looper, so the first tick must come from a thread that
                // has one, such as the main thread. The runnable is posted 1000 ms later. Ticking
                // stops once the count reaches 0 or the user becomes premium, and the offer views
                // are then hidden.
                if (handler == null) handler = Handler(Looper.myLooper()!!)
                handler!!.postDelayed(CountdownRunnable(this, 1), 1000)
            } else {
                binding!!.tvOfferMytest.visibility = View.GONE
                binding!!.tvOffer.visibility = View.GONE
                binding!!.layoutTime.visibility = View.GONE
            }
        }
    }

    /**
     * Sizes the pager for the current orientation, fills it with four slides, each an image key, a
     * title and a content text, starts the slide countdown thread, attaches the touch listener and
     * binds the dots indicator. The indicator is bound last because it needs the pager's adapter
     * to be set first.
     */
    fun setupReviewPager() {
        adjustPagerRatio(resources.configuration.orientation)

        val carouselItems: ArrayList<Fragment> = ArrayList()
        carouselItems.add(
            ReviewItem.newInstance(
                "img_premium_unlock",
                getString(R.string.upgrade_review_title_1),
                getString(R.string.upgrade_review_content_1)
            )
        )
        carouselItems.add(
            ReviewItem.newInstance(
                "img_premium_sync_data",
                getString(R.string.upgrade_review_title_2),
                getString(R.string.upgrade_review_content_2)
            )
        )
        carouselItems.add(
            ReviewItem.newInstance(
                "img_premium_no_ads",
                getString(R.string.upgrade_review_title_3),
                getString(R.string.upgrade_review_content_3)
            )
        )
        carouselItems.add(
            ReviewItem.newInstance(
                "img_premium_offline",
                getString(R.string.upgrade_review_title_4),
                getString(R.string.upgrade_review_content_4)
            )
        )
        // Uses childFragmentManager because the slides are fragments nested inside this one.
        val adapter = ReviewPagerAdapter(
            childFragmentManager,
            carouselItems,
            5
        )
        binding!!.viewPagerReview.adapter = adapter

        // Assigning a new thread here replaces any earlier reference, and onDestroy cancels only
        // the one stored last.
        countdownThread = ReviewSlideThread(3, this)
        countdownThread!!.start()

        binding!!.viewPagerReview.setOnTouchListener(PagerTouchListener(2, this))
        binding!!.dotsIndicator.setViewPager(binding!!.viewPagerReview)
    }

    /**
     * Id 0 highlights the review pager immediately. Id 1 waits for the next global layout of the
     * package carousel, because its on-screen position is not known until it has been measured.
     * Any other id does nothing. The padding is 4 dp converted to pixels for the current screen
     * density.
     */
    fun showGuide(id: Int) {
        if (!isAdded) return
        val padding = GlobalHelper.dpToPx(requireContext(), 4)
        when (id) {
            0 -> {
                GuideView(
                    requireActivity(),
                    binding!!.viewPagerReview,
                    -1,
                    -1,
                    -1,
                    1.0,
                    R.layout.layout_empty,
                    GuideLayoutCallback(this, padding, 0),
                    true,
                    true,
                    ShapeType.ROUNDED_RECTANGLE,
                    UpgradeActionCallback(this, 0),
                    true,
                    20,
                    1,
                    getString(R.string.close_guide),
                    GuidePosition.LEFT,
                    0,
                    0,
                    0
                ).show()
            }

            1 -> {
                binding!!.rvPremiumPackage.viewTreeObserver.addOnGlobalLayoutListener(
                    GuideLayoutListener(this, padding, 2)
                )
            }
        }
    }

    /**
     * Shows the name at index, falling back to the first entry when the index is out of range, and
     * stores the following index. With 3 users: index 1 sets userIndex to 2, and index 2 wraps it
     * to 0. Nothing happens for premium users or an empty list, and the card animates only once
     * updatePurchaseCount has loaded fadeOutAnimation.
     */
    fun showNextUserName(index: Int, user: JsonCountPurchase.User) {
        if (!getPrefs().isPremium()) {
            if (!user.userList.isNullOrEmpty()) {
                val size = user.userList!!.size
                val detail = if (index >= size) {
                    user.userList!![0]
                } else {
                    user.userList!![index]
                }
                userName = detail.name ?: ""
                userIndex = if (index <= user.userList!!.size - 2) index + 1 else 0
                if (fadeOutAnimation != null) {
                    binding!!.cardSlideNameUser.startAnimation(fadeOutAnimation)
                }
            }
        }
    }

    fun loadFeedbacks() {
        // Cleared before any work starts, so a failure below still prevents a second attempt.
        if (isReviewLoaded) {
            isReviewLoaded = false
            try {
                setupReviewPager()
            } catch (_: IllegalStateException) {
                if (isAdded) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.something_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // A missing or unreadable asset leaves json empty, and the section is hidden further
            // down.
            var json = ""
            try {
                json =
                    getUtils().readAssetFile(requireActivity(), "json_feedback_user.json")
            } catch (_: IOException) {
            }

            val typeToken = object : TypeToken<ArrayList<UserFeedBackObject>>() {}.type
            var feedbackList: ArrayList<UserFeedBackObject>? = null
            if (json.isNotEmpty()) {
                feedbackList = try {
                    Gson().fromJson(json, typeToken)
                } catch (_: JsonSyntaxException) {
                    null
                }
            }

            val newFbList: ArrayList<UserFeedBackObject> = ArrayList()

            if (!feedbackList.isNullOrEmpty()) {
                // Keeps only the feedback entries whose language equals the device language. If
                // none match, the section is hidden.
                for (item in feedbackList) if (item.language == getPrefs().getLanguageDevice()) newFbList.add(item)
                if (newFbList.isNotEmpty()) {
                    binding!!.discreteScrollview.visibility = View.VISIBLE
                    binding!!.tvUserFeedback.visibility = View.VISIBLE

                    // Shuffled so the feedback order differs on every first load.
                    Collections.shuffle(newFbList)
                    val adapter = UserFeedbackAdapter(
                        requireContext(),
                        newFbList
                    )
                    binding!!.discreteScrollview.apply {
                        setHasFixedSize(true)
                        setAdapter(adapter)

                        val config = ScaleTransformer.Builder().apply {
                            setMaxScale(1.05f)
                            setMinScale(0.8f)
                            setPivotX(Pivot.X.CENTER)
                            setPivotY(Pivot.Y.BOTTOM)
                        }
                        setItemTransformer(config.build())
                    }
                    // Returns so that the hide step below runs only when there is nothing to show.
                    return
                }
            }

            binding!!.discreteScrollview.visibility = View.GONE
            // INVISIBLE keeps the title's space in the layout, while the list itself is removed
            // with GONE.
            binding!!.tvUserFeedback.visibility = View.INVISIBLE
        }
    }

    /**
     * The "H" prefix makes height follow width. At a width of 800 px, portrait (8:5) gives 500 px
     * and landscape (8:2) gives 200 px. An undefined orientation leaves the ratio unchanged.
     */
    fun adjustPagerRatio(orientation: Int) {
        val layoutParams = binding!!.viewPagerReview.layoutParams
        val params = layoutParams as ConstraintLayout.LayoutParams
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> params.dimensionRatio = "H, 8:5"
            Configuration.ORIENTATION_LANDSCAPE -> params.dimensionRatio = "H, 8:2"
            else -> return
        }
    }

    /**
     * Passed to PremiumPackageAdapter as the buy-click handler. Property initializers run during
     * construction, so this exists before setupPremiumPackages uses it.
     */
    val onBuyClick = UpgradeActionCallback(this, 1)

    /**
     * Used as the link handler for the payment-issue text, which is shown to non-premium users
     * outside "vn".
     */
    val onReportPaymentClick = UpgradeActionCallback(this, 2)

    companion object {
        const val DEFAULT_INDEX = 0

        // Hiển thị số người đã nâng cấp theo từng chữ số
        @JvmStatic
        fun updatePurchaseCount(fragment: UpgradeFragment, user: JsonCountPurchase.User) {
            if (fragment.isAdded) {
                val count = user.count ?: 0
                if (count > 9999) {
                    fragment.binding!!.tvUpgraded1.text = (count / 10000).toString()
                    fragment.binding!!.tvUpgraded1.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.tvUpgraded1.visibility = View.GONE
                }
                if (count > 999) {
                    fragment.binding!!.tvUpgraded2.text = (count % 10000 / 1000).toString()
                    fragment.binding!!.tvUpgraded2.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.tvUpgraded2.visibility = View.GONE
                }
                if (count > 99) {
                    fragment.binding!!.tvUpgraded3.text = (count % 1000 / 100).toString()
                    fragment.binding!!.tvUpgraded3.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.tvUpgraded3.visibility = View.GONE
                }
                if (count > 9) {
                    fragment.binding!!.tvUpgraded4.text = (count % 100 / 10).toString()
                    fragment.binding!!.tvUpgraded4.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.tvUpgraded4.visibility = View.GONE
                }
                fragment.binding!!.tvUpgraded5.text = (count % 10).toString()
                fragment.binding!!.tvUpgraded5.visibility = View.VISIBLE

                // Loaded on every call, which replaces the animations stored on the fragment along
                // with their listeners. The bottom-up listener is given the same user object that
                // the slide runnable below receives.
                val fadeOut = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_out_100)
                fragment.fadeOutAnimation = fadeOut
                fadeOut?.setAnimationListener(FadeOutListener(fragment))
                val bottomUp = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.bottom_up_500)
                fragment.bottomUpAnimation = bottomUp
                bottomUp?.setAnimationListener(BottomUpListener(fragment, user))
                if (!user.userList.isNullOrEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed(UserSlideRunnable(0, user, fragment), 1500L)
                }
            }
        }
    }
}
