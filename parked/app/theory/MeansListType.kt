package app.theory

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject

/**
 * An empty subclass keeps the List<TheoryVocabObject.MeansList> type argument in class metadata
 * for reflection.
 */
internal class MeansListType : xf.a_2<List<TheoryVocabObject.MeansList>>()
