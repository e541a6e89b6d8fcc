/*
 * Describes the JSON of a level test as Gson reads it: a Route with its level, question count,
 * total score, time and a list of Content sections. Each Content groups the Questions of one kind.
 * Each Question carries its sub-items as ContentQuestion, plus shared General material such as
 * reading text, audio and an image. Translations arrive as Trans or ExplainAll, with one string
 * per language code. Every JSON-mapped field is nullable, so a missing key leaves null.
 */
package com.belmevex.migiitoeic.model.route

import com.google.gson.annotations.SerializedName as JsonKey

class TestLevelRouteObject {
    @JsonKey("Route")
    var route: Route? = null
    /**
     * Typed as Any so Gson accepts whatever JSON value appears under Err, producing a map, list,
     * string, number or boolean.
     */
    @JsonKey("Err")
    var err: Any? = null

    class Route {
        @JsonKey("id")
        var id: Int? = null

        @JsonKey("level")
        var level: Int? = null

        @JsonKey("count_question")
        var countQuestion: Int? = null

        @JsonKey("sum_score")
        var sumScore: Int? = null

        @JsonKey("time")
        var time: Int? = null

        @JsonKey("content")
        var content: List<Content>? = null

        @JsonKey("created_at")
        var createdAt: String? = null

        @JsonKey("updated_at")
        var updatedAt: String? = null
    }

    class Content {
        var kind: String? = null

        /**
         * The JSON key is capitalised here, unlike the other keys of this class.
         */
        @JsonKey("Questions")
        var questions: List<Question>? = null

        @JsonKey("time")
        var time: Int? = null
    }

    class Question {
        @JsonKey("id")
        var id: Int? = null

        @JsonKey("title")
        var title: String? = null

        @JsonKey("title_trans")
        var titleTrans: String? = null

        @JsonKey("kind")
        var kind: String? = null

        @JsonKey("correct_answers")
        var correctAnswers: List<Int>? = null

        @JsonKey("count_question")
        var countQuestion: Int? = null

        @JsonKey("score")
        var score: Int? = null

        @JsonKey("time")
        var time: Int? = null

        @JsonKey("level")
        var level: Int? = null

        @JsonKey("content")
        var content: List<ContentQuestion>? = null

        @JsonKey("general")
        var general: General? = null
    }

    class ContentQuestion {
        @JsonKey("question")
        var question: String? = null

        @JsonKey("correctAnswer")
        var correctAnswer: Int? = null

        @JsonKey("answers")
        var answers: List<String>? = null

        @JsonKey("image")
        var image: String? = null

        @JsonKey("explainAll")
        var explainAll: ExplainAll? = null

        /**
         * These fields have no annotation, so Gson matches them by field name. Every property has
         * an initializer, so the class has a no-arg constructor. When the keys are absent,
         * chooseAnswer stays null and posFragment and flagName keep their initial values.
         */
        var chooseAnswer: Int? = null
        var posFragment: Int = 0
        var flagName: String = ""
    }

    class General {
        @JsonKey("txt_read")
        var txtRead: String? = null

        @JsonKey("txt_read_trans")
        var txtReadTrans: Trans? = null

        @JsonKey("txt_audio_trans")
        var txtAudioTrans: Trans? = null

        @JsonKey("txt_audio")
        var txtAudio: String? = null

        @JsonKey("image")
        var image: String? = null

        @JsonKey("audio")
        var audio: String? = null
    }

    /**
     * Holds one optional string per language code. A language missing from the JSON stays null.
     */
    class Trans {
        var id: String? = null

        var en: String? = null

        var es: String? = null

        var ja: String? = null

        /**
         * Hyphenated codes are not valid Kotlin identifiers, so these two fields need explicit
         * keys.
         */
        @JsonKey("zh-CN")
        var zhCN: String? = null

        @JsonKey("zh-TW")
        var zhTW: String? = null

        var de: String? = null

        var pt: String? = null

        var ko: String? = null

        var fr: String? = null

        var vi: String? = null

        var th: String? = null
    }

    class ExplainAll {
        var id: String? = null

        var en: String? = null

        var es: String? = null

        var ja: String? = null

        @JsonKey("zh-CN")
        var zhCN: String? = null

        @JsonKey("zh-TW")
        var zhTW: String? = null

        var de: String? = null

        var pt: String? = null

        var ko: String? = null

        var fr: String? = null

        var vi: String? = null

        var th: String? = null
    }
}
