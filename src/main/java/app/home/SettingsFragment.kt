/*
 * Drives a settings screen that shows the signed-in user's name and avatar, a row of in-house app
 * ads, a theme switch and many tappable entries, and it reconciles locally stored premium flags
 * with the premium record inside the saved user profile. The view binding is created once and kept
 * across view recreations. One-time setup in onViewCreated runs updateUserUi and initRvAdsHouse,
 * and after that every registered tap goes through onClick. Most state lives in prefs (sign-in
 * status, profile JSON, premium flags, ad JSON), so updateUserUi, accessToken and signOut all read
 * and rewrite the same keys. signOut clears that state in a fixed order and tells other screens
 * through the activity-scoped view model.
 */
package app.home

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.HomeListAdapter
import animation.ViewAnimator
import app.adapter.ClickHandler3
import app.base.BaseFragment
import app.listener.dispatch.SyncCallback
import media.image.TaggedHolder
import app.network.ApiClient
import app.network.TypeRouteDBItem
import com.belmevex.migiitoeic.databinding.FragmentSettingBinding
import app.viewmodel.AppEventViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.premium.BannerAdsObject
import com.belmevex.migiitoeic.model.premium.DataAdsInHouse
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.Calendar

/**
 * The fragment is the click listener for its own layout, so a single onClick receives every tap
 * registered in onViewCreated.
 */
class SettingsFragment : BaseFragment(), View.OnClickListener{

    /**
     * Kept across onDestroyView and onCreateView so the inflated layout and its listeners survive.
     * It is set once and never cleared in this class.
     */
    @JvmField var binding: FragmentSettingBinding? = null
    /**
     * Used here only to show or hide the bottom navigation while the body scrolls. Those calls are
     * skipped while it is null.
     */
    var settingsPresenter: HomeSaleController? = null
    var sharedPrefsHelper: HomeFragmentListener? = null
    var userRepository: HomeFragmentListener? = null
    @JvmField var isSignedIn = false
    @JvmField var adsRepository: HomeFragmentListener? = null
    var ratingManager: HomeFragmentListener? = null
    /**
     * Built in onStart and used by signOut. It stays null if onStart ran without a context.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * initRvAdsHouse fills it with only those ads whose apps are not installed, and
     * trackAdImpressions reports exactly this list.
     */
    @JvmField var bannerAds: ArrayList<BannerAdsObject>? = null
    @JvmField var isAdsLoaded: Boolean = false
    /**
     * Scoped to the activity, so topics and events posted here reach other fragments of the same
     * activity.
     */
    val viewModel: AppEventViewModel by activityViewModels()

    /**
     * Handed to HomeListAdapter as the listener for the ad row.
     */
    private val adActionListener = BannerAdListener(this, 0)
    private val adDismissListener = BannerAdListener(this, 1)

    companion object {
        // The value that each premium grant writes to reset the download-dialog setting.
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates only on the first pass. On a later pass the kept root is first detached from
        // its old parent, because Android will not add a view that already has a parent.
        if (binding == null) {
            binding = FragmentSettingBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }

        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // Only the signed-out state is reapplied on resume. A status above zero leaves the
        // signed-in layout that updateUserUi set untouched.
        if (prefs.statusSignIn <= 0) {
            binding!!.layoutSignin.visibility = View.VISIBLE
            binding!!.tvNameUser.visibility = View.GONE
            binding!!.btnSignout.visibility = View.GONE
            binding!!.ivAvatar.setImageResource(R.drawable.ic_logo_migii_character_small)
        }
    }

    override fun onStart() {
        // Asks Google Sign-In for an ID token bound to the web client id, and for the email. A new
        // client is built on every start.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        if (context != null) {
            googleSignInClient = GoogleSignIn.getClient(requireActivity(), options)
        }
        super.onStart()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // isReady is set here and never reset in this class. With the kept binding, the setup and
        // listener wiring therefore run once per fragment instance, not each time the view is
        // created.
        if (!isReady) {
            isReady = true
            setNavController(Navigation.findNavController(v))

            if (context != null) {
                updateUserUi()
                initRvAdsHouse()
                binding!!.tvVersion.text = ""
                binding!!.tvLanguage.text =
                    utils.getLanguageName(requireContext(), prefs.getLanguageDevice())
                // Example: at scrollY 150 a non-premium user gets toggleBottomNav(4, true). At 100
                // or less, or for any premium user, false is passed.
                binding!!.nslBody.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                    if (scrollY > 100 && !prefs.isPremium) {
                        settingsPresenter?.toggleBottomNav(4, true)
                    } else {
                        settingsPresenter?.toggleBottomNav(4, false)
                    }
                }
                // The switch starts checked only when themeValue is exactly 1, and toggling writes
                // 1 or 0 back. Nothing in this class applies the theme itself.
                val isDarkMode = (prefs.themeValue == 1)
                binding!!.scTheme.isChecked = isDarkMode
                binding!!.scTheme.setOnCheckedChangeListener { _, isChecked ->
                    prefs.themeValue = if (isChecked) 1 else 0
                }
            }

            // Every one of these taps lands in onClick below, so adding an entry here is enough to
            // route it through the shared animation and handler.
            binding!!.btnSignin.setOnClickListener(this)
            binding!!.btnRegister.setOnClickListener(this)
            binding!!.btnSignout.setOnClickListener(this)
            binding!!.btnUpdate.setOnClickListener(this)
            binding!!.layoutLanguage.setOnClickListener(this)
            binding!!.tvShare.setOnClickListener(this)
            binding!!.tvDownload.setOnClickListener(this)
            binding!!.tvFeedback.setOnClickListener(this)
            binding!!.tvRate.setOnClickListener(this)
            binding!!.tvPolicy.setOnClickListener(this)
            binding!!.layoutVersion.setOnClickListener(this)
            binding!!.tvTypeAnswer.setOnClickListener(this)
            binding!!.tvInviteGroup.setOnClickListener(this)
            binding!!.tvStudy.setOnClickListener(this)
            binding!!.tvMigiiInstruction.setOnClickListener(this)
            binding!!.ivAvatar.setOnClickListener(this)
            binding!!.tvNameUser.setOnClickListener(this)
            binding!!.tvTutorial.setOnClickListener(this)
            binding!!.btnHideOtherApp.setOnClickListener(this)
            binding!!.tvEditProfile.setOnClickListener(this)
            binding!!.tvDisplay.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v ?: return

        // The view plays a press animation scaled to 0.96. It is then passed with this fragment to
        // ClickHandler3, which chooses the action, so this method does no per-view branching.
        ViewAnimator.animateClick(v, ClickHandler3(v, 21, this), 0.96f)
    }

    // Shows the in-house ads of apps that are not installed yet, hidden for premium users
    private fun initRvAdsHouse(){
        // Premium users skip parsing entirely and the row stays hidden.
        if (prefs.isPremium) {
            binding!!.itemAppOther.visibility = View.GONE
            binding!!.rvAppOther.visibility = View.GONE
            return
        }
        // An empty stored string skips straight to the hiding at the end of the method.
        if (prefs.getDataAdsInHouse().isNotEmpty()) {
            bannerAds = ArrayList()
            var adsInHouse: DataAdsInHouse? = null
            // Malformed ad JSON is swallowed. adsInHouse then stays null and the row is hidden
            // below.
            try {
                adsInHouse = Gson().fromJson(
                    prefs.getDataAdsInHouse(),
                    DataAdsInHouse::class.java
                )
            } catch (e: JsonSyntaxException) {
            }
            // Both the ads block and its top3Android list must be present, otherwise the row is
            // hidden.
            if (adsInHouse != null && adsInHouse.ads != null && adsInHouse.ads!!
                    .top3Android != null
            ) {
                bannerAds = ArrayList()
                for (item in adsInHouse.ads!!.top3Android!!) {
                    // The prefix match is case-sensitive because ignoreCase is false: an action
                    // beginning "package" qualifies, but one beginning "Package" does not.
                    if (item.action != null
                        && item.action!!.startsWith("package", false)
                        && item._package != null
                    ) {
                        val packageName = item._package
                        // An ad is dropped when its package name is empty or when that app is
                        // already on the device.
                        if (packageName != null
                            && packageName.isNotEmpty()
                            && !utils.isPackageInstalled(
                                requireActivity(),
                                packageName
                            )
                        ) {
                            // Each kept item takes its group and ad ids from the parent block, or
                            // 0 when they are absent. trackAdImpressions later reads them from the
                            // item.
                            item.adGroupId = adsInHouse.ads?.adGroupId ?: 0
                            item.adId = adsInHouse.ads?.adId ?: 0
                            bannerAds!!.add(item)
                        }
                    }
                }
                if (bannerAds!!.isNotEmpty()) {
                    binding!!.itemAppOther.visibility = View.VISIBLE
                    binding!!.rvAppOther.visibility = View.VISIBLE
                    binding!!.rvAppOther.layoutManager =
                        LinearLayoutManager(
                            context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    binding!!.rvAppOther.setHasFixedSize(true)
                    // Example: with widthScreen 1080 and 3 ads, 1080 / 4 = 270 px. If dpToPx(100)
                    // returns 300, the 270 is kept. With 1 ad the width is 540, which is capped to
                    // 300.
                    val width = prefs.widthScreen / (bannerAds!!.size + 1)
                    val maxWidth = utils.dpToPx(requireContext(), 100)
                    binding!!.rvAppOther.adapter = HomeListAdapter(
                        if (width > maxWidth) maxWidth else width,
                        requireContext(), adActionListener, bannerAds
                    )
                    binding!!.btnHideOtherApp.setOnClickListener {
                        binding!!.itemAppOther.visibility = View.GONE
                        binding!!.rvAppOther.visibility = View.GONE
                    }
                    // This is the only exit that leaves the row visible. Every other path (no
                    // data, bad JSON, no list, all apps installed) falls through to hide it.
                    return
                }
            }
        }
        binding!!.itemAppOther.visibility = View.GONE
        binding!!.rvAppOther.visibility = View.GONE
    }

    fun updateBannerVisibility(status: Int) {
        // Status 1 shows the update button and its divider, and -1, 0 or 2 hide them. Any other
        // value leaves their visibility as it was.
        when (status) {
            1 -> {
                binding!!.btnUpdate.visibility = View.VISIBLE
                binding!!.lineUpdate.visibility = View.VISIBLE
            }

            -1, 0, 2 -> {
                binding!!.btnUpdate.visibility = View.GONE
                binding!!.lineUpdate.visibility = View.GONE
            }
        }
    }

    fun trackAdImpressions() {
        // Nothing is sent when the fragment is detached or when initRvAdsHouse kept no ads.
        if (isAdded() && bannerAds != null && !bannerAds!!.isEmpty()) {
            for (bannerAd in bannerAds!!) {
                // One requestAd call is made per kept banner. It carries the user id, the group id
                // as text, the ad id and the name, with an empty string when the name is null. The
                // other numbers are passed as they stand.
                TaggedHolder(8, 0).requestAd(
                    prefs.getUserIdString(),
                    bannerAd.adGroupId.toString(), bannerAd.adId, 3, 0, bannerAd.name ?: ""
                )
            }
        }
    }

    val accessToken: String
        get() {
            // The value is parsed from the stored profile JSON on every read, so it follows the
            // latest setProfileUser. Malformed JSON, a missing user or a null token each yield an
            // empty string.
            var profile: UserProfileJSONObject? = null
            try {
                profile = Gson().fromJson(
                    prefs.getProfileUserJson(),
                    UserProfileJSONObject::class.java
                )
            } catch (e: JsonSyntaxException) {
            }
            if (profile?.user != null) {
                if (profile.user!!.accessToken != null) {
                    return profile.user!!.accessToken.toString()
                }
            }
            return ""
        }

    fun updateUserUi() {
        // A status above zero counts as signed in. Zero or a negative value goes to the signed-out
        // layout.
        if (prefs.statusSignIn > 0) {
            // Signed in
            binding!!.lineProfile.visibility = View.VISIBLE
            binding!!.tvEditProfile.visibility = View.VISIBLE
            binding!!.layoutSignin.visibility = View.GONE
            binding!!.tvNameUser.visibility = View.VISIBLE
            binding!!.btnSignout.visibility = View.VISIBLE
            // The label is wrapped in u tags and rendered through Html.fromHtml so the sign-out
            // text shows underlined.
            binding!!.btnSignout.setText(
                Html.fromHtml(
                    "<u>" + getString(R.string.sign_out) + "</u>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            )

            var profile: UserProfileJSONObject? = null
            val gson = Gson()
            val js: String = prefs.getProfileUserJson()
            // Malformed profile JSON leaves profile null.
            try {
                profile = gson.fromJson(js, UserProfileJSONObject::class.java)
            } catch (e: JsonSyntaxException) {
            }
            // If the profile or user is missing, the method falls through to the signed-out layout
            // at its end even though the status is above zero. lineProfile and tvEditProfile stay
            // visible as set above.
            if (profile != null && profile.user != null) {
                val user = profile.user!!
                binding!!.tvNameUser.text = user.name
                // A non-empty avatar URL is loaded with Glide and cropped to a circle. A null or
                // empty URL shows the bundled drawable.
                if (user.avatar != null && user.avatar!!.isNotEmpty()) {
                    val context = requireContext()
                    (Glide.with(context).load(user.avatar)
                        .apply(RequestOptions.circleCropTransform())
                        as RequestBuilder<*>)
                        .into(binding!!.ivAvatar)
                } else {
                    (binding!!.ivAvatar).setImageResource(R.drawable.ic_logo_migii_character_small)
                }

                // Granting runs only while local premium is off. Revoking runs only when premium
                // came from the account, so premium that is held locally but not from the account
                // is never revoked here.
                if (!prefs.isPremium) {
                    if (user.premium != null) {
                        // Each product id picks a stored type key and a fixed span. A grant needs
                        // a non-null timeExpired and a current timestamp not past it, compared as
                        // doubles.
                        when (user.premium!!.productId) {
                            "pre15days" -> {
                                // Example: a timestamp of 1,700,000,000,000 against a timeExpired
                                // of 1,700,500,000,000 grants. Equal values also grant, and a null
                                // timeExpired grants nothing.
                                if (user.premium!!.timeExpired != null && prefs.getTimeStamp()
                                        .toDouble() <= user.premium!!.timeExpired!!
                                ) {
                                    prefs.setPremium(true)
                                    prefs.setPremiumAccount(true)
                                    // The purchase time is worked back from expiry by a fixed
                                    // span. For example, a timeExpired of 2,000,000,000,000 minus
                                    // 1,296,000,000 stores 1,998,704,000,000.
                                    prefs.setPurchaseTime(
                                        "migii_toeic_15_days",
                                        user.premium!!.timeExpired!!.toLong() - 1296000000L
                                    )
                                    prefs.setTypePremium("migii_toeic_15_days")
                                    // The download-dialog setting is reset only while it is
                                    // currently on.
                                    if (prefs.isShowDialogDownloadWhenPremium) {
                                        prefs.disableShowDialogDownloadWhenPremium()
                                        prefs.setShowDialogDownloadWhenPremium(DEFAULT_FLAG)
                                    }
                                    // Other observers of this topic learn that premium state
                                    // changed.
                                    viewModel.postTopic("onUpgrade_premium")
                                }
                            }

                            "pre12months" -> {
                                // Same grant steps as above, with a larger span and its own type
                                // key. The cases below repeat this pattern with their own
                                // constants.
                                if (user.premium!!.timeExpired != null && prefs.getTimeStamp()
                                        .toDouble() <= user.premium!!.timeExpired!!
                                ) {
                                    prefs.setPremium(true)
                                    prefs.setPremiumAccount(true)
                                    prefs.setPurchaseTime(
                                        "migii_toeic_12months_auto",
                                        user.premium!!.timeExpired!!.toLong() - 31104000000L
                                    )
                                    prefs.setTypePremium("migii_toeic_12months_auto")
                                    if (prefs.isShowDialogDownloadWhenPremium) {
                                        prefs.disableShowDialogDownloadWhenPremium()
                                        prefs.setShowDialogDownloadWhenPremium(DEFAULT_FLAG)
                                    }
                                    viewModel.postTopic("onUpgrade_premium")
                                }
                            }

                            "pre6months" -> {
                                if (user.premium!!.timeExpired != null && prefs.getTimeStamp()
                                        .toDouble() <= user.premium!!.timeExpired!!
                                ) {
                                    prefs.setPremium(true)
                                    prefs.setPremiumAccount(true)
                                    prefs.setPurchaseTime(
                                        "migii_toeic_6months_auto",
                                        user.premium!!.timeExpired!!.toLong() - 15552000000L
                                    )
                                    prefs.setTypePremium("migii_toeic_6months_auto")
                                    if (prefs.isShowDialogDownloadWhenPremium) {
                                        prefs.disableShowDialogDownloadWhenPremium()
                                        prefs.setShowDialogDownloadWhenPremium(DEFAULT_FLAG)
                                    }
                                    viewModel.postTopic("onUpgrade_premium")
                                }
                            }

                            "pre3months" -> {
                                if (user.premium!!.timeExpired != null && prefs.getTimeStamp()
                                        .toDouble() <= user.premium!!.timeExpired!!
                                ) {
                                    prefs.setPremium(true)
                                    prefs.setPremiumAccount(true)
                                    prefs.setPurchaseTime(
                                        "migii_toeic_3months_auto",
                                        user.premium!!.timeExpired!!.toLong() - 7776000000L
                                    )
                                    prefs.setTypePremium("migii_toeic_3months_auto")
                                    if (prefs.isShowDialogDownloadWhenPremium) {
                                        prefs.disableShowDialogDownloadWhenPremium()
                                        prefs.setShowDialogDownloadWhenPremium(DEFAULT_FLAG)
                                    }
                                    viewModel.postTopic("onUpgrade_premium")
                                }
                            }

                            "pre1months" -> {
                                if (user.premium!!.timeExpired != null && prefs.getTimeStamp()
                                        .toDouble() <= user.premium!!.timeExpired!!
                                ) {
                                    prefs.setPremium(true)
                                    prefs.setPremiumAccount(true)
                                    prefs.setPurchaseTime(
                                        "migii_toeic_1months_auto",
                                        user.premium!!.timeExpired!!.toLong() - 2592000000L
                                    )
                                    prefs.setTypePremium("migii_toeic_1months_auto")
                                    if (prefs.isShowDialogDownloadWhenPremium) {
                                        prefs.disableShowDialogDownloadWhenPremium()
                                        prefs.setShowDialogDownloadWhenPremium(DEFAULT_FLAG)
                                    }
                                    viewModel.postTopic("onUpgrade_premium")
                                }
                            }

                            "pre5days" -> {
                                // This case stores a trial type key, not a plain days key, so code
                                // reading the type sees the trial name.
                                if (user.premium!!.timeExpired != null && prefs.getTimeStamp()
                                        .toDouble() <= user.premium!!.timeExpired!!
                                ) {
                                    prefs.setPremium(true)
                                    prefs.setPremiumAccount(true)
                                    prefs.setPurchaseTime(
                                        "migii_toeic_5_trial_days",
                                        user.premium!!.timeExpired!!.toLong() - 432000000L
                                    )
                                    prefs.setTypePremium("migii_toeic_5_trial_days")
                                    if (prefs.isShowDialogDownloadWhenPremium) {
                                        prefs.disableShowDialogDownloadWhenPremium()
                                        prefs.setShowDialogDownloadWhenPremium(DEFAULT_FLAG)
                                    }
                                    viewModel.postTopic("onUpgrade_premium")
                                }
                            }

                            "pre7days" -> {
                                if (user.premium!!.timeExpired != null && prefs.getTimeStamp()
                                        .toDouble() <= user.premium!!.timeExpired!!
                                ) {
                                    prefs.setPremium(true)
                                    prefs.setPremiumAccount(true)
                                    prefs.setPurchaseTime(
                                        "migii_toeic_7_days",
                                        user.premium!!.timeExpired!!.toLong() - 604800000L
                                    )
                                    prefs.setTypePremium("migii_toeic_7_days")
                                    if (prefs.isShowDialogDownloadWhenPremium) {
                                        prefs.disableShowDialogDownloadWhenPremium()
                                        prefs.setShowDialogDownloadWhenPremium(DEFAULT_FLAG)
                                    }
                                    viewModel.postTopic("onUpgrade_premium")
                                }
                            }

                            "preforevermonths" -> {
                                // purchaseDate is parsed as a Long. A null or non-numeric value
                                // falls back to the current time.
                                val timeLong = try {
                                    if (user.premium!!.purchaseDate != null) user.premium!!.purchaseDate!!
                                        .toLong() else Calendar.getInstance().timeInMillis
                                } catch (e: NumberFormatException) {
                                    Calendar.getInstance().timeInMillis
                                }

                                // Unlike the timed plans, there is no comparison with the current
                                // time here. Only a non-null timeExpired is required.
                                if (user.premium!!.timeExpired != null) {
                                    prefs.setPremium(true)
                                    prefs.setPremiumAccount(true)
                                    prefs.setPurchaseTime(
                                        "migii_toeic_preforever",
                                        timeLong
                                    )
                                    prefs.setTypePremium("migii_toeic_preforever")
                                    if (prefs.isShowDialogDownloadWhenPremium) {
                                        prefs.disableShowDialogDownloadWhenPremium()
                                        prefs.setShowDialogDownloadWhenPremium(DEFAULT_FLAG)
                                    }
                                    viewModel.postTopic("onUpgrade_premium")
                                }
                            }

                            else -> {
                                // An unlisted product id is stored as sku_custom, and timeExpired
                                // itself is recorded as the purchase time, not expiry minus a
                                // span.
                                if (user.premium!!.timeExpired != null && prefs.getTimeStamp()
                                        .toDouble() <= user.premium!!.timeExpired!!
                                ) {
                                    prefs.setPremium(true)
                                    prefs.setPremiumAccount(true)
                                    prefs.setPurchaseTime(
                                        "sku_custom",
                                        user.premium!!.timeExpired!!.toLong()
                                    )
                                    prefs.setTypePremium("sku_custom")
                                    if (prefs.isShowDialogDownloadWhenPremium) {
                                        prefs.disableShowDialogDownloadWhenPremium()
                                        prefs.setShowDialogDownloadWhenPremium(DEFAULT_FLAG)
                                    }
                                    viewModel.postTopic("onUpgrade_premium")
                                }
                            }
                        }
                    }
                } else if (prefs.isPremiumAccount()) {
                    // Revoking needs premium, timeExpired and productId to be present, the current
                    // time to be strictly past expiry, and a productId that does not end with
                    // "preforevermonths". A lifetime grant is therefore never revoked here.
                    if (user.premium != null && user.premium!!.timeExpired != null && user.premium!!.productId != null && prefs.getTimeStamp()
                            .toDouble() > user.premium!!.timeExpired!!
                        && !user.premium!!.productId!!.endsWith("preforevermonths", false)
                    ) {
                        // Account premium has expired
                        prefs.setPremium(false)
                        prefs.setPremiumAccount(false)
                        prefs.setTypePremium("")
                        // Posts the same topic as the grants, so observers refresh in both
                        // directions.
                        viewModel.postTopic("onUpgrade_premium")
                    }
                }

                // The flag is cleared before signOut runs, so it fires only once even if signOut
                // leads back into this method.
                if (prefs.preferences.getBoolean("isAutoLogOut", false)) {
                    prefs.preferences.edit().putBoolean("isAutoLogOut", false).apply()
                    signOut()
                }
                // Skips the signed-out layout below, which is reached only when not signed in or
                // when the profile could not be read.
                return
            }
        } else {
            binding!!.lineProfile.visibility = View.GONE
            binding!!.tvEditProfile.visibility = View.GONE
        }
        binding!!.layoutSignin.visibility = View.VISIBLE
        binding!!.tvNameUser.visibility = View.GONE
        binding!!.btnSignout.visibility = View.GONE
        binding!!.ivAvatar.setImageResource(R.drawable.ic_logo_migii_character_small)
    }

    fun signOut() {
        // The Google client is signed out only when the status is exactly 3. A null client is
        // skipped.
        if (prefs.statusSignIn == 3) {
            googleSignInClient?.signOut()
        }

        // Synced history and per-part statistics are wiped only when the user was signed in and
        // premium is active.
        if (prefs.statusSignIn != 0 && prefs.isPremiumActive()) {
            prefs.setSynchronized("")
            prefs.setHisExamV2("", prefs.getUserIdString())
            prefs.setHisPracticeV2("", prefs.getUserIdString())
            // Parts 1 through 7 each have their counters zeroed and their id lists emptied. The
            // correct and incorrect id lists are cleared by separate calls.
            for (i in 1..7) {
                prefs.setQuesDidTrue(0, utils.getPartName(i))
                prefs.setQuesDidTotal(0, utils.getPartName(i))
                prefs.setIdsDid("", utils.getPartName(i))
                prefs.setIdsDidCorrect("", utils.getPartName(i), true)
                prefs.setIdsDidCorrect("", utils.getPartName(i), false)
            }
            // Other screens learn through this event that the synced data was wiped.
            viewModel.chooseEvent.setValue("ON_EVENT_SIGN_OUT_DELETE_SYNC_PREMIUM")
        }

        // This must run before the profile is cleared below, because accessToken reads the profile
        // JSON and would then return an empty string, skipping the sync. The device id is
        // "android_" plus the Android id.
        if (prefs.isPremium && accessToken.isNotEmpty()) {
            val token = accessToken
            ApiClient().syncDevice(
                "android_" + prefs.getAndroidId(), 1,
                token, SyncCallback(this, 1, token)
            )
        }
        // Status 0 makes onResume and updateUserUi show the signed-out layout from now on.
        prefs.setStatusSignIn(0)
        prefs.setInfoModelPhone("modePhone", "")
        prefs.setInfoModelPhone("versionAndroid", "")
        prefs.setProfileUser("")
        // Only premium that came from the account is dropped. Locally held premium stays on.
        if (prefs.isPremiumAccount()) {
            prefs.setPremium(false)
            prefs.setPremiumAccount(false)
            prefs.setTypePremium("")
            viewModel.postTopic("onUpgrade_premium")
        }
        // Resets the route record keyed "dataRouteDetail" to an empty value.
        TypeRouteDB.updateRoute(
            requireContext(),
            TypeRouteDBItem("", "dataRouteDetail")
        )
        // Posted last, after all prefs are cleared, so observers see the full signed-out state.
        viewModel.postNote("onSign_in")
    }

}
