/*
 * Counts correct answers against the total for one idKind; the id starts empty and both counts
 * start at zero.
 */
package com.belmevex.migiitoeic.model.exam

class ObjectResult2 {
    var idKind = ""
    var quesCorrect = 0
    var quesTotal = 0
}
