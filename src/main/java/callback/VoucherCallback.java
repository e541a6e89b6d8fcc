package callback;

/**
 * The premium package list's report of a package on sale (PremiumPackageAdapter): its sale percent,
 * its months (12, 3, 240 for lifetime, -1 unknown) and the voucher amount in micros.
 */
public interface VoucherCallback {
    void updatePackage(int sale, int months, long voucher);
}
