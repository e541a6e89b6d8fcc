/*
 * Runs a call as a suspending function. b wraps the call through d and takes the caller's
 * continuation from the last argument. It then awaits the result through a cancellable
 * continuation or hands the call to d_2.d, depending on e.
 */
package hl

import com.google.android.gms.internal.ads.hh1
import d8.d_2
import ek.g_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import uk.e_2

class v_2(
    requestFactory: t0_2, callFactory: e_2,
    responseConverter: q_2, @JvmField val d: k_2,
    @JvmField val e: Boolean
) : w_2(requestFactory, callFactory, responseConverter) {
    override fun b(call: e0_2, args: Array<Any?>): Any? {
        val adaptedCall = d.a(call) as i_2
        // The caller's continuation is passed as the last argument
        val continuation = args[args.size - 1] as Continuation<Any?>
        try {
            // When e is set, the call is awaited through g_2, with y_2 and z_2 linking the call
            // and the continuation.
            if (e) {
                val cancellable = g_2(1, hh1.l(continuation))
                cancellable.t()
                cancellable.v(y_2(adaptedCall, 1))
                adaptedCall.B(z_2(cancellable, 1))
                val result = cancellable.s()
                if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    hh1.o(continuation)
                }
                return result
            }
            return d_2.d(adaptedCall, continuation)
        } catch (error: VirtualMachineError) {
            throw error
        } catch (error: ThreadDeath) {
            throw error
        } catch (error: LinkageError) {
            throw error
        } catch (error: Throwable) {
            // Other throwables go to d_2.L with the continuation, and the method reports
            // suspension. The fatal JVM errors above are rethrown directly.
            d_2.L(error, continuation)
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
    }
}
