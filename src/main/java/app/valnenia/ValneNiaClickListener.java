package app.valnenia;

import android.view.View;

import app.language.AppUtils;

import com.belmevex.migiitoeic.R;

/**
 * Clicks on the bank-transfer sheet: kind 0 (the close button) closes it, kind 1 (the send-e-mail
 * card) writes the order e-mail with the user's account id.
 */
public final class ValneNiaClickListener implements View.OnClickListener {
    public final ValneNiaBottomSheet sheet;
    public final int kind;

    public ValneNiaClickListener(ValneNiaBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            sheet.dismiss();
        } else {
            AppUtils.sendOrder(sheet.requireActivity(), sheet.getString(R.string.order_migii),
                    new app.language.AppPreferences(sheet.requireContext()).getUserInfo(1));
        }
    }
}
