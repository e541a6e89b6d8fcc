/*
 * Immutable value that pairs an inCkMode flag with a BillingBundle, and whose equality and hash
 * use both fields.
 */
package app.viewmodel;

import com.belmevex.migiitoeic.model.billing.BillingBundle;
import com.google.android.gms.internal.ads.ij1;

public final class PaymentEvent {
    public final boolean inCkMode;

    public final BillingBundle billingBundle;

    public PaymentEvent(boolean inCkMode, BillingBundle billingBundle) {
        this.inCkMode = inCkMode;
        this.billingBundle = billingBundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PaymentEvent)) {
            return false;
        } else {
            PaymentEvent event = (PaymentEvent) other;
            if (this.inCkMode != event.inCkMode) {
                return false;
            } else if (!ij1.c(this.billingBundle, event.billingBundle)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so with true and
        // a bundle hash of h the result is 38161 + h; billingBundle must not be null here.
        int result = (this.inCkMode ? 1231 : 1237) * 31;
        return this.billingBundle.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "PaymentEvent(inCkMode=" + this.inCkMode + ", billingBundle=" + this.billingBundle + ")";
    }
}
