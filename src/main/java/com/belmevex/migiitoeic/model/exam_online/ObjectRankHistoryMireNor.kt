/*
 * Gson model for a rank history response in which the key Event holds one object, not a list,
 * containing a ranks array plus myRank and previousRank. The three row types repeat user_id, name,
 * score, result_score_total, work_time, rank_index and created_at under camelCase property names.
 * Only MyRank adds count and count_users, and only Rank adds the unmapped typeView.
 */
package com.belmevex.migiitoeic.model.exam_online

import com.google.gson.annotations.SerializedName

class ObjectRankHistoryMireNor {
    @SerializedName("Event")
    var event: Event? = null
        /**
         * Private setter, but Gson still writes the field by reflection.
         */
        private set

    /**
     * Any of the three is null when its key is missing from the JSON.
     */
    class Event {
        @SerializedName("ranks")
        var ranks: List <Rank>? = null

        @SerializedName("myRank")
        var myRank: MyRank? = null

        @SerializedName("previousRank")
        var previousRank: PreviousRank? = null
    }

    class Rank {
        @SerializedName("user_id")
        var idUser: Int? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("score")
        var score: Int? = null

        @SerializedName("result_score_total")
        var resultScoreTotal: Int? = null

        @SerializedName("work_time")
        var workTime: Int? = null

        @SerializedName("rank_index")
        var rankIndex: Int? = null

        /**
         * Kept as the raw string, because no date parsing happens here.
         */
        @SerializedName("created_at")
        var createdAt: String? = null

        /**
         * This field has no SerializedName, so it stays 0 unless the JSON has a typeView key; code
         * can set it after parsing.
         */
        var typeView: Int = 0
    }

    class MyRank {
        @SerializedName("rank_index")
        var rankIndex: Int? = null

        @SerializedName("user_id")
        var idUser: Int? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("score")
        var score: Int? = null

        @SerializedName("result_score_total")
        var resultScoreTotal: Int? = null

        @SerializedName("work_time")
        var workTime: Int? = null

        @SerializedName("created_at")
        var createdAt: String? = null

        @SerializedName("count")
        var count: Int? = null

        @SerializedName("count_users")
        var countUsers: Int? = null
    }

    class PreviousRank {
        @SerializedName("user_id")
        var idUser: Int? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("score")
        var score: Int? = null

        @SerializedName("result_score_total")
        var resultScoreTotal: Int? = null

        @SerializedName("work_time")
        var workTime: Int? = null

        @SerializedName("rank_index")
        var rankIndex: Int? = null

        @SerializedName("created_at")
        var createdAt: String? = null
    }
}
