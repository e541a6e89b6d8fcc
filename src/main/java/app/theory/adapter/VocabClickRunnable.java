package app.theory.adapter;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;

import app.banner.events.DoubleTapListener;

/**
 * Reacts to a double tap on a saved-vocabulary row in one of two adapters, chosen by mode. It
 * keeps the adapter, entry, holder and position captured when the listener was created, and casts
 * the adapter and holder to the pair that mode selects. In selection mode it toggles the row's
 * choose overlay and reports the position and choose flag; otherwise it passes the entry's word to
 * a callback held by the adapter.
 */
public final class VocabClickRunnable implements DoubleTapListener {
    /**
     * Selects the branch in onDoubleTap; it must match the runtime types of adapter and holder, or
     * the casts throw ClassCastException.
     */
    public final int mode;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public final TheoryVocabObject vocab;
    public final RouteItemViewHolder holder;
    public final int position;

    public VocabClickRunnable(androidx.recyclerview.widget.RecyclerView.Adapter adapterField, TheoryVocabObject vocabField, RouteItemViewHolder holderField, int positionField, int modeField) {
        this.mode = modeField;
        this.adapter = adapterField;
        this.vocab = vocabField;
        this.holder = holderField;
        this.position = positionField;
    }

    @Override
    public void onDoubleTap() {
        // mode 0 belongs to SavedVocabAdapter2, every other mode to SavedVocabAdapter
        if (this.mode != 0) {
            SavedVocabAdapter adapterLocal = (SavedVocabAdapter) this.adapter;
            TheoryVocabObject vocabLocal = this.vocab;
            RouteItemViewHolder holderLocal = this.holder;
            int pos = this.position;
            // In choose mode the overlay follows the entry's current flag: a chosen entry loses
            // its overlay (8 is View.GONE), and an unchosen one gets it with the slide_in_left_100
            // animation.
            if (adapterLocal.chooseMode) {
                if (vocabLocal.isChooseGame()) {
                    ((SavedVocabViewHolder) holderLocal).binding.relativeChoose.setVisibility(8);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(adapterLocal.context, com.belmevex.migiitoeic.R.anim.slide_in_left_100);
                    SavedVocabViewHolder holder = (SavedVocabViewHolder) holderLocal;
                    holder.binding.relativeChoose.setVisibility(View.VISIBLE);
                    holder.binding.relativeChoose.startAnimation(animation);
                }
                // This method changes only the overlay, not the entry's flag, so the callback
                // receives the same flag value that picked the branch above; the call is skipped
                // when no callback was given.
                if (adapterLocal.answerListener != null) {
                    adapterLocal.answerListener.onItemChecked(pos, vocabLocal.isChooseGame());
                }
            } else {
                // Outside choose mode a double tap only passes the word on, and does nothing when
                // there is no listener.
                if (adapterLocal.wordListener != null) {
                    adapterLocal.wordListener.onImage(vocabLocal.getWord());
                }
            }
            return;
        }
        SavedVocabAdapter2 adapterLocal = (SavedVocabAdapter2) this.adapter;
        TheoryVocabObject vocabLocal = this.vocab;
        RouteItemViewHolder holderLocal = this.holder;
        int pos = this.position;
        // Follows the same flow as the branch above, with isSelectable, gameSettings and
        // onNoteClick in place of chooseMode, answerListener and wordListener, and a
        // ChooseVocabViewHolder as the row.
        if (adapterLocal.isSelectable) {
            if (vocabLocal.isChooseGame()) {
                ((ChooseVocabViewHolder) holderLocal).binding.relativeChoose.setVisibility(8);
            } else {
                Animation animation = AnimationUtils.loadAnimation(adapterLocal.context, com.belmevex.migiitoeic.R.anim.slide_in_left_100);
                ChooseVocabViewHolder holder = (ChooseVocabViewHolder) holderLocal;
                holder.binding.relativeChoose.setVisibility(View.VISIBLE);
                holder.binding.relativeChoose.startAnimation(animation);
            }
            if (adapterLocal.gameSettings != null) {
                adapterLocal.gameSettings.onItemChecked(pos, vocabLocal.isChooseGame());
            }
        } else {
            if (adapterLocal.onNoteClick != null) {
                adapterLocal.onNoteClick.onImage(vocabLocal.getWord());
            }
        }
    }
}
