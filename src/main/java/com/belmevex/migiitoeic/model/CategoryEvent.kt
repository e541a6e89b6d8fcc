/*
 * Holds string constants in a companion object, read without creating an instance.
 */
package com.belmevex.migiitoeic.model

class CategoryEvent {
    companion object {
        const val CLICK = "clicked"
        const val BANNER = "banner"
        const val PART = "part"
        const val PREMIUM = "premium"
    }
}
