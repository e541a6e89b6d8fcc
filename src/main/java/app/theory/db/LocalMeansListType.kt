package app.theory.db

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.google.gson.reflect.TypeToken

/**
 * The type of a word's means column (a JSON list of MeansList) for Gson.
 */
class LocalMeansListType : TypeToken<List<TheoryVocabObject.MeansList>>()
