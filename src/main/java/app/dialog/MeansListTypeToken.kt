/*
 * Carries List<TheoryVocabObject.MeansList> as a runtime Type for Gson, which erasure would
 * otherwise lose.
 */
package app.dialog

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.google.gson.reflect.TypeToken

class MeansListTypeToken : TypeToken<List<TheoryVocabObject.MeansList>>()
