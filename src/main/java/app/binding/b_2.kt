package app.binding

/** Handles a failure of type a_2; its result stands in for the failed value. */
interface b_2 {
    fun e(exception: a_2): Any
}
