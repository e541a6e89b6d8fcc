/*
 * Opens the certificate sheet for the best result. It reads that result from a shared Ref when the
 * click happens, so a value stored after the listener was made is still used. It takes the
 * Listening and Reading part scores and packs them with the name, the parsed send time, the theme
 * and a usable height into a Bundle. It then shows a CertificateBottomSheet through the fragment's
 * child fragment manager.
 */
package app.adapter3;

import android.os.Bundle;
import android.view.View;

import com.belmevex.migiitoeic.model.exam_online.ObjectResultHistoryMireNor;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailMireNorHappeningFragment;

import java.util.List;

import app.dialog.CertificateBottomSheet;
import kotlin.jvm.internal.Ref;

/**
 * "Learn more" on a finished event: opens the certificate sheet for the user's best result (its
 * listening and reading scores, the name, the time it was sent).
 */
public final class ResultDetailClickListener implements View.OnClickListener {
    public final DetailMireNorHappeningFragment fragment;
    public final Ref.ObjectRef<ObjectResultHistoryMireNor.Event> bestResult;
    public final String name;
    public final int kind;

    public ResultDetailClickListener(DetailMireNorHappeningFragment fragment,
            Ref.ObjectRef<ObjectResultHistoryMireNor.Event> bestResult, String name, int kind) {
        this.fragment = fragment;
        this.bestResult = bestResult;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ObjectResultHistoryMireNor.Event result = bestResult.element;
        // Nothing opens while no result is set or after the fragment is detached, because
        // getChildFragmentManager below needs an attached fragment.
        if (result == null || !fragment.isAdded()) {
            return;
        }
        // Both scores start at 0, so a result with no Listening or no Reading part shows 0 for
        // that part.
        int listening = 0;
        int reading = 0;
        List<ObjectResultHistoryMireNor.ResultScorePart> parts = result.getResult_score_parts();
        if (parts != null) {
            for (ObjectResultHistoryMireNor.ResultScorePart part : parts) {
                // Skips parts with a null name or a null score, so getScore is unboxed below only
                // when it holds a value.
                if (part == null || part.getName() == null || part.getScore() == null) {
                    continue;
                }
                // Names must match exactly, including case. If two parts share a name, the later
                // one wins: Listening 300 followed by Listening 350 gives 350.
                if (part.getName().equals("Listening")) {
                    listening = part.getScore();
                } else if (part.getName().equals("Reading")) {
                    reading = part.getScore();
                }
            }
        }
        // A null send time is passed to the date parser as an empty string, never as null.
        String createdAt = result.getCreated_at() != null ? result.getCreated_at() : "";
        Bundle args = new Bundle();
        args.putInt("SCORE_LISTEN", listening);
        args.putInt("SCORE_READING", reading);
        args.putString("NAME", name);
        args.putLong("TIME_CREATE", fragment.getUtils().parseIsoDateToMillis(createdAt));
        args.putInt("THEME_VALUE", fragment.getPrefs().getThemeValue());
        // The sheet gets the screen height less twice the status bar height; for example, 2000 and
        // 60 give 1880.
        args.putInt("SCREEN_HEIGHT", fragment.getPrefs().getHeightScreen() - fragment.getPrefs().getStatusBarHeight() * 2);
        CertificateBottomSheet sheet = new CertificateBottomSheet();
        sheet.setArguments(args);
        // The tag is read before the sheet is added, so it is null and the sheet is shown without
        // a tag.
        sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
    }
}
