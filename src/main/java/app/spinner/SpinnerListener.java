/*
 * Callback for a tapped spinner row; it receives the item's index in the full list, its text, and
 * a source string.
 */
package app.spinner;

public interface SpinnerListener {
    void onItemSelected(int position, String item, String source);
}
