/*
 * Lazily produces a Java type for the owner's descriptor: index 0 delegates to d2_2.d, and any
 * other index resolves the type here. An inherited declaration takes its type from the declaring
 * class container. Otherwise the caller's Java types are picked by the owner's position b, through
 * ranges, class lists or direct indexing.
 */
package reflect.jvm

import com.google.android.gms.internal.ads.o61
import java.lang.reflect.Type

class JavaTypeResolver(val javaTypeOwner: z0_2, val index: Int) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> d2_2.d(javaTypeOwner.b())
        else -> {
            val descriptor = javaTypeOwner.b()
            val callable = javaTypeOwner.a

            val type: Type?
            if (descriptor is gi.d_2 && d2_2.g(callable.j()) == descriptor && callable.j().c() == 2) {
                // Inherited declaration: the receiver type is taken from the declaring class
                val container = callable.j().o_3() as di.f_2
                type = d2_2.k(container)
                    ?: throw o61("Cannot determine receiver Java type of inherited declaration: $descriptor", 3)
            } else {
                val caller = callable.c()
                val parameterIndex = javaTypeOwner.b
                if (caller is yh.d0_2) {
                    val ranges = caller.e
                    // Parameters past the known ranges each take one Java parameter after the last range
                    val range = if (parameterIndex >= 0 && parameterIndex < ranges.size) {
                        ranges[parameterIndex]
                    } else if (ranges.isEmpty()) {
                        // With no ranges, the position maps to the same single index.
                        IntRange(parameterIndex, parameterIndex)
                    } else {
                        // Example: with two ranges, the last ending at 4, position 3 gives start 4
                        // + 1 + 1 = 6, so the range is 6..6.
                        val start = ranges.last().last + 1 + (parameterIndex - ranges.size)
                        IntRange(start, start)
                    }
                    val types = caller.a().slice(range).toTypedArray()
                    type = z0_2.a(javaTypeOwner, *types)
                } else if (caller is yh.c0_2) {
                    val classes = caller.d[parameterIndex].toTypedArray()
                    type = z0_2.a(javaTypeOwner, *classes)
                } else {
                    type = caller.a()[parameterIndex]
                }
            }
            type
        }
    }
}
