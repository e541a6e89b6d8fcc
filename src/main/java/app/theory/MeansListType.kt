/*
 * Subclasses Gson's TypeToken to keep the List of TheoryVocabObject.MeansList element type, which
 * erasure would otherwise drop.
 */
package app.theory

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject

internal class MeansListType : com.google.gson.reflect.TypeToken<List<TheoryVocabObject.MeansList>>()
