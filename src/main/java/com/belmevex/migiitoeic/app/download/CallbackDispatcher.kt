package com.belmevex.migiitoeic.app.download

import app.banner.events.PairCallback
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Item listener of the test lists. The list adapters report a tap as a pair: the tapped test as
 * JSON with its status JSON, or "event_lock" for a locked test. An open test is handed on to
 * itemClick with its id, a locked one to next.
 */
abstract class CallbackDispatcher : PairCallback {
    open fun itemClick(id: Int) {}

    open fun back() {}

    open fun next(position: Int) {}

    override fun onPair(left: String?, right: String?) {
        if (left.isNullOrEmpty()) return
        if (left == "event_lock") {
            next(-1)
            return
        }
        val question = try {
            Gson().fromJson(left, ExamListJSONObject.Question::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        question?.id?.let { itemClick(it) }
    }
}
