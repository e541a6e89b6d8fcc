/*
 * Shows an onboarding screen whose inflated layout is cached in a binding for the fragment's
 * lifetime. Each later onCreateView call detaches that layout from its old parent and returns it
 * again.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import databinding.FragmentIntroduceRouteFourBinding
import com.belmevex.migiitoeic.R

class IntroduceRouteFourFragment : Fragment() {

    private var binding: FragmentIntroduceRouteFourBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_introduce_route_four, container, false)
            // The trailing 7 is stored as the binding's kind, and every lookup below branches on
            // it. Both branches of each when give primary, so the same view is detached and
            // returned whatever kind holds.
            binding = FragmentIntroduceRouteFourBinding(
                view as LinearLayout,
                view.findViewById<ImageView>(R.id.iv_bg)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_bg)),
                view.findViewById<TextView>(R.id.tv_title)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)),
                7
            )
        } else {
            (when(binding!!.kind) {
                // Detaching must come first, because a view that still has a parent cannot be
                // added to a new container.
                7 -> binding!!.primary as LinearLayout
                else -> binding!!.primary as LinearLayout
            }.parent as? ViewGroup)?.removeView(when(binding!!.kind) {
                7 -> binding!!.primary as LinearLayout
                else -> binding!!.primary as LinearLayout
            })
        }
        return when(binding!!.kind) {
            7 -> binding!!.primary as LinearLayout
            else -> binding!!.primary as LinearLayout
        }
    }

}
