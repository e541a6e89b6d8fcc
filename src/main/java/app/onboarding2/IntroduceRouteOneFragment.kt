/*
 * Shows an onboarding screen on BaseFragment whose layout is inflated once, checked and cached in
 * a binding kept for the fragment's whole life. Later onCreateView calls skip inflation, detach
 * the cached root from any earlier parent and return it, so the same views and their state
 * persist.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseFragment
import databinding.FragmentIntroduceRouteOneBinding
import com.belmevex.migiitoeic.R

class IntroduceRouteOneFragment : BaseFragment() {

    private var binding: FragmentIntroduceRouteOneBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_introduce_route_one, container, false)
            // The root is passed twice, once cast to ConstraintLayout and once as a plain view,
            // and the trailing 7 fills the binding's last slot. Each child lookup throws with the
            // resource name if the id is absent.
            binding = FragmentIntroduceRouteOneBinding(
                view as ConstraintLayout,
                view.findViewById<ImageView>(R.id.bg_phone)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bg_phone)),
                view,
                view.findViewById<ImageView>(R.id.iv_character)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_character)),
                view.findViewById<TextView>(R.id.tv_desc)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_desc)),
                view.findViewById<TextView>(R.id.tv_title)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)),
                7
            )
        } else {
            ((binding!!.root as ConstraintLayout).parent as? ViewGroup)?.removeView(binding!!.root as ConstraintLayout)
        }
        return binding!!.root as ConstraintLayout
    }
}
