/*
 * Callback that receives a string value with a boxed enabled flag.
 */
package app.banner.events;

public interface StringFlagCallback {
    void onStringFlag(String value, Boolean isEnabled);
}
