/*
 * Mutable record of a float and two ints, each starting at zero.
 */
package com.belmevex.migiitoeic.model

class ChartNode {
    var exp: Float = 0.0f
    var day: Int = 0
    var pos: Int = 0
}
