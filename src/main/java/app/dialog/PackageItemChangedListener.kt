package app.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.migiitoeic.databinding.DialogUpgradePremiumBsBinding
import com.yarolegovich.discretescrollview.DiscreteScrollView

/**
 * The premium sheet's package scroller (kind 0): the buy-with-voucher button shows only while the
 * centred package has a voucher (PremiumPackageAdapter.isVoucherAvailable).
 */
class PackageItemChangedListener(
    private val dialog: UpgradePremiumDialog,
    private val binding: DialogUpgradePremiumBsBinding,
    private val kind: Int
) : DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {

    override fun onCurrentItemChanged(viewHolder: RecyclerView.ViewHolder?, adapterPosition: Int) {
        binding.btnBuyWithVoucher.visibility =
            if (dialog.premiumPackageAdapter.isVoucherAvailable(adapterPosition)) View.VISIBLE else View.GONE
    }
}
