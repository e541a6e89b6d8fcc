/*
 * Captures List<TheoryVocabObject.MeansList> as a generic type Gson can read at runtime.
 */
package app.exam.callback2

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject

class MeansListToken : com.google.gson.reflect.TypeToken<List<TheoryVocabObject.MeansList>>()
