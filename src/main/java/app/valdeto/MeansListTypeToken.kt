/*
 * Gson type token capturing List of TheoryVocabObject.MeansList for parsing.
 */
package app.valdeto

import com.google.gson.reflect.TypeToken
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject

class MeansListTypeToken: TypeToken<List<TheoryVocabObject.MeansList>>()
