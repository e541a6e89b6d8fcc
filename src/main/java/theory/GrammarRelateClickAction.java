package theory;

import com.belmevex.migiitoeic.model.theory.TheoryGrammarObject;

import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;

/**
 * Forwards the id of a related grammar back through the supplied listener
 * when it is non-null.
 */
public final class GrammarRelateClickAction implements DoubleTapListener {
    /**
     * May be null, in which case a double tap does nothing.
     */
    public final IdCallback listener;
    public final TheoryGrammarObject.TheoryGrammarRelateObject relateObject;

    /**
     * @param listener     optional callback to notify
     * @param relateObject relate-grammar carrying the id to pass back
     */
    public GrammarRelateClickAction(final IdCallback listener,
            final TheoryGrammarObject.TheoryGrammarRelateObject relateObject) {
        this.listener = listener;
        this.relateObject = relateObject;
    }

    @Override
    public final void onDoubleTap() {
        if (listener != null) {
            // relateObject must be non-null whenever a listener is set, since its id is read here.
            listener.onIdSelected(relateObject.getId());
        }
    }
}
