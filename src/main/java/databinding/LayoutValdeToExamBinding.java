/*
 * Binds the views of an already created word look-up card; there is no inflate step, so the caller
 * supplies the card's root view. bind looks up fifteen children by id and fails on the first
 * missing one. It then casts each view into the private constructor in the same order.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.belmevex.migiitoeic.R;

/**
 * Binding of the word look-up card of a test question (layout_valde_to_exam): the word, its
 * pronunciation, kind, synonyms and meaning, with copy, close, detail, speak and save buttons.
 */
public final class LayoutValdeToExamBinding {
    /**
     * root and cardValdeTo are the same CardView, because the constructor sets both from the one
     * root argument.
     */
    public final CardView root;
    public final CardView cardValdeTo;
    public final TextView btnClose;
    public final TextView btnCopy;
    public final TextView btnDetail;
    public final ImageView ivSaveSearch;
    public final ImageView ivSpeak;
    public final ProgressBar pbLoading;
    public final RelativeLayout relativeInfoWord;
    public final TextView tvDunno;
    public final TextView tvKind;
    public final TextView tvMean;
    public final TextView tvPronounce;
    public final TextView tvSynonym;
    public final TextView tvSynonymTitle;
    public final TextView tvWord;
    public final TextView tvNotData;

    private LayoutValdeToExamBinding(CardView root, TextView btnClose, TextView btnCopy, TextView btnDetail,
            ImageView ivSaveSearch, ImageView ivSpeak, ProgressBar pbLoading, RelativeLayout relativeInfoWord,
            TextView tvDunno, TextView tvKind, TextView tvMean, TextView tvPronounce, TextView tvSynonym,
            TextView tvSynonymTitle, TextView tvWord, TextView tvNotData) {
        this.root = root;
        this.cardValdeTo = root;
        this.btnClose = btnClose;
        this.btnCopy = btnCopy;
        this.btnDetail = btnDetail;
        this.ivSaveSearch = ivSaveSearch;
        this.ivSpeak = ivSpeak;
        this.pbLoading = pbLoading;
        this.relativeInfoWord = relativeInfoWord;
        this.tvDunno = tvDunno;
        this.tvKind = tvKind;
        this.tvMean = tvMean;
        this.tvPronounce = tvPronounce;
        this.tvSynonym = tvSynonym;
        this.tvSynonymTitle = tvSynonymTitle;
        this.tvWord = tvWord;
        this.tvNotData = tvNotData;
    }

    /**
     * The view passed in must itself be a CardView, or the cast at the end throws
     * ClassCastException.
     */
    public static LayoutValdeToExamBinding bind(View rootView) {
        int[] ids = {R.id.btn_close, R.id.btn_copy, R.id.btn_detail, R.id.iv_save_search, R.id.iv_speak, R.id.pb_loading,
                R.id.relative_info_word, R.id.tv_dunno, R.id.tv_kind, R.id.tv_mean, R.id.tv_pronounce, R.id.tv_synonym,
                R.id.tv_synonym_title, R.id.tv_word, R.id.tv_not_data};
        // There is no slot for the root here, so views[i] pairs directly with ids[i]; for example,
        // views[5] is pb_loading and is cast to ProgressBar, and views[14] is tv_not_data.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first absent id ends the search, and its resource name goes into the exception
            // message; ids after it are not checked.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Casts follow the order of the ids array, so reordering that array without the casts
        // hands views to the wrong constructor parameters or throws ClassCastException.
        return new LayoutValdeToExamBinding((CardView) rootView, (TextView) views[0], (TextView) views[1],
                (TextView) views[2], (ImageView) views[3], (ImageView) views[4], (ProgressBar) views[5],
                (RelativeLayout) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9],
                (TextView) views[10], (TextView) views[11], (TextView) views[12], (TextView) views[13],
                (TextView) views[14]);
    }
}
