/*
 * Second Gson type token with the same List of TheoryVocabObject.MeansList type.
 */
package app.valdeto

import com.google.gson.reflect.TypeToken
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject

class MeansListTypeToken2: TypeToken<List<TheoryVocabObject.MeansList>>()
