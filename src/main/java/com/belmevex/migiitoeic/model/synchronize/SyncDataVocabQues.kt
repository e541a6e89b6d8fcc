/*
 * Gson target for a sync payload: an untyped Err value plus a User object carrying vocabulary,
 * grammar, question and practice status string lists and a notebook list.
 */
package com.belmevex.migiitoeic.model.synchronize

import com.belmevex.migiitoeic.model.notebook.Notebook

import com.google.gson.annotations.SerializedName

class SyncDataVocabQues {
    @SerializedName("Err")
    var err:Any? = null
    @SerializedName("User")
    var user: User? = null

    class User {
        @SerializedName("vocabData")
        var vocabData: List<String>? = null

        @SerializedName("grammarData")
        var grammarData: List<String>? = null

        @SerializedName("questionData")
        var questionData: List<String>? = null

        @SerializedName("practiceStatus")
        var practiceStatus: List<String>? = null

        /**
         * The property name differs from its JSON key, notebooksData.
         */
        @SerializedName("notebooksData")
        var notebooks: ArrayList<Notebook>? = null
    }


}
