package app.adapter3;

import android.view.View;

import kotlin.jvm.internal.Ref;

import adapters.PeopleSpeakAdapter;
import app.banner.events.ItemCheckCallback;
import app.banner.events.IdCallback;
import app.banner.events.AnswerCallback;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import app.game.adapter.ChooseWordAdapter;
import app.theory.adapter.SavedVocabAdapter2;
import app.theory.adapter.TheoryVocabAdapter;

import com.belmevex.migiitoeic.model.practice.PeopleSpeak;

/**
 * One row click listener shared by several lists; kind decides how item and owner are cast.
 * Kind 4, a voice of the people list: the list's listener gets the row position, or -1 for the
 * settings entry (id -1), with the text the list speaks. Kind 9, a tile of the definition game:
 * the tile's position to the grid's adapter (item). Kind 7, the note of a saved word
 * (SavedVocabAdapter): the adapter's note listener (owner) gets the row, the word and its note.
 * Kind 5, the note of a theory word (TheoryVocabAdapter, owner): its speak listener gets the row,
 * the word and its note. Kind 6, the note of a saved word (SavedVocabAdapter2, owner): its note
 * listener (onChooseClick) gets the row, the word and its note. Kind 8, a word of the choose-word game (ChooseWordAdapter, item): the word
 * is spoken, and before the answer is shown the row goes to the adapter's listener.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object item;
    public final Object owner;
    public final int position;
    public final int kind;

    public ClickListener(Object item, Object owner, int position, int kind) {
        this.item = item;
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    /**
     * Kind 10, a notebook row of the add-word sheet: the sheet's listener (owner) gets the row and
     * whether the word is already in that notebook (found is read at the click).
     */
    public ClickListener(Object owner, int position, Object found) {
        this(found, owner, position, 10);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 10: {
                if (owner != null) {
                    ((ItemCheckCallback) owner).onItemChecked(position, ((Ref.BooleanRef) item).element);
                }
                return;
            }
            case 4: {
                PeopleSpeak speaker = (PeopleSpeak) item;
                PeopleSpeakAdapter adapter = (PeopleSpeakAdapter) owner;
                if (adapter.listener != null) {
                    adapter.listener.onStatus(speaker.getId() == -1 ? -1 : position, adapter.dataSpeak);
                }
                return;
            }
            case 7: {
                TheoryVocabObject word = (TheoryVocabObject) item;
                AnswerCallback noteListener = (AnswerCallback) owner;
                if (noteListener != null) {
                    noteListener.onAnswer(position, word.getWord(), word.getNote());
                }
                return;
            }
            case 5: {
                TheoryVocabObject word = (TheoryVocabObject) item;
                TheoryVocabAdapter adapter = (TheoryVocabAdapter) owner;
                if (adapter.speakListener != null) {
                    adapter.speakListener.onAnswer(position, word.getWord(), word.getNote());
                }
                return;
            }
            case 6: {
                TheoryVocabObject word = (TheoryVocabObject) item;
                SavedVocabAdapter2 adapter = (SavedVocabAdapter2) owner;
                adapter.onChooseClick.onAnswer(position, word.getWord(), word.getNote());
                return;
            }
            case 8: {
                ChooseWordAdapter adapter = (ChooseWordAdapter) item;
                TheoryVocabObject word = (TheoryVocabObject) owner;
                if (adapter.wordSource != null) {
                    adapter.wordSource.onImage(word.getWord());
                }
                if (!adapter.isSelectionMode && adapter.listener != null) {
                    adapter.listener.onIdSelected(position);
                }
                return;
            }
            case 9:
                // A tile of the definition game's grid: the adapter hands the position on.
                ((IdCallback) item).onIdSelected(position);
                return;
            default:
                return;
        }
    }
}
