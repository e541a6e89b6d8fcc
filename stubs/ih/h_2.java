// Stands in for the R8-renamed kotlin.coroutines.jvm.internal.SuspendLambda (create renamed p,
// invokeSuspend renamed s); it is a real SuspendLambda, so kotlinx.coroutines can run it.
package ih;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda {
    public h_2(int arity, Continuation completion) { super(arity, completion); }

    public abstract Continuation p(Object value, Continuation completion);

    public abstract Object s(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) { return p(value, completion); }

    @Override
    protected final Object invokeSuspend(Object result) { return s(result); }
}
