// Stands in for the R8-renamed kotlin.jvm.internal.Ref.BooleanRef (element renamed N): a shared,
// changeable boolean captured by lambdas.
package oh;

public final class u_2 {
    public boolean N;

    @Override
    public String toString() { return String.valueOf(N); }
}
