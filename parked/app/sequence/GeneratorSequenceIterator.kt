/*
 * Iterates a generator sequence lazily, computing values only when asked. advance invokes source.c
 * on the first call and source.b with the previous value after that, and a null result ends
 * iteration. next sets state back to -1, so the following hasNext or next computes a fresh value.
 */
package app.sequence

import functions.NoArgFunction

class GeneratorSequenceIterator<T : Any>(val source: GeneratorSequence<T>) : Iterator<T> {
    // -2: not started, -1: next value still to be computed, 0: finished, 1: value ready
    var state: Int = -2
    var nextValue: T? = null

    @Suppress("UNCHECKED_CAST")
    fun advance() {
        nextValue = (if (state == -2) (source.c as NoArgFunction).invoke() else source.b.invoke(nextValue!!)) as T?
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            advance()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            advance()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = nextValue as T
        state = -1
        return result
    }
}
