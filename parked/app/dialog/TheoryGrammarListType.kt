package app.dialog

import com.belmevex.migiitoeic.model.theory.TheoryGrammarObject
import typetoken.TypeHolder

/**
 * Subclassing keeps the list's ContentObject element type readable at runtime despite erasure.
 */
class TheoryGrammarListType : TypeHolder<List<TheoryGrammarObject.ContentObject>>()
