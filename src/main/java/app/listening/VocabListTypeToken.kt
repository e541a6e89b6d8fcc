/*
 * Captures the ArrayList<TheoryVocabObject> type for Gson, which generic erasure would otherwise
 * lose.
 */
package app.listening

import com.google.gson.reflect.TypeToken
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject

class VocabListTypeToken : TypeToken<ArrayList<TheoryVocabObject>>()
