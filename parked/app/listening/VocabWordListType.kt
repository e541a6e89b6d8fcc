package app.listening

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import typeinfo.TypeHolder

/**
 * Its type lets Gson parse JSON into ArrayList<TheoryVocabObject>, as ChooseWordGameFragment does.
 */
class VocabWordListType : TypeHolder<ArrayList<TheoryVocabObject>>()
