/*
 * Holds the bank-transfer sheet's views in a fixed set of typed slots, all filled at once by the
 * public constructor from views the caller has already found. Nothing here inflates a layout or
 * looks up ids, so each slot holds whatever object the caller passed. The FrameLayout root is what
 * getRoot returns.
 */
package com.belmevex.migiitoeic.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout bs_buy_transfer (the "vn" bank-transfer sheet, ValneNiaDialogFragment): the views
 * under the slot names the sheet reads (HomeBindings' layout of this sheet, typed).
 */
public final class BsBuyTransferBinding implements ViewBinding {
    /**
     * Public, unlike the private rootView of the other bindings, and it is the value getRoot
     * returns.
     */
    @NonNull public final FrameLayout root;
    @NonNull public final ImageView icon; // btn_copy_account_name
    @NonNull public final ImageView badge; // btn_copy_account_number
    @NonNull public final ImageView banner; // btn_copy_bank_name
    @NonNull public final ImageView avatar; // btn_copy_transfer_content
    @NonNull public final ImageView logo; // btn_download_qr_code
    @NonNull public final TextView title; // btn_email_migii
    @NonNull public final TextView subtitle; // btn_fanpage_migii
    @NonNull public final TextView caption; // btn_retry
    @NonNull public final ImageView thumbnail; // iv_qr_code
    @NonNull public final ProgressBar progress; // pb_loading
    @NonNull public final TextView firstLabel; // tv_account_name
    @NonNull public final TextView secondLabel; // tv_account_number
    @NonNull public final TextView thirdLabel; // tv_bank_name
    @NonNull public final TextView fourthLabel; // tv_bill_details
    @NonNull public final TextView fifthLabel; // tv_step_1_instruction
    @NonNull public final TextView sixthLabel; // tv_step_1_title
    @NonNull public final TextView seventhLabel; // tv_step_2_instruction
    @NonNull public final TextView eighthLabel; // tv_step_2_title
    @NonNull public final TextView ninthLabel; // tv_total_price
    @NonNull public final TextView tenthLabel; // tv_transfer_content
    @NonNull public final LinearLayout firstPanel; // view_error
    @NonNull public final LinearLayout secondPanel; // view_step_1
    @NonNull public final LinearLayout thirdPanel; // view_step_2
    @NonNull public final LinearLayout fourthPanel; // view_transfer_content
    @NonNull public final LinearLayout fifthPanel; // view_transfer_info

    public BsBuyTransferBinding(@NonNull FrameLayout root, @NonNull ImageView icon, @NonNull ImageView badge, @NonNull ImageView banner, @NonNull ImageView avatar, @NonNull ImageView logo, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView caption, @NonNull ImageView thumbnail, @NonNull ProgressBar progress, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel, @NonNull TextView fifthLabel, @NonNull TextView sixthLabel, @NonNull TextView seventhLabel, @NonNull TextView eighthLabel, @NonNull TextView ninthLabel, @NonNull TextView tenthLabel, @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel, @NonNull LinearLayout thirdPanel, @NonNull LinearLayout fourthPanel, @NonNull LinearLayout fifthPanel) {
        this.root = root;
        this.icon = icon;
        this.badge = badge;
        this.banner = banner;
        this.avatar = avatar;
        this.logo = logo;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.thumbnail = thumbnail;
        this.progress = progress;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
    }

    /**
     * Returns the same FrameLayout the constructor received, so the caller decides which view
     * counts as the sheet's root.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
