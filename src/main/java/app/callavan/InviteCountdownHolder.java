/*
 * View holder for an invite event card that counts down the time left, once per second. Its
 * countdown follows the exam holder's steps, but it writes to ScreenBinding's contentLayout and
 * iconTwo and posts CountdownTask in mode 1. CountdownCallback can set finished on this holder
 * from within a tick. updateCountdown rereads finished after running its callbacks, so such a
 * change stops the ticks on that same pass.
 */
package app.callavan;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.banner.events.DoubleTapListener;
import html.HtmlUtils;
import app.listener.dispatch.RouteItemViewHolder;
import strings.StringUtils;
import app.ui.binding.ScreenBinding;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;
import com.google.android.gms.internal.ads.ij1;

public final class InviteCountdownHolder extends RouteItemViewHolder {
    public static final int DEFAULT_MODE;
    /**
     * Set from each tick's finish argument, and possibly by a CountdownCallback during the tick;
     * once true, the next render clears pending ticks.
     */
    public boolean finished;
    /**
     * Built on the first tick that reschedules, from the current thread's looper; null until then.
     */
    public Handler handler;
    /**
     * Views resolved once in the constructor; the countdown writes text into contentLayout and
     * shows or hides iconTwo as the time row.
     */
    public final ScreenBinding binding;
    /**
     * Set to -1 by the constructor; a tick counts only when its token equals this value.
     */
    public int currentToken;

    static {
        DEFAULT_MODE = 0;
    }

    public InviteCountdownHolder(View view) {
        super(view);
        // Each lookup stores its ID in i first, so a null result leaves i naming the missing view
        // for the exception below.
        int i = R.id.btn_invite_now;
        CardView btnInviteNow = (CardView) c_2.e(view, R.id.btn_invite_now);
        if (btnInviteNow != null) {
            CardView root = (CardView) view;
            i = R.id.iv_event;
            ImageView ivEvent = (ImageView) c_2.e(view, R.id.iv_event);
            if (ivEvent != null) {
                i = R.id.linear_2;
                LinearLayout linear2 = (LinearLayout) c_2.e(view, R.id.linear_2);
                if (linear2 != null) {
                    i = R.id.linear_3;
                    LinearLayout linear3 = (LinearLayout) c_2.e(view, R.id.linear_3);
                    if (linear3 != null) {
                        i = R.id.linear_time;
                        LinearLayout lt = (LinearLayout) c_2.e(view, R.id.linear_time);
                        if (lt != null) {
                            i = R.id.tv_day_end;
                            TextView tvDayEnd = (TextView) c_2.e(view, R.id.tv_day_end);
                            if (tvDayEnd != null) {
                                i = R.id.tv_day_start;
                                TextView tvDayStart = (TextView) c_2.e(view, R.id.tv_day_start);
                                if (tvDayStart != null) {
                                    i = R.id.tv_finished;
                                    TextView tvFinished = (TextView) c_2.e(view, R.id.tv_finished);
                                    if (tvFinished != null) {
                                        i = R.id.tv_hour_end;
                                        TextView tvHourEnd = (TextView) c_2.e(view, R.id.tv_hour_end);
                                        if (tvHourEnd != null) {
                                            i = R.id.tv_hour_start;
                                            TextView tvHourStart = (TextView) c_2.e(view, R.id.tv_hour_start);
                                            if (tvHourStart != null) {
                                                i = R.id.tv_info_ques;
                                                TextView tvInfoQues = (TextView) c_2.e(view, R.id.tv_info_ques);
                                                if (tvInfoQues != null) {
                                                    i = R.id.tv_info_time;
                                                    TextView tvInfoTime = (TextView) c_2.e(view, R.id.tv_info_time);
                                                    if (tvInfoTime != null) {
                                                        i = R.id.tv_name_his;
                                                        TextView tvNameHis = (TextView) c_2.e(view, R.id.tv_name_his);
                                                        if (tvNameHis != null) {
                                                            i = R.id.tv_time_expired;
                                                            TextView tvTimeExpired = (TextView) c_2.e(view, R.id.tv_time_expired);
                                                            if (tvTimeExpired != null) {
                                                                // Unlike the exam binding, no get-notify text view
                                                                // is looked up here, and btn_invite_now takes the
                                                                // button slot.
                                                                this.binding = new ScreenBinding(root, btnInviteNow, root, ivEvent, linear2, linear3, lt, tvDayEnd, tvDayStart, tvFinished, tvHourEnd, tvHourStart, tvInfoQues, tvInfoTime, tvNameHis, tvTimeExpired);
                                                                this.currentToken = -1;
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; the resource name for i goes into the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Ticks once per second while this holder is still bound to the given token.
    public final void updateCountdown(int token, int remaining, boolean finish, DoubleTapListener onStart,
                                      DoubleTapListener onFinish) {
        // A stale tick from an earlier token stops here, which also ends its chain because nothing
        // is reposted.
        if (this.currentToken != token) return;
        this.finished = finish;
        // Nothing happens when remaining is 0 or below, so a countdown started at 0 never renders.
        if (remaining > 0) {
            remaining--;
            // Example: a tick that receives 1 decrements it to 0, calls onFinish and then onStart,
            // and renders an empty string. It then hides the time row, unless finished was set.
            if (remaining == 0 && onFinish != null) {
                onFinish.onDoubleTap();
            }
            if (onStart != null) {
                onStart.onDoubleTap();
            }
            // Example: 3725 left after the decrement splits into 5 seconds, 2 minutes, 1 hour and
            // 0 days. That renders bold 1, 2 and 5 with the hour, mins and seconds strings.
            int seconds = remaining % 60;
            int minutes = (remaining / 60) % 60;
            int hours = (remaining / 3600) % 24;
            int days = remaining / 86400;
            String text = "";

            View v = this.itemView;
            // A unit below 2 uses the singular resource; any other uses the plural.
            if (days > 0) {
                int unitRes = days < 2 ? R.string.day : R.string.days;
                String unitText = v.getContext().getString(unitRes);
                ij1.k("getString(...)", unitText);
                text = "<b>" + days + "</b> " + unitText + " ";
            }
            if (hours > 0) {
                int unitRes = hours < 2 ? R.string.hour : R.string.hours;
                String unitText = v.getContext().getString(unitRes);
                ij1.k("getString(...)", unitText);
                text = text + "<b>" + hours + "</b> " + unitText + " ";
            }
            if (minutes > 0) {
                int unitRes = minutes < 2 ? R.string.min : R.string.mins;
                String unitText = v.getContext().getString(unitRes);
                ij1.k("getString(...)", unitText);
                text = text + "<b>" + minutes + "</b> " + unitText + " ";
            }
            // Seconds are shown only when no day count is, so long countdowns show days, hours and
            // minutes.
            if (seconds > 0 && days == 0) {
                int unitRes = seconds < 2 ? R.string.second : R.string.seconds;
                String unitText = v.getContext().getString(unitRes);
                ij1.k("getString(...)", unitText);
                text = text + "<b>" + seconds + "</b> " + unitText + " ";
            }

            // Read again after the callbacks ran, so a finished flag they set takes effect on this
            // same tick.
            boolean finished = this.finished;
            ScreenBinding binding = this.binding;
            ((TextView) binding.contentLayout).setText(HtmlUtils.fromHtml(StringUtils.trim(text).toString(), 63));
            // removeCallbacksAndMessages(null) drops every pending post on this handler, including
            // any tick queued earlier.
            if (finished) {
                Handler handler = this.handler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                return;
            }
            LinearLayout linearTime = (LinearLayout) binding.iconTwo;
            // remaining has already been decremented, so this hides the row on the tick that
            // reaches zero.
            if (remaining < 1) {
                linearTime.setVisibility(8);
                return;
            }
            linearTime.setVisibility(0);
            // myLooper() is the looper of the thread running this tick; the handler is kept for
            // later ticks.
            if (this.handler == null) {
                Looper looper = Looper.myLooper();
                ij1.h(looper);
                this.handler = new Handler(looper);
            }
            Handler handler2 = this.handler;
            if (handler2 != null) {
                // Mode 1 makes CountdownTask cast back to InviteCountdownHolder; the token and the
                // new remaining go to the next call a second later.
                handler2.postDelayed(new CountdownTask(this, token, remaining, onStart, onFinish, 1), 1000L);
            }
        }
    }
}
