/*
 * Named word list with a color value; equality compares listWord element by element, and the list
 * can change.
 */
package com.belmevex.migiitoeic.model.notebook

data class Notebook(
    val timeCreate: Long,
    val name: String,
    val intColor: Long,
    val listWord: ArrayList<ChildNotebook>
){
}
