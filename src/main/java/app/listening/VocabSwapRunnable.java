/*
 * Deferred work for a matching game fragment, acting on pairList, the list behind its grid of
 * vocabulary cards. The order of the constructor arguments sets kind and so picks the mode.
 * Deselect mode clears the clicked state of two cards. Match mode takes both cards out of the
 * grid, reorders the rest by flag parity and appends the first card to the answer list. Both modes
 * end by setting the grid adapter's isEnabled to true.
 */
package app.listening;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;
import app.game.adapter.DefineTheoryAdapter;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;

import java.util.Collections;
import java.util.Iterator;

public final class VocabSwapRunnable implements Runnable
{
    public final int kind;
    public final int firstPosition;
    public final DefineGameFragment fragment;
    public final int secondPosition;

    /**
     * Position-first argument order gives kind 0, the deselect mode.
     */
    public VocabSwapRunnable(int firstPosition, DefineGameFragment defineGameFragment, int secondPosition) {
        this.kind = 0;
        this.firstPosition = firstPosition;
        this.fragment = defineGameFragment;
        this.secondPosition = secondPosition;
    }

    /**
     * Fragment-first argument order gives kind 1, the match mode.
     */
    public VocabSwapRunnable(DefineGameFragment defineGameFragment, int firstPosition, int secondPosition) {
        this.kind = 1;
        this.fragment = defineGameFragment;
        this.firstPosition = firstPosition;
        this.secondPosition = secondPosition;
    }

    private void first_swap() {
        final DefineGameFragment fragment = this.fragment;
        final int firstPosition = this.firstPosition;
        // Each position is checked against the list size on its own, so a negative or too large
        // index is skipped without throwing, and each valid card is refreshed with a single-item
        // notify.
        if (firstPosition >= 0 && firstPosition < fragment.pairList.size()) {
            final TheoryVocabObject answer = (TheoryVocabObject) fragment.pairList.get(firstPosition);
            answer.setClicked(false);
            final DefineTheoryAdapter gridAdapter = fragment.gridAdapter;
            if (gridAdapter != null) {
                gridAdapter.items = fragment.pairList;
                gridAdapter.notifyItemChanged(firstPosition);
            }
        }
        final int secondPosition = this.secondPosition;
        if (secondPosition >= 0 && secondPosition < fragment.pairList.size()) {
            final TheoryVocabObject answer = (TheoryVocabObject) fragment.pairList.get(secondPosition);
            answer.setClicked(false);
            final DefineTheoryAdapter gridAdapter = fragment.gridAdapter;
            if (gridAdapter != null) {
                gridAdapter.items = fragment.pairList;
                gridAdapter.notifyItemChanged(secondPosition);
            }
        }
        // The grid is enabled again even when neither position was in range.
        final DefineTheoryAdapter gridAdapter = fragment.gridAdapter;
        if (gridAdapter != null) {
            gridAdapter.isEnabled = true;
        }
    }

    /**
     * Both cards are read before anything is removed, so secondPosition still indexes the original
     * list; no range check is made, so a bad position throws from get.
     */
    private void first_swap_two() {
        final DefineGameFragment fragment = this.fragment;
        final TheoryVocabObject first = (TheoryVocabObject) fragment.pairList.get(this.firstPosition);
        final TheoryVocabObject second = (TheoryVocabObject) fragment.pairList.get(this.secondPosition);
        // Removal is by object rather than by index, so taking out first does not change which
        // card second refers to.
        fragment.pairList.remove(first);
        fragment.pairList.remove(second);

        // Swap items whose flag does not fit their position: even positions hold flag 0, odd positions flag 1
        int position = 0;
        final Iterator iterator = fragment.pairList.iterator();
        while (iterator.hasNext()) {
            final TheoryVocabObject item = (TheoryVocabObject) iterator.next();
            final int parity = position % 2;
            // A card is out of place when its flag breaks the parity rule; for example, a card
            // with flag 1 at position 2 qualifies.
            if ((parity != 0 || item.getFlag() != 0) && (parity == 0 || item.getFlag() != 1)) {
                final Iterator innerIterator = fragment.pairList.iterator();
                // The out-of-place slot is swapped with every matching slot in turn, not just the
                // first. Example with flags [1,0,1,0]: slot 0 swaps with slot 1 and then with slot
                // 3, giving [0,1,1,0]; slot 2 then swaps with slot 3, ending at [0,1,0,1].
                if (parity == 0) {
                    int otherPosition = 0;
                    while (innerIterator.hasNext()) {
                        final TheoryVocabObject other = (TheoryVocabObject) innerIterator.next();
                        if (otherPosition % 2 != 0 && other.getFlag() == 0) {
                            Collections.swap(fragment.pairList, position, otherPosition);
                        }
                        ++otherPosition;
                    }
                }
                else {
                    int otherPosition = 0;
                    while (innerIterator.hasNext()) {
                        final TheoryVocabObject other = (TheoryVocabObject) innerIterator.next();
                        // Odd slots are matched against even slots with any nonzero flag, not only
                        // flag 1.
                        if (otherPosition % 2 == 0 && other.getFlag() != 0) {
                            Collections.swap(fragment.pairList, position, otherPosition);
                        }
                        ++otherPosition;
                    }
                }
            }
            ++position;
        }
        // Reordering can move any card, so the whole grid is refreshed instead of single items.
        DefineTheoryAdapter gridAdapter = fragment.gridAdapter;
        if (gridAdapter != null) {
            gridAdapter.items = fragment.pairList;
            gridAdapter.notifyDataSetChanged();
        }
        gridAdapter = fragment.gridAdapter;
        if (gridAdapter != null) {
            gridAdapter.isEnabled = true;
        }
        // The answer list view is made visible just before its first entry is added.
        if (fragment.answerList.isEmpty()) {
            ((RecyclerView) fragment.binding.rv2).setVisibility(View.VISIBLE);
        }
        fragment.answerList.add(first);
        final MultiTypeAdapter answerAdapter = fragment.answerAdapter;
        if (answerAdapter != null) {
            // After the append, the new card sits at the last index; for example, a size of 3
            // after the add gives 2.
            final int insertedPosition = fragment.answerList.size() - 1;
            answerAdapter.items = fragment.answerList;
            answerAdapter.notifyItemInserted(insertedPosition);
        }
        ((RecyclerView) fragment.binding.rv1).requestLayout();
        ((RecyclerView) fragment.binding.rv2).requestLayout();
        // When the grid has no cards left, the continue button switches to the green-blue
        // background.
        if (fragment.pairList.isEmpty()) {
            ((CardView) fragment.binding.btnContinue).setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_button_green_blue_30));
        }
    }

    @Override
    public final void run() {
        // Only the fragment-first constructor sets a nonzero kind.
        if (this.kind != 0) {
            this.first_swap_two();
            return;
        }
        this.first_swap();
    }
}
