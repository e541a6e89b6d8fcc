// Stands in for the R8 outline of a three-part StringBuilder chain that the sources call under this
// name.
package text;

public final class TextUtil {
    private TextUtil() {}

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
