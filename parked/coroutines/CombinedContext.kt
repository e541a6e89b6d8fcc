/*
 * Holds a coroutine context as a chain of nodes, each with one element and a left context. The
 * chain ends in a non-combined context rather than EmptyCoroutineContext, because minusKey and
 * plus return a bare element instead of wrapping an empty one. Lookups walk outermost first, while
 * fold visits innermost first.
 */
package coroutines

import java.io.Serializable

public class CombinedContext(
    val element: Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Serialization hook that stores the elements in fold order as a flat array; check confirms
     * fold visited exactly size() elements.
     */
    private fun writeReplace(): Any {
        var count = size()
        val elements = arrayOfNulls<CoroutineContext>(count)
        var index = 0
        fold(Unit) { _, element ->
            elements[index++] = element
        }
        check(index == count)
        return ContextSerialized(elements)
    }

    /**
     * Folds left first, so CombinedContext(C, CombinedContext(B, A)) visits A, B, then C.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun <E : Element> get(key: Key<E>): E? {
        var ctx: CoroutineContext = this
        while (true) {
            ctx as CombinedContext
            ctx.element[key]?.let { return it }
            val next = ctx.left
            if (next is CombinedContext) {
                ctx = next
            } else {
                return next[key]
            }
        }
    }

    fun size(): Int {
        var cur = this
        // Starts at 2 to count this element plus the non-combined tail, so the example above gives
        // 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Keys are unique within a chain, so equal size plus every element found in other means
        // the same elements in any order.
        if (other !is CombinedContext || other.size() != size()) return false
        // Every element of this context must be found in the other one
        var cur = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                next as Element
                return other[next.key] == next
            }
        }
    }

    /**
     * Summing keeps the hash independent of order, matching equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returns this when nothing was removed, and a bare element when the left side became
            // empty.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this
        else context.fold<CoroutineContext>(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) element
            else {
                // Keeps the interceptor outermost so get finds it first: [A, I] plus B gives
                // CombinedContext(I, CombinedContext(B, A)).
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(element, removed)
                else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
                    else CombinedContext(interceptor, CombinedContext(element, left))
                }
            }
        }

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
