/*
 * Shows one onboarding slide whose image resource and title travel through the fragment arguments.
 * newInstance writes them, onCreate reads them into fields, onCreateView builds the view binding
 * once and reuses it, and onViewCreated fills the image with Glide and sets the title.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseFragment
import databinding.FragmentOnBoarding2ChildFragmentBinding
import com.bumptech.glide.Glide
import com.belmevex.migiitoeic.R

class OnBoarding2ChildFragment: BaseFragment() {

    var binding: FragmentOnBoarding2ChildFragmentBinding ?= null
    var title: String = ""
    /**
     * Stays 0 when the IMAGE argument is absent, because getInt defaults to 0.
     */
    var imageRes: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("TITLE", "")
            imageRes = it.getInt("IMAGE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept across view recreations, so the layout is inflated only on the first
        // call and later calls return the same root.
        if(binding == null){
            val view = inflater.inflate(R.layout.fragment_on_boarding2_child_fragment, container, false)
            // Look up the child views directly and report the first one missing from the layout
            var missingId = R.id.img_splash
            val imgSplash = com.bumptech.glide.c_2.e(view, R.id.img_splash) as ImageView?
            if(imgSplash != null){
                missingId = R.id.tv_splash
                val tvSplash = com.bumptech.glide.c_2.e(view, R.id.tv_splash) as TextView?
                if(tvSplash != null){
                    binding = FragmentOnBoarding2ChildFragmentBinding(view as LinearLayout, imgSplash, tvSplash, 8)
                }
            }
            if(binding == null){
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        ((binding!!.root as LinearLayout).parent as? ViewGroup)?.removeView(binding!!.root as LinearLayout)
        return binding!!.root as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding happens once per instance; because the same views are reused, later calls keep
        // the image and title already set.
        if(!isReady){
            isReady = true
            val context = requireContext()
            Glide.with(context).load(imageRes).into(binding!!.first as ImageView)
            (binding!!.second as TextView).text = title

        }
    }

    companion object {
        /** A slide of the onboarding pager: its image resource and title. */
        @JvmStatic
        fun newInstance(imageRes: Int, title: String): OnBoarding2ChildFragment {
            val fragment = OnBoarding2ChildFragment()
            fragment.arguments = Bundle().apply {
                putString("TITLE", title)
                putInt("IMAGE", imageRes)
            }
            return fragment
        }
    }
}
