/*
 * Holds one premium-package row and the static text helpers the adapter uses to print prices:
 * toMillionsString scales a long down by one million, groupWithDots puts a dot every three digits,
 * and abbreviateCount shortens long digit strings with K or M.
 */
package app.billing;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.ScreenHolder;

import format.StringFormatter;

public final class PremiumPackageViewHolder extends RouteItemViewHolder {
    public static final int classInit = 0;

    /**
     * Typed views of the row, which the adapter casts and fills on each bind.
     */
    public final ScreenHolder binding;

    public PremiumPackageViewHolder(ScreenHolder screenHolder) {
        // The card from the binding becomes the itemView that receives the row's click listener.
        super(screenHolder.getCardView());
        this.binding = screenHolder;
    }

    // Inserts a dot every three digits; returns the input unchanged if it contains a non-digit
    public static String groupWithDots(String input) {
        // An empty string returns at once; otherwise "1234567" becomes "1.234.567", and the index
        // > 0 check below keeps a dot off the front, so "123456" is "123.456".
        if (input.length() == 0) {
            return input;
        }
        StringBuilder builder = new StringBuilder();
        int counter = 0;
        for (int index = input.length() - 1; -1 < index; index--) {
            char charAt = input.charAt(index);
            if (!Character.isDigit(charAt)) {
                return input;
            }
            builder.append(charAt);
            counter++;
            if (counter == 3 && index > 0) {
                builder.append(".");
                counter = 0;
            }
        }
        String reversed = builder.reverse().toString();
        return reversed;
    }

    public static String toMillionsString(long priceMicros) {
        // Above 999 whole units the value is truncated to an integer, e.g. 2,500,000,000 gives
        // "2500"; otherwise it keeps two decimals, e.g. 1,990,000 gives "1.99".
        long millions = priceMicros / 1000000L;
        if (millions > 999) {
            return String.valueOf(millions);
        }
        return StringFormatter.format(new Object[]{priceMicros / 1000000.0d}, 1, "%.2f", "format(...)");
    }

    // Drops the last six characters and appends "M", or the last three and appends "K"
    public static String abbreviateCount(String input) {
        StringBuilder builder;
        String suffix;
        int index = 0;
        // Seven or more characters keep all but the last six, e.g. "2500000" becomes "2M"; five or
        // six keep all but the last three, e.g. "12500" becomes "12K"; four or fewer are grouped
        // with dots instead, e.g. "2500" becomes "2.500".
        if (input.length() > 6) {
            builder = new StringBuilder();
            int last = input.length() - 7;
            if (last >= 0) {
                while (true) {
                    builder.append(input.charAt(index));
                    if (index == last) {
                        break;
                    }
                    index++;
                }
            }
            suffix = "M";
        } else if (input.length() > 4) {
            builder = new StringBuilder();
            int last = input.length() - 4;
            if (last >= 0) {
                while (true) {
                    builder.append(input.charAt(index));
                    if (index == last) {
                        break;
                    }
                    index++;
                }
            }
            suffix = "K";
        } else {
            return groupWithDots(input);
        }
        builder.append(suffix);
        String result = builder.toString();
        return result;
    }
}
