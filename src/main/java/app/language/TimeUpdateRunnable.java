/*
 * Wraps one countdown tick in a Runnable so it can be handed to anything that runs Runnables. Each
 * run makes one call to AppUtils.tickCountdown with the activity and six TextViews. The runnable
 * keeps only references and no state of its own, so running it again repeats the same call.
 */
package app.language;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ij1;

public final class TimeUpdateRunnable implements Runnable {
    public final AppUtils owner;
    public final Activity activity;
    /**
     * Hours, minutes and seconds each have a tv and a tx view. They are passed on as pairs in
     * hour, minute, second order, and tickCountdown's parameters must follow that order.
     */
    public final TextView tvHour;
    public final TextView txHour;
    public final TextView tvMin;
    public final TextView txMin;
    public final TextView tvSecond;
    public final TextView txSecond;

    public TimeUpdateRunnable(AppUtils appUtils, Activity activity, TextView tvHour, TextView txHour, TextView tvMin, TextView txMin, TextView tvSecond, TextView txSecond) {
        owner = appUtils;
        this.activity = activity;
        this.tvHour = tvHour;
        this.txHour = txHour;
        this.tvMin = tvMin;
        this.txMin = txMin;
        this.tvSecond = tvSecond;
        this.txSecond = txSecond;
    }

    @Override
    public void run() {
        ij1.l("this$0", owner);
        ij1.l("$activity", activity);
        ij1.l("$tvHour", tvHour);
        ij1.l("$txHour", txHour);
        ij1.l("$tvMin", tvMin);
        ij1.l("$txMin", txMin);
        ij1.l("$tvSecond", tvSecond);
        ij1.l("$txSecond", txSecond);
        // All the work happens in the owner.
        owner.tickCountdown(activity, tvHour, txHour, tvMin, txMin, tvSecond, txSecond);
    }
}
