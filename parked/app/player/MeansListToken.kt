package app.player

import app.reflect.GenericType
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject

/** Captures the generic type List<TheoryVocabObject.MeansList>. */
class MeansListToken : GenericType<List<TheoryVocabObject.MeansList?>?>()
