package callback;

/**
 * Told by PremiumPackageAdapter, as it binds a package on sale, the package's sale percent, its
 * months key (12, 3, 240 for forever, -1 otherwise) and the voucher amount shown, in micros.
 */
public interface VoucherCallback {
    void updatePackage(int sale, int months, long voucher);
}
