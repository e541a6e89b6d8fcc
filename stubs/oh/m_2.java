// Stands in for the R8-renamed kotlin.jvm.internal.Lambda (base of compiled Kotlin lambdas).
package oh;

import kotlin.jvm.internal.Lambda;

public abstract class m_2 extends Lambda<Object> {
    public m_2(int arity) { super(arity); }
}
