/*
 * Gson mapping for JSON whose "Questions" key holds two arrays, "kind" and "tag", each entry
 * pairing a string with an integer "detail"; any key missing from the JSON leaves its field null.
 */
package com.belmevex.migiitoeic.model.practice

import com.google.gson.annotations.SerializedName

class NumberQuestionJSONObject {
    @SerializedName("Questions")
    var questions: Questions? = null

    class Kind {
        @SerializedName("detail")
        var detail: Int? = null

        @SerializedName("kind")
        var kind: String? = null
    }

    class Questions {
        @SerializedName("kind")
        var kind: List<Kind>? = null

        @SerializedName("tag")
        var tag: List<Tag>? = null
    }

    class Tag {
        @SerializedName("detail")
        var detail: Int? = null

        @SerializedName("tag")
        var tag: String? = null
    }
}
