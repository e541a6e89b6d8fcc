package com.belmevex.migiitoeic.host

import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * From the reading list, Part 5 practised with its full answers: the first answer right, the second
 * wrong, submitted; its result shown, with the premium sheet over it closed.
 */
fun AppDriver.practisePart5RightThenWrong() {
    then("click:Part 5 - Incomplete Sentences;wait:2000;click:card_start;wait:2000")
    val rows = view("Full answers")!!
    (rows.parent as ListView).performItemClick(rows, 1, 1)
    then("wait:500;click:(A) by;wait:1000;click:(C) leading;wait:1000")
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    then("wait:2000")
    view("rv_premium_package")?.let { then("click:btn_close") }
}
