/*
 * Inflates the fragment_infor_route1 layout as this fragment's view and sets nothing on it
 * afterwards.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belmevex.migiitoeic.R

class Route1Fragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The when has only an else branch, so it always returns the inflated view, which is not
        // attached to the container.
        return when {
            else -> inflater.inflate(
                R.layout.fragment_infor_route1,
                container,
                false
            )
        }
    }
}
