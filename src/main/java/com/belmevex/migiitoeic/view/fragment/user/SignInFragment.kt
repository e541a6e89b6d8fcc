/*
 * Runs the sign-in screen, where a user logs in with email and password or with a Google account.
 * onViewCreated wires the view once per fragment instance, and onClick validates the form before
 * calling ApiClient.login. A Google result arrives in onActivityResult, whose ID token goes to
 * fetchUserData. Both paths share successCallback and errorCallback. syncPracticeItems uploads
 * pending practice and test entries one index at a time, then clears the saved lists, posts
 * "onSign_in" to the activity-scoped view model and pops back. isProcessing blocks every click
 * while set, and heights from viewModel.reviewEvent resize the root layout.
 */
package com.belmevex.migiitoeic.view.fragment.user

import dispatch.CallbackDispatcher
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import animation.ViewAnimator
import app.base.BaseFragment
import app.user.callbacks.SignInActionCallback
import app.user.callbacks.SignInResponseCallback
import callbacks.SyncTestCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.JsonSyntaxException
import compat.ResourceCompat
import databinding.FragmentSignInBinding
import app.dialog.HintVisibilityWatcher
import speaking.BackgroundFactory
import extensions.setVibrate
import java.util.ArrayList
import app.network.ApiClient
import app.database.DatabaseProvider
import html.HtmlUtils
import app.viewmodel.AppEventViewModel

class SignInFragment : BaseFragment(), View.OnClickListener {

    /**
     * Kept across view recreations, because onCreateView reuses an existing binding instead of
     * inflating a new one.
     */
    @JvmField
    var _binding: FragmentSignInBinding? = null
    /**
     * Throws if read while _binding is null, so callers outside the view's life must check isAdded
     * first.
     */
    val binding get() = _binding!!

    /**
     * While true, onClick returns at once for every button; in this class only the end of
     * syncPracticeItems sets it back to false.
     */
    @JvmField
    var isProcessing: Boolean = false

    /**
     * Scoped to the host activity, so the note posted after sign-in reaches other fragments of the
     * same activity.
     */
    val viewModel: AppEventViewModel by activityViewModels()

    /**
     * Both the email login and the Google fetchUserData call report through these two callbacks,
     * so the two paths share result handling.
     */
    val successCallback = SignInActionCallback(this, 3)
    val errorCallback = SignInResponseCallback(this)
    val actionDispatcher = CallbackDispatcher(this, 6)
    val fragmentSupport = DatabaseProvider()

    // Set to 1 once the email sign-in button is clicked
    @JvmField
    var loginStep = 0
    /**
     * A back click vibrates the device only when this is above zero.
     */
    var backClickCount = 0

    /**
     * Stays null unless Play services report SUCCESS in onViewCreated.
     */
    @JvmField
    var googleSignInClient: GoogleSignInClient? = null
    /**
     * onActivityResult handles only results carrying this request code.
     */
    @JvmField
    val googleSignInRequestCode = 100

    /**
     * A height of 0 makes the root fill its parent and anchors the background with FIT_END. Any
     * other value fixes the root to that many pixels and crops the background to fill it, so 800
     * gives an 800-pixel-tall root with CENTER_CROP. It does nothing when the fragment is not
     * added.
     */
    fun updateRootHeight(height: Int) {
        if (isAdded) {
            val background: ImageView
            val scaleType: ImageView.ScaleType
            if (height == 0) {
                binding.rootLayout.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                background = binding.ivRootBg
                scaleType = ImageView.ScaleType.FIT_END
            } else {
                binding.rootLayout.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    height
                )
                background = binding.ivRootBg
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            background.scaleType = scaleType
        }
    }

    /**
     * Walks content recursively from index. Entries whose syncType is neither "practice" nor
     * "test" are skipped by recursing with index + 1, so [other, test] from 0 moves to 1 and calls
     * syncResult. access_token goes to the API, while token keys one of the two saved pending
     * lists cleared at the end. An empty list or an index past the end goes straight to that
     * cleanup.
     */
    fun syncPracticeItems(
        token: String,
        content: ArrayList<*>,
        index: Int,
        access_token: String
    ) {
        Log.d("check_sync", "sign_index = ${index}_${content.size}")
        if (index < content.size && content.isNotEmpty()) {
            // Every element must be a DataSyncPractice, or this cast throws ClassCastException.
            val item = content[index] as DataSyncPractice
            when (item.syncType) {
                "practice" -> {
                    // Each network call gets a new SyncTestCallback carrying the whole list, the
                    // current index and both tokens, and this method does not advance the index
                    // itself for these two types.
                    ApiClient().syncContent(
                        item.syncType,
                        item.result,
                        item.content,
                        item.keyId,
                        access_token,
                        SyncTestCallback(
                            this@SignInFragment,
                            token,
                            content,
                            index,
                            access_token
                        )
                    )
                }

                "test" -> {
                    ApiClient().syncResult(
                        item.syncType,
                        item.result,
                        item.content,
                        item.keyId,
                        access_token,
                        SyncTestCallback(
                            this@SignInFragment,
                            token,
                            content,
                            index,
                            access_token
                        )
                    )
                }

                else -> {
                    syncPracticeItems(
                        token,
                        content,
                        index + 1,
                        access_token
                    )
                }
            }
        } else {
            // If the fragment is detached by the end of the list, nothing is cleared, isProcessing
            // keeps its value and no navigation happens.
            if (!isAdded) {
                return
            }
            // Writing empty strings clears the pending lists saved under the token and under the
            // device's android id.
            prefs.setListDataSyncPracticeLater("", token)
            prefs.setListDataSyncPracticeLater("", prefs.androidId)
            logEvent2(
                "login_success",
                "Login_Success"
            )
            isProcessing = false
            viewModel.postNote("onSign_in")
            // The note is posted before popping, so observers of the shared view model learn of
            // the sign-in as this screen closes.
            navController.popBackStack()
        }
    }

    /**
     * A null account is ignored without a message. A missing ID token shows signin_error, and so
     * does an ApiException, though only when the fragment is still added.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == googleSignInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                if (account != null) {
                    val token = account.idToken
                    if (token != null) {
                        Log.d("check_sign_in", "tokenGoogle received")
                        ApiClient().fetchUserData(
                            token,
                            successCallback,
                            errorCallback
                        )
                    } else {
                        Log.d("check_sign_in", "null")
                        Toast.makeText(requireContext(), getString(R.string.signin_error), Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: ApiException) {
                if (isAdded) {
                    Log.d("check_sign_in", e.toString())
                    Toast.makeText(requireContext(), getString(R.string.signin_error), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once, against the fragment's lifecycle rather than the view's, and each value
        // is cast to Int before resizing.
        viewModel.reviewEvent.observe(this) { height ->
            updateRootHeight(height as Int)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = FragmentSignInBinding.inflate(inflater, container, false)
        } else {
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With isReady set, the setup below runs once per fragment instance, even though
        // onViewCreated runs again with the reused binding.
        if (!isReady) {
            isReady = true

            navController = Navigation.findNavController(view)

            // Pushes the toolbar below the status bar only when a positive height has been saved.
            if (prefs.statusBarHeight > 0) {
                (binding.layoutToolBar.layoutParams as Toolbar.LayoutParams).setMargins(
                    0,
                    prefs.statusBarHeight,
                    0,
                    0
                )
            }

            if (context == null) {
                navController.popBackStack()
            } else {
                binding.apply {
                    btnSignin.background = ResourceCompat.getDrawable(requireContext(), R.drawable.bg_green_v2)
                    // The Google button's fill follows the theme, colorWhite when themeValue is 0
                    // and colorBlack_5 otherwise, with a colorGray_3 border.
                    btnLoginGoogle.background = BackgroundFactory.createRoundedDrawable(
                        requireContext(),
                        if (prefs.themeValue == 0) R.color.colorWhite else R.color.colorBlack_5,
                        R.color.colorGray_3,
                        1.0f,
                        30.0f
                    )
                    etEmail.addTextChangedListener(textWatcher)

                    etPassword.addTextChangedListener(textWatcher)
                    tvPolicy.text = HtmlUtils.fromHtml(getString(R.string.login_agree_text), 63)
                    // LinkMovementMethod makes the links in the policy text respond to taps.
                    tvPolicy.movementMethod = LinkMovementMethod.getInstance()
                }
            }

            utils.setHtmlTextWithLinks(
                binding.tvNotAccount,
                getString(R.string.not_account),
                CallbackDispatcher(this, 7)
            )

            binding.btnBack.setOnClickListener(this)
            binding.btnSignin.setOnClickListener(this)
            binding.btnLoginGoogle.setOnClickListener(this)
            // When Play services are unavailable, googleSignInClient stays null.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) ==
                ConnectionResult.SUCCESS
            ) {
                // Default sign-in options with an ID token for the web client id
                val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build()
                googleSignInClient = GoogleSignIn.getClient(
                    requireActivity(),
                    signInOptions
                )
            }
            logScreenView("SignIn screen")
        }
    }

    /**
     * Property initializers run when the fragment is constructed, so this is set before
     * onViewCreated attaches it to both fields, even though it is declared further down.
     */
    val textWatcher = HintVisibilityWatcher(2, this)

    /**
     * Malformed profile JSON is swallowed, and a missing profile, user or access token all give an
     * empty string.
     */
    fun getSavedAccessToken(): String {
        var userProfileJSONObject: UserProfileJSONObject? = null
        try {
            val gson = com.google.gson.Gson()
            userProfileJSONObject = gson.fromJson(prefs.profileUserJson, UserProfileJSONObject::class.java) as UserProfileJSONObject?
        } catch (ignored: JsonSyntaxException) {
        }
        val user = userProfileJSONObject?.user
        if (user != null && user.accessToken != null) {
            return "${user.accessToken}"
        }
        return ""
    }

    /**
     * The back and Google buttons play a press animation and then hand off to a
     * SignInActionCallback built with a different code for each button.
     */
    override fun onClick(v: View?) {
        v ?: return
        if (isProcessing) return
        when (v.id) {
            R.id.btn_back -> {
                if (backClickCount > 0) requireActivity().setVibrate()
                ViewAnimator.animateClick(
                    v,
                    SignInActionCallback(this, 0),
                    0.96f
                )
            }

            // The checks run in order: email empty, email format, password empty, password shorter
            // than 6. The first failure shows its message under the field and returns before any
            // network call, so a valid email with password "12345" stops at the length check.
            R.id.btn_signin -> {
                loginStep = 1
                binding.run {
                    val email = etEmail.text
                    val password = etPassword.text
                    when {
                        email.isEmpty() -> {
                            tvEnterEmail.visibility = View.VISIBLE
                            tvEnterEmail.text = getString(R.string.can_not_null)
                            return
                        }

                        // The format check uses the trimmed email, and login receives the
                        // trimmed text too.
                        !utils.isValidEmail(email.toString().trim()) -> {
                            tvEnterEmail.visibility = View.VISIBLE
                            tvEnterEmail.text = getString(R.string.invalid_email)
                            return
                        }

                        password.isEmpty() -> {
                            tvEnterPassword.visibility = View.VISIBLE
                            tvEnterPassword.text = getString(R.string.can_not_null)
                            return
                        }

                        password.toString().length < 6 -> {
                            tvEnterPassword.visibility = View.VISIBLE
                            tvEnterPassword.text = getString(R.string.invalid_password)
                            return
                        }

                        else -> {}
                    }
                }

                val cm = requireContext().getSystemService("connectivity") as ConnectivityManager

                // A null activeNetworkInfo means no network, which leads to the no_connect toast.
                val activeNetwork = cm.activeNetworkInfo

                if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) {
                    // An unchecked policy box returns with no message, and returning here also
                    // skips the click event logged below.
                    if (!binding.cbPolicy.isChecked) return
                    ApiClient().login(
                        binding.etEmail.text.toString().trim(),
                        binding.etPassword.text.toString(),
                        successCallback,
                        errorCallback
                    )
                } else {
                    Toast.makeText(requireContext(), getString(R.string.no_connect), Toast.LENGTH_SHORT).show()
                }
                // Logged after the login call or the offline toast, but never after a validation
                // failure or an unchecked policy box.
                logEvent2("clicked", "SignIn Screen_Click_signIn email")
            }

            R.id.btn_login_google -> {
                ViewAnimator.animateClick(
                    v,
                    SignInActionCallback(this, 1),
                    0.92f
                )
            }
        }
    }

    companion object {
        const val STATE_ID = 0
        const val DEFAULT_FLAG = 0
    }
}
