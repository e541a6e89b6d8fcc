/*
 * Double-tap actions for the practice result fragment, chosen by type. Type 0 pops the back stack
 * and posts "onInterval_ads" to the view model. Type 1 only pops the back stack. Type 2 opens a
 * certificate bottom sheet built from the listening and reading scores. Any other type clears
 * isViewSetUp. Type 2 sets that flag when it shows the sheet and gives the sheet a type-3
 * callback, so no second sheet opens until that callback runs.
 */
package app.examresult;

// import app.util.ExamResultFactory;
import app.banner.events.DoubleTapListener;
import app.dialog.CertificateBottomSheet;
import app.viewmodel.AppEventViewModel;

import com.belmevex.migiitoeic.model.exam_online.ObjectResultSendTestOnline;
import com.belmevex.migiitoeic.view.fragment.exam_online.answer.ResultPracticeMireNorFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.List;

public final class PracticeResultCallback implements DoubleTapListener {
    public final int type;
    public final ResultPracticeMireNorFragment fragment;

    public PracticeResultCallback(ResultPracticeMireNorFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        int i = this.type;
        ResultPracticeMireNorFragment fragment = this.fragment;
        switch (i) {
            case 0:
                fragment.getNavController().popBackStack();
                fragment.getViewModel().postTitle("onInterval_ads");
                return;
            case 1:
                fragment.getNavController().popBackStack();
                return;
            case 2:
                // isViewSetUp stops a second sheet from opening while one is already shown.
                if (!fragment.isViewSetUp) {
                    String test_name = fragment.getPrefs().getUserInfo(3);
                    long timeStamp = System.currentTimeMillis();
                    // Both scores stay 0 when the result, its event, its parts, a part's name or
                    // its score is missing.
                    int reSetListeningScore = 0, reSetReadingScore = 0;
                    ObjectResultSendTestOnline resultData = fragment.resultData;
                    if (resultData != null) {
                        ObjectResultSendTestOnline.Event event = resultData.getEvent();
                        if (event != null) {
                            List<ObjectResultSendTestOnline.ResultScorePart> result_score_parts = event.getResult_score_parts();
                            if (result_score_parts != null) {
                                for (ObjectResultSendTestOnline.ResultScorePart resultScorePart : result_score_parts) {
                                    if (resultScorePart != null) {
                                        String name = resultScorePart.getName();
                                        if (name != null) {
                                            // Parts with other names are skipped; if a name
                                            // appears twice, the later part's score is the one
                                            // kept.
                                            if (ij1.c(name, "Listening")) {
                                                Integer score = resultScorePart.getScore();
                                                reSetListeningScore = score != null ? score.intValue() : 0;
                                            } else {
                                                if (ij1.c(name, "Reading")) {
                                                    Integer score = resultScorePart.getScore();
                                                    reSetReadingScore = score != null ? score : 0;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Screen height minus two status bar heights: 1920 − 2 × 24 = 1872.
                    int credit = fragment.getPrefs().getHeightScreen() - (fragment.getPrefs().getStatusBarHeight() * 2);
                    int prefsTheme = fragment.getPrefs().getThemeValue();
                    // The sheet gets the current time, the stored test name from getUserInfo(3),
                    // the computed height, the theme and a type-3 callback that clears the flag.
                    CertificateBottomSheet bottomSheet = CertificateBottomSheet.create(reSetListeningScore, reSetReadingScore, test_name, timeStamp, credit, prefsTheme, new PracticeResultCallback(fragment, 3));
                    // The isAdded check on the new sheet stops the flag from being set for a sheet
                    // that is already shown.
                    if (bottomSheet.isAdded()) return;
                    // The flag is set before show so a quick second tap does not open a second
                    // sheet.
                    fragment.isViewSetUp = true;
                    bottomSheet.show(fragment.getChildFragmentManager(), bottomSheet.getTag());
                }
                return;
            default:
                // Type 3 comes from the sheet's callback and allows the sheet to be opened again.
                fragment.isViewSetUp = false;
                return;
        }
    }

}
