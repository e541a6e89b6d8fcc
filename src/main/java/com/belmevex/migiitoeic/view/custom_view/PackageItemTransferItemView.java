/*
 * Renders one package row with a name and two prices. bindData passes the full price, and a price
 * 5% lower, through abbreviatePrice, which scales amounts down by a million. formatPrice then
 * turns each result into text with dots between thousands groups, and the currency is appended
 * after a space.
 */
package com.belmevex.migiitoeic.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;

public class PackageItemTransferItemView extends FrameLayout {

    public final TextView tvName, tvPriceOld, tvPriceNew;

    public PackageItemTransferItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View rootView = inflate(context, R.layout.item_package_item_transfer, this);
        tvName = rootView.findViewById(R.id.tv_name);
        tvPriceOld = rootView.findViewById(R.id.tv_price_old);
        tvPriceNew = rootView.findViewById(R.id.tv_price_new);
    }

    // Scales the amount down by 1,000,000; values of 1000 or more keep three significant digits
    public static float abbreviatePrice(long price) {
        var priceTemp = price / 1000000;

        if (priceTemp > 99999) {
            return 1000 * (int) (priceTemp / 1000);
        } else if (priceTemp > 9999) {
            return 100 * (int) (priceTemp / 100);
        } else if (priceTemp > 999) {
            return 10 * (int) (priceTemp / 10);
        } else {
            // Below 1000 the value keeps two decimals: 12,345,678 becomes 1234 after dividing by
            // 10,000, and 12.34 after dividing by 100f.
            return (int) (price / 10000) / 100f;
        }
    }

    /**
     * Values under 1000 print as a plain integer when their hundredths are zero, so 12.0 gives 12
     * while 12.34 stays 12.34. Larger values lose the fraction and get a dot every three digits
     * from the right, so 123000 gives 123.000.
     */
    public static String formatPrice(float price) {
        if (price < 1000) {
            return (int) (100 * price) % 100 == 0
                    ? String.valueOf((int) price)
                    : String.valueOf(price);
        }

        String s = String.valueOf((int) price);
        int i = 0, len = s.length();

        if (len == 0) return s;
        StringBuilder stringBuilder = new StringBuilder();
        for (int start = len - 1; start >= 0; --start) {
            char c = s.charAt(start);
            if (!Character.isDigit(c)) return s;
            stringBuilder.append(c);
            if (++i == 3) {
                if (start > 0) {
                    stringBuilder.append(".");
                    i = 0;
                }
            }
        }
        return stringBuilder.reverse().toString();
    }

    public final void bindData(String name, long price, String currency) {
        tvName.setText(name);
        tvPriceOld.setText(String.format("%s %s",
                formatPrice(abbreviatePrice(price)), currency));
        // The discount is computed as 95 * price / 100 in long arithmetic, so a price of
        // 20,000,000 shows 20 as the old price and 19 as the new one.
        tvPriceNew.setText(String.format("%s %s",
                formatPrice(abbreviatePrice(95 * price / 100)), currency));
    }
}
