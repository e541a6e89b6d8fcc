/*
 * Gives Gson the full ArrayList<TheoryVocabObject> type for parsing word lists.
 */
package app.listening

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.google.gson.reflect.TypeToken

class VocabWordListType : TypeToken<ArrayList<TheoryVocabObject>>()
