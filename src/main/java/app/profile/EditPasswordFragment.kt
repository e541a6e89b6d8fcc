/*
 * Shows a form with current, new and confirm password fields, a save button, a progress bar and
 * three error labels. onCreateView inflates and binds the layout only once, and on later calls
 * returns the same root after detaching it from any old parent. onViewCreated does its setup once,
 * guarded by isReady: it restores the three strings kept in passwordData and wires the save button
 * to ClickHandler. onStop copies the trimmed field texts back into passwordData, so that holder
 * carries the input across view recreation.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.banner.events.IdCallback
import app.base.BaseFragment
import databinding.FragmentOnBoarding1Binding
import databinding.FragmentEditPasswordBinding
import app.ui.listener.ClickHandler
import com.belmevex.migiitoeic.R
import compat.ResourceCompat
import strings.StringUtils

class EditPasswordFragment : BaseFragment() {
    /**
     * Stays null until the first onCreateView finds every required view. After that it keeps the
     * same views, and onCreateView returns them again instead of inflating a new layout.
     */
    @JvmField
    var binding: FragmentEditPasswordBinding? = null
    /**
     * Receives onIdSelected(2) when onViewCreated runs its setup. When it is null, the
     * notification is simply skipped.
     */
    @JvmField
    var callback: IdCallback? = null
    @JvmField
    var secondaryCallback: IdCallback? = null
    /**
     * Outlives the views: onStop writes the three trimmed strings here, and onViewCreated puts
     * them back into the fields.
     */
    @JvmField
    var passwordData = FragmentOnBoarding1Binding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation happens only on the first call. The nine required views are checked in turn,
        // and the binding is built only when all nine were found.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_edit_password, container, false)
            // The cast targets a nullable type, so a missing view gives null and falls through to
            // the matching throw below. A view of a different class would instead fail the cast
            // with ClassCastException.
            val savedButton = com.bumptech.glide.c_2.e(view, R.id.btn_save) as TextView?
            if (savedButton != null) {
                val confirmPassEdit = com.bumptech.glide.c_2.e(view, R.id.edt_confirm_pass) as EditText?
                if (confirmPassEdit != null) {
                    val currentPassEdit = com.bumptech.glide.c_2.e(view, R.id.edt_current_pass) as EditText?
                    if (currentPassEdit != null) {
                        val newPassEdit = com.bumptech.glide.c_2.e(view, R.id.edt_new_pass) as EditText?
                        if (newPassEdit != null) {
                            val pbChangePass = com.bumptech.glide.c_2.e(view, R.id.pb_change_pass) as ProgressBar?
                            if (pbChangePass != null) {
                                val confirmPassErrorView =
                                    com.bumptech.glide.c_2.e(view, R.id.tv_confirm_pass_err) as TextView?
                                if (confirmPassErrorView != null) {
                                    val currentPassErrorView =
                                        com.bumptech.glide.c_2.e(view, R.id.tv_current_pass_err) as TextView?
                                    if (currentPassErrorView != null) {
                                        val newPassErrorView =
                                            com.bumptech.glide.c_2.e(view, R.id.tv_new_pass_err) as TextView?
                                        if (newPassErrorView != null) {
                                            val bottomView = com.bumptech.glide.c_2.e<View>(view, R.id.view_bottom)
                                            if (bottomView != null) {
                                                // Arguments must follow the constructor's order from
                                                // root to bottom view. Swapping two views of the
                                                // same type would still compile but would bind the
                                                // wrong fields.
                                                binding =
                                                    FragmentEditPasswordBinding(
                                                        view as RelativeLayout,
                                                        savedButton,
                                                        confirmPassEdit,
                                                        currentPassEdit,
                                                        newPassEdit,
                                                        pbChangePass,
                                                        confirmPassErrorView,
                                                        currentPassErrorView,
                                                        newPassErrorView,
                                                        bottomView
                                                    )
                                                return binding!!.root as RelativeLayout
                                            }
                                            // The throws are nested in reverse lookup order: the
                                            // innermost reports view_bottom and the outermost
                                            // reports btn_save. Whichever lookup fails first is
                                            // the one named, using its resource name.
                                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                                                R.id.view_bottom)))
                                        }
                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                                            R.id.tv_new_pass_err)))
                                    }
                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                                        R.id.tv_current_pass_err)))
                                }
                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                                    R.id.tv_confirm_pass_err)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                                R.id.pb_change_pass)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                            R.id.edt_new_pass)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                        R.id.edt_current_pass)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.edt_confirm_pass)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.btn_save)))
        }
        // On a later call the cached root may still be attached to the container used before. It
        // is removed from that parent first, because Android will not add a view that already has
        // a parent.
        val parent = binding!!.root.parent
        if (parent is ViewGroup) {
            parent.removeView(binding!!.root)
        }
        return binding!!.root as RelativeLayout
    }

    /**
     * Stores the trimmed text of all three fields in passwordData, so b0 can put it back. Without
     * a binding nothing is copied, but super.onStop() still runs.
     */
    override fun onStop() {
        val pd = passwordData
        if (binding != null) {
            pd.currentPassword =
                StringUtils.trim(binding!!.currentPassword.text.toString()).toString()
            pd.newPassword =
                StringUtils.trim(binding!!.newPassword.text.toString()).toString()
            pd.confirmPassword =
                StringUtils.trim(binding!!.confirmPassword.text.toString()).toString()
        }
        super.onStop()
    }

    /**
     * Runs its body only while isReady is false and then sets it. Any later call made while
     * isReady is still true skips the backgrounds, the restored text, the callback and the click
     * listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isReady) {
            isReady = true
            // A theme value of 0 selects the light edit background, and any other value selects
            // the night one. The same choice is applied to all three fields.
            val theme = prefs.themeValue
            binding!!.confirmPassword.background =
                ResourceCompat.getDrawable(
                    requireContext(),
                    if (theme == 0) R.drawable.bg_tv_edit_profile_light else R.drawable.bg_tv_edit_profile_night
                )
            binding!!.newPassword.background =
                ResourceCompat.getDrawable(
                    requireContext(),
                    if (theme == 0) R.drawable.bg_tv_edit_profile_light else R.drawable.bg_tv_edit_profile_night
                )
            binding!!.currentPassword.background =
                ResourceCompat.getDrawable(
                    requireContext(),
                    if (theme == 0) R.drawable.bg_tv_edit_profile_light else R.drawable.bg_tv_edit_profile_night
                )
            // Puts back the strings that onStop saved. If onStop has not run yet, the fields get
            // whatever passwordData started with.
            binding!!.currentPassword.setText(passwordData.currentPassword)
            binding!!.newPassword.setText(passwordData.newPassword)
            binding!!.confirmPassword.setText(passwordData.confirmPassword)
            callback?.onIdSelected(2)
            // The save button's clicks go to a ClickHandler built from the code 14 and this
            // fragment.
            binding!!.saveButton.setOnClickListener(
                ClickHandler(
                    14,
                    this
                )
            )
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
