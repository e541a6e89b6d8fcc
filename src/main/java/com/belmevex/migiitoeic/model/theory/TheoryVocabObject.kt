/*
 * Vocabulary entry whose word, pronunciation and meanings can be rewritten after construction,
 * plus mutable flags and notes set outside the constructor. MeansList groups Mean items by kind,
 * and each Mean keeps example ids next to an optional resolved TheoryExampleObject list.
 */
package com.belmevex.migiitoeic.model.theory

class TheoryVocabObject (val id: Int?, var word: String?, var pronounce:String?, val level: Int?, var shortMean: String?, var means: String?){
    var flag:Int = 0
    var isEllipsized: Boolean = false
    var isClicked: Boolean = false
    var isChooseGame: Boolean = false
    var snym: String = ""
    var kindWord: String? = null
    var languageApp: String? = null
    var isSave : Boolean = false
    var note: String = ""
    class MeansList(val kind: String?, val means: List<Mean>?)
    class Mean(val mean: String?, val examples: List<Int>?, var exampleList: List<TheoryExampleObject>?)
}
