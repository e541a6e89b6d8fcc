/*
 * Holds type, title and icon strings plus a badge name that starts empty and can be changed later.
 */
package com.belmevex.migiitoeic.model.home

class ExamPreparationObject(val type: String, val title: String, val icon: String) {
    var badgeName: String = ""
}
