package app.player

import com.google.gson.reflect.TypeToken
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject

/** Captures the generic type List<TheoryVocabObject.MeansList>. */
class MeansListToken : TypeToken<List<TheoryVocabObject.MeansList?>?>()
