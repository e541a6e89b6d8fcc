package app.onboarding

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.widget.Toast
import animation.ViewAnimator
import app.feedback.ClickFeedback
import app.network.ApiClient
import cache.RouteCache
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.fragment.onboarding.RegisterOnBoardFragment

/**
 * index picks the action: 0 registers, 1 logs in, 2 to 5 animate a button and then run
 * RegisterStepTask with index + 1, and 6 or any other value launches the sign-in intent.
 */
class RegisterOnBoardClickListener(val fragment: RegisterOnBoardFragment, val index: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(index){
            0 -> {
                // Register and login run only while isSetupDone is false.
                if(!fragment.isSetupDone){
                    // Click feedback runs only when animationState is positive.
                    if(fragment.animationState > 0){
                        ClickFeedback.perform(fragment.requireActivity())
                    }
                    with(fragment.binding!!){
                        // Every error label is hidden first, so at most one field's error shows
                        // after this click.
                        txtInputUsernameRegister.visibility = View.GONE
                        txtInputEmailRegister.visibility = View.GONE
                        txtInputPasswordRegister.visibility = View.GONE
                        txtInputSubmitPasswordRegister.visibility = View.GONE
                        // Fields are checked in screen order. The first failure shows its label,
                        // shakes its field and stops, so later fields are not checked.
                        val name = edtInputUsernameRegister.text
                        if(name.isEmpty()){
                            txtInputUsernameRegister.visibility = View.VISIBLE
                            txtInputUsernameRegister.text = fragment.getString(R.string.can_not_null)
                            ViewAnimator.animateClick(edtInputUsernameRegister, RouteCache(), 0.96f)
                        }else{
                            val email = edtInputEmailRegister.text
                            if(email.isEmpty()){
                                txtInputEmailRegister.visibility = View.VISIBLE
                                txtInputEmailRegister.text = fragment.getString(R.string.can_not_null)
                                ViewAnimator.animateClick(edtInputEmailRegister, RouteCache(), 0.96f)
                            }else{
                                if(!fragment.getUtils().isValidEmail(edtInputEmailRegister.text.toString().trim())){
                                    txtInputEmailRegister.visibility = View.VISIBLE
                                    txtInputEmailRegister.text = fragment.getString(R.string.invalid_email)
                                    ViewAnimator.animateClick(edtInputEmailRegister, RouteCache(), 0.96f)
                                }else{
                                    val password = edtInputPasswordRegister.text
                                    if(password.isEmpty()){
                                        txtInputPasswordRegister.visibility = View.VISIBLE
                                        txtInputPasswordRegister.text = fragment.getString(R.string.can_not_null)
                                        ViewAnimator.animateClick(edtInputPasswordRegister, RouteCache(), 0.96f)
                                    }else{
                                        // Passwords need at least 6 characters, so "abc12" (5) is
                                        // rejected.
                                        if(password.toString().length < 6){
                                            txtInputPasswordRegister.visibility = View.VISIBLE
                                            txtInputPasswordRegister.text = fragment.getString(R.string.invalid_password)
                                            ViewAnimator.animateClick(edtInputPasswordRegister, RouteCache(), 0.96f)
                                        }else{
                                            val submit_password = edtInputSubmitPasswordRegister.text
                                            if(submit_password.isEmpty()){
                                                txtInputSubmitPasswordRegister.visibility = View.VISIBLE
                                                txtInputSubmitPasswordRegister.text = fragment.getString(R.string.can_not_null)
                                                ViewAnimator.animateClick(edtInputSubmitPasswordRegister, RouteCache(), 0.96f)
                                            }else{
                                                // This is an exact, case-sensitive string match
                                                // against the first password.
                                                if(submit_password.toString() == password.toString()){
                                                    val connect = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                                    val networkInfo = connect.activeNetworkInfo
                                                    // The request goes out only when a network is
                                                    // connected or connecting. Otherwise a toast is
                                                    // shown and nothing is sent.
                                                    if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                                                        // The display name is trimmed but not validated, so
                                                        // it may be empty. The outcome arrives through
                                                        // registerCallback or registerErrorCallback.
                                                        ApiClient().register(name.toString(), email.toString(), password.toString(), edtInputDisplayNameRegister.text.toString().trim(), fragment.registerCallback, fragment.registerErrorCallback)
                                                    }else{
                                                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_connect), Toast.LENGTH_SHORT).show()
                                                    }
                                                }else{
                                                    txtInputSubmitPasswordRegister.visibility = View.VISIBLE
                                                    txtInputSubmitPasswordRegister.text = fragment.getString(R.string.match_submit_password)
                                                    ViewAnimator.animateClick(edtInputSubmitPasswordRegister, RouteCache(), 0.96f)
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

            1 -> {
                if(!fragment.isSetupDone){
                    if(fragment.animationState > 0){
                        ClickFeedback.perform(fragment.requireActivity())
                    }
                    with(fragment.binding!!){
                        txtInputEmail.visibility = View.GONE
                        txtInputPassword.visibility = View.GONE
                        // savedState is set to 1 before validation, so it changes even when a
                        // check fails.
                        fragment.savedState = 1
                        val email = edtInputEmail.text
                        // Login errors only show the label. Unlike the register branch, the field
                        // is not animated.
                        if(email.isEmpty()){
                            txtInputEmail.visibility = View.VISIBLE
                            txtInputEmail.text = fragment.getString(R.string.can_not_null)
                        }else{
                            if(!fragment.getUtils().isValidEmail(edtInputEmail.text.toString().trim())){
                                txtInputEmail.visibility = View.VISIBLE
                                txtInputEmail.text = fragment.getString(R.string.invalid_email)
                            }else{
                                val password = edtInputPassword.text
                                if(password.isEmpty()){
                                    txtInputPassword.visibility = View.VISIBLE
                                    txtInputPassword.text = fragment.getString(R.string.can_not_null)
                                }else{
                                    if(password.toString().length < 6){
                                        txtInputPassword.visibility = View.VISIBLE
                                        txtInputPassword.text = fragment.getString(R.string.invalid_password)
                                    }else{
                                        val connect = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                        val networkInfo = connect.activeNetworkInfo
                                        if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                                            // The outcome arrives through loginCallback or
                                            // loginErrorCallback.
                                            ApiClient().login(email.toString(), password.toString(), fragment.loginCallback, fragment.loginErrorCallback)
                                        }else{
                                            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_connect), Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Steps 2 to 5 do not check isSetupDone. The next step runs when the button animation
            // finishes.
            2 -> {
                Log.d("test sign in mode", "onclick called")
                if(fragment.animationState > 0){
                    ClickFeedback.perform(fragment.requireActivity())
                }
                with(fragment.binding!!){
                    ViewAnimator.animateClick(btnGoToSignUp, RegisterStepTask(fragment, 3), 0.96f)
                }
            }
            3 -> {
                if(fragment.animationState > 0){
                    ClickFeedback.perform(fragment.requireActivity())
                }
                with(fragment.binding!!){
                    ViewAnimator.animateClick(btnGoToSignIn, RegisterStepTask(fragment, 4), 0.96f)
                }
            }
            4 -> {
                if(fragment.animationState > 0){
                    ClickFeedback.perform(fragment.requireActivity())
                }
                with(fragment.binding!!){
                    ViewAnimator.animateClick(btnGoToPreviousRegister, RegisterStepTask(fragment, 5), 0.96f)
                }
            }
            5 -> {
                if(fragment.animationState > 0){
                    ClickFeedback.perform(fragment.requireActivity())
                }
                with(fragment.binding!!){
                    ViewAnimator.animateClick(btnGoToPreviousLogin, RegisterStepTask(fragment, 6), 0.96f)
                }
            }
            6 -> {
                // If googleSignInClient is null, the click does nothing and savedState is
                // unchanged.
                val account = fragment.googleSignInClient
                account?.let {
                    // savedState is set to 3 before launching. The result comes back through the
                    // fragment's activity result under signInRequestCode.
                    fragment.savedState = 3
                    val signInIntent = it.signInIntent
                    fragment.startActivityForResult(signInIntent, fragment.signInRequestCode)
                }
            }
            else -> {
                // Any index not matched above behaves exactly like 6.
                val account = fragment.googleSignInClient
                account?.let {
                    fragment.savedState = 3
                    val signInIntent = it.signInIntent
                    fragment.startActivityForResult(signInIntent, fragment.signInRequestCode)
                }
            }

        }
    }
}
