// Stands in for the R8-renamed kotlin.jvm.internal.Ref.ObjectRef (element renamed N): a shared,
// changeable local captured by lambdas.
package oh;

public final class x_2 implements java.io.Serializable {
    public Object N;

    @Override
    public String toString() { return String.valueOf(N); }
}
