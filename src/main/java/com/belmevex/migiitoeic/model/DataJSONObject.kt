/*
 * Models four nullable lists of Part records with no SerializedName annotations, so a name-based
 * mapper matches keys to property names as written.
 */
package com.belmevex.migiitoeic.model

data class DataJSONObject(
    var Listening: List<Part>?,

    var Reading: List<Part>?,

    var Speaking: List<Part>?,

    var Writing: List<Part>?
) {
    data class Part(
        var part: Int?,
        var kind: String?,
        var number_ques: Int?,
        var name: String?,
        var description: String?,
        var description_en: String?,
        var icon: String?
    ) {
        /**
         * Prints every constructor property in declaration order.
         */
        override fun toString(): String {
            return "Part(part=$part, kind=$kind, number_ques=$number_ques, name=$name, description=$description, description_en=$description_en, icon=$icon)"
        }
    }
}
