package app.dialog

import callback.VoucherCallback

/**
 * The premium sheet's voucher callback for its package list: the sheet shows each package's
 * voucher in the row itself and keeps no per-package voucher, so there is nothing to record.
 */
class PackageAdapterCallback : VoucherCallback, (Int, Int, Long) -> Unit {

    override fun updatePackage(sale: Int, months: Int, voucher: Long) {
    }

    /** PremiumPackageAdapter reports through a Function3; it is the same report. */
    override fun invoke(sale: Int, months: Int, voucher: Long) = updatePackage(sale, months, voucher)

    companion object {
        @JvmField
        val INSTANCE = PackageAdapterCallback()
    }
}
