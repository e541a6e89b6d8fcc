package com.belmevex.migiitoeic.app.dialog

/**
 * Told the premium state after a purchase dialog closes.
 */
abstract class PremiumCallback {
    abstract fun action(isPremium: Boolean)
}
