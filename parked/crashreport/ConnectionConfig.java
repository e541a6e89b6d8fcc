/*
 * Holds a URL, a RequestPayload and an API key string as final fields set once by the constructor.
 */
package crashreport;

import payload.RequestPayload;

import java.net.URL;

public final class ConnectionConfig {
    public final RequestPayload store;
    public final URL url;
    public final String apiKey;

    public ConnectionConfig(URL url, RequestPayload store, String apiKey) {
        this.url = url;
        this.store = store;
        this.apiKey = apiKey;
    }
}
