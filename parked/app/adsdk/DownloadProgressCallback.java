/*
 * Reacts to the outcome of one question download within a part and decides whether MainActivity
 * moves on, repeats the same question, or gives up. Both callbacks decrement the activity's shared
 * pendingCount, and only the call that brings it to zero re-enters activity.downloadQuestions:
 * with index + 1 after progress, or with the same index when needRetry is set. Retry budgets are
 * per part. onError spends one from the retryPartN counter picked by AppUtils.getPartId, and a
 * successful step resets that counter to 10. When no retries remain, the ToggleCallback receives
 * FALSE.
 */
package app.adsdk;

import app.download2.DownloadListener;
import app.banner.events.ToggleCallback;
import app.language.AppUtils;

import com.belmevex.migiitoeic.model.download.ItemDownloadObject;
import com.belmevex.migiitoeic.view.activity.MainActivity;

import java.util.List;

import cache.RouteCache;

public final class DownloadProgressCallback implements DownloadListener {
    public final MainActivity activity;
    public final ItemDownloadObject item;
    /**
     * Position of the question this step handled; advancing uses index + 1.
     */
    public final int index;
    /**
     * Divisor for the percentage in onStart, so a 0 here throws ArithmeticException once
     * pendingCount reaches 0 without needRetry.
     */
    public final int total;
    public final List questions;
    /**
     * Receives FALSE when retries run out; may be null, which onError checks before calling it.
     */
    public final ToggleCallback callback;
    public DownloadProgressCallback(int index, int total, ItemDownloadObject item, MainActivity activity, ToggleCallback toggleCallback, List questions) {
        this.activity = activity;
        this.item = item;
        this.index = index;
        this.total = total;
        this.questions = questions;
        this.callback = toggleCallback;
    }

    /**
     * A finished step is accounted for here: pendingCount is decremented and nothing else happens
     * until it hits 0, so with several outstanding requests only the last one advances or retries.
     */
    @Override
    public final void onStart() {
        MainActivity activity = this.activity;
        int remaining = activity.pendingCount - 1;
        activity.pendingCount = remaining;
        if (remaining == 0) {
            // needRetry is raised by onError; if it is still set when the count reaches 0, the
            // step is repeated instead of advanced.
            if (!activity.needRetry) {
                ItemDownloadObject objDownload = this.item;
                objDownload.setStatusDownload(1);
                int nextIndex = this.index + 1;
                // Integer percent of questions done, e.g. index 4 of total 10 gives nextIndex 5
                // and 500 / 10 = 50.
                int percent = (nextIndex * 100) / this.total;
                // Small fractions round down, e.g. index 0 of total 250 gives 100 / 250 = 0, so
                // progress is floored at 1.
                if (percent < 1) {
                    percent = 1;
                }
                objDownload.setProcessDownload(percent);
                AppUtils appUtils = activity.getAppUtils();
                String partKind = objDownload.getPartKind();
                // getClass() only makes a null AppUtils throw NullPointerException; getPartId is
                // called statically.
                appUtils.getClass();
                // progress was made, so the part's retry budget is reset
                switch (AppUtils.getPartId(partKind)) {
                    // Each part id from 1 to 16 gets its own state update and retry counter; any
                    // other id skips both but still advances to the next question below.
                    case 1:
                        activity.getDownloadState().updatePart1(objDownload);
                        activity.retryPart1 = 10;
                        break;
                    case 2:
                        activity.getDownloadState().updatePart2(objDownload);
                        activity.retryPart2 = 10;
                        break;
                    case 3:
                        activity.getDownloadState().updatePart3(objDownload);
                        activity.retryPart3 = 10;
                        break;
                    case 4:
                        activity.getDownloadState().updatePart4(objDownload);
                        activity.retryPart4 = 10;
                        break;
                    case 5:
                        activity.getDownloadState().updatePart5(objDownload);
                        activity.retryPart5 = 10;
                        break;
                    case 6:
                        activity.getDownloadState().updatePart6(objDownload);
                        activity.retryPart6 = 10;
                        break;
                    case 7:
                        activity.getDownloadState().updatePart7(objDownload);
                        activity.retryPart7 = 10;
                        break;
                    case 8:
                        activity.getDownloadState().updatePart8(objDownload);
                        activity.retryPart8 = 10;
                        break;
                    case 9:
                        activity.getDownloadState().updatePart9(objDownload);
                        activity.retryPart9 = 10;
                        break;
                    case 10:
                        activity.getDownloadState().updatePart10(objDownload);
                        activity.retryPart10 = 10;
                        break;
                    case 11:
                        activity.getDownloadState().updatePart11(objDownload);
                        activity.retryPart11 = 10;
                        break;
                    case 12:
                        activity.getDownloadState().updatePart12(objDownload);
                        activity.retryPart12 = 10;
                        break;
                    case 13:
                        activity.getDownloadState().updatePart13(objDownload);
                        activity.retryPart13 = 10;
                        break;
                    case 14:
                        activity.getDownloadState().updatePart14(objDownload);
                        activity.retryPart14 = 10;
                        break;
                    case 15:
                        activity.getDownloadState().updatePart15(objDownload);
                        activity.retryPart15 = 10;
                        break;
                    case 16:
                        activity.getDownloadState().updatePart16(objDownload);
                        activity.retryPart16 = 10;
                        break;
                }
                // Continues with the same list, total and callback, passing the item whose status
                // and progress were just set.
                activity.downloadQuestions(objDownload, this.questions, nextIndex, this.total, this.callback);
                return;
            }
            // The flag is cleared before re-entering so the repeated step starts without a pending
            // retry; the same index is downloaded again.
            activity.needRetry = false;
            activity.downloadQuestions(this.item, this.questions, this.index, this.total, this.callback);
        }
    }

    /**
     * The retry counter for the item's part decides between another attempt and giving up.
     */
    @Override
    public final void onError(RouteCache routeCache) {
        MainActivity activity = this.activity;
        AppUtils appUtils = activity.getAppUtils();
        ItemDownloadObject objDownload = this.item;
        String partKind = objDownload.getPartKind();
        appUtils.getClass();
        int retriesLeft;
        // Part ids outside 1 to 16 fall to 0 retries, so their failures are reported at once.
        switch (AppUtils.getPartId(partKind)) {
            case 1:
                retriesLeft = activity.retryPart1;
                break;
            case 2:
                retriesLeft = activity.retryPart2;
                break;
            case 3:
                retriesLeft = activity.retryPart3;
                break;
            case 4:
                retriesLeft = activity.retryPart4;
                break;
            case 5:
                retriesLeft = activity.retryPart5;
                break;
            case 6:
                retriesLeft = activity.retryPart6;
                break;
            case 7:
                retriesLeft = activity.retryPart7;
                break;
            case 8:
                retriesLeft = activity.retryPart8;
                break;
            case 9:
                retriesLeft = activity.retryPart9;
                break;
            case 10:
                retriesLeft = activity.retryPart10;
                break;
            case 11:
                retriesLeft = activity.retryPart11;
                break;
            case 12:
                retriesLeft = activity.retryPart12;
                break;
            case 13:
                retriesLeft = activity.retryPart13;
                break;
            case 14:
                retriesLeft = activity.retryPart14;
                break;
            case 15:
                retriesLeft = activity.retryPart15;
                break;
            case 16:
                retriesLeft = activity.retryPart16;
                break;
            default:
                retriesLeft = 0;
                break;
        }
        // retry while the part has retries left, otherwise report the failure
        if (retriesLeft > 0) {
            // Set first so that, if other requests are still pending, the onStart call that later
            // brings pendingCount to 0 repeats this index rather than advancing.
            activity.needRetry = true;
            AppUtils retryUtils = activity.getAppUtils();
            String retryPartKind = objDownload.getPartKind();
            retryUtils.getClass();
            switch (AppUtils.getPartId(retryPartKind)) {
                case 1:
                    activity.retryPart1--;
                    break;
                case 2:
                    activity.retryPart2--;
                    break;
                case 3:
                    activity.retryPart3--;
                    break;
                case 4:
                    activity.retryPart4--;
                    break;
                case 5:
                    activity.retryPart5--;
                    break;
                case 6:
                    activity.retryPart6--;
                    break;
                case 7:
                    activity.retryPart7--;
                    break;
                case 8:
                    activity.retryPart8--;
                    break;
                case 9:
                    activity.retryPart9--;
                    break;
                case 10:
                    activity.retryPart10--;
                    break;
                case 11:
                    activity.retryPart11--;
                    break;
                case 12:
                    activity.retryPart12--;
                    break;
                case 13:
                    activity.retryPart13--;
                    break;
                case 14:
                    activity.retryPart14--;
                    break;
                case 15:
                    activity.retryPart15--;
                    break;
                case 16:
                    activity.retryPart16--;
                    break;
            }
            // As in onStart, only the call that empties pendingCount re-enters downloadQuestions;
            // e.g. with 3 pending, this failure leaves 2 and waits.
            int remaining = activity.pendingCount - 1;
            activity.pendingCount = remaining;
            if (remaining == 0) {
                activity.needRetry = false;
                activity.downloadQuestions(this.item, this.questions, this.index, this.total, this.callback);
            }
            return;
        }
        // Out of retries: this branch leaves pendingCount unchanged and starts no further
        // download; only the callback learns of the failure.
        ToggleCallback toggleCallback = this.callback;
        if (toggleCallback != null) {
            toggleCallback.onToggle(Boolean.FALSE);
        }
    }
}
