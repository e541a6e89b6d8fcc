// Stands in for the R8-renamed kotlin.jvm.internal.Ref.IntRef (element renamed N): a shared,
// changeable int captured by lambdas.
package oh;

public final class w_2 {
    public int N;

    @Override
    public String toString() { return String.valueOf(N); }
}
