/*
 * Callback interface that receives two strings in a single accept call.
 */
package app.callbacks;

public interface ValuePairCallback {
    void accept(String first, String second);
}
