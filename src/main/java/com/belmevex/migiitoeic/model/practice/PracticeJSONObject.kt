/*
 * Maps a practice question set from JSON with Gson. The root key "Questions" holds a Questions
 * wrapper with a question list and a Time value. Each Question carries shared General material and
 * a list of Content items, each with answer strings and a correctAnswer value. ExplainAll and
 * Trans hold one string per language code. Every field is nullable or defaulted, so a missing key
 * leaves it at its initial value.
 */
package com.belmevex.migiitoeic.model.practice

import com.google.gson.annotations.SerializedName

class PracticeJSONObject {
    @SerializedName("Questions")
    var questions: Questions? = null

    class Content {
        @SerializedName("answers")
        var answers: List<String>? = null

        @SerializedName("correctAnswer")
        var correctAnswer: Int? = null
        var chooseAnswer: Int? = null

        @SerializedName("explainAll")
        var explainAll: ExplainAll? = null

        @SerializedName("image")
        var image: String? = null

        @SerializedName("media")
        var media: String? = null

        @SerializedName("question")
        var question: String? = null
        /**
         * These default to empty strings rather than null, so they are non-null when their keys
         * are missing.
         */
        var flagName: String = ""
        var yourAnswer: String = ""
    }

    class ExplainAll {
        var de: String? = null
        var en: String? = null
        var es: String? = null
        var fr: String? = null
        var id: String? = null
        var ja: String? = null
        var ko: String? = null
        var pt: String? = null
        var th: String? = null
        var vi: String? = null

        @SerializedName("zh-CN")
        var zhCN: String? = null


        @SerializedName("zh-TW")
        var zhTW: String? = null
    }

    class General {
        @SerializedName("audio")
        var audio: String? = null

        @SerializedName("image")
        var image: String? = null

        @SerializedName("txt_audio")
        var txtAudio: String? = null

        /**
         * Translated texts use the per-language layout of Trans, which matches ExplainAll.
         */
        @SerializedName("txt_audio_trans")
        var txtAudioTrans: Trans? = null

        @SerializedName("txt_read")
        var txtRead: String? = null

        @SerializedName("txt_read_audio")
        var txtReadAudio: String? = null

        @SerializedName("txt_read_trans")
        var txtReadTrans: Trans? = null
    }

    class Question {
        @SerializedName("check_explain")
        var checkExplain: Int? = null

        @SerializedName("content")
        var content: List<Content>? = null

        @SerializedName("correct_answers")
        var correctAnswers: ArrayList<Int>? = null

        @SerializedName("general")
        var general: General? = null

        @SerializedName("id")
        var id: Int? = null

        @SerializedName("kind")
        var kind: String? = null

        @SerializedName("level")
        var level: Int? = null

        @SerializedName("score")
        var score: Int? = null

        @SerializedName("tag")
        var tag: String? = null

        @SerializedName("title")
        var title: String? = null
    }

    class Questions {
        /**
         * This reuses the root's "Questions" key: the root holds this wrapper and the wrapper
         * holds the list, so the JSON nests Questions inside Questions.
         */
        @SerializedName("Questions")
        var questionsList: List<Question>? = null

        @SerializedName("Time")
        var time: Int? = null
    }

    class Trans {
        var de: String? = null
        var en: String? = null
        var es: String? = null
        var fr: String? = null
        var id: String? = null
        var ja: String? = null
        var ko: String? = null
        var pt: String? = null
        var th: String? = null
        var vi: String? = null

        @SerializedName("zh-CN")
        var zhCN: String? = null
        @SerializedName("zh-TW")
        var zhTW: String? = null
    }

}
