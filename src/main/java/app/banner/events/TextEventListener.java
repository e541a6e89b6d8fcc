/*
 * WebBridge sends the same five strings here for both text clicks and text changes.
 */
package app.banner.events;

public interface TextEventListener {
    void onText(String type, String value, String extra, String mode, String origin);
}
