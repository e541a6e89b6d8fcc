/*
 * Same list type as VocabWordListType; DefineGameFragment parses with this one.
 */
package app.listening

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.google.gson.reflect.TypeToken

class VocabWordListTypeAlt : TypeToken<ArrayList<TheoryVocabObject>>()
