/*
 * Handles the reply to a report upload. It deletes the file of each report in its list only when
 * there was no transport error and the JSON body has "success" set to true. Mode 0 runs this
 * inside a CrashGuard check and handler registered under AnrReporter. Any other mode runs the same
 * deletion logic without that guard.
 */
package app.anr;

import network.ErrorAwareFragment;
import network.PickerClickListener;
import network.TransitionInfo;

import com.google.android.gms.internal.ads.ij1;

import instrument.ReportUtility;
import model.Report;
import safety.CrashGuard;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValidReportsCallback implements ErrorAwareFragment {
    /**
     * The reports whose files are deleted on success; AnrReporter passes its full sorted list of
     * valid reports here.
     */
    public final List main;
    /**
     * 0 selects the CrashGuard-wrapped branch; any other value selects the unguarded branch.
     */
    public final int mode;

    public ValidReportsCallback(List list, int mode) {
        this.mode = mode;
        this.main = list;
    }

    @Override // network.ErrorAwareFragment
    public final void onResponse(TransitionInfo transitionInfo) {
        final JSONObject json = transitionInfo.json;
        final PickerClickListener error = transitionInfo.error;
        int currentMode = this.mode;
        List list = this.main;
        switch (currentMode) {
            case 0:
                if (!CrashGuard.isDisabled(AnrReporter.class)) {
                    try {
                        ij1.l("$validReports", list);
                        if (error == null) {
                            try {
                                // A null body yields null, which does not match TRUE, so nothing
                                // is deleted. A missing or non-boolean "success" key throws
                                // JSONException, which is swallowed below, and the files are also
                                // kept.
                                if (ij1.c(json != null ? Boolean.valueOf(json.getBoolean("success")) : null, Boolean.TRUE)) {
                                    Iterator iterator = list.iterator();
                                    while (iterator.hasNext()) {
                                        ReportUtility.deleteReport(((Report) iterator.next()).fileName);
                                    }
                                }
                            } catch (JSONException ignored) {
                            }
                        }
                    } catch (Throwable throwable) {
                        CrashGuard.handle(AnrReporter.class, throwable);
                    }
                }
                break;
            default:
                ij1.l("$validReports", list);
                // In this branch, failures other than JSONException, for example from
                // deleteReport, propagate to the caller instead of reaching CrashGuard.
                if (error == null) {
                    try {
                        if (ij1.c(json != null ? Boolean.valueOf(json.getBoolean("success")) : null, Boolean.TRUE)) {
                            Iterator iterator2 = list.iterator();
                            while (iterator2.hasNext()) {
                                ReportUtility.deleteReport(((Report) iterator2.next()).fileName);
                            }
                            break;
                        }
                    } catch (JSONException ignored2) {
                    }
                }
                break;
        }
    }
}
