package listener;

/**
 * Receives the raw reply to a submitted online test, or null when the request failed.
 */
public interface SubmitCallback {
    void onResult(String resultJson);
}
