/*
 * Opens a CertificateBottomSheet for one result-history event, filled with its Listening and
 * Reading scores, its creation time in milliseconds, a label and a height derived from the screen.
 * The fragment's isLoaded flag keeps sheets from stacking: a tap while it is true is ignored, it
 * is set just before show, and the ResetFlagCallback handed to the sheet clears it again.
 */
package app.mirenor;

import com.belmevex.migiitoeic.model.exam_online.ObjectResultHistoryMireNor;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailMireNorHappeningFragment;

import java.util.Iterator;
import java.util.List;

import app.banner.events.DoubleTapListener;
import app.dialog.CertificateBottomSheet;
import app.language.AppUtils;

import oh.x_2;

public final class MireNorSubmitCallback implements DoubleTapListener {
    public final DetailMireNorHappeningFragment fragment;

    public final x_2 holder;

    public final String label;

    public MireNorSubmitCallback(final DetailMireNorHappeningFragment fragment, final x_2 holder, final String label) {
        this.fragment = fragment;
        this.holder = holder;
        this.label = label;
    }

    @Override
    public final void onDoubleTap() {
        // N must be an ObjectResultHistoryMireNor.Event or null. Any other type throws
        // ClassCastException.
        final ObjectResultHistoryMireNor.Event event = (ObjectResultHistoryMireNor.Event) this.holder.N;
        final String label = this.label;
        final DetailMireNorHappeningFragment fragment = this.fragment;
        if (!fragment.isLoaded) {
            fragment.getUtils();
            String created_at;
            if (event != null) {
                created_at = event.getCreated_at();
            }
            else {
                created_at = null;
            }
            // A null event and a missing created_at both reach the date parser as an empty string
            // rather than null.
            if (created_at == null) {
                created_at = "";
            }
            final long millis = AppUtils.parseIsoDateToMillis(created_at);
            // Listening and Reading scores; a missing score counts as 0
            int score_part = 0;
            int score_part2 = 0;
            if (event != null) {
                final List<ObjectResultHistoryMireNor.ResultScorePart> result_score_parts = event.getResult_score_parts();
                if (result_score_parts != null) {
                    final Iterator<ObjectResultHistoryMireNor.ResultScorePart> iterator = result_score_parts.iterator();
                    while (iterator.hasNext()) {
                        // Parts are matched by exact, case-sensitive name; other names and null
                        // parts are skipped, and if a name repeats, the last matching part's score
                        // wins.
                        final ObjectResultHistoryMireNor.ResultScorePart resultScorePart = iterator.next();
                        if (resultScorePart != null) {
                            final String name = resultScorePart.getName();
                            if (name != null) {
                                if ("Listening".equals(name)) {
                                    final Integer score = resultScorePart.getScore();
                                    score_part = score != null ? score : 0;
                                }
                                else if ("Reading".equals(name)) {
                                    final Integer score2 = resultScorePart.getScore();
                                    score_part2 = score2 != null ? score2 : 0;
                                }
                            }
                        }
                    }
                }
            }
            // The sheet height is the screen height minus twice the status bar height, e.g. 2000 -
            // 2 * 60 = 1880.
            final CertificateBottomSheet sheet = CertificateBottomSheet.create(score_part, score_part2, label, millis, fragment.getPrefs().getHeightScreen() - fragment.getPrefs().getStatusBarHeight() * 2, fragment.getPrefs().getThemeValue(), new ResetFlagCallback(fragment));
            // If the sheet reports itself already added, the flag stays false and nothing is
            // shown, so a later tap can try again.
            if (!sheet.isAdded()) {
                fragment.isLoaded = true;
                sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
            }
        }
    }
}
