/*
 * Binds a list of premium packages to RecyclerView rows and turns a tapped row into a payment
 * request. onCreateViewHolder wraps each required child view of the row layout in a ScreenHolder.
 * onBindViewHolder derives a per-month price, a sale badge, a voucher label and a pre-sale price
 * from each package and the sale list stored in AppPreferences, saves some prices back to
 * preferences and reports each sale row to voucherCallback. A row click runs CallbackReference
 * type 0, which calls buildBillingBundles for every package and passes the result to
 * paymentCallback or dismissCallback. Prices are longs scaled by one million, and updatePackage
 * edits a package in place and refreshes its row.
 */
package app.billing;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickHandler2;
import app.adapter2.KeyBuilder;
import app.banner.events.ImageClickListener;
import app.language.AppPreferences;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.ScreenHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.billing.BillingBundle;
import com.belmevex.migiitoeic.model.premium.PremiumPackageObject;
import com.belmevex.migiitoeic.model.premium.SalePercentObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import compat.ResourceCompat;

import format.StringFormatter;

import util.TextFormatter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import strings.StringUtils;

public final class PremiumPackageAdapter extends RouteAdapter {
    public final Context context;
    /**
     * The caller's list is stored as given, so updatePackage's edits to its items are shared with
     * that caller, and the row count follows the list's size at each getItemCount call.
     */
    public final List<PremiumPackageObject> packages;
    public final AppPreferences preferenceHelper;
    /**
     * When true, each sale row shows the origin price less a 5% voucher and every sale row gets a
     * voucher label; bundles carry it as voucherFlag 1 or 0.
     */
    public final boolean voucherEnabled;
    /**
     * Receives the billing Bundle only when a logged-in user taps a row; dismissCallback runs in
     * its place otherwise.
     */
    public final Function1 paymentCallback;
    public final Function0 dismissCallback;
    /**
     * Called with sale, pack id and voucher amount on every bind of a package whose sale is
     * non-zero.
     */
    public final Function3 voucherCallback;

    public PremiumPackageAdapter(Context context, ArrayList packages, ImageClickListener itemCallback, AppPreferences preferenceHelper, boolean voucherEnabled, Function1 paymentCallback, Function0 dismissCallback, Function3 voucherCallback) {
        this.context = context;
        this.packages = packages;
        this.preferenceHelper = preferenceHelper;
        this.voucherEnabled = voucherEnabled;
        this.paymentCallback = paymentCallback;
        this.dismissCallback = dismissCallback;
        this.voucherCallback = voucherCallback;
    }

    /**
     * Scales price down by one million. Whole values above 999 are grouped with a dot every three
     * digits, e.g. 2,500,000,000 gives 2500 and then "2.500", while smaller values keep two
     * decimals and, since the decimal separator is not a digit, skip grouping, e.g. 1,990,000
     * gives "1.99". The currency then goes in front with one space.
     */
    public static String formatPrice(String currency, long price) {

        String str = price / 1000000L > 999 ? String.valueOf(price / 1000000L) : StringFormatter.format(new Object[]{price / 1000000.0d}, 1, "%.2f", "format(...)");
        int length = str.length();
        if (length != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            int counter = 0;
            // Walks backwards from the last digit so dots fall every three digits from the right;
            // the index > 0 test keeps a dot off the front, so "123456" becomes "123.456", not
            // ".123.456".
            for (int index = length - 1; -1 < index; index--) {
                char charAt = str.charAt(index);
                if (!Character.isDigit(charAt)) {
                    // Any non-digit, such as a minus sign or the decimal separator, returns the
                    // text ungrouped.
                    return KeyBuilder.join(currency, " ", str);
                }
                stringBuilder.append(charAt);
                counter++;
                if (counter == 3 && index > 0) {
                    stringBuilder.append(".");
                    counter = 0;
                }
            }
            str = stringBuilder.reverse().toString();
        }
        return KeyBuilder.join(currency, " ", str);
    }

    @Override
    public final int getItemCount() {
        return this.packages.size();
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder route, int position) {
        // The cast relies on onCreateViewHolder producing only PremiumPackageViewHolder instances.
        PremiumPackageViewHolder premiumPackageViewHolder = (PremiumPackageViewHolder) route;

        // An out-of-range position leaves the holder untouched, with no text and no click listener
        // set.
        if (position < this.packages.size()) {
            final PremiumPackageObject premiumPackageObject = this.packages.get(position);
            // Type 0 binds the click to this adapter, so a tap ends in buildBillingBundles and
            // then the payment or dismiss callback.
            Function1 onClickItem = new CallbackReference(0, this);
            Context context = this.context;
            AppPreferences preferenceHelper = this.preferenceHelper;
            long value = 0L;
            long voucherDiff = 0L;
            Function3 addNewPackage = this.voucherCallback;
            int idPak = -1;

            // The sku prefix gives the pack id that keys the stored sale list and is passed to
            // voucherCallback: "12" gives 12, "forever" 240, "3" 3, anything else -1.
            if (StringUtils.startsWith(premiumPackageObject.getSkuId(), "12", false)) {
                idPak = 12;
            } else if (StringUtils.startsWith(premiumPackageObject.getSkuId(), "forever", false)) {
                idPak = 240;
            } else if (StringUtils.startsWith(premiumPackageObject.getSkuId(), "3", false)) {
                idPak = 3;
            }

            Type type = new SalePercentListToken().getType();
            List jsonSale = null;
            // Malformed JSON is swallowed, leaving jsonSale null so value and voucherDiff stay 0.
            try {
                jsonSale = (List) new Gson().fromJson(preferenceHelper.getPricePremiumSale(idPak), type);
            } catch (JsonSyntaxException ignored) {
            }

            if (jsonSale != null) {
                // The loop never breaks, so when several entries have percent 50 the last one sets
                // value and voucherDiff.
                for (SalePercentObject salePercentObject : (List<SalePercentObject>) jsonSale) {

                    if (salePercentObject.getPercent() == 50) {

                        value = salePercentObject.getPriceOrigin();
                        voucherDiff = salePercentObject.getPriceOrigin() - premiumPackageObject.getPriceOrigin();

                    }
                }
            }


            // Rebuilds the pre-sale price. Sale 100 gives 0, which avoids dividing by zero. A sale
            // up to 50 divides the origin price back out, e.g. origin 700,000 at sale 30 gives
            // 70,000,000 / 70 = 1,000,000. A sale above 50 uses twice the 50% entry's origin
            // price, which is 0 when no such entry was found.
            long pricePlus50 = (100 - premiumPackageObject.getSale()) == 0 ? 0L : premiumPackageObject.getSale() <= 50 ? premiumPackageObject.getPriceOrigin() * 100 / (100 - premiumPackageObject.getSale()) : 2 * value;

            long priceMillions = premiumPackageObject.getPriceOrigin();
            ((TextView) premiumPackageViewHolder.binding.octonary).setText(premiumPackageObject.getTitle());
            // Every package except the forever one gets a per-month price line; the forever one
            // stores its price and hides that line and its divider.
            if (!StringUtils.startsWith(premiumPackageObject.getSkuId(), "migii_toeic_preforever", false)) {
                int months = 1;

                // Only the 12-, 6- and 3-month auto skus store their origin price in preferences;
                // any other sku keeps months at 1, so its full price is shown as the monthly
                // figure.
                if (StringUtils.startsWith(premiumPackageObject.getSkuId(), "migii_toeic_12months_auto", false)) {
                    months = 12;
                    preferenceHelper.preferences.edit().putLong("priceSale12Months", priceMillions).apply();
                } else if (StringUtils.startsWith(premiumPackageObject.getSkuId(), "migii_toeic_6months_auto", false)) {
                    months = 6;
                    preferenceHelper.preferences.edit().putLong("priceSale6Months", priceMillions).apply();
                } else if (StringUtils.startsWith(premiumPackageObject.getSkuId(), "migii_toeic_3months_auto", false)) {
                    months = 3;
                    preferenceHelper.preferences.edit().putLong("priceSale3Months", priceMillions).apply();

                }
                // Integer division truncates, e.g. 1,000,000 over 3 months gives 333,333.
                long averagePrice = priceMillions / months;

                String millionsFormatted;

                // Above 9,999 whole units the amount is cut to whole thousands, e.g.
                // 25,678,000,000 gives 25 * 1000 = 25,000, shown as "25.000". From 1,000 to 9,999
                // whole units it shows as an integer. Below that, String.valueOf(double) always
                // keeps a decimal point, so groupWithDots returns it unchanged, e.g. 500,000 gives
                // "0.5".
                if (averagePrice / 1000000L > 9999) {
                    long thousands = (averagePrice / 1000000000L) * 1000;
                    millionsFormatted = String.valueOf(thousands);
                } else if (averagePrice / 1000000L > 999) {
                    millionsFormatted = String.valueOf(averagePrice / 1000000L);
                } else {
                    millionsFormatted = String.valueOf(averagePrice / 1000000.0);
                }

                String formattedValue = PremiumPackageViewHolder.groupWithDots(millionsFormatted);
                // Reads as currency, a space, the grouped amount, a slash and the localized
                // per-month word.
                String price = premiumPackageObject.getCurrency() + " " + formattedValue + "/" + context.getString(R.string.per_month);

                ((TextView) premiumPackageViewHolder.binding.senary).setText(price);
                ((View) premiumPackageViewHolder.binding.denary).setVisibility(0);
                ((TextView) premiumPackageViewHolder.binding.senary).setVisibility(0);
            } else {
                preferenceHelper.preferences.edit().putLong("priceSaleForever", priceMillions).apply();
                ((TextView) premiumPackageViewHolder.binding.senary).setVisibility(8);
                ((View) premiumPackageViewHolder.binding.denary).setVisibility(8);
            }
            // Visibility codes are the View constants 0 VISIBLE, 4 INVISIBLE and 8 GONE. A zero
            // sale hides the badge and origin-price row with INVISIBLE, so they keep their space
            // and rows keep one height. A non-zero sale shows them, and shows the star and
            // best-choice views only for the forever sku.
            if (premiumPackageObject.getSale() == 0) {
                ((TextView) premiumPackageViewHolder.binding.septenary).setVisibility(4);
                ((RelativeLayout) premiumPackageViewHolder.binding.undenary).setVisibility(4);
            } else {
                ((TextView) premiumPackageViewHolder.binding.septenary).setVisibility(0);
                ((RelativeLayout) premiumPackageViewHolder.binding.undenary).setVisibility(0);
                ((ImageView) premiumPackageViewHolder.binding.quaternary).setVisibility(StringUtils.startsWith(premiumPackageObject.getSkuId(), "migii_toeic_preforever", false) ? 0 : 8);
                ((TextView) premiumPackageViewHolder.binding.duplex).setVisibility(StringUtils.startsWith(premiumPackageObject.getSkuId(), "migii_toeic_preforever", false) ? 0 : 4);

                // The badge background follows the sku; a sku matching none of the three prefixes
                // gets the primary background.
                if (StringUtils.startsWith(premiumPackageObject.getSkuId(), "migii_toeic_12months_auto", false)) {
                    ((TextView) premiumPackageViewHolder.binding.septenary).setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_sale_oranger));
                } else if (StringUtils.startsWith(premiumPackageObject.getSkuId(), "migii_toeic_6months_auto", false)) {
                    ((TextView) premiumPackageViewHolder.binding.septenary).setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_sale_secondamry));
                } else if (StringUtils.startsWith(premiumPackageObject.getSkuId(), "migii_toeic_preforever", false)) {
                    ((TextView) premiumPackageViewHolder.binding.septenary).setBackground(ResourceCompat.getDrawable(context, R.drawable.symbol_crown_small));
                } else {
                    ((TextView) premiumPackageViewHolder.binding.septenary).setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_sale_primary));
                }
                // The badge text is capped at 50%, e.g. sale 70 reads as 50%, the same cap
                // buildBillingBundles applies to saleCapped.
                if (premiumPackageObject.getSale() > 50) {
                    TextView saleView = (TextView) premiumPackageViewHolder.binding.septenary;
                    String string = context.getString(R.string.sale_off);
                    TextFormatter.formatInto(new Object[]{"50%"}, 1, string, "format(...)", saleView);
                } else {
                    TextView saleView = (TextView) premiumPackageViewHolder.binding.septenary;
                    String string = context.getString(R.string.sale_off);
                    TextFormatter.formatInto(new Object[]{premiumPackageObject.getSale() + "%"}, 1, string, "format(...)", saleView);
                }
                TextView priceView = (TextView) premiumPackageViewHolder.binding.tertiary;
                long finalPackage = 0; // Initial value for finalPackage
                long saleVoucher = 0; // Initial value for saleVoucher
                // Without the voucher option, only sales above 50 get a label, showing voucherDiff
                // abbreviated; otherwise the label stays INVISIBLE and finalPackage stays 0.
                if (!this.voucherEnabled) {
                    if (premiumPackageObject.getSale() > 50) {
                        ((TextView) premiumPackageViewHolder.binding.nonary).setVisibility(0);
                        ((TextView) premiumPackageViewHolder.binding.nonary).setText("(Voucher " + premiumPackageObject.getCurrency() + PremiumPackageViewHolder.abbreviateCount(PremiumPackageViewHolder.toMillionsString(voucherDiff)) + ")");
                        finalPackage = voucherDiff;
                    } else {
                        ((TextView) premiumPackageViewHolder.binding.nonary).setVisibility(4);
                    }
                } else {
                    // If voucherEnabled is true
                    saleVoucher = (long) (premiumPackageObject.getPriceOrigin() * 0.05);
                    // With the voucher option, every sale row shows a label. The 5% above is
                    // truncated by the long cast, e.g. origin 999,999 gives 49,999, and a sale
                    // above 50 adds voucherDiff on top, e.g. 50,000 + 200,000 = 250,000.
                    if (premiumPackageObject.getSale() > 50) {
                        ((TextView) premiumPackageViewHolder.binding.nonary).setVisibility(0);
                        finalPackage = saleVoucher + voucherDiff;
                        ((TextView) premiumPackageViewHolder.binding.nonary).setText("(Voucher " + premiumPackageObject.getCurrency() + PremiumPackageViewHolder.abbreviateCount(PremiumPackageViewHolder.toMillionsString(finalPackage)) + ")");
                    } else {
                        ((TextView) premiumPackageViewHolder.binding.nonary).setVisibility(0);
                        finalPackage = saleVoucher;
                        ((TextView) premiumPackageViewHolder.binding.nonary).setText("(Voucher " + premiumPackageObject.getCurrency() + PremiumPackageViewHolder.abbreviateCount(PremiumPackageViewHolder.toMillionsString(finalPackage)) + ")");
                    }
                }

                // Runs on every bind of a sale row, including rebinds while scrolling, so the
                // callback can receive the same package more than once.
                addNewPackage.invoke(premiumPackageObject.getSale(), idPak, finalPackage);
                // With the voucher option, the price is computed here as origin less the 5%
                // voucher; otherwise the package's own price string is shown as given. The line
                // after this shows the rebuilt pre-sale price.
                if (voucherEnabled) {
                    priceView.setText(premiumPackageObject.getCurrency() + PremiumPackageViewHolder.groupWithDots(PremiumPackageViewHolder.toMillionsString(premiumPackageObject.getPriceOrigin() - saleVoucher)));
                } else {
                    priceView.setText(premiumPackageObject.getPrice());
                }
                ((TextView) premiumPackageViewHolder.binding.quinary).setText(premiumPackageObject.getCurrency() + " " + PremiumPackageViewHolder.groupWithDots(PremiumPackageViewHolder.toMillionsString(pricePlus50)));
            }

            // The listener is set for every in-range row, sale or not, and each rebind replaces
            // the previous one.
            ClickHandler2 handler2 = new ClickHandler2(onClickItem, 13, premiumPackageViewHolder);
            premiumPackageViewHolder.itemView.setOnClickListener(handler2);
        }

    }

    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {

        // Each required child is fetched in turn and null-checked, and the first null throws
        // NullPointerException naming that id's resource, so a layout without one of these views
        // fails here rather than at bind.
        View inflate = TextFormatter.inflate(recyclerView, R.layout.item_package_premium, recyclerView, false);

        View starView = com.bumptech.glide.c_2.e(inflate, R.id.iv_star_best);
        if (starView != null) {
            ImageView ivStarBest = (ImageView) starView;

            View bestChoiceView = com.bumptech.glide.c_2.e(inflate, R.id.tv_best_choice);
            if (bestChoiceView != null) {
                TextView tvBestChoice = (TextView) bestChoiceView;

                View priceView = com.bumptech.glide.c_2.e(inflate, R.id.tv_price);
                if (priceView != null) {
                    TextView tvPrice = (TextView) priceView;

                    View priceOriginView = com.bumptech.glide.c_2.e(inflate, R.id.tv_price_origin);
                    if (priceOriginView != null) {
                        TextView tvPriceOrigin = (TextView) priceOriginView;

                        View pricePerMonthView = com.bumptech.glide.c_2.e(inflate, R.id.tv_price_per_month);
                        if (pricePerMonthView != null) {
                            TextView tvPricePerMonth = (TextView) pricePerMonthView;

                            View salePercentView = com.bumptech.glide.c_2.e(inflate, R.id.tv_sale_percent);
                            if (salePercentView != null) {
                                TextView tvSalePercent = (TextView) salePercentView;

                                View titleView = com.bumptech.glide.c_2.e(inflate, R.id.tv_title);
                                if (titleView != null) {
                                    TextView tvTitle = (TextView) titleView;

                                    View voucherView = com.bumptech.glide.c_2.e(inflate, R.id.tv_voucher);
                                    if (voucherView != null) {
                                        TextView tvVoucher = (TextView) voucherView;

                                        View lineView = com.bumptech.glide.c_2.e(inflate, R.id.view_line);
                                        if (lineView != null) {
                                            View view = lineView;

                                            View priceOriginLayout = com.bumptech.glide.c_2.e(inflate, R.id.view_price_origin);
                                            if (priceOriginLayout != null) {
                                                RelativeLayout relativeLayout = (RelativeLayout) priceOriginLayout;
                                                // The inflated root itself is cast, so the layout's
                                                // root must be a CardView or this throws
                                                // ClassCastException; the card goes into
                                                // ScreenHolder twice.
                                                CardView cardView = (CardView) inflate;

                                                return new PremiumPackageViewHolder(new ScreenHolder(cardView, cardView, ivStarBest, tvBestChoice, tvPrice, tvPriceOrigin, tvPricePerMonth, tvSalePercent, tvTitle, tvVoucher, view, relativeLayout));
                                            }
                                            String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.view_price_origin));
                                            throw new NullPointerException(message);
                                        }
                                        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.view_line));
                                        throw new NullPointerException(message);
                                    }
                                    String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tv_voucher));
                                    throw new NullPointerException(message);
                                }
                                String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tv_title));
                                throw new NullPointerException(message);
                            }
                            String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tv_sale_percent));
                            throw new NullPointerException(message);
                        }
                        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tv_price_per_month));
                        throw new NullPointerException(message);
                    }
                    String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tv_price_origin));
                    throw new NullPointerException(message);
                }
                String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tv_price));
                throw new NullPointerException(message);
            }
            String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tv_best_choice));
            throw new NullPointerException(message);
        }
        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.iv_star_best));
        throw new NullPointerException(message);
    }

    /**
     * Builds one BillingBundle per package in list order, so a tap carries text for every package,
     * not just the chosen one; it repeats the sale lookup and pre-sale price rule of
     * onBindViewHolder.
     */
    public final ArrayList buildBillingBundles() {
        ArrayList arrayList = new ArrayList();
        List<PremiumPackageObject> subList = this.packages;
        int size = subList.size();
        for (int index = 0; index < size; index++) {
            AppPreferences appPreferences = this.preferenceHelper;
            PremiumPackageObject premiumPackageObject = subList.get(index);
            // Uses the same prefix mapping as idPak in onBindViewHolder, so both read the same
            // stored sale list.
            int months = StringUtils.startsWith(premiumPackageObject.getSkuId(), "12", false) ? 12 : StringUtils.startsWith(premiumPackageObject.getSkuId(), "forever", false) ? 240 : StringUtils.startsWith(premiumPackageObject.getSkuId(), "3", false) ? 3 : -1;

            Type type = new SalePercentListTypeToken().getType();
            List jsonSale = null;
            try {
                // Malformed JSON is swallowed, leaving value and voucherDiff at 0 for this
                // package.
                jsonSale = (List) new Gson().fromJson(appPreferences.getPricePremiumSale(months), type);
            } catch (JsonSyntaxException ignored) {
            }

            long value = 0L;
            long voucherDiff = 0L;
            if (jsonSale != null) {

                for (SalePercentObject salePercentObject : (List<SalePercentObject>) jsonSale) {

                    if (salePercentObject.getPercent() == 50) {

                        value = salePercentObject.getPriceOrigin();
                        voucherDiff = salePercentObject.getPriceOrigin() - premiumPackageObject.getPriceOrigin();

                    }
                }
            }

            // Same rule as pricePlus50, e.g. origin 700,000 at sale 30 gives 1,000,000.
            long fullPrice = (100 - premiumPackageObject.getSale()) == 0 ? 0L : premiumPackageObject.getSale() <= 50 ? premiumPackageObject.getPriceOrigin() * 100 / (100 - premiumPackageObject.getSale()) : 2 * value;
            // The discount share is capped at 0.5 and truncated by the long cast, e.g. 1,000,000
            // at sale 30 gives 300,000.
            long discountAmount = (long) ((premiumPackageObject.getSale() <= 50 ? premiumPackageObject.getSale() / 100.0d : 0.5d) * ((double) fullPrice));
            // 5% of origin, truncated, e.g. 700,000 gives 35,000.
            long voucherAmount = (long) (premiumPackageObject.getPriceOrigin() * 0.05d);
            int voucherFlag = this.voucherEnabled ? 1 : 0;
            String formattedPrice1 = formatPrice(premiumPackageObject.getCurrency(), fullPrice);

            String discountPrice = formatPrice(premiumPackageObject.getCurrency(), discountAmount);
            String voucherDiscount;
            // A zero voucherDiff, as when no 50% entry was stored, leaves the voucher text empty
            // rather than formatting 0.
            if (voucherDiff != 0L) {
                voucherDiscount = formatPrice(premiumPackageObject.getCurrency(), voucherDiff);
            } else {
                voucherDiscount = "";
            }
            String voucherPrice = formatPrice(premiumPackageObject.getCurrency(), voucherAmount);

            String priceAfterVoucher = formatPrice(premiumPackageObject.getCurrency(), premiumPackageObject.getPriceOrigin() - voucherAmount);
            String originalPriceFormatted = formatPrice(premiumPackageObject.getCurrency(), premiumPackageObject.getPriceOrigin());
            // Saving against the pre-sale price after the voucher, e.g. 1,000,000 - (700,000 -
            // 35,000) = 335,000; totalDiscount below is the saving without the voucher, 300,000.
            String finalPrice = formatPrice(premiumPackageObject.getCurrency(), fullPrice - (premiumPackageObject.getPriceOrigin() - voucherAmount));
            String totalDiscount = formatPrice(premiumPackageObject.getCurrency(), fullPrice - premiumPackageObject.getPriceOrigin());
            int saleCapped = premiumPackageObject.getSale() <= 50 ? premiumPackageObject.getSale() : 50;
            // Holds the after-voucher price in whole units with two decimals, e.g. 1,250,000 gives
            // "1.25".
            String voucherPercentage = StringFormatter.format(new Object[]{(premiumPackageObject.getPriceOrigin() - voucherAmount) / 1000000.0d}, 1, "%.2f", "format(...)");
            String skuId = premiumPackageObject.getSkuId();
            String userId = appPreferences.getUserIdString();
            arrayList.add(new BillingBundle(voucherFlag, formattedPrice1, discountPrice, voucherDiscount, voucherPrice, priceAfterVoucher, originalPriceFormatted, finalPrice, totalDiscount, saleCapped, voucherPercentage, skuId, userId));
        }

        return arrayList;
    }

    /**
     * An out-of-range position returns false before the list is read; otherwise true when the
     * voucher option is on or the package's sale exceeds 50.
     */
    public final boolean isVoucherAvailable(int position) {
        return position < this.packages.size() && (this.voucherEnabled || ((PremiumPackageObject) this.packages.get(position)).getSale() > 50);
    }

    /**
     * Finds the first package whose sku is a prefix of idSku, e.g. stored "abc" matches "abc_x".
     * It overwrites that package's sku, price, sale and origin price and refreshes only its row;
     * with no match nothing changes. Since the stored sku becomes idSku, a later call must pass a
     * string starting with the full new sku.
     */
    public final void updatePackage(int sale, String idSku, String price, long priceOrigin) {
        int position = 0;
        for (Object obj : this.packages) {
            PremiumPackageObject premiumPackageObject = (PremiumPackageObject) obj;
            // position counts the packages skipped so far, so notifyItemChanged gets the matched
            // index.
            if (!StringUtils.startsWith(idSku, premiumPackageObject.getSkuId(), false)) {
                position++;
                continue;
            }
            premiumPackageObject.setSkuId(idSku);
            premiumPackageObject.setPrice(price);
            premiumPackageObject.setSale(sale);
            premiumPackageObject.setPriceOrigin(priceOrigin);
            notifyItemChanged(position);
            break;
        }
    }
}
