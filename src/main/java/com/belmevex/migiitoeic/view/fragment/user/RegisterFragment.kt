/*
 * Runs a sign-up screen that offers two ways to create an account: an email form and Google
 * sign-in. The view is inflated once, kept in the binding field, and handed back on later view
 * creations, so the one-time setup in onViewCreated is guarded by isReady. The register button
 * checks the form fields in a fixed order, then checks connectivity and the policy checkbox, and
 * sends the data through ApiClient.register. The Google button launches the sign-in intent, and
 * onActivityResult passes the returned ID token to ApiClient.fetchUserData. Both requests report
 * to the same two callback objects, and while isLoading is true every click is ignored.
 */
package com.belmevex.migiitoeic.view.fragment.user

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import animation.ViewAnimator
import app.base.BaseFragment
import app.database.DatabaseProvider
import app.dialog.HintVisibilityWatcher
import app.network.ApiClient
import app.ui.binding.HomeBindings
import app.user.callbacks.RegisterResponseCallback
import app.user.callbacks.RegisterUiCallback
import app.viewmodel.AppEventViewModel
import com.belmevex.migiitoeic.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.material.appbar.AppBarLayout
import speaking.BackgroundFactory

/**
 * A single onClick handles the clicks for every view that registers this fragment as its listener,
 * and it dispatches on the view id.
 */
class RegisterFragment : BaseFragment(), View.OnClickListener {

    /**
     * A plain Java field; while it is true, onClick returns before looking at the view id, so no
     * button reacts.
     */
    @JvmField
    var isLoading = false
    /**
     * Only compared against zero. When it is greater than zero, the back click hides the soft
     * keyboard before the click animation starts.
     */
    @JvmField
    var backStackDepth = 0


    /**
     * Survives view destruction. onCreateView inflates only while this is null and otherwise hands
     * back the same view tree.
     */
    @JvmField
    var binding: HomeBindings? = null
    /**
     * Stays null when Play services are not available, and in that case a click on the Google
     * button does nothing.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    @JvmField
    var pendingAction = 0 // 1: register with email, 3: Google sign-in
    /**
     * The request code sent with the sign-in intent; onActivityResult only handles results that
     * carry this same code.
     */
    private val googleSignInRequestCode = 100

    /**
     * Scoped to the activity, so this fragment sees the same instance, and the same reviewEvent,
     * as the activity and its other fragments.
     */
    val viewModel: AppEventViewModel by activityViewModels()

    /**
     * A single watcher instance that onViewCreated attaches to all four required text fields.
     */
    private val textWatcher =
        HintVisibilityWatcher(1, this)

    /**
     * Passed as the UI callback to both ApiClient.register and ApiClient.fetchUserData.
     */
    private val logoObservers =
        RegisterUiCallback(this, 1)

    @JvmField
    val helper = DatabaseProvider()

    /**
     * Passed as the response callback to both the email registration request and the Google token
     * request.
     */
    private val registerCallback = RegisterResponseCallback(this)

    /**
     * Handles only the Google sign-in request code. Any other result just goes to super and
     * nothing more happens.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        when (requestCode) {
            googleSignInRequestCode -> {
                // getResult throws ApiException when the sign-in failed or was cancelled, so both
                // of those cases end up in the catch block.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    val account: GoogleSignInAccount? =
                        task.getResult(
                            ApiException::class.java
                        )
                    // A null account ends the handling with no request and no toast.
                    if (account != null) {
                        val token = account.idToken
                        // The token can be non-null only because the options built in
                        // onViewCreated call requestIdToken. Without a token the user sees the
                        // sign-in error toast.
                        if (token != null) {
                            Log.d(
                                "check_sign_in",
                                "tokenGoogle received"
                            )
                            ApiClient().fetchUserData(
                                token,
                                logoObservers,
                                registerCallback
                            )
                        } else {
                            Log.d(
                                "check_sign_in",
                                "null"
                            )
                            Toast.makeText(
                                requireContext(),
                                getString(
                                    R.string.signin_error
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: ApiException) {
                    // requireContext throws when the fragment is detached, so the error toast is
                    // shown only while the fragment is still added.
                    if (isAdded) {
                        Log.d(
                            "check_sign_in",
                            e.toString()
                        )
                        Toast.makeText(
                            requireContext(),
                            getString(
                                R.string.signin_error
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner here, so the observer lasts as long as the
        // fragment rather than the view. This fits because the view is reused. Each value is cast
        // to Int and used as a height.
        viewModel.reviewEvent.observe(
            this
        ) {
            updateBackgroundSize(it as Int)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first call inflates the layout and builds the binding. Later calls reuse it, first
        // detaching the cached root from its old parent, because adding a view that already has a
        // parent throws IllegalStateException.
        if (binding == null) {
            val view = inflater.inflate(
                R.layout.fragment_register,
                container,
                false
            )

            // Fails with the id's resource name when a required child view is missing
            fun <T : View> findRequiredView(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )

            val appBar = findRequiredView<AppBarLayout>(R.id.app_bar)
            val btnBack = findRequiredView<ImageView>(R.id.btn_back)
            val btnLoginGoogle = findRequiredView<CardView>(R.id.btn_login_google)
            val btnRegister = findRequiredView<CardView>(R.id.btn_register)
            val cbPolicy = findRequiredView<AppCompatCheckBox>(R.id.cb_policy)
            val etEmail = findRequiredView<EditText>(R.id.et_email)
            val etName = findRequiredView<EditText>(R.id.et_name)
            val etPassword = findRequiredView<EditText>(R.id.et_password)
            val etPhone = findRequiredView<EditText>(R.id.et_phone)
            val etSubmit = findRequiredView<EditText>(R.id.et_submit)
            val ivRootBg = findRequiredView<ImageView>(R.id.iv_root_bg)
            val layoutToolBar = findRequiredView<RelativeLayout>(R.id.layout_tool_bar)
            val pbRegister = findRequiredView<ProgressBar>(R.id.pb_register)
            val tvEnterEmail = findRequiredView<TextView>(R.id.tv_enter_email)
            val tvEnterName = findRequiredView<TextView>(R.id.tv_enter_name)
            val tvEnterPassword = findRequiredView<TextView>(R.id.tv_enter_password)
            val tvHaveAccount = findRequiredView<TextView>(R.id.tv_have_account)
            val tvPolicy = findRequiredView<TextView>(R.id.tv_policy)
            val tvSubmit = findRequiredView<TextView>(R.id.tv_submit)
            val tvTitle = findRequiredView<TextView>(R.id.tv_title)
            // The arguments to HomeBindings are positional. The rest of the file reads the binding
            // through its property names (sixthLabel, logo, and so on), so which view each name
            // holds follows the constructor's parameter order, not the id names here.
            val rootLayout = view as RelativeLayout
            val viewEmail = findRequiredView<View>(R.id.view_email)
            val viewName = findRequiredView<View>(R.id.view_name)
            val viewPassword = findRequiredView<View>(R.id.view_password)
            val viewSubmit = findRequiredView<View>(R.id.view_submit)

            binding = HomeBindings(
                rootLayout,
                appBar,
                btnBack,
                btnLoginGoogle,
                btnRegister,
                cbPolicy,
                etEmail,
                etName,
                etPassword,
                etPhone,
                etSubmit,
                ivRootBg,
                layoutToolBar,
                pbRegister,
                tvEnterEmail,
                tvEnterName,
                tvEnterPassword,
                tvHaveAccount,
                tvPolicy,
                tvSubmit,
                tvTitle,
                rootLayout,
                viewEmail,
                viewName,
                viewPassword,
                viewSubmit
            )
        } else if ((binding!!.root as RelativeLayout).parent is ViewGroup) {
            ((binding!!.root as RelativeLayout).parent as ViewGroup).removeView(
                (binding!!.root as RelativeLayout)
            )
        }

        // Returns the same root view object on every call after the first.
        return (binding!!.root as RelativeLayout)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The view is reused, so this can run more than once. Without the flag, the text watchers
        // and the Google client would be set up again, and each field would end up with the
        // watcher attached twice.
        if (isReady) return

        isReady = true

        navController =
            Navigation.findNavController(
                view
            )

        // Adds a top margin equal to the status bar height so the toolbar sits below the status
        // bar. Nothing changes when the height is zero.
        if (prefs.getStatusBarHeight() > 0) {
            val layoutParams =
                (binding!!.tenthLabel as RelativeLayout).layoutParams as Toolbar.LayoutParams
            layoutParams.setMargins(
                0,
                prefs.getStatusBarHeight(),
                0,
                0
            )
        }

        if (context == null) {
            navController.popBackStack()
        } else {
            (binding!!.logo as CardView).background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_green_v2
            )

            (binding!!.avatar as CardView).background = BackgroundFactory.createRoundedBackground(
                requireContext(),
                if (prefs.getThemeValue() == 0) R.color.colorWhite else R.color.colorBlack_5,
                R.color.colorGray_3,
                1f,
                30f
            )

            // All four fields share one watcher, so its behaviour on a text change is the same
            // whichever field changes.
            val watcher = textWatcher
            (binding!!.sixthLabel as EditText).addTextChangedListener(
                watcher
            )
            (binding!!.fifthLabel as EditText).addTextChangedListener(
                watcher
            )
            (binding!!.seventhLabel as EditText).addTextChangedListener(
                watcher
            )
            (binding!!.ninthLabel as EditText).addTextChangedListener(
                watcher
            )

            (binding!!.secondLabel as TextView).text =
                HtmlCompat.fromHtml(
                    getString(
                        R.string.register_agree_text
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            (binding!!.secondLabel as TextView).movementMethod =
                LinkMovementMethod.getInstance()
        }

        // Tapping the link in the "have account" text pops the back stack, which returns to the
        // previous screen.
        utils.setHtmlTextWithLinks(
            (binding!!.firstLabel as TextView),
            getString(
                R.string.have_account
            )
        ) { _ ->
            navController.popBackStack()
        }

        (binding!!.icon as ImageView).setOnClickListener(
            this
        )
        (binding!!.logo as CardView).setOnClickListener(
            this
        )
        (binding!!.avatar as CardView).setOnClickListener(
            this
        )

        // Configure Google Sign In
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                requireContext()
            ) == ConnectionResult.SUCCESS
        ) {
            // requestIdToken with the web client id is what makes account.idToken non-null in
            // onActivityResult, and requestEmail also asks for the account's email.
            val gso =
                GoogleSignInOptions.Builder(
                    GoogleSignInOptions.DEFAULT_SIGN_IN
                )
                    .requestIdToken(
                        getString(
                            R.string.default_web_client_id
                        )
                    )
                    .requestEmail()
                    .build()
            googleSignInClient =
                GoogleSignIn.getClient(
                    requireActivity(),
                    gso
                )
        }
        // Logs the screen view at the end of the one-time setup.
        logScreenView(
            "Register screen"
        )
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Every click is dropped while a request is in progress.
        if (isLoading) return

        when (v.id) {
            // Hides the keyboard only when backStackDepth is positive, then runs the click
            // animation with a scale of 0.96 and a RegisterUiCallback built with mode 0.
            R.id.btn_back -> {
                if (backStackDepth > 0) {
                    ViewAnimator.hideKeyboard(
                        requireActivity()
                    )
                }

                ViewAnimator.animateClick(
                    v,
                    RegisterUiCallback(this, 0),
                    0.96f
                )
            }

            // Each check shows a message in the error text tied to its field and returns at the
            // first failure, so only one error is added per click. This method only makes error
            // views visible; it never hides one.
            R.id.btn_register -> {
                if ((binding!!.sixthLabel as EditText).text.isEmpty()) {
                    (binding!!.subtitle as TextView).visibility = View.VISIBLE
                    (binding!!.subtitle as TextView).text = getString(
                        R.string.can_not_null
                    )
                    return
                }

                if ((binding!!.fifthLabel as EditText).text.isEmpty()) {
                    (binding!!.title as TextView).visibility = View.VISIBLE
                    (binding!!.title as TextView).text = getString(
                        R.string.can_not_null
                    )
                    return
                }

                // The email is trimmed for validation, and the trimmed text is what gets sent
                // to register.
                if (!utils.isValidEmail(
                        (binding!!.fifthLabel as EditText).text.toString()
                            .trim()
                    )
                ) {
                    (binding!!.title as TextView).visibility = View.VISIBLE
                    (binding!!.title as TextView).text = getString(
                        R.string.invalid_email
                    )
                    return
                }

                if ((binding!!.seventhLabel as EditText).text.isEmpty()) {
                    (binding!!.caption as TextView).visibility = View.VISIBLE
                    (binding!!.caption as TextView).text = getString(
                        R.string.can_not_null
                    )
                    return
                }

                // The password is not trimmed, so spaces count toward the length. For example,
                // "abc12" (5 characters) is rejected and "abc123" (6 characters) passes.
                if ((binding!!.seventhLabel as EditText).text.toString()
                        .length < 6
                ) {
                    (binding!!.caption as TextView).visibility = View.VISIBLE
                    (binding!!.caption as TextView).text = getString(
                        R.string.invalid_password
                    )
                    return
                }

                if ((binding!!.ninthLabel as EditText).text.isEmpty()) {
                    (binding!!.thirdLabel as TextView).visibility = View.VISIBLE
                    (binding!!.thirdLabel as TextView).text = getString(
                        R.string.can_not_null
                    )
                    return
                }

                // The confirmation must match the password exactly, including case and whitespace.
                // For example, "Abc123" against "abc123" shows the mismatch message.
                if ((binding!!.ninthLabel as EditText).text.toString() != (binding!!.seventhLabel as EditText).text.toString()) {
                    (binding!!.thirdLabel as TextView).visibility = View.VISIBLE
                    (binding!!.thirdLabel as TextView).text = getString(
                        R.string.match_submit_password
                    )
                    return
                }

                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A network that is
                // still connecting counts as connected.
                val cm =
                    requireContext().getSystemService(
                        "connectivity"
                    ) as ConnectivityManager
                val activeNetwork =
                    cm.activeNetworkInfo
                val isConnected =
                    activeNetwork != null && activeNetwork.isConnectedOrConnecting
                if (isConnected) {
                    // An unchecked policy box stops the registration with no message. The click
                    // event below is then not logged either, although it is logged when the device
                    // is offline.
                    if (!(binding!!.thumbnail as AppCompatCheckBox).isChecked) {
                        return
                    }

                    // Set only once every check has passed, right before the request goes out.
                    pendingAction = 1
                    // The email and phone fields are trimmed before sending, and the phone is
                    // never required to be non-empty.
                    ApiClient().register(
                        (binding!!.sixthLabel as EditText).text.toString(),
                        (binding!!.fifthLabel as EditText).text.toString().trim(),
                        (binding!!.seventhLabel as EditText).text.toString(),
                        (binding!!.eighthLabel as EditText).text.toString()
                            .trim(),
                        logoObservers,
                        registerCallback
                    )
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(
                            R.string.no_connect
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Reached after a request is sent or after the offline toast is shown, but never
                // after a validation failure or an unchecked box.
                logEvent2(
                    "clicked",
                    "Register screen_click_register email"
                )
            }

            // When no client was created, the click returns before pendingAction is changed.
            R.id.btn_login_google -> {
                val client = googleSignInClient ?: return
                pendingAction = 3
                // The result of this intent comes back through onActivityResult under
                // googleSignInRequestCode.
                startActivityForResult(
                    client.signInIntent,
                    googleSignInRequestCode
                )
            }
        }
    }

    // A height of 0 lets the root fill its parent; any other value fixes the root's height
    fun updateBackgroundSize(i: Int) {
        // Does nothing once the fragment is no longer attached to its activity.
        if (isAdded) {
            var layoutParams: FrameLayout.LayoutParams
            // -1 is MATCH_PARENT. For example, i=0 makes the root fill its parent in both
            // directions, and i=720 keeps the full width but fixes the height at 720 pixels.
            if (i == 0) {
                layoutParams =
                    FrameLayout.LayoutParams(
                        -1,
                        -1
                    )
                (binding!!.firstPanel as RelativeLayout).layoutParams =
                    layoutParams
                (binding!!.badge as ImageView).scaleType =
                    ImageView.ScaleType.FIT_END
            } else {
                // With a fixed height, the image is switched from FIT_END to CENTER_CROP, so it
                // fills the resized area and crops whatever does not fit.
                layoutParams =
                    FrameLayout.LayoutParams(
                        -1,
                        i
                    )
                (binding!!.firstPanel as RelativeLayout).layoutParams =
                    layoutParams
                (binding!!.badge as ImageView).scaleType =
                    ImageView.ScaleType.CENTER_CROP
            }
        }
    }
}
