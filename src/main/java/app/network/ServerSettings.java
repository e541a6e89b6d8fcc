package app.network;

/**
 * The one setting every base URL and host of the app is read through: the system property
 * "app.server.url" (for example http://127.0.0.1:8765/). The backend replacement in stubs/server
 * sets it when it starts, so the main API, the quiz/exam/product/files hosts, ip-api.com, bing.com
 * and the download URLs all reach that server on this machine.
 */
public final class ServerSettings {
    public static final String PROPERTY = "app.server.url";
    public static final String DEFAULT_URL = "http://127.0.0.1:8765/";

    private ServerSettings() {
    }

    /** The server's root, always ending in "/". */
    public static String baseUrl() {
        String url = System.getProperty(PROPERTY, DEFAULT_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The address the code names, moved to the server: its scheme and host are replaced by the
     * setting and its path and query are kept, so "http://ip-api.com/json" becomes base + "json".
     */
    public static String url(String address) {
        int scheme = address.indexOf("://");
        int pathStart = scheme < 0 ? 0 : address.indexOf('/', scheme + 3);
        String path = pathStart < 0 ? "" : address.substring(pathStart + 1);
        return baseUrl() + path;
    }
}
