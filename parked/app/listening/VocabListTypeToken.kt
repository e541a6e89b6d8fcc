package app.listening

import app.reflect.GenericTypeHolder
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject

/**
 * Subclassing keeps the ArrayList<TheoryVocabObject> type argument that erasure would drop.
 */
class VocabListTypeToken : GenericTypeHolder<ArrayList<TheoryVocabObject>>()
