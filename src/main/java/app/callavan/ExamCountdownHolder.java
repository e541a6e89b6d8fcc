/*
 * View holder for an upcoming exam event that binds its card views and runs a per-second countdown
 * on them. The constructor resolves every required child or throws an exception naming the missing
 * ID, and sets currentToken to -1. updateCountdown renders the time left as HTML and reposts
 * itself through CountdownTask on a Handler for the current looper. currentToken, finished and
 * handler are the shared state: a changed token silences stale ticks, and a set finished flag
 * stops the chain and clears pending callbacks.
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
import app.ui.binding.ComingSoonBinding;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;
import com.google.android.gms.internal.ads.ij1;

public final class ExamCountdownHolder extends RouteItemViewHolder {
    /**
     * Holds the views resolved in the constructor; updateCountdown writes the text into timeText
     * and shows or hides timeLayout.
     */
    public final ComingSoonBinding binding;
    /**
     * Stays -1 after construction until reassigned; a tick carrying any other token returns at
     * once.
     */
    public int currentToken;
    /**
     * Copied from each tick's stopped argument and readable by callbacks that run during the tick;
     * true ends the countdown after the current render.
     */
    public boolean finished;
    /**
     * Created on the first tick that needs to reschedule, bound to that thread's looper, and
     * reused afterwards.
     */
    public Handler handler;

    public ExamCountdownHolder(View view) {
        super(view);
        // i tracks the ID being looked up, so the exception after the chain can name the first
        // missing view.
        int i = R.id.btn_get_notify;
        CardView btnGetNotify = (CardView) c_2.e(view, R.id.btn_get_notify);
        if (btnGetNotify != null) {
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
                                        i = R.id.tv_get_notify;
                                        TextView tvGetNotify = (TextView) c_2.e(view, R.id.tv_get_notify);
                                        if (tvGetNotify != null) {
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
                                                                    this.binding = new ComingSoonBinding(root, btnGetNotify, root, ivEvent, linear2, linear3, lt, tvDayEnd, tvDayStart, tvFinished, tvGetNotify, tvHourEnd, tvHourStart, tvInfoQues, tvInfoTime, tvNameHis, tvTimeExpired);
                                                                    // With -1, any tick that carries a different token
                                                                    // is ignored until currentToken is reassigned.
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
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Ticks once per second while this holder is still bound to the given token.
    public final void updateCountdown(int token, int remaining, boolean stopped, DoubleTapListener onStart,
                                      DoubleTapListener onFinish) {
        // A tick posted for an earlier binding returns here without touching the views or
        // rescheduling.
        if (this.currentToken != token) return;
        // The incoming flag replaces the field, but the callbacks below may still set finished,
        // and the later read before rendering sees that change.
        this.finished = stopped;
        // Zero or negative remaining does nothing: no callbacks, no render and no repost.
        if (remaining > 0) {
            remaining--;
            // onFinish fires on the tick that takes remaining from 1 to 0. It runs before onStart,
            // which fires on every tick.
            if (remaining == 0 && onFinish != null) {
                onFinish.onDoubleTap();
            }
            if (onStart != null) {
                onStart.onDoubleTap();
            }
            // Example: 90060 left after the decrement gives 0 seconds, 1 minute, 1 hour (25 hours
            // mod 24) and 1 day.
            int seconds = remaining % 60;
            int minutes = (remaining / 60) % 60;
            int hours = (remaining / 3600) % 24;
            int days = remaining / 86400;
            String text = "";

            View v = this.itemView;

            // Each unit appears only when it is non-zero, with the singular resource for 1 and the
            // plural otherwise, and with the count in bold first.
            if (days > 0) {
                int unitRes = days < 2
                        ? R.string.day : R.string.days;
                String unitText = v.getContext().getString(unitRes);
                ij1.k("getString(...)", unitText);
                text = "<b>" + days + "</b> " + unitText + " ";
            }
            if (hours > 0) {
                int unitRes = hours < 2
                ? R.string.hour : R.string.hours;
                String unitText = v.getContext().getString(unitRes);
                ij1.k("getString(...)", unitText);
                text = text + "<b>" + hours + "</b> " + unitText + " ";
            }
            if (minutes > 0) {
                int unitRes = minutes < 2
                ? R.string.min : R.string.mins;
                String unitText = v.getContext().getString(unitRes);
                ij1.k("getString(...)", unitText);
                text = text + "<b>" + minutes + "</b> " + unitText + " ";
            }
            // Seconds are dropped whenever a day count is shown, so 90061 left reads as 1 day, 1
            // hour and 1 min.
            if (seconds > 0 && days == 0) {
                int unitRes = seconds < 2
                ? R.string.second : R.string.seconds;
                String unitText = v.getContext().getString(unitRes);
                ij1.k("getString(...)", unitText);
                text = text + "<b>" + seconds + "</b> " + unitText + " ";
            }

            // Read after the callbacks, so a callback that set finished during this tick stops the
            // countdown now.
            boolean finished = this.finished;
            ComingSoonBinding binding = this.binding;

            ((TextView) binding.timeText).setText(HtmlUtils.fromHtml(StringUtils.trim(text).toString(), 63));
            // Finishing clears every pending callback and message on the handler, so no tick that
            // was already posted survives.
            if (finished) {
                Handler handler = this.handler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                return;
            }
            LinearLayout linearTime = (LinearLayout) binding.timeLayout;
            // At zero the time row is hidden and no further tick is posted.
            if (remaining < 1) {
                linearTime.setVisibility(8);
                return;
            }
            linearTime.setVisibility(0);
            // Looper.myLooper() belongs to the thread running this tick; the handler reuses that
            // looper for every later tick.
            if (this.handler == null) {
                Looper looper = Looper.myLooper();
                ij1.h(looper);
                this.handler = new Handler(looper);
            }
            Handler handler2 = this.handler;
            if (handler2 != null) {
                // Passes the token and the decremented remaining, with mode 0 so that the task
                // casts back to this class; the next call decrements again one second later.
                handler2.postDelayed(new CountdownTask(this, token, remaining, onStart, onFinish, 0), 1000L);
            }
        }
    }
}
