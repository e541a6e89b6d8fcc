package callback

/** A callback handed a text result and a number beside it (for example a network name and its type). */
interface StringIntCallback {
    fun onResult(net: String?, type: Int?)
}
