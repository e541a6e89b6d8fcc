/*
 * Captures List<TheoryGrammarObject.ContentObject> as a Gson TypeToken, keeping the element type
 * for deserialization.
 */
package app.dialog

import com.belmevex.migiitoeic.model.theory.TheoryGrammarObject
import com.google.gson.reflect.TypeToken

class TheoryGrammarListType : TypeToken<List<TheoryGrammarObject.ContentObject>>()
