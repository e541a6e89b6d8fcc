/*
 * Holds a URL together with a retry count and an expiry time in milliseconds, all set once.
 */
package crashreport;

import java.net.URL;

public final class TimedUrl {
    public final long expiryMillis;
    public final URL url;
    public final int retryCount;

    public TimedUrl(int retryCount, URL url, long expiryMillis) {
        this.retryCount = retryCount;
        this.url = url;
        this.expiryMillis = expiryMillis;
    }
}
