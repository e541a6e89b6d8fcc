/*
 * Shows a fixed onboarding screen: each onCreateView inflates the layout without attaching it,
 * leaves it to the fragment manager to add to the container, and keeps no reference or state.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belmevex.migiitoeic.R

class InforRoute7Fragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_infor_route7, container, false)
    }

}
