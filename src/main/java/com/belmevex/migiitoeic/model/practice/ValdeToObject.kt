/*
 * Gson mapping for a response holding a found flag, a total count and a list of results. Each
 * result nests content entries, then meanings, then examples, alongside pronunciations and snym
 * and word_family lists. Every field is nullable with a null default, so missing keys leave fields
 * null and readers must null-check at each level.
 */
package com.belmevex.migiitoeic.model.practice

import com.google.gson.annotations.SerializedName

class ValdeToObject {
    @SerializedName("found")
    var found: Boolean? = null

    /**
     * Nested classes resolve by simple name inside the outer class, so Result here is
     * ValdeToObject.Result.
     */
    @SerializedName("result")
    var result: List<Result>? = null

    /**
     * Parsed separately from result, so nothing here ties it to the list's size.
     */
    @SerializedName("total")
    var total: Int? = null

    /**
     * Holds two plain string lists; in the shown code it appears only as Snym's content entries.
     */
    class Content {
        @SerializedName("anto")
        var anto: List<String>? = null

        @SerializedName("syno")
        var syno: List<String>? = null
    }

    class Example {
        @SerializedName("e")
        var e: String? = null

        @SerializedName("id")
        var id: Int? = null

        @SerializedName("language")
        var language: String? = null

        @SerializedName("m")
        var m: String? = null

        /**
         * Typed Any?, so Gson picks the runtime type from the JSON value: a map, a list, a Double
         * for any number, a String or a Boolean.
         */
        @SerializedName("p")
        var p: Any? = null

        @SerializedName("type")
        var type: String? = null
    }

    class Mean {
        @SerializedName("examples")
        var examples: List<Example>? = null

        @SerializedName("mean")
        var mean: String? = null
    }

    class Pronounce {
        @SerializedName("gb")
        var gb: String? = null

        @SerializedName("us")
        var us: String? = null
    }

    class Result {
        /**
         * This "content" key maps to ContentDetail, while Snym's "content" key maps to Content;
         * the same key has different shapes.
         */
        @SerializedName("content")
        var content: List<ContentDetail>? = null

        /**
         * Double accepts both integer and fractional JSON numbers.
         */
        @SerializedName("freq")
        var freq: Double? = null

        @SerializedName("id")
        var id: Int? = null

        @SerializedName("keyword")
        var keyword: String? = null

        @SerializedName("language")
        var language: String? = null

        @SerializedName("pronounce")
        var pronounce: Pronounce? = null

        @SerializedName("snym")
        var snym: List<Snym>? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("word")
        var word: String? = null

        /**
         * SerializedName ties the snake_case JSON key to this property, so renaming the property
         * is harmless but changing the annotation breaks parsing.
         */
        @SerializedName("word_family")
        var wordFamily: List<WordFamily>? = null
    }

    class Snym {
        @SerializedName("content")
        var content: List<Content>? = null

        @SerializedName("kind")
        var kind: String? = null
    }

    class ContentDetail {
        @SerializedName("field")
        var field: String? = null

        @SerializedName("kind")
        var kind: String? = null

        @SerializedName("means")
        var means: List<Mean>? = null
    }

    class WordFamily {
        @SerializedName("content")
        var content: List<String>? = null

        @SerializedName("field")
        var field: String? = null
    }
}
