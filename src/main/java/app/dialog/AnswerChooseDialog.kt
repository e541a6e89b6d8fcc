/*
 * Shows a bottom-sheet dialog whose theme comes from its arguments and whose pager setup is
 * deferred to a main-thread post. onCreate picks the day or night style. onCreateView checks the
 * inflated views in order, bundles them into IntroduceRouteOneBinding, and throws with the name of
 * the first one that is absent. onViewCreated hides the tabs, wires the close button, adds one
 * progress bar under the app bar and posts ViewPagerSetupTask. On dismissal the optional
 * dismissListener is called before the base class handles the dismiss.
 */
package app.dialog

import app.theory.adapter.ViewClickListener
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior
import app.valnenia.ShowListener
import app.banner.events.DoubleTapListener
import app.banner.events.ImageClickListener
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.custom_view.CustomViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import compat.ResourceCompat
import app.listener.dispatch.ActionDispatcher
import sheet.BaseSheetDialog
import app.ui.touch.IntroduceRouteOneBinding
import app.language.AppUtils

class AnswerChooseDialog : BaseSheetDialog() {

    /**
     * Set only by a successful onCreateView; onViewCreated dereferences it with !!, so it must not
     * run before that.
     */
    @JvmField var binding: IntroduceRouteOneBinding? = null
    @JvmField var viewPager: CustomViewPager? = null
    /**
     * Created lazily in onViewCreated and then kept, so a repeated onViewCreated reuses it instead
     * of adding a second spinner.
     */
    @JvmField var progressBar: ProgressBar? = null
    /**
     * Read from the IS_HISTORY argument; false when the key or the whole arguments bundle is
     * absent.
     */
    @JvmField var isHistory = false
    @JvmField var listener: ImageClickListener? = null
    @JvmField var dismissListener: DoubleTapListener? = null
    @JvmField var behavior: ViewPagerBottomSheetBehavior<*>? = null

    @JvmField val loadTask = ActionDispatcher(2, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Day theme is the fallback when no arguments were passed.
        var theme = R.style.AppBottomSheetDialogTheme

        if (arguments != null){
            val themeValue: Int = requireArguments().getInt("THEME_VALUE", defaultValue)
            isHistory = requireArguments().getBoolean("IS_HISTORY", false)
            // Any THEME_VALUE other than defaultValue selects night: a missing key reads as 0 and
            // gives day, while 1 gives night.
            theme = if (themeValue == defaultValue) R.style.AppBottomSheetDialogTheme else R.style.AppBottomSheetDialogThemeNight
        }
        // Called from onCreate, which the fragment lifecycle runs before onCreateDialog builds the
        // dialog.
        setDialogTheme(theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.dialog_answer_choose_exam_bs, container, false)
        // Tracks the view that is looked up, for the error message
        var id = R.id.app_bar
        // Each result is cast to a nullable view type and checked in turn; the first null skips
        // the rest and falls through to the throw.
        val appBar = c_2.e(view, R.id.app_bar) as AppBarLayout?
        if (appBar != null) {
            id = R.id.btn_close
            val btnClose = c_2.e(view, R.id.btn_close) as ImageView?
            if (btnClose != null) {
                id = R.id.layout_container
                val layoutContainer = c_2.e(view, R.id.layout_container) as RelativeLayout?
                if (layoutContainer != null) {
                    id = R.id.tab_layout
                    val tabLayout = c_2.e(view, R.id.tab_layout) as TabLayout?
                    if (tabLayout != null) {
                        id = R.id.tv_title
                        val tvTitle = c_2.e(view, R.id.tv_title) as TextView?
                        if (tvTitle != null) {
                            // The layout's root must itself be a CardView, otherwise this cast
                            // throws ClassCastException.
                            val root = view as CardView
                            binding = IntroduceRouteOneBinding(root, appBar, btnClose, layoutContainer, tabLayout, tvTitle, 2)
                            return root
                        }
                    }
                }
            }
        }
        // Reaching here means one check failed, and id still holds that view's ID, so a null
        // tab_layout yields a message naming tab_layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View) {
        // With no fragment view there is nothing to set up, so the dialog is dismissed instead.
        if (this.view != null){
            // Tabs stay hidden in this dialog.
            binding!!.tabLayout.visibility = View.GONE
            binding!!.btnClose.setOnClickListener(ViewClickListener(3, this))

            // The null check keeps layoutContainer to a single spinner even if this method runs
            // again.
            if (progressBar == null) {
                progressBar = ProgressBar(requireContext())
                val layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                // Uses the app bar's ID as the anchor, so the spinner sits below the app bar,
                // horizontally centred.
                layoutParams.addRule(RelativeLayout.BELOW, binding!!.appBarLayout.id)
                // The top margin is 40 passed through AppUtils.toDensityPixels for the current
                // context.
                layoutParams.setMargins(0, AppUtils.toDensityPixels(requireContext(), 40), 0, 0)
                progressBar!!.layoutParams = layoutParams
                progressBar!!.indeterminateDrawable = ResourceCompat.getDrawable(
                    requireContext(), R.drawable.progress_indeterminate_dart_ninja
                )
                binding!!.layoutContainer.addView(progressBar)
            }
            // Posted to the main looper, so the pager setup runs only after onViewCreated has
            // returned and the spinner is attached.
            Handler(Looper.getMainLooper()).post(ViewPagerSetupTask(this, 0))
        }else{
            dismiss()
        }
    }

    override fun onDismiss(di: DialogInterface) {
        // Runs before the base dismissal and is skipped when no listener is set.
        dismissListener?.onDoubleTap()
        super.onDismiss(di)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        // The show listener goes on the dialog produced by the base class before that dialog is
        // returned.
        dialog.setOnShowListener(ShowListener(this, 2))
        return dialog
    }

    companion object {
        /**
         * A THEME_VALUE equal to this selects the day theme, and it is also the value read when
         * the key is absent.
         */
        const val defaultValue: Int = 0
    }
}
