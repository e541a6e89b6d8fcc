package app.practice

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import reflect.TypeCapture

/**
 * Subclassing keeps List<TheoryVocabObject.MeansList> in the class signature, where erasure does
 * not remove it.
 */
class MeansListType : TypeCapture<List<TheoryVocabObject.MeansList>>()
