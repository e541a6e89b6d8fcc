package helper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.migiitoeic.databinding.FragmentUpgradeBinding
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment
import com.yarolegovich.discretescrollview.DiscreteScrollView

/**
 * Follows the premium tab's package carousel ([kind] 1): once it settles on a package, the
 * pay-by-transfer button shows only when that package offers a voucher (for users without premium).
 */
class PackageScrollListener(
    val fragment: UpgradeFragment, val binding: FragmentUpgradeBinding, val kind: Int
) : DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {

    override fun onScrollStart(currentItemHolder: RecyclerView.ViewHolder?, adapterPosition: Int) {}

    override fun onScrollEnd(currentItemHolder: RecyclerView.ViewHolder?, adapterPosition: Int) {
        if (!fragment.isAdded || fragment.getPrefs().isPremium()) return
        val available = fragment.packageAdapter?.isVoucherAvailable(adapterPosition) == true
        binding.btnBuyWithVoucher.visibility = if (available) View.VISIBLE else View.GONE
    }
}
