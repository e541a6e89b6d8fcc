/*
 * One route segment in the tree that runs from DetailRoute to DetailRoute2 to Detail to Process.
 * Gson fills the tagged fields from snake_case JSON, and all of them are nullable. The untagged
 * itemType starts null, while dayStart, posTest and posKind each start at 1.
 */
package com.belmevex.migiitoeic.model.route

import com.google.gson.annotations.SerializedName

class DetailRoute2 {
    enum class TypeItem{
        PROCESS_PRACTICE,
        PROCESS_TEST,
        TITLE,
        LESSON,
        TEST,
        TEST_SCORE
    }
    @SerializedName("id_route")                 var idRoute : Int? = null
    @SerializedName("type")                     var type     : String? = null
    @SerializedName("kind")                     var kind     : String? = null
    @SerializedName("name_en")                  var nameEn      : String? = null
    @SerializedName("name_vn")                  var nameVn      : String? = null
    @SerializedName("min_score")                var minScore    : Int? = null
    @SerializedName("max_score")                var maxScore    : Int? = null
    /**
     * Unlike the other numeric fields, difficult is a Double, so fractional JSON values are kept.
     */
    @SerializedName("difficult")                var difficult  : Double? = null
    @SerializedName("practice_per_day")         var practicePerDay  : Int? = null
    @SerializedName("count_day")                var countDay    : Int? = null
    @SerializedName("status")                   var status      : Boolean? = null
    @SerializedName("detail")                   var detail      : List<Detail>? = null

    var itemType: TypeItem? = null
    var dayStart: Int = 1
    var posTest: Int = 1
    var posKind: Int = 1
}
