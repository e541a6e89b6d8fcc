/*
 * Pairs a type string with a raw JSON string for storage.
 */
package com.belmevex.migiitoeic.model.exam

class QuestionDBCache(val type: String, val dataJson: String)
