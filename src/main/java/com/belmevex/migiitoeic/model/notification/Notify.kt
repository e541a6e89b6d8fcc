/*
 * Title and content pair; both are vars, so equality and hash change when they are edited.
 */
package com.belmevex.migiitoeic.model.notification

data class Notify(var title: String, var content: String)
