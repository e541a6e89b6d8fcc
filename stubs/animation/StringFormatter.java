// Stands in for the R8 outlines of StringBuilder chains that the sources call under this name:
// each starts a builder with the given parts, and the caller appends the rest.
package animation;

public final class StringFormatter {
    private StringFormatter() {}

    public static StringBuilder concatInt(String first, int value, String second) {
        return new StringBuilder().append(first).append(value).append(second);
    }

    public static StringBuilder concatTwoInts(String first, int value, String second, int value2, String third) {
        return new StringBuilder().append(first).append(value).append(second).append(value2).append(third);
    }
}
