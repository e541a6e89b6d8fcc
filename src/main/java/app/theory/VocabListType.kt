/*
 * Subclasses Gson's TypeToken to keep the ArrayList<TheoryVocabObject> type for deserializing JSON
 * arrays into typed lists.
 */
package app.theory

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import java.util.ArrayList

internal class VocabListType : com.google.gson.reflect.TypeToken<ArrayList<TheoryVocabObject>>()
