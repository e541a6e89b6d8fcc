/*
 * Drives an onboarding screen that switches between a registration form and a sign-in form, with
 * Google sign-in as an extra path. onCreateView builds the view binding once and returns the same
 * root on later calls, so onViewCreated guards its setup with isReady. That setup fits the
 * background to the orientation, styles the buttons, gives eight buttons
 * RegisterOnBoardClickListener with indices 0 to 7 and builds the Google client. Screen
 * transitions run as chains of animations, each handing a numeric step and the instant flag to its
 * listener. A Google result reaching onActivityResult has its ID token sent through ApiClient with
 * tokenCallback and errorCallback, and inSignInMode survives recreation through the saved-instance
 * Bundle.
 */
package com.belmevex.migiitoeic.view.fragment.onboarding

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import app.base.BaseFragment
import databinding.FragmentRegisterOnBoardBinding
import app.dialog.CallbackDispatcher
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import compat.ResourceCompat
import app.database.DatabaseProvider
import com.google.android.gms.common.api.ApiException
import androidx.fragment.app.activityViewModels
import app.onboarding.RegisterAnimationListener
import app.onboarding.RegisterOnBoardClickListener
import app.onboarding.RegisterStepAnimationListener
import app.onboarding.RegisterStepTask
import app.onboarding.SignInResponseCallback
import app.onboarding.RegisterCallback
import app.network.ApiClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import html.HtmlUtils
import app.viewmodel.AppEventViewModel
import androidx.navigation.Navigation

class RegisterOnBoardFragment : BaseFragment() {
    /**
     * Kept after the view is torn down, so onCreateView reuses the same views instead of inflating
     * again; every method that dereferences it with !! assumes onCreateView has already run.
     */
    @JvmField var binding: FragmentRegisterOnBoardBinding? = null
    @JvmField var googleSignInClient: GoogleSignInClient? = null
    @JvmField var animationState = DEFAULT_MODE
    @JvmField var inSignInMode = false
    @JvmField var savedState = DEFAULT_MODE
    @JvmField var isSetupDone = false
    /**
     * onActivityResult acts on a result only when its request code equals this value; other codes
     * get nothing beyond the super call.
     */
    @JvmField val signInRequestCode = 100
    /**
     * Scoped to the host activity, so the same AppEventViewModel instance is shared with anything
     * else in that activity that asks for it; onCreate observes its reviewEvent.
     */
    val viewModel: AppEventViewModel by activityViewModels()
    val loginCallback = RegisterStepTask(this, 1)
    val animationCallback = RegisterCallback(this)
    /**
     * Passed to ApiClient.fetchUserData right after the Google ID token, with errorCallback after
     * it; both were constructed with this fragment.
     */
    val tokenCallback = RegisterStepTask(this, 2)
    val errorCallback = SignInResponseCallback(this)
    @JvmField val sessionCallback = CallbackDispatcher(19, this)
    @JvmField val pendingHelper = DatabaseProvider()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_register_on_board, container, false)
            // Set to each id just before its lookup, so when the block exits early it still holds
            // the id whose lookup returned null, and the exception below can name it.
            var missingId = 0
            // Looks up every child view; stops at the first one missing from the layout
            run bind@{
                missingId = R.id.bg_onboard_5_2
                // A null result leaves the run block through return@bind with binding still null;
                // a non-null result of another view type fails the cast with ClassCastException
                // instead.
                val bgOnboard52 = c_2.e(view, R.id.bg_onboard_5_2) as ImageView? ?: return@bind
                missingId = R.id.bg_onboard_5_3
                val bgOnboard53 = c_2.e(view, R.id.bg_onboard_5_3) as ImageView? ?: return@bind
                missingId = R.id.btn_has_account
                val btnHasAccount = c_2.e(view, R.id.btn_has_account) as TextView? ?: return@bind
                missingId = R.id.btn_later_register
                val btnLaterRegister = c_2.e(view, R.id.btn_later_register) as TextView? ?: return@bind
                missingId = R.id.btn_later_sign_in
                val btnLaterSignIn = c_2.e(view, R.id.btn_later_sign_in) as TextView? ?: return@bind
                missingId = R.id.btn_login_google
                val btnLoginGoogle = c_2.e(view, R.id.btn_login_google) as CardView? ?: return@bind
                missingId = R.id.btn_login_google_2
                val btnLoginGoogle2 = c_2.e(view, R.id.btn_login_google_2) as CardView? ?: return@bind
                missingId = R.id.btn_not_has_account
                val btnNotHasAccount = c_2.e(view, R.id.btn_not_has_account) as TextView? ?: return@bind
                missingId = R.id.btn_register
                val btnRegister = c_2.e(view, R.id.btn_register) as CardView? ?: return@bind
                missingId = R.id.btn_sign_in
                val btnSignIn = c_2.e(view, R.id.btn_sign_in) as CardView? ?: return@bind
                missingId = R.id.cb_policy_register_onboard_5
                val cbPolicy = c_2.e(view, R.id.cb_policy_register_onboard_5) as AppCompatCheckBox? ?: return@bind
                missingId = R.id.edt_email_register
                val edtEmailRegister = c_2.e(view, R.id.edt_email_register) as EditText? ?: return@bind
                missingId = R.id.edt_email_sign_in
                val edtEmailSignIn = c_2.e(view, R.id.edt_email_sign_in) as EditText? ?: return@bind
                missingId = R.id.edt_name_register
                val edtNameRegister = c_2.e(view, R.id.edt_name_register) as EditText? ?: return@bind
                missingId = R.id.edt_pass_register_1
                val edtPassRegister1 = c_2.e(view, R.id.edt_pass_register_1) as EditText? ?: return@bind
                missingId = R.id.edt_pass_register_2
                val edtPassRegister2 = c_2.e(view, R.id.edt_pass_register_2) as EditText? ?: return@bind
                missingId = R.id.edt_pass_sign_in
                val edtPassSignIn = c_2.e(view, R.id.edt_pass_sign_in) as EditText? ?: return@bind
                missingId = R.id.edt_phone_register
                val edtPhoneRegister = c_2.e(view, R.id.edt_phone_register) as EditText? ?: return@bind
                missingId = R.id.iv_migii
                val ivMigii = c_2.e(view, R.id.iv_migii) as ImageView? ?: return@bind
                missingId = R.id.layout_has_account
                val layoutHasAccount = c_2.e(view, R.id.layout_has_account) as LinearLayout? ?: return@bind
                missingId = R.id.layout_not_has_account
                // Checked for presence but not kept, since the binding constructor takes no
                // argument for it.
                c_2.e(view, R.id.layout_not_has_account) as LinearLayout? ?: return@bind
                missingId = R.id.linear_layout_not_has_account
                val linearLayoutNotHasAccount = c_2.e(view, R.id.linear_layout_not_has_account) as LinearLayout? ?: return@bind
                missingId = R.id.linear_login
                val linearLogin = c_2.e(view, R.id.linear_login) as LinearLayout? ?: return@bind
                missingId = R.id.linear_register
                val linearRegister = c_2.e(view, R.id.linear_register) as LinearLayout? ?: return@bind
                missingId = R.id.nested_scroll_view
                val nestedScrollView = c_2.e(view, R.id.nested_scroll_view) as NestedScrollView? ?: return@bind
                missingId = R.id.pb_loading
                val pbLoading = c_2.e(view, R.id.pb_loading) as ProgressBar? ?: return@bind
                missingId = R.id.pb_register
                val pbRegister = c_2.e(view, R.id.pb_register) as ProgressBar? ?: return@bind
                missingId = R.id.pb_sign_in
                val pbSignIn = c_2.e(view, R.id.pb_sign_in) as ProgressBar? ?: return@bind
                missingId = R.id.relative_waiting
                val relativeWaiting = c_2.e(view, R.id.relative_waiting) as RelativeLayout? ?: return@bind
                missingId = R.id.tv_create_account
                val tvCreateAccount = c_2.e(view, R.id.tv_create_account) as TextView? ?: return@bind
                missingId = R.id.tv_error_email_sign_in
                val tvErrorEmailSignIn = c_2.e(view, R.id.tv_error_email_sign_in) as TextView? ?: return@bind
                missingId = R.id.tv_error_pass_sign_in
                val tvErrorPassSignIn = c_2.e(view, R.id.tv_error_pass_sign_in) as TextView? ?: return@bind
                missingId = R.id.tv_policy_register
                val tvPolicyRegister = c_2.e(view, R.id.tv_policy_register) as TextView? ?: return@bind
                missingId = R.id.tv_title_sign_in_2
                val tvTitleSignIn2 = c_2.e(view, R.id.tv_title_sign_in_2) as TextView? ?: return@bind
                missingId = R.id.tv_warning_email
                val tvWarningEmail = c_2.e(view, R.id.tv_warning_email) as TextView? ?: return@bind
                missingId = R.id.tv_warning_name
                val tvWarningName = c_2.e(view, R.id.tv_warning_name) as TextView? ?: return@bind
                missingId = R.id.tv_warning_pass_1
                val tvWarningPass1 = c_2.e(view, R.id.tv_warning_pass_1) as TextView? ?: return@bind
                missingId = R.id.tv_warning_pass_2
                val tvWarningPass2 = c_2.e(view, R.id.tv_warning_pass_2) as TextView? ?: return@bind
                // The inflated root must be a RelativeLayout or this cast throws; it is passed as
                // both the first and the last constructor argument.
                val root = view as RelativeLayout
                binding = FragmentRegisterOnBoardBinding(
                    root, bgOnboard52, bgOnboard53, btnHasAccount,
                    btnLaterRegister, btnLaterSignIn, btnLoginGoogle, btnLoginGoogle2, btnNotHasAccount,
                    btnRegister, btnSignIn, cbPolicy, edtEmailRegister, edtEmailSignIn, edtNameRegister,
                    edtPassRegister1, edtPassRegister2, edtPassSignIn, edtPhoneRegister, ivMigii,
                    layoutHasAccount, linearLayoutNotHasAccount, linearLogin, linearRegister,
                    nestedScrollView, pbLoading, pbRegister, pbSignIn, relativeWaiting,
                    tvCreateAccount, tvErrorEmailSignIn, tvErrorPassSignIn, tvPolicyRegister, tvTitleSignIn2,
                    tvWarningEmail, tvWarningName, tvWarningPass1, tvWarningPass2, root
                )
            }
            // Still null only if the run block returned early; getResourceName then turns
            // missingId into a package:type/name string for the message.
            if (binding == null) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        } else {
            (binding!!.rootView.parent as? ViewGroup)?.removeView(binding!!.rootView)
        }
        // When the binding already existed, its root was first detached from any earlier parent,
        // because Android refuses to add a view that still has one; either way the same root view
        // is returned.
        return binding!!.rootView
    }

    /**
     * isReady is set at once, so a later call while it stays true skips all setup, and the reused
     * view keeps the listeners and styling from the first pass.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)

            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE: there the background crops to
            // fill, while any other orientation keeps its aspect ratio and fits it centered.
            // onConfigurationChanged repeats this rule.
            val currentOrientation = binding!!.bgOnboard5_2.resources.configuration.orientation
            binding!!.bgOnboard5_2.apply {
                adjustViewBounds = currentOrientation != 2
                scaleType = if (currentOrientation == 2) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            }

            // requireContext throws when the fragment is detached, so the styling runs only while
            // attached; the click listeners below are set regardless.
            if (isAdded()) {
                binding!!.btnRegister.background = ResourceCompat.getDrawable(requireContext(), R.drawable.bg_button_green_blue_30)
                binding!!.btnSignIn.background = ResourceCompat.getDrawable(requireContext(), R.drawable.bg_button_green_blue_30_v2)
                binding!!.btnLoginGoogle.background = ResourceCompat.getDrawable(requireContext(), R.drawable.bg_white_30_stroke_black)
                binding!!.btnLoginGoogle2.background = ResourceCompat.getDrawable(requireContext(), R.drawable.bg_white_30_stroke_black)
                // The agreement string is parsed as HTML, and LinkMovementMethod lets any links
                // inside it respond to taps.
                binding!!.tvPolicyRegister.text = HtmlUtils.fromHtml(getString(R.string.register_agree_text), 63)
                binding!!.tvPolicyRegister.movementMethod = LinkMovementMethod.getInstance()
            }

            // Every button gets the same listener class, and the index 0 to 7 selects its action;
            // the two Google buttons get separate indices, 6 and 7.
            binding!!.btnRegister.setOnClickListener(RegisterOnBoardClickListener(this, 0))
            binding!!.btnSignIn.setOnClickListener(RegisterOnBoardClickListener(this, 1))
            binding!!.btnHasAccount.setOnClickListener(RegisterOnBoardClickListener(this, 2))
            binding!!.btnNotHasAccount.setOnClickListener(RegisterOnBoardClickListener(this, 3))
            binding!!.btnLaterSignIn.setOnClickListener(RegisterOnBoardClickListener(this, 4))
            binding!!.btnLaterRegister.setOnClickListener(RegisterOnBoardClickListener(this, 5))
            binding!!.btnLoginGoogle.setOnClickListener(RegisterOnBoardClickListener(this, 6))
            binding!!.btnLoginGoogle2.setOnClickListener(RegisterOnBoardClickListener(this, 7))

            // Without Play Services googleSignInClient stays null, so anything that starts Google
            // sign-in has to cope with a null client.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                // Default sign-in options extended with an ID token for the web client
                val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build()
                googleSignInClient = GoogleSignIn.getClient(requireActivity(), signInOptions)
            }

            // When restored in sign-in mode, a simulated tap on btnHasAccount takes the same
            // listener path a real tap would; otherwise the default entry animation starts with
            // mode 0, entering, not instant.
            if (inSignInMode) {
                binding!!.btnHasAccount.callOnClick()
            } else {
                animateModeChange(DEFAULT_MODE, true, false)
            }
        }
    }

    /**
     * An account with an ID token goes to the server, a missing token or a failed task shows the
     * signin_error toast, and a null account does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == signInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws the task's ApiException when sign-in failed, which sends
                // control to the catch block below.
                val account = task.getResult(ApiException::class.java) as GoogleSignInAccount?
                if (account != null) {
                    val token = account.idToken
                    if (token != null) {
                        Log.d("check_sign_in", "tokenGoogle received")
                        // A new ApiClient is created for each result received.
                        ApiClient().fetchUserData(token, tokenCallback, errorCallback)
                    } else {
                        Log.d("check_sign_in", "null")
                        Toast.makeText(requireContext(), getString(R.string.signin_error), Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: ApiException) {
                // Toasts only while attached, because requireContext would throw otherwise.
                if (isAdded()) {
                    Log.d("check_sign_in", e.toString())
                    Toast.makeText(requireContext(), getString(R.string.signin_error), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Owned by the fragment rather than its view lifecycle, so observation follows the
        // fragment, matching the binding that outlives each view; the emitted value must be an Int
        // or the cast throws.
        viewModel.reviewEvent.observe(this) { height -> updateWaitingLayoutHeight(this, height as Int) }
        // Defaults to false on a first creation, when there is no saved Bundle, and the key
        // matches the one written in onSaveInstanceState.
        inSignInMode = savedInstanceState?.getBoolean("in_sign_in_mode") ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only inSignInMode is written, and onCreate reads it back under the same key.
        outState.putBoolean("in_sign_in_mode", inSignInMode)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("check_onDestroy", "login")
    }

    /**
     * Called only when the activity handles configuration changes itself; it reapplies the
     * orientation rule from onViewCreated to the background and relies on binding having been
     * created.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentOrientation = binding!!.bgOnboard5_2.resources.configuration.orientation
        binding!!.bgOnboard5_2.apply {
            adjustViewBounds = currentOrientation != 2
            scaleType = if (currentOrientation == 2) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * With isEnter true, modes 0 to 3 show one element and start its entry animation, returning so
     * the exit branch is never reached; with isEnter false, modes -1 to 2 start an exit animation
     * without changing visibility. Other mode numbers do nothing. Listeners receive the instant
     * flag and a step number: 6, 7 and 8 on entry, 9 to 12 on exit.
     */
    fun animateModeChange(transitionMode: Int, isEnter: Boolean, instant: Boolean) {
        Log.d("test sign in mode", "$isEnter, $transitionMode, $instant")
        if (isEnter) {
            when (transitionMode) {
                DEFAULT_MODE -> {
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    anim.setAnimationListener(RegisterStepAnimationListener(this, instant, 6))
                    // Mode 0 here and type 0 in animateElementVisibility load different images
                    // into ivMigii before fading it in.
                    binding!!.ivMigii.setImageResource(2131165902)
                    binding!!.ivMigii.visibility = View.VISIBLE
                    binding!!.ivMigii.startAnimation(anim)
                    return
                }
                1 -> {
                    // An instant change skips mode 1's own animation and jumps to mode 2, so
                    // animateModeChange(1, true, true) ends up showing the title and
                    // create-account text with instant still true.
                    if (instant) {
                        animateModeChange(2, true, true)
                        return
                    }
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up_300)
                    anim.setAnimationListener(RegisterStepAnimationListener(this, instant, 7))
                    binding!!.bgOnboard5_2.visibility = View.VISIBLE
                    binding!!.bgOnboard5_2.startAnimation(anim)
                    return
                }
                2 -> {
                    // Only the title animation carries a listener (step 8); the create-account
                    // text slides in at the same moment with nothing chained after it.
                    val titleAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.top_down_300)
                    titleAnim.setAnimationListener(RegisterStepAnimationListener(this, instant, 8))
                    // tvTitleSignIn2 and tvCreateAccount are shared with animateElementVisibility,
                    // which writes sign-in texts into them, so the texts are set here before
                    // showing.
                    binding!!.tvTitleSignIn2.text = getString(R.string.create_account)
                    binding!!.tvTitleSignIn2.visibility = View.VISIBLE
                    binding!!.tvTitleSignIn2.startAnimation(titleAnim)
                    binding!!.tvCreateAccount.text = getString(R.string.tv_title_register)
                    binding!!.tvCreateAccount.visibility = View.VISIBLE
                    val createAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right_300)
                    binding!!.tvCreateAccount.startAnimation(createAnim)
                    return
                }
                3 -> {
                    // Mode 3 fades in layoutHasAccount with no listener, so the chain ends here.
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    binding!!.layoutHasAccount.visibility = View.VISIBLE
                    binding!!.layoutHasAccount.startAnimation(anim)
                    return
                }
                else -> return
            }
        }

        when (transitionMode) {
            -1 -> {
                val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_left_300)
                anim.setAnimationListener(RegisterStepAnimationListener(this, instant, 10))
                binding!!.tvCreateAccount.startAnimation(anim)
            }
            0 -> {
                val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.top_up_300)
                anim.setAnimationListener(RegisterStepAnimationListener(this, instant, 9))
                binding!!.tvTitleSignIn2.startAnimation(anim)
            }
            1 -> {
                val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                anim.setAnimationListener(RegisterStepAnimationListener(this, instant, 11))
                binding!!.ivMigii.startAnimation(anim)
            }
            2 -> {
                val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                anim.setAnimationListener(RegisterStepAnimationListener(this, instant, 12))
                binding!!.layoutHasAccount.startAnimation(anim)
            }
        }
    }

    companion object {
        /**
         * The plain entry mode, also the starting value of animationState and savedState.
         */
        const val DEFAULT_MODE = 0

        /**
         * Parses the stored profile JSON and returns the user's access token as a string.
         * Malformed JSON, a parse that yields no profile, or a profile without a user or token all
         * give an empty string; for example, a profile whose user lacks accessToken returns the
         * empty string.
         */
        @JvmStatic
        fun readAccessToken(fragment: RegisterOnBoardFragment): String {
            var profile: UserProfileJSONObject? = null
            try {
                // Only JsonSyntaxException is caught; it leaves profile null, which falls through
                // to the empty result.
                profile = Gson().fromJson(fragment.prefs.profileUserJson, UserProfileJSONObject::class.java) as UserProfileJSONObject?
            } catch (e: JsonSyntaxException) {
                // Malformed profile JSON: treated as no token
            }
            val user = profile?.user
            if (user != null && user.accessToken != null) {
                return user.accessToken.toString()
            }
            return ""
        }

        /**
         * Fades out the whole scrolling content and hands the end of that animation to
         * RegisterAnimationListener with code 0; binding must already exist.
         */
        @JvmStatic
        fun fadeOutContent(fragment: RegisterOnBoardFragment) {
            val anim = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_out_200)
            anim.setAnimationListener(RegisterAnimationListener(fragment, 0))
            fragment.binding!!.nestedScrollView.startAnimation(anim)
        }

        /**
         * Height 0 makes the waiting overlay fill its parent both ways (-1 is MATCH_PARENT). A
         * non-zero height applies only in portrait (orientation 1), keeping full width, so 600
         * gives LayoutParams(-1, 600). A non-zero height in landscape leaves the params unchanged,
         * and nothing happens while detached.
         */
        @JvmStatic
        fun updateWaitingLayoutHeight(fragment: RegisterOnBoardFragment, height: Int) {
            if (fragment.isAdded()) {
                if (height == 0) {
                    // The new params object replaces whatever the view had, including any margins
                    // set on it.
                    fragment.binding!!.relativeWaiting.layoutParams = FrameLayout.LayoutParams(-1, -1)
                } else if (fragment.getResources().configuration.orientation == 1) {
                    fragment.binding!!.relativeWaiting.layoutParams = FrameLayout.LayoutParams(-1, height)
                }
            }
        }

        /**
         * Mirrors animateModeChange with sign-in texts: entry types 0 to 3 show ivMigii, the
         * log_in title, tv_title_sign_in text and linearLayoutNotHasAccount; exit types 0 to 2
         * animate tvCreateAccount, the title and linearLayoutNotHasAccount out. Steps run 0 to 2
         * on entry and 3 to 5 on exit, while entry type 3 uses RegisterAnimationListener with code
         * 1. There is no instant shortcut, and other types do nothing.
         */
        @JvmStatic
        fun animateElementVisibility(fragment: RegisterOnBoardFragment, isEnter: Boolean, type: Int, instant: Boolean) {
            // requireContext below would throw while detached, so the method does nothing then.
            if (!fragment.isAdded()) return

            if (isEnter) {
                when (type) {
                    0 -> {
                        val anim = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in_300)
                        anim.setAnimationListener(RegisterStepAnimationListener(fragment, instant, 0))
                        fragment.binding!!.ivMigii.setImageResource(2131165471)
                        fragment.binding!!.ivMigii.visibility = View.VISIBLE
                        fragment.binding!!.ivMigii.startAnimation(anim)
                    }
                    1 -> {
                        val anim = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.top_down_300)
                        anim.setAnimationListener(RegisterStepAnimationListener(fragment, instant, 1))
                        fragment.binding!!.tvTitleSignIn2.text = fragment.getString(R.string.log_in)
                        fragment.binding!!.tvTitleSignIn2.visibility = View.VISIBLE
                        fragment.binding!!.tvTitleSignIn2.startAnimation(anim)
                    }
                    2 -> {
                        val anim = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.slide_in_right_300)
                        anim.setAnimationListener(RegisterStepAnimationListener(fragment, instant, 2))
                        // Sets the sign-in text before showing, since animateModeChange may have
                        // left the register text in this shared view.
                        fragment.binding!!.tvCreateAccount.text = fragment.getString(R.string.tv_title_sign_in)
                        fragment.binding!!.tvCreateAccount.visibility = View.VISIBLE
                        fragment.binding!!.tvCreateAccount.startAnimation(anim)
                    }
                    3 -> {
                        val anim = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in_300)
                        anim.setAnimationListener(RegisterAnimationListener(fragment, 1))
                        fragment.binding!!.linearLayoutNotHasAccount.visibility = View.VISIBLE
                        fragment.binding!!.linearLayoutNotHasAccount.startAnimation(anim)
                    }
                }
            } else {
                // Exit animations leave visibility unchanged here; each one only starts its
                // animation and attaches the listener.
                when (type) {
                    0 -> {
                        val anim = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.slide_out_left_300)
                        anim.setAnimationListener(RegisterStepAnimationListener(fragment, instant, 3))
                        fragment.binding!!.tvCreateAccount.startAnimation(anim)
                    }
                    1 -> {
                        val anim = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.top_up_300)
                        anim.setAnimationListener(RegisterStepAnimationListener(fragment, instant, 4))
                        fragment.binding!!.tvTitleSignIn2.startAnimation(anim)
                    }
                    2 -> {
                        val anim = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_out_300)
                        anim.setAnimationListener(RegisterStepAnimationListener(fragment, instant, 5))
                        fragment.binding!!.linearLayoutNotHasAccount.startAnimation(anim)
                    }
                }
            }
        }
    }
}
