package app.valdeto

import app.reflect.GenericTypeToken
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject

/**
 * Subclassing records List<TheoryVocabObject.MeansList> in the superclass signature, so erasure
 * does not lose it.
 */
class MeansListTypeToken: GenericTypeToken<List<TheoryVocabObject.MeansList>>()
