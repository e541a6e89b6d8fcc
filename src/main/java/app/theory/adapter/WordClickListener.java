/*
 * Sends a vocabulary entry's word to the adapter's listener through onImage when the view is
 * clicked. Both switch branches run the same steps, so the type given at construction does not
 * change the outcome.
 */
package app.theory.adapter;

import android.view.View;

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;

public final class WordClickListener implements View.OnClickListener {
    public final app.adapter3.HomeListAdapter host;
    public final TheoryVocabObject vocab;
    public final int type;

    public WordClickListener(app.adapter3.HomeListAdapter homeListAdapter, TheoryVocabObject theoryVocabObject, int i) {
        this.type = i;
        this.host = homeListAdapter;
        this.vocab = theoryVocabObject;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        TheoryVocabObject theoryVocabObject = this.vocab;
        app.adapter3.HomeListAdapter homeListAdapter = this.host;
        switch (i) {
            case 0:
                ij1.l("this$0", homeListAdapter);
                ij1.l("$theoryVocabObject", theoryVocabObject);

                // The word is read from the captured entry when the click happens, not when the
                // listener is built.
                String word = theoryVocabObject.getWord();
                ((app.banner.events.ImageClickListener) homeListAdapter.listener).onImage(word);
                return;
            default:
                ij1.l("this$0", homeListAdapter);
                ij1.l("$theoryVocabObject", theoryVocabObject);
                String word_2 = theoryVocabObject.getWord();
                ((app.banner.events.ImageClickListener) homeListAdapter.listener).onImage(word_2);
                return;
        }
    }
}
