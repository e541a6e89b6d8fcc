/*
 * Opens an ExamRankSheet for the fragment's current event, passing the event id, a height, the
 * user info from preferences and the theme value. Nothing happens when there is no current event
 * or id, or while isLoaded shows that a sheet is already open.
 */
package app.mirenor;

import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailMireNorHappeningFragment;

import app.banner.events.DoubleTapListener;
import app.dialog.ExamRankSheet;

public final class StartExamCallback implements DoubleTapListener {
    public final DetailMireNorHappeningFragment fragment;

    public StartExamCallback(final DetailMireNorHappeningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        final DetailMireNorHappeningFragment fragment = this.fragment;
        final ObjectListEvent.Event currentEvent = fragment.currentEvent;
        if (currentEvent != null) {
            final Number event_id = currentEvent.getEvent_id();
            if (event_id != null) {
                // Number.intValue truncates a fractional id and wraps a long id outside the int
                // range.
                final int intValue = event_id.intValue();
                // isLoaded allows only one sheet at a time. It is set before show and cleared by
                // the MireNorAction type 4 callback.
                if (!fragment.isLoaded) {
                    final String userInfo = fragment.getPrefs().getUserInfo(2);
                    // The sheet height leaves out twice the status bar height, e.g. a 2000 screen
                    // with a 60 bar gives 1880.
                    final int height = fragment.getPrefs().getHeightScreen() - fragment.getPrefs().getStatusBarHeight() * 2;
                    final int themeValue = fragment.getPrefs().getThemeValue();
                    final ExamRankSheet sheet = ExamRankSheet.create(intValue, height, userInfo, themeValue, new MireNorAction(fragment, 4));
                    if (!sheet.isAdded()) {
                        fragment.isLoaded = true;
                        sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
                    }
                }
            }
        }
    }
}
