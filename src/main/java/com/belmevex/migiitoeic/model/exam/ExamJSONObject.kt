/*
 * Gson model for one exam's JSON, wrapped under a top-level "Questions" key. Questions holds the
 * exam's id, title, time and parts. Each Part lists Content groups, each Content lists Question
 * entries, and each Question carries shared General material plus ContentQuestion items with
 * answer choices. Gson fills the fields by reflection from the annotated names. Properties without
 * a JSON name (timeComplete, isTitle, chooseAnswer, yourAnswer) are mapped under their own field
 * names and otherwise keep their initial values.
 */
package com.belmevex.migiitoeic.model.exam

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Root of the parsed document; JSON without the top-level key leaves questions null.
 */
class ExamJSONObject {
    @JsonName("Questions")
    @get:JvmName("questionsValue") @set:JvmName("questionsValue")
    var questions: Questions? = null

    /**
     * Reads the same backing field as the property, so a value set through either form is seen
     * through the other.
     */
    fun getQuestions(): Questions? {
        return questions
    }

    fun setQuestions(questions: Questions?) {
        this.questions = questions
    }

    /**
     * One exam: its parts nest as Part, then Content, then Question, then ContentQuestion. Every
     * level may be missing (null); the lists hold no null entries.
     */
    class Questions {
        @JsonName("id")
        @get:JvmName("idValue") @set:JvmName("idValue")
        var id: Int? = null

        @JsonName("title")
        @get:JvmName("titleValue") @set:JvmName("titleValue")
        var title: String? = null

        @JsonName("time")
        @get:JvmName("timeValue") @set:JvmName("timeValue")
        var time: Int? = null

        @get:JvmName("timeCompleteValue") @set:JvmName("timeCompleteValue")
        var timeComplete: Long? = null

        /**
         * The list may be missing, so readers must handle a null list.
         */
        @JsonName("parts")
        @get:JvmName("partsValue") @set:JvmName("partsValue")
        var parts: List<Part>? = null
        fun getId(): Int? {
            return id
        }

        fun setId(id: Int?) {
            this.id = id
        }

        fun getTitle(): String? {
            return title
        }

        fun setTitle(title: String?) {
            this.title = title
        }

        fun getTime(): Int? {
            return time
        }

        fun setTime(time: Int?) {
            this.time = time
        }

        fun getTimeComplete(): Long? {
            return timeComplete
        }

        fun setTimeComplete(timeComplete: Long?) {
            this.timeComplete = timeComplete
        }

        fun getParts(): List<Part>? {
            return parts
        }

        fun setParts(parts: List<Part>?) {
            this.parts = parts
        }
    }

    /**
     * One section of the exam: a name and its content groups in JSON array order.
     */
    class Part {
        @JsonName("name")
        @get:JvmName("nameValue") @set:JvmName("nameValue")
        var name: String? = null

        @JsonName("content")
        @get:JvmName("contentValue") @set:JvmName("contentValue")
        var content: List<Content>? = null
        fun getName(): String? {
            return name
        }

        fun setName(name: String?) {
            this.name = name
        }

        fun getContent(): List<Content>? {
            return content
        }

        fun setContent(content: List<Content>?) {
            this.content = content
        }
    }

    /**
     * A group of questions sharing one kind. Its question list is read from a key also spelled
     * "Questions", like the root wrapper, but here it is an array of Question.
     */
    class Content {
        @JsonName("kind")
        @get:JvmName("kindValue") @set:JvmName("kindValue")
        var kind: String? = null

        @JsonName("Questions")
        @get:JvmName("questionsValue") @set:JvmName("questionsValue")
        var questions: List<Question>? = null
        fun getKind(): String? {
            return kind
        }

        fun setKind(kind: String?) {
            this.kind = kind
        }

        fun getQuestions(): List<Question>? {
            return questions
        }

        fun setQuestions(questions: List<Question>?) {
            this.questions = questions
        }
    }

    /**
     * One question entry: general holds shared material and content holds the individual
     * ContentQuestion items. countQuestion, scores and correctAnswers are taken as given from the
     * JSON.
     */
    class Question {
        @JsonName("id")
        @get:JvmName("idValue") @set:JvmName("idValue")
        var id: Int? = null

        @JsonName("kind")
        @get:JvmName("kindValue") @set:JvmName("kindValue")
        var kind: String? = null

        @JsonName("tag")
        @get:JvmName("tagValue") @set:JvmName("tagValue")
        var tag: String? = null

        @JsonName("title")
        @get:JvmName("titleValue") @set:JvmName("titleValue")
        var title: String? = null

        /**
         * Flag with no JSON name that starts false; it is set by the Boolean setTitle overload and
         * read through isTitle(), apart from the title text.
         */
        @get:JvmName("isTitleValue") @set:JvmName("isTitleValue")
        var isTitle = false

        @JsonName("general")
        @get:JvmName("generalValue") @set:JvmName("generalValue")
        var general: General? = null

        @JsonName("count_question")
        @get:JvmName("countQuestionValue") @set:JvmName("countQuestionValue")
        var countQuestion: Int? = null

        /**
         * Entries may be null, so summing or indexing scores needs a null check for each element.
         */
        @JsonName("scores")
        @get:JvmName("scoresValue") @set:JvmName("scoresValue")
        var scores: List<Int?>? = null

        /**
         * Declared as ArrayList rather than List, so holders of this reference can add or remove
         * answers in place; entries may be null.
         */
        @JsonName("correct_answers")
        @get:JvmName("correctAnswersValue") @set:JvmName("correctAnswersValue")
        var correctAnswers: ArrayList<Int?>? = null

        @JsonName("content")
        @get:JvmName("contentValue") @set:JvmName("contentValue")
        var content: List<ContentQuestion>? = null
        fun getId(): Int? {
            return id
        }

        fun setId(id: Int?) {
            this.id = id
        }

        fun getKind(): String? {
            return kind
        }

        fun setKind(kind: String?) {
            this.kind = kind
        }

        fun getTag(): String? {
            return tag
        }

        fun setTag(tag: String?) {
            this.tag = tag
        }

        fun getTitle(): String? {
            return title
        }

        fun setTitle(title: String?) {
            this.title = title
        }

        /**
         * Overload that sets the isTitle flag, not the title text: setTitle(true) changes isTitle,
         * while setTitle("Part 1") changes title, so the argument type picks the field.
         */
        fun setTitle(isTitle: Boolean) {
            this.isTitle = isTitle
        }

        fun isTitle(): Boolean {
            return isTitle
        }

        fun getGeneral(): General? {
            return general
        }

        fun setGeneral(general: General?) {
            this.general = general
        }

        fun getCountQuestion(): Int? {
            return countQuestion
        }

        fun setCountQuestion(countQuestion: Int?) {
            this.countQuestion = countQuestion
        }

        fun getScores(): List<Int?>? {
            return scores
        }

        fun setScores(scores: List<Int?>?) {
            this.scores = scores
        }

        fun getCorrectAnswers(): ArrayList<Int?>? {
            return correctAnswers
        }

        fun setCorrectAnswers(correctAnswers: ArrayList<Int?>?) {
            this.correctAnswers = correctAnswers
        }

        fun getContent(): List<ContentQuestion>? {
            return content
        }

        fun setContent(content: List<ContentQuestion>?) {
            this.content = content
        }
    }

    /**
     * Shared material for a Question: reading text and audio text, each with an optional Trans of
     * translations, plus txtReadAudio, audio and image strings; any of them may be absent.
     */
    class General {
        @JsonName("txt_read")
        @get:JvmName("txtReadValue") @set:JvmName("txtReadValue")
        var txtRead: String? = null

        @JsonName("txt_read_audio")
        @get:JvmName("txtReadAudioValue") @set:JvmName("txtReadAudioValue")
        var txtReadAudio: String? = null

        @JsonName("txt_read_trans")
        @get:JvmName("txtReadTransValue") @set:JvmName("txtReadTransValue")
        var txtReadTrans: Trans? = null

        @JsonName("txt_audio")
        @get:JvmName("txtAudioValue") @set:JvmName("txtAudioValue")
        var txtAudio: String? = null

        @JsonName("txt_audio_trans")
        @get:JvmName("txtAudioTransValue") @set:JvmName("txtAudioTransValue")
        var txtAudioTrans: Trans? = null

        @JsonName("audio")
        @get:JvmName("audioValue") @set:JvmName("audioValue")
        var audio: String? = null

        @JsonName("image")
        @get:JvmName("imageValue") @set:JvmName("imageValue")
        var image: String? = null
        fun getTxtRead(): String? {
            return txtRead
        }

        fun setTxtRead(txtRead: String?) {
            this.txtRead = txtRead
        }

        fun getTxtReadAudio(): String? {
            return txtReadAudio
        }

        fun setTxtReadAudio(txtReadAudio: String?) {
            this.txtReadAudio = txtReadAudio
        }

        fun getTxtReadTrans(): Trans? {
            return txtReadTrans
        }

        fun setTxtReadTrans(txtReadTrans: Trans?) {
            this.txtReadTrans = txtReadTrans
        }

        fun getTxtAudio(): String? {
            return txtAudio
        }

        fun setTxtAudio(txtAudio: String?) {
            this.txtAudio = txtAudio
        }

        fun getTxtAudioTrans(): Trans? {
            return txtAudioTrans
        }

        fun setTxtAudioTrans(txtAudioTrans: Trans?) {
            this.txtAudioTrans = txtAudioTrans
        }

        fun getAudio(): String? {
            return audio
        }

        fun setAudio(audio: String?) {
            this.audio = audio
        }

        fun getImage(): String? {
            return image
        }

        fun setImage(image: String?) {
            this.image = image
        }
    }

    /**
     * One answerable item inside a Question: the question text, answer choices and correctAnswer
     * from the JSON, plus chooseAnswer and yourAnswer, which have no JSON name.
     */
    class ContentQuestion {
        @JsonName("question")
        @get:JvmName("questionValue") @set:JvmName("questionValue")
        var question: String? = null

        @JsonName("correctAnswer")
        @get:JvmName("correctAnswerValue") @set:JvmName("correctAnswerValue")
        var correctAnswer: Int? = null

        @JsonName("image")
        @get:JvmName("imageValue") @set:JvmName("imageValue")
        var image: String? = null

        /**
         * Choice strings in JSON order; single entries may be null.
         */
        @JsonName("answers")
        @get:JvmName("answersValue") @set:JvmName("answersValue")
        var answers: List<String?>? = null

        @JsonName("media")
        @get:JvmName("mediaValue") @set:JvmName("mediaValue")
        var media: String? = null

        /**
         * Reuses the explanation type from PracticeJSONObject, so a change to ExplainAll affects
         * both models.
         */
        @JsonName("explainAll")
        @get:JvmName("explainAllValue") @set:JvmName("explainAllValue")
        var explainAll: PracticeJSONObject.ExplainAll? = null
        /**
         * No JSON name and no default, so it is null until set, either by code or by a key named
         * chooseAnswer.
         */
        @get:JvmName("chooseAnswerValue") @set:JvmName("chooseAnswerValue")
        var chooseAnswer: Int? = null

        /**
         * Non-null and starts empty; the custom get and set only pass the value through the
         * backing field. With no hand-written getYourAnswer beside it, it needs no JvmName.
         */
        var yourAnswer: String = ""
            get() {
                return field
            }
            set(value) {
                field = value
            }

        fun getQuestion(): String? {
            return question
        }

        fun setQuestion(question: String?) {
            this.question = question
        }

        fun getCorrectAnswer(): Int? {
            return correctAnswer
        }

        fun setCorrectAnswer(correctAnswer: Int?) {
            this.correctAnswer = correctAnswer
        }

        fun getImage(): String? {
            return image
        }

        fun setImage(image: String?) {
            this.image = image
        }

        fun getAnswers(): List<String?>? {
            return answers
        }

        fun setAnswers(answers: List<String?>?) {
            this.answers = answers
        }

        fun getMedia(): String? {
            return media
        }

        fun setMedia(media: String?) {
            this.media = media
        }

        fun getExplainAll(): PracticeJSONObject.ExplainAll? {
            return explainAll
        }

        fun setExplainAll(explainAll: PracticeJSONObject.ExplainAll?) {
            this.explainAll = explainAll
        }

        fun getChooseAnswer(): Int? {
            return chooseAnswer
        }

        fun setChooseAnswer(chooseAnswer: Int?) {
            this.chooseAnswer = chooseAnswer
        }
    }

    class Trans {
        var vi: String? = null

        var en: String? = null

        var ja: String? = null

        var ko: String? = null

        var es: String? = null

        var th: String? = null

        /**
         * zh-CN and zh-TW contain a hyphen, which is not legal in a Kotlin name, so these two keys
         * are mapped explicitly.
         */
        @JsonName("zh-CN")
        var zhCN: String? = null

        @JsonName("zh-TW")
        var zhTW: String? = null

        var id: String? = null

        var pt: String? = null

        var de: String? = null

        var fr: String? = null
    }
}
