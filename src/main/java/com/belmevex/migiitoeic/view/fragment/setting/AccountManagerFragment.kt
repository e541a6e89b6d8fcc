/*
 * Settings screen that shows either a profile editor or a password editor in a child container
 * under a toolbar with a back button. currentPosition selects the tab; it is saved in the instance
 * state and read back in onCreate, and showStateFragment builds a new editor for that tab and
 * wires it to the listener fields. The profile editor gets its fields from a ProfileViewModel
 * scoped to this fragment, while the password editor gets an object owned by the fragment. The
 * view binding is built by hand in onCreateView and kept across view recreation.
 */
package com.belmevex.migiitoeic.view.fragment.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import bindings.ExplainLayoutBinding
import dispatch.CallbackDispatcher
import app.profile.AccountManagerObserver
import app.profile.EditPasswordFragment
import app.profile.EditProfileFragment
import app.viewmodel.AppEventViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.ViewModelFactory
import databinding.FragmentOnBoarding1Binding
import com.belmevex.migiitoeic.R

class AccountManagerFragment : BaseFragment() {

    /**
     * Public and null until onCreateView; applyContainerHeight dereferences it with !!.
     */
    @JvmField
    var binding: ExplainLayoutBinding? = null
    val viewModel: AppEventViewModel by activityViewModels()
    /**
     * Scoped to this fragment, not the activity, and built lazily on first use with prefs and its
     * own observer instance.
     */
    private val stateViewModel: ProfileViewModel by viewModels { ViewModelFactory(prefs, AccountManagerObserver(this, 0)) }
    @JvmField
    var currentPosition = 0
    // The change-password texts, kept while the other tab shows
    private val passwordState = FragmentOnBoarding1Binding()
    private var currentFragment: BaseFragment? = null
    @JvmField
    var lastPosition = 0

    companion object {
        const val DEFAULT_TAB = 0

        const val TAB_PROFILE = 0
        const val TAB_PASSWORD = 1

        /**
         * Does nothing once the fragment is not added. A height of 0 fills the parent; any other
         * value fixes the height, so 48 gives full width and a height of 48 px. The root's
         * existing params are replaced with new FrameLayout params.
         */
        fun applyContainerHeight(fragment: AccountManagerFragment, statusBarHeight: Int) {
            if (!fragment.isAdded) return
            val params = fragment.binding!!.rootLayout
            if (statusBarHeight == 0) {
                params.layoutParams = FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            } else {
                params.layoutParams = FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, statusBarHeight)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without saved state the profile tab opens.
        currentPosition = savedInstanceState?.getInt("pos_fragment") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is reused like the root view in the route fragment: on a later call its root
        // is detached from its old parent and returned.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_account_manager, container, false)
            // Every child view is required; id holds the first one that is missing
            var id = R.id.btn_back
            val btnBack = ViewBindings.findChildViewById<ImageView>(view, id)
            if (btnBack != null) {
                id = R.id.frame_container
                val frameContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (frameContainer != null) {
                    id = R.id.layout_tool_bar
                    val layoutToolBar = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                    if (layoutToolBar != null) {
                        // The root itself is the RelativeLayout, and it is passed both as the root
                        // and as rootLayout.
                        val rootLayout = view as RelativeLayout
                        id = R.id.tool_bar
                        val toolBar = ViewBindings.findChildViewById<Toolbar>(view, id)
                        if (toolBar != null) {
                            id = R.id.tv_title
                            val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvTitle != null) {
                                binding = ExplainLayoutBinding(rootLayout, btnBack, frameContainer, layoutToolBar, rootLayout, toolBar, tvTitle, 4)
                            }
                        }
                    }
                }
            }
            if (binding == null) {
                // id still holds the last lookup tried, so the error names the view that was
                // missing.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }

        return binding!!.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the tab so that a recreated fragment reopens it in onCreate.
        outState.putInt("pos_fragment", currentPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs once, even though onViewCreated fires again when the kept view is reattached.
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)

            if(prefs.getStatusBarHeight() > 0) {
                val params = binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams
                // The existing params object is edited in place to push the toolbar below the
                // status bar, using the height stored in prefs.
                params.setMargins(0, prefs.getStatusBarHeight(), 0, 0)
            }
            showStateFragment()

            binding!!.btnBack.setOnClickListener { navController.navigateUp() }
        }
    }

    fun showStateFragment() {
        // The profile tab fades in and the password tab slides in.
        val animIn = if(currentPosition == 0) R.anim.fade_in_300 else R.anim.slide_in_left_300

        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                animIn,
                R.anim.fade_out_300,
                animIn,
                R.anim.fade_out_300
            )

            when(currentPosition){
                TAB_PROFILE -> {
                    val profileFragment = EditProfileFragment()
                    // The editor gets the view model's own fields object, so its data outlives
                    // each new editor instance.
                    profileFragment.profileData = stateViewModel.profileFields
                    profileFragment.callback = onSaveProfileListener
                    profileFragment.pendingCallback = onPendingProfileListener
                    currentFragment = profileFragment
                    replace(binding!!.frameContainer.id, currentFragment!!)
                    commitAllowingStateLoss()
                }
                TAB_PASSWORD -> {
                    val passwordFragment = EditPasswordFragment()
                    // Every password editor gets the same passwordState instance.
                    passwordFragment.passwordData = passwordState
                    passwordFragment.callback = onPasswordListener
                    // Both editors report through onSaveProfileListener, the profile editor as
                    // callback and the password editor as secondaryCallback.
                    passwordFragment.secondaryCallback = onSaveProfileListener
                    currentFragment = passwordFragment
                    replace(binding!!.frameContainer.id, currentFragment!!)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Shared by both editors: 0 (saved) and 1 go back, 2 shows the password tab.
     */
    private val onSaveProfileListener = AccountManagerObserver(this, 2)

    // Asks before the account is deleted.
    private val onPendingProfileListener = CallbackDispatcher(this, 11)

    // Sets the toolbar title for the tab shown.
    private val onPasswordListener = AccountManagerObserver(this, 0)
}
