package listener

import callback.VoucherCallback
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment

/**
 * The premium tab's package list reports each package on sale; the home screen keeps the highest
 * sale and voucher per package for its premium-tab badge (HomeSaleController.updateSalePercent).
 */
class PackageSelectCallback(val fragment: UpgradeFragment) : VoucherCallback {
    override fun updatePackage(sale: Int, months: Int, voucher: Long) {
        fragment.saleListener?.updateSalePercent(sale, months, voucher)
    }
}
