package app.listening

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import typeinfo.TypeHolder

/**
 * Same list type as VocabWordListType; DefineGameFragment uses this one.
 */
class VocabWordListTypeAlt : TypeHolder<ArrayList<TheoryVocabObject>>()
