/*
 * Double-tap listener that makes a ChooseAnswerExamView recompute its result colors.
 */
package app.exam.answer2;

import com.belmevex.migiitoeic.view.custom_view.exam.ChooseAnswerExamView;

import app.banner.events.DoubleTapListener;

public final class ChooseAnswerRefresher implements DoubleTapListener {
    public final int index;
    public final ChooseAnswerExamView view;

    public ChooseAnswerRefresher(ChooseAnswerExamView chooseAnswerExamView, int index) {
        this.index = index;
        this.view = chooseAnswerExamView;
    }

    /**
     * Every index takes the same path, so the stored index does not change the outcome;
     * updateResultColors runs once for each double tap.
     */
    @Override
    public final void onDoubleTap() {
        int index = this.index;

        ChooseAnswerExamView chooseAnswerExamView = this.view;
        switch (index) {
            case 0: {
                int defaultTheme = ChooseAnswerExamView.AppThemeIgnore;
                chooseAnswerExamView.updateResultColors();
                break;
            }
            case 1: {
                int defaultTheme = ChooseAnswerExamView.AppThemeIgnore;
                chooseAnswerExamView.updateResultColors();
                break;
            }
            case 2: {
                int defaultTheme = ChooseAnswerExamView.AppThemeIgnore;
                chooseAnswerExamView.updateResultColors();
                break;
            }
            default: {
                int defaultTheme = ChooseAnswerExamView.AppThemeIgnore;
                chooseAnswerExamView.updateResultColors();
                break;
            }
        }
    }
}
