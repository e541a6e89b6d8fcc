package app.binding

/** The failure a b_2 handler is given. */
open class a_2(message: String? = null) : Exception(message)
