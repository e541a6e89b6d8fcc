package listener;

/**
 * Receives a parsed reply, or null when the request failed.
 */
public interface ResultListener {
    void onResult(Object data);
}
