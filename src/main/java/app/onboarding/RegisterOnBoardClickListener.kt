/*
 * Handles clicks for the buttons of RegisterOnBoardFragment, with the constructor index choosing
 * the action. Index 0 validates the registration form and sends it through ApiClient().register,
 * and index 1 does the same for sign-in through ApiClient().login. Indexes 2 to 5 animate their
 * button and hand a RegisterStepTask with the next index to the animation. Any other index starts
 * Google sign-in. The branches read and write shared fragment state: isSetupDone gates both form
 * submissions, animationState above 0 turns on vibration, and savedState is set to 1 for a sign-in
 * attempt and to 3 for Google sign-in.
 */
package app.onboarding

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.widget.Toast
import animation.ViewAnimator
import extensions.setVibrate
import app.network.ApiClient
import cache.RouteCache
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.fragment.onboarding.RegisterOnBoardFragment

class RegisterOnBoardClickListener(val fragment: RegisterOnBoardFragment, val index: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(index){
            0 -> {
                // While isSetupDone is true, the click does nothing: there is no vibration, no
                // validation and no request.
                if(!fragment.isSetupDone){
                    if(fragment.animationState > 0){
                        fragment.requireActivity().setVibrate()
                    }
                    with(fragment.binding!!){
                        // All warnings are hidden first, so only the warning from this attempt
                        // stays visible.
                        tvWarningName.visibility = View.GONE
                        tvWarningEmail.visibility = View.GONE
                        tvWarningPass1.visibility = View.GONE
                        tvWarningPass2.visibility = View.GONE
                        val name = edtNameRegister.text
                        // The checks run in a fixed order: name, email present, email format,
                        // password present, password length, confirmation. The first failure shows
                        // its warning, plays the click animation on that field and stops, so at
                        // most one warning shows.
                        if(name.isEmpty()){
                            tvWarningName.visibility = View.VISIBLE
                            tvWarningName.text = fragment.getString(R.string.can_not_null)
                            ViewAnimator.animateClick(edtNameRegister, RouteCache(), 0.96f)
                        }else{
                            val email = edtEmailRegister.text
                            // Emptiness is tested on the raw text, so an email of only spaces
                            // passes this check and is then judged by isValidEmail on its trimmed
                            // form.
                            if(email.isEmpty()){
                                tvWarningEmail.visibility = View.VISIBLE
                                tvWarningEmail.text = fragment.getString(R.string.can_not_null)
                                ViewAnimator.animateClick(edtEmailRegister, RouteCache(), 0.96f)
                            }else{
                                // The trimmed email is validated here and is also the one sent at
                                // registration, so surrounding spaces are tolerated.
                                if(!fragment.utils.isValidEmail(edtEmailRegister.text.toString().trim())){
                                    tvWarningEmail.visibility = View.VISIBLE
                                    tvWarningEmail.text = fragment.getString(R.string.invalid_email)
                                    ViewAnimator.animateClick(edtEmailRegister, RouteCache(), 0.96f)
                                }else{
                                    val password = edtPassRegister1.text
                                    if(password.isEmpty()){
                                        tvWarningPass1.visibility = View.VISIBLE
                                        tvWarningPass1.text = fragment.getString(R.string.can_not_null)
                                        ViewAnimator.animateClick(edtPassRegister1, RouteCache(), 0.96f)
                                    }else{
                                        // A password needs at least 6 characters: "abc12" (5) is
                                        // rejected and "abc123" is accepted.
                                        if(password.toString().length < 6){
                                            tvWarningPass1.visibility = View.VISIBLE
                                            tvWarningPass1.text = fragment.getString(R.string.invalid_password)
                                            ViewAnimator.animateClick(edtPassRegister1, RouteCache(), 0.96f)
                                        }else{
                                            val submit_password = edtPassRegister2.text
                                            if(submit_password.isEmpty()){
                                                tvWarningPass2.visibility = View.VISIBLE
                                                tvWarningPass2.text = fragment.getString(R.string.can_not_null)
                                                ViewAnimator.animateClick(edtPassRegister2, RouteCache(), 0.96f)
                                            }else{
                                                // The comparison is exact, with no trimming, so
                                                // "abc123" and "abc123 " count as a mismatch and
                                                // show the match warning.
                                                if(submit_password.toString() == password.toString()){
                                                    // The request is sent only when an active network is
                                                    // connected or connecting; with no active network,
                                                    // activeNetworkInfo is null, a toast is shown and
                                                    // nothing is sent.
                                                    val connect = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                                    val networkInfo = connect.activeNetworkInfo
                                                    if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                                                        // Name and password are sent as typed, while email
                                                        // and phone are trimmed. The phone is not validated
                                                        // and may be empty. The outcome is reported through
                                                        // the fragment's loginCallback and
                                                        // animationCallback.
                                                        ApiClient().register(name.toString(), email.toString().trim(), password.toString(), edtPhoneRegister.text.toString().trim(), fragment.loginCallback, fragment.animationCallback)
                                                    }else{
                                                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_connect), Toast.LENGTH_SHORT).show()
                                                    }
                                                }else{
                                                    tvWarningPass2.visibility = View.VISIBLE
                                                    tvWarningPass2.text = fragment.getString(R.string.match_submit_password)
                                                    ViewAnimator.animateClick(edtPassRegister2, RouteCache(), 0.96f)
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
                        fragment.requireActivity().setVibrate()
                    }
                    with(fragment.binding!!){
                        tvErrorEmailSignIn.visibility = View.GONE
                        tvErrorPassSignIn.visibility = View.GONE
                        // This is set before validation, so a failed sign-in attempt still records
                        // savedState 1.
                        fragment.savedState = 1
                        val email = edtEmailSignIn.text
                        // Unlike registration, sign-in failures only show the warning text and
                        // play no field animation.
                        if(email.isEmpty()){
                            tvErrorEmailSignIn.visibility = View.VISIBLE
                            tvErrorEmailSignIn.text = fragment.getString(R.string.can_not_null)
                        }else{
                            if(!fragment.utils.isValidEmail(edtEmailSignIn.text.toString().trim())){
                                tvErrorEmailSignIn.visibility = View.VISIBLE
                                tvErrorEmailSignIn.text = fragment.getString(R.string.invalid_email)
                            }else{
                                val password = edtPassSignIn.text
                                if(password.isEmpty()){
                                    tvErrorPassSignIn.visibility = View.VISIBLE
                                    tvErrorPassSignIn.text = fragment.getString(R.string.can_not_null)
                                }else{
                                    if(password.toString().length < 6){
                                        tvErrorPassSignIn.visibility = View.VISIBLE
                                        tvErrorPassSignIn.text = fragment.getString(R.string.invalid_password)
                                    }else{
                                        val connect = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                        val networkInfo = connect.activeNetworkInfo
                                        if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                                            // The outcome arrives through the fragment's
                                            // tokenCallback and errorCallback.
                                            ApiClient().login(email.toString().trim(), password.toString(), fragment.tokenCallback, fragment.errorCallback)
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
            // Branches 2 to 5 skip the isSetupDone check. Each animates its own button and passes
            // RegisterStepTask the next index: 2→3, 3→4, 4→5 and 5→6.
            2 -> {
                Log.d("test sign in mode", "onclick called")
                if(fragment.animationState > 0){
                    fragment.requireActivity().setVibrate()
                }
                with(fragment.binding!!){
                    ViewAnimator.animateClick(btnHasAccount, RegisterStepTask(fragment, 3), 0.96f)
                }
            }
            3 -> {
                if(fragment.animationState > 0){
                    fragment.requireActivity().setVibrate()
                }
                with(fragment.binding!!){
                    ViewAnimator.animateClick(btnNotHasAccount, RegisterStepTask(fragment, 4), 0.96f)
                }
            }
            4 -> {
                if(fragment.animationState > 0){
                    fragment.requireActivity().setVibrate()
                }
                with(fragment.binding!!){
                    ViewAnimator.animateClick(btnLaterSignIn, RegisterStepTask(fragment, 5), 0.96f)
                }
            }
            5 -> {
                if(fragment.animationState > 0){
                    fragment.requireActivity().setVibrate()
                }
                with(fragment.binding!!){
                    ViewAnimator.animateClick(btnLaterRegister, RegisterStepTask(fragment, 6), 0.96f)
                }
            }
            // When googleSignInClient is null, nothing happens. Otherwise savedState becomes 3 and
            // the sign-in activity starts, with its result returned to the fragment under
            // signInRequestCode.
            6 -> {
                val account = fragment.googleSignInClient
                account?.let {
                    fragment.savedState = 3
                    val signInIntent = it.signInIntent
                    fragment.startActivityForResult(signInIntent, fragment.signInRequestCode)
                }
            }
            else -> {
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
