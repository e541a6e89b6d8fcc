package app.practice

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps List<TheoryVocabObject.MeansList> in the class signature, where erasure does
 * not remove it.
 */
class MeansListType : TypeToken<List<TheoryVocabObject.MeansList>>()
