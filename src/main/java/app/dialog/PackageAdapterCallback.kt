package app.dialog

import callback.VoucherCallback

/**
 * The premium sheet's voucher callback for its package list: the sheet shows each package's
 * voucher in the row itself and keeps no per-package voucher, so there is nothing to record.
 */
class PackageAdapterCallback : VoucherCallback {

    override fun updatePackage(sale: Int, months: Int, voucher: Long) {
    }

    companion object {
        @JvmField
        val INSTANCE = PackageAdapterCallback()
    }
}
