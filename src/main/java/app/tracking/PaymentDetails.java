/*
 * A mutable holder that pairs a payment amount and currency with a Bundle of extra values.
 */
package app.tracking;

import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

public final class PaymentDetails {
    public BigDecimal amount;
    public Currency currency;
    public Bundle extras;
}
