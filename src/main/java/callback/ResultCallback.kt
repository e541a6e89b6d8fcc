package callback

/** The end of a chain of steps: true when every step succeeded. */
fun interface ResultCallback {
    fun onResult(success: Boolean)
}
