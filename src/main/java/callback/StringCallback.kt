package callback

/** A callback handed one text result (an error message, or null). */
interface StringCallback {
    fun onResult(error: String?)
}
