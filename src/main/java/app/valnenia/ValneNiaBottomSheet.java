/*
 * Shows a bottom sheet with three priced options in one currency and the bank transfer details
 * stored in preferences for a country. onCreateView inflates the layout, looks up each required
 * child view and wraps them in a PriceFilterBinding; onViewCreated then sizes the app bar, wires
 * two click listeners, fills the prices and writes the transfer text. The binding field is set
 * only by onCreateView, so onViewCreated depends on that having run first and returned normally.
 */
package app.valnenia;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.base.BaseBottomSheetDialog;
import app.adapter2.KeyBuilder;
import app.language.AppPreferences;
import format.StringFormatter;
import app.ui.binding.PriceFilterBinding;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.remote_config.TransferInforObject;
import com.belmevex.migiitoeic.view.custom_view.PriceCategoryView;
import com.google.android.material.appbar.AppBarLayout;

public class ValneNiaBottomSheet extends BaseBottomSheetDialog {
    public final String currency;

    public final long priceAmount1;

    public final long priceAmount2;

    public final long priceAmount3;

    /**
     * Set by onCreateView; null until then.
     */
    public PriceFilterBinding binding;

    public ValneNiaBottomSheet(String currency, long priceAmount1, long priceAmount2, long priceAmount3) {
        this.currency = currency;
        this.priceAmount1 = priceAmount1;
        this.priceAmount2 = priceAmount2;
        this.priceAmount3 = priceAmount3;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bs_buy_transfer_russia, container, false);
        // id always holds the resource id of the view being checked, so when a lookup yields null
        // the exception at the end names the first missing view; e.g. a missing btn_send_email
        // stops the chain there and reports its name.
        int id = R.id.bottom_sheet_layout;
        AppBarLayout bottom_sheet_layout = (AppBarLayout) c_2.e(v, R.id.bottom_sheet_layout);
        if (bottom_sheet_layout != null) {
            id = R.id.btn_close;
            ImageView btn_close = (ImageView) c_2.e(v, R.id.btn_close);
            if (btn_close != null) {
                id = R.id.btn_send_email;
                CardView btn_send_email = (CardView) c_2.e(v, R.id.btn_send_email);
                if (btn_send_email != null) {
                    id = R.id.price_category_1_year;
                    PriceCategoryView price_category_1_year = (PriceCategoryView) c_2.e(v, R.id.price_category_1_year);
                    if (price_category_1_year != null) {
                        id = R.id.price_category_3_months;
                        PriceCategoryView price_category_3_months = (PriceCategoryView) c_2.e(v, R.id.price_category_3_months);
                        if (price_category_3_months != null) {
                            id = R.id.price_category_forever;
                            PriceCategoryView price_category_forever = (PriceCategoryView) c_2.e(v, R.id.price_category_forever);
                            if (price_category_forever != null) {
                                id = R.id.step_1_banner;
                                CardView step_1_banner = (CardView) c_2.e(v, R.id.step_1_banner);
                                if (step_1_banner != null) {
                                    id = R.id.step_2_banner;
                                    CardView step_2_banner = (CardView) c_2.e(v, R.id.step_2_banner);
                                    if (step_2_banner != null) {
                                        id = R.id.tv_transfer_information;
                                        TextView tv_transfer_information = (TextView) c_2.e(v, R.id.tv_transfer_information);
                                        if (tv_transfer_information != null) {
                                            // Every required view was found; the root is cast to
                                            // FrameLayout, so the layout's root must be one or a
                                            // ClassCastException follows.
                                            FrameLayout frameLayout = (FrameLayout) v;
                                            this.binding = new PriceFilterBinding(
                                                    frameLayout,
                                                    bottom_sheet_layout,
                                                    btn_close,
                                                    btn_send_email,
                                                    price_category_1_year,
                                                    price_category_3_months,
                                                    price_category_forever,
                                                    tv_transfer_information,
                                                    2
                                            );
                                            return frameLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    /** The country whose transfer details the sheet shows. */
    protected String countryCode() {
        // Subclasses can override this to load a different country's entry through
        // getTransferInfor.
        return "ru";
    }

    @Override
    public final void onViewCreated(View view) {
        Resources resources = getResources();
        int height = resources.getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams layoutParams = binding.appBar.getLayoutParams();
        // The app bar is given the full display height in pixels, taken from the current
        // DisplayMetrics.
        layoutParams.height = height;
        binding.image.setOnClickListener(new ValneNiaClickListener(this, 0));
        // Each price view gets its own index, 1, 2 or 3, with the shared currency and its own
        // amount.
        binding.highPrice.setPricing(1, currency, priceAmount1);
        binding.lowPrice.setPricing(2, currency, priceAmount2);
        binding.midPrice.setPricing(3, currency, priceAmount3);
        binding.card.setOnClickListener(new ValneNiaClickListener(this, 1));
        // requireContext throws IllegalStateException if the sheet is no longer attached to a
        // context.
        TransferInforObject transferObj = new AppPreferences(requireContext()).getTransferInfor(countryCode());
        // With no stored transfer details for the country, the text view keeps whatever the layout
        // gave it.
        if (transferObj != null) {
            String nameLabel = getString(R.string.bs_buy_transfer_account_name);
            String nameValue = transferObj.getName();
            String bankLabel = getString(R.string.bs_buy_transfer_bank_name);
            String bankValue = transferObj.getBank();
            String accLabel = getString(R.string.bs_buy_transfer_account_number);
            String accVal = transferObj.getAccount();
            // Pieces are passed in reading order, partly through StringFormatter.appendAll and
            // KeyBuilder.appendAndBuild, so name, bank and account form three "label: value"
            // lines.
            StringBuilder sb1 = new StringBuilder();
            sb1.append(nameLabel);
            sb1.append(": ");
            sb1.append(nameValue);
            sb1.append("\n");
            sb1.append(bankLabel);
            StringFormatter.appendAll(sb1, ": ", bankValue, "\n", accLabel);
            String info = KeyBuilder.appendAndBuild(sb1, ": ", accVal);
            String phoneVal = transferObj.getPhone();
            // A null phone counts as empty, and only a non-empty phone adds a fourth line.
            if (phoneVal == null) {
                phoneVal = "";
            }
            if (!phoneVal.isEmpty()) {
                String phoneLabel = getString(R.string.user_phone_number);
                String phoneVal2 = transferObj.getPhone();
                info = info + "\n" + phoneLabel + ": " + phoneVal2;
            }
            binding.title.setText(info);
        }
    }
}
