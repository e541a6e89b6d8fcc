/*
 * Gson type token that carries the List<TheoryVocabObject.MeansList> element type.
 */
package app.practice

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.google.gson.reflect.TypeToken

class MeansListToken : TypeToken<List<TheoryVocabObject.MeansList>>()
