package com.belmevex.migiitoeic.model.practice

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field in this file is nullable or has a default, so any part may be absent and readers
 * must check for null at each level.
 */
class PracticeJSONObject {
    @b_2("Questions")
    var questions: Questions? = null

    class Content {
        @b_2("answers")
        var answers: List<String>? = null

        @b_2("correctAnswer")
        var correctAnswer: Int? = null
        var chooseAnswer: Int? = null

        @b_2("explainAll")
        var explainAll: ExplainAll? = null

        @b_2("image")
        var image: String? = null

        @b_2("media")
        var media: String? = null

        @b_2("question")
        var question: String? = null
        /**
         * flagName and yourAnswer have non-null types and start as "", never null.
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

        @b_2("zh-CN")
        var zhCN: String? = null


        @b_2("zh-TW")
        var zhTW: String? = null
    }

    class General {
        @b_2("audio")
        var audio: String? = null

        @b_2("image")
        var image: String? = null

        @b_2("txt_audio")
        var txtAudio: String? = null

        @b_2("txt_audio_trans")
        var txtAudioTrans: Trans? = null

        @b_2("txt_read")
        var txtRead: String? = null

        @b_2("txt_read_audio")
        var txtReadAudio: String? = null

        @b_2("txt_read_trans")
        var txtReadTrans: Trans? = null
    }

    class Question {
        @b_2("check_explain")
        var checkExplain: Int? = null

        @b_2("content")
        var content: List<Content>? = null

        @b_2("correct_answers")
        var correctAnswers: ArrayList<Int>? = null

        @b_2("general")
        var general: General? = null

        @b_2("id")
        var id: Int? = null

        @b_2("kind")
        var kind: String? = null

        @b_2("level")
        var level: Int? = null

        @b_2("score")
        var score: Int? = null

        @b_2("tag")
        var tag: String? = null

        @b_2("title")
        var title: String? = null
    }

    class Questions {
        /**
         * "Questions" names two levels: the root field holds this wrapper, and this field holds
         * the list inside it.
         */
        @b_2("Questions")
        var questionsList: List<Question>? = null

        @b_2("Time")
        var time: Int? = null
    }

    /**
     * Repeats ExplainAll's language fields one for one, including the hyphenated Chinese names.
     */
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

        @b_2("zh-CN")
        var zhCN: String? = null
        @b_2("zh-TW")
        var zhTW: String? = null
    }

}
