/*
 * Mutable pair of nullable strings, content and content1, either of which may be null.
 */
package com.belmevex.migiitoeic.model.practice

class ObjectContentQuestion (
    var content: String?,
    var content1: String?)
