/*
 * Handles long presses for four kinds of item, chosen by longClickType, by passing a word or an
 * example's getE text to the owning adapter's ImageClickListener through onImage. Every branch
 * returns true, so the long press counts as consumed even when no listener is set or the text is
 * null.
 */
package app.adapter3;

import android.view.View;

import com.belmevex.migiitoeic.model.notebook.ChildNotebook;
import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;

import app.theory.adapter.TheoryVocabAdapter;

import app.banner.events.ImageClickListener;

import adapters.ExampleAdapter;
import adapters.ExampleSentenceAdapter;

public final class LongClickActionListener implements View.OnLongClickListener {
    /**
     * 0 is for notebook entries, 1 and 2 for the two example adapters, and anything else for
     * theory vocab items.
     */
    public final int longClickType;
    public final Object longTarget;
    public final Object longHolder;

    /**
     * Arguments run target, type, holder, unlike ClickActionListener, which takes the type last.
     */
    public LongClickActionListener(Object target, int clickType, Object holder) {
        this.longClickType = clickType;
        this.longTarget = target;
        this.longHolder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (longClickType) {
            case 0:
                {
                    // longTarget holds the adapter here but holds the example in types 1 and 2, so
                    // the field roles swap between cases.
                    NotebookAdapter adapter = (NotebookAdapter) longTarget;
                    ChildNotebook notebook = (ChildNotebook) longHolder;
                    ij1.l("this$0", adapter);
                    ij1.l("$theory", notebook);
                    ImageClickListener clickListener = adapter.noteListener;
                    if (clickListener != null) {
                        clickListener.onImage(notebook.getWord());
                    }
                    // Returning true tells the view the long press was handled, so it is not also
                    // treated as a normal click.
                    return true;
                }
            case 1:
                {
                    ValdeToObject.Example example = (ValdeToObject.Example) longTarget;
                    ExampleSentenceAdapter adapter = (ExampleSentenceAdapter) longHolder;
                    ij1.l("$example", example);
                    ij1.l("this$0", adapter);
                    String exampleEn = example.getE();
                    // Examples without getE text are skipped silently.
                    if (exampleEn != null) {
                        ImageClickListener imageClickListener = adapter.audioSource;
                        if (imageClickListener != null) {
                            imageClickListener.onImage(exampleEn);
                        }
                    }
                    return true;
                }
            case 2:
                {
                    ValdeToObject.Example example = (ValdeToObject.Example) longTarget;
                    ExampleAdapter adapter = (ExampleAdapter) longHolder;
                    ij1.l("$example", example);
                    ij1.l("this$0", adapter);
                    String exampleEn = example.getE();
                    if (exampleEn != null) {
                        // Type 2 uses ExampleAdapter's clickListener field, where type 1 uses
                        // ExampleSentenceAdapter's audioSource.
                        ImageClickListener onImage = adapter.clickListener;
                        if (onImage != null) {
                            onImage.onImage(exampleEn);
                        }
                    }
                    return true;
                }
            default:
                {
                    TheoryVocabAdapter adapter = (TheoryVocabAdapter) longTarget;
                    TheoryVocabObject vocabObject = (TheoryVocabObject) longHolder;
                    ij1.l("this$0", adapter);
                    ij1.l("$vocabObject", vocabObject);
                    // Vocab items report their word through the adapter's saveListener.
                    ImageClickListener imageClickListener = adapter.saveListener;
                    if (imageClickListener != null) {
                        imageClickListener.onImage(vocabObject.getWord());
                    }
                    return true;
                }
        }
    }
}
