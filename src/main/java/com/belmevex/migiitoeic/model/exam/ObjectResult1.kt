/*
 * Groups a list of ObjectResult2 tallies under an integer type; the list starts null.
 */
package com.belmevex.migiitoeic.model.exam

class ObjectResult1 {
    var type: Int = 0
    var listObjectResult2: ArrayList<ObjectResult2>? = null
}
