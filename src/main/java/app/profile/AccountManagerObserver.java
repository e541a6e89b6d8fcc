/*
 * Reacts to integer results on the account-manager screen, with the type code from construction
 * picking the handler. Type 0 sets the title from the current position, and type 1 sends a
 * delete-account request when the value is 1. Other types update state after a step: they may hide
 * the keyboard, post an update event, pop back or show the state fragment. Every type ignores
 * null.
 */
package app.profile;

import android.widget.TextView;
import android.widget.Toast;

import app.banner.events.IdCallback;
import dispatch.CallbackDispatcher;
import app.language.ApiCallback;
import app.network.ApiClient;
import animation.ViewAnimator;
import bindings.ExplainLayoutBinding;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.setting.AccountManagerFragment;
import com.google.android.gms.internal.ads.ij1;

import app.viewmodel.AppEventViewModel;

public final class AccountManagerObserver implements IdCallback {
    public final int type;
    public final AccountManagerFragment fragment;

    public AccountManagerObserver(AccountManagerFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onIdSelected(Integer integer) {
        AccountManagerFragment fragment = this.fragment;
        // Type 0 sets the screen title, type 1 may delete the account, and other types handle the
        // result of a finished step.
        switch (this.type) {
            case 0:
                // Nothing happens once the fragment is detached, because getString and
                // requireContext would throw on a detached fragment.
                if (integer != null && fragment.isAdded()) {
                    int intValue = integer;
                    // A value of -1 shows the something-wrong toast. The values 0, 1 and 2 map to
                    // the info, edit-info and change-password titles, and any other value returns
                    // with the title unchanged.
                    if (intValue != -1) {
                        TextView textView;
                        if (intValue != 0) {
                            if (intValue != 1) {
                                if (intValue != 2) {
                                    return;
                                } else {
                                    ExplainLayoutBinding binding2 = fragment.binding;
                                    ij1.h(binding2);
                                    textView = (TextView) binding2.tvTitle;
                                    // intValue is reused to hold the string resource ID once the
                                    // position has chosen the title; for example, 2 becomes
                                    // change_pass.
                                    intValue = R.string.change_pass;
                                }
                            } else {
                                ExplainLayoutBinding binding3 = fragment.binding;
                                ij1.h(binding3);
                                textView = (TextView) binding3.tvTitle;
                                intValue = R.string.edit_info_user;
                            }
                        } else {
                            ExplainLayoutBinding binding4 = fragment.binding;
                            ij1.h(binding4);
                            textView = (TextView) binding4.tvTitle;
                            intValue = R.string.info_user;
                        }
                        textView.setText(fragment.getString(intValue));
                    } else {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 1:
                if (integer != null) {
                    // Only value 1 (the remove-account dialog's confirm) deletes the account. It
                    // sends the stored user info value read with argument 2 (the access token).
                    if (integer == 1) {
                        ApiClient apiClient = new ApiClient();
                        int fragmentFlags = AccountManagerFragment.DEFAULT_TAB;
                        String userInfo = fragment.getPrefs().getUserInfo(2);
                        // The reply is handled by an ApiCallback built with code 6 and a
                        // dispatcher bound to this fragment with code 0.
                        CallbackDispatcher dispatcher = new CallbackDispatcher(fragment, 0);
                        apiClient.getApiService().deleteAccount(userInfo).enqueue(new ApiCallback(6, dispatcher));
                    }
                }
                return;
            default:
                if (integer != null) {
                    // The keyboard is hidden whenever lastPosition is above 0, before the value is
                    // checked, so even a value with no handler hides it.
                    if (fragment.lastPosition > 0) {
                        ViewAnimator.hideKeyboard(fragment.requireActivity());
                    }

                    if (integer == 0 ||
                            integer == 1) {
                        // Both 0 and 1 leave the screen, but only 0 first posts the info-updated
                        // event to the view model.
                        if (integer == 0) {
                            ((AppEventViewModel) fragment.getViewModel()).selectEvent.setValue("ON_EVENT_INFO_UPDATE_SUCCESSFUL");
                        }
                        fragment.getNavController().popBackStack();
                    } else if (integer == 2) {
                        // A value of 2 sets currentPosition to 1 before showStateFragment is
                        // called, so the new position is already in place when it runs.
                        fragment.currentPosition = 1;
                        fragment.showStateFragment();
                    }
                }
                break;
        }
    }
}
