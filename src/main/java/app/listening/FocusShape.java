package app.listening;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Objects;

import app.banner.events.IdCallback;
import app.game.adapter.DefineTheoryAdapter;

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;

/**
 * The definition game's tile clicks. The first tile is marked; a second one is checked against it:
 * a word and its own definition leave the grid together for the answer list, any other pair is
 * unmarked again. The grid takes no input until VocabSwapRunnable has done either.
 */
public final class FocusShape implements IdCallback {
    public final DefineGameFragment fragment;
    private int firstPosition = -1;

    public FocusShape(DefineGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIdSelected(Integer position) {
        ArrayList<TheoryVocabObject> pairs = fragment.pairList;
        DefineTheoryAdapter adapter = fragment.gridAdapter;
        if (position == null || pairs == null || adapter == null || !adapter.isEnabled || position >= pairs.size()) {
            return;
        }
        TheoryVocabObject tile = pairs.get(position);
        if (tile.isClicked()) {
            return;
        }
        tile.setClicked(true);
        adapter.items = pairs;
        adapter.notifyItemChanged(position);
        if (firstPosition == -1) {
            firstPosition = position;
            return;
        }
        TheoryVocabObject first = pairs.get(firstPosition);
        boolean matched = first.getFlag() != tile.getFlag() && Objects.equals(first.getId(), tile.getId());
        adapter.isEnabled = false;
        Runnable next = matched
                ? new VocabSwapRunnable(fragment, firstPosition, position)
                : new VocabSwapRunnable(firstPosition, fragment, position);
        firstPosition = -1;
        new Handler(Looper.getMainLooper()).postDelayed(next, 500L);
    }
}
