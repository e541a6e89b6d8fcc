package app.valdeto

import app.reflect.GenericTypeToken
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject

/**
 * Same captured type as MeansListTypeToken; the superclass signature keeps the element type.
 */
class MeansListTypeToken2: GenericTypeToken<List<TheoryVocabObject.MeansList>>()
