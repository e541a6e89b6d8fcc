/*
 * Shows a static information screen whose view tree is inflated and bound only once and then
 * handed back again on later onCreateView calls. The first onViewCreated, guarded by the inherited
 * isReady flag, gets the navigation controller, moves the toolbar content below the status bar,
 * sizes the two images for the current orientation and makes the back button navigate up. Later
 * orientation changes reach updateLayoutForOrientation through onConfigurationChanged, so the
 * image widths follow the screen without rebuilding the view.
 */
package com.belmevex.migiitoeic.view.fragment.exam_online

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseFragment
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import databinding.FragmentInfoExamOnlineBinding
import com.google.android.material.appbar.AppBarLayout

class InfoMireNorFragment : BaseFragment() {

    private var binding: FragmentInfoExamOnlineBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the fragment's view, so only the first call inflates; later calls
        // return the same root.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_info_exam_online, container, false)
            // id holds the last looked-up view, reported if it is missing
            var id = R.id.app_bar
            // A null result from c_2.e leaves the block early, binding stays null, and id still
            // holds the view that failed, which the exception below then names.
            run bind@{
                val appBar = c_2.e<AppBarLayout>(view, id) ?: return@bind
                id = R.id.btn_back
                val btnBack = c_2.e<ImageView>(view, id) ?: return@bind
                id = R.id.card_content
                val cardContent = c_2.e<CardView>(view, id) ?: return@bind
                id = R.id.img_1
                val img1 = c_2.e<ImageView>(view, id) ?: return@bind
                id = R.id.img_2
                val img2 = c_2.e<ImageView>(view, id) ?: return@bind
                id = R.id.layout_tool_bar
                val layoutToolBar = c_2.e<RelativeLayout>(view, id) ?: return@bind
                id = R.id.tool_bar
                val toolBar = c_2.e<Toolbar>(view, id) ?: return@bind
                id = R.id.tv_title
                val tvTitle = c_2.e<TextView>(view, id) ?: return@bind
                binding = FragmentInfoExamOnlineBinding(
                    view as ConstraintLayout, appBar, btnBack, cardContent, img1, img2,
                    layoutToolBar, toolBar, tvTitle, 5
                )
            }
            if (binding == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
        } else {
            // A View may have only one parent, so the reused root is detached from its previous
            // container first; returning it while still attached would make adding it throw
            // IllegalStateException.
            val parent = (binding!!.root as ConstraintLayout).parent as? ViewGroup
            parent?.removeView(binding!!.root as ConstraintLayout)
        }
        return binding!!.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view is reused, so without this guard a second onViewCreated would repeat the margin
        // and listener setup.
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)

            // The top margin equals the status bar height, pushing the toolbar content below it; a
            // height of zero or less leaves the layout as inflated.
            if (prefs.statusBarHeight > 0) {
                val lp = (binding!!.layoutToolBar as RelativeLayout).layoutParams as Toolbar.LayoutParams
                lp.setMargins(0, prefs.statusBarHeight, 0, 0)
            }

            updateLayoutForOrientation(resources.configuration.orientation)

            (binding!!.btnBack as ImageView).setOnClickListener {
                navController.navigateUp()
            }
        }
    }

    /**
     * Portrait gives img1 40% and img2 14% of the parent width, and landscape gives 20% and 7%, so
     * both are halved when the screen is wider. Nothing is changed while binding is null.
     */
    private fun updateLayoutForOrientation(orientation: Int) {
        val infoBinding = binding
        if (infoBinding != null) {
            val params: ConstraintLayout.LayoutParams
            val weight: Float
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                ((infoBinding.img1 as ImageView).layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.4f
                params = (infoBinding.img2 as ImageView).layoutParams as ConstraintLayout.LayoutParams
                weight = 0.14f
            } else {
                ((infoBinding.img1 as ImageView).layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.2f
                params = (infoBinding.img2 as ImageView).layoutParams as ConstraintLayout.LayoutParams
                weight = 0.07f
            }
            params.matchConstraintPercentWidth = weight
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs when the configuration changes without the fragment being recreated, so the first
        // sizing done in onViewCreated is updated here.
        updateLayoutForOrientation(newConfig.orientation)
    }
}
