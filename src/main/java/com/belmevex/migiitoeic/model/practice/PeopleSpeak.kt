/*
 * Pairs a fixed id and speak type with a status flag that can change.
 */
package com.belmevex.migiitoeic.model.practice

class PeopleSpeak (
    val id: Int,
    val typeSpeak: String,
    var status: Boolean
)
