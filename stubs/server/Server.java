// Stands in for the app's own backend (the main API, the quiz/exam/product/files hosts, ip-api.com and
// bing.com), which cannot be had: a small HTTP server on this machine that answers the endpoints the
// app calls from what it holds (the accounts it registered, the results and histories it was sent)
// and from its own data files under stubs/server/data.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts with {@link #start()} (a free port; the tests and the app's start command call it) or
 * from the command line with an optional port. Starting sets the app's server setting, the system
 * property "app.server.url", to this server's address.
 */
public final class Server {
    public static final String URL_PROPERTY = "app.server.url";
    public static final String DATA_PROPERTY = "server.data";

    private static HttpServer http;
    private static ServerSocket front;
    private static Store store;

    private final Map<String, Route> routes = new HashMap<>();

    interface Route {
        Reply handle(Request request) throws IOException;
    }

    private Server() {
    }

    /** Starts the server on a free port, or returns the port it already runs on. */
    public static synchronized int start() throws IOException {
        return start(0);
    }

    public static synchronized int start(int port) throws IOException {
        if (http == null) {
            store = new Store(dataDir());
            Server server = new Server();
            new Accounts(store).register(server);
            new Content(store).register(server);
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", server::dispatch);
            ExecutorService threads = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "server");
                thread.setDaemon(true);
                return thread;
            });
            http.setExecutor(threads);
            http.start();
            front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            ServerSocket listening = front;
            int inner = http.getAddress().getPort();
            threads.execute(() -> {
                while (!listening.isClosed()) {
                    try {
                        Socket client = listening.accept();
                        threads.execute(() -> relay(client, inner, threads));
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            });
        }
        int bound = front.getLocalPort();
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + bound + "/");
        return bound;
    }

    /** Stops the server and forgets everything it was sent. */
    public static synchronized void stop() {
        if (http != null) {
            try {
                front.close();
            } catch (IOException e) {
                // already closed
            }
            http.stop(0);
            http = null;
            store = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("server listening on http://127.0.0.1:" + port + "/ (" + URL_PROPERTY + ")");
    }

    /** The data files: the system property server.data, else stubs/server/data of the project. */
    static File dataDir() {
        String configured = System.getProperty(DATA_PROPERTY);
        if (configured != null) {
            return new File(configured);
        }
        File dir = new File(System.getProperty("user.dir"));
        while (dir != null && !new File(dir, "stubs/server/data").isDirectory()) {
            dir = dir.getParentFile();
        }
        return new File(dir == null ? new File(".") : dir, "stubs/server/data");
    }

    /**
     * The JDK's server answers 400, before any handler runs, a request whose target holds a '%' not followed by two
     * hex digits; the image search sends "pq=%@" as the real search host accepts it. The front on the public port
     * writes such a '%' as "%25" and hands each request on to the server, one request per connection.
     */
    private static void relay(Socket client, int inner, ExecutorService threads) {
        try (Socket c = client; Socket back = new Socket(InetAddress.getLoopbackAddress(), inner)) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            InputStream backIn = new BufferedInputStream(back.getInputStream());
            String head = head(in);
            if (head == null) {
                return;
            }
            int lineEnd = head.indexOf("\r\n");
            String line = head.substring(0, lineEnd).replaceAll("%(?![0-9A-Fa-f]{2})", "%25");
            back.getOutputStream().write(closing(line + head.substring(lineEnd)).getBytes(StandardCharsets.ISO_8859_1));
            threads.execute(() -> {
                try {
                    in.transferTo(back.getOutputStream());
                } catch (IOException e) {
                    // the exchange ended
                }
            });
            String reply = head(backIn);
            if (reply != null) {
                c.getOutputStream().write(closing(reply).getBytes(StandardCharsets.ISO_8859_1));
                backIn.transferTo(c.getOutputStream());
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** The head of a request or reply (up to and with its blank line), or null at the end of the stream. */
    private static String head(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int b;
        while (!head.toString().endsWith("\r\n\r\n")) {
            if ((b = in.read()) < 0) {
                return null;
            }
            head.append((char) b);
        }
        return head.toString();
    }

    /** The head with "Connection: close" in place of any Connection header. */
    private static String closing(String head) {
        return head.replaceAll("(?im)^connection:.*\r\n", "").replaceFirst("\r\n\r\n$", "\r\nConnection: close\r\n\r\n");
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Route route = routes.get(request.path);
            if (route == null) {
                route = routes.get(request.path.substring(0, request.path.lastIndexOf('/') + 1));
            }
            if (route == null) {
                route = routes.get(request.path.substring(0, request.path.indexOf('/') + 1));
            }
            reply = route == null ? Reply.notFound() : route.handle(request);
        } catch (RuntimeException e) {
            reply = Reply.text(400, String.valueOf(e.getMessage()));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One request: its path (without the leading "/" and "resapi/"), query, form and JSON body. */
    static final class Request {
        final String method;
        final String path;
        final String host;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        JsonObject json;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String raw = exchange.getRequestURI().getRawPath().substring(1);
            path = raw.startsWith("resapi/") ? raw.substring("resapi/".length()) : raw;
            host = exchange.getRequestHeaders().getFirst("Host");
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            parse(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            } else if (type.startsWith("application/json") && !body.isEmpty()) {
                JsonElement element = JsonParser.parseString(body);
                json = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.put(name, value);
            }
        }

        static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }

        /** The parameter, or "" when it was not sent. */
        String get(String name) {
            return params.getOrDefault(name, "");
        }

        int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The address this request reached, for links back to this server. */
        String base() {
            return "http://" + host + "/";
        }
    }

    static final class Reply {
        private static final Gson GSON = new Gson();

        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(Object value) {
            String text = value instanceof JsonElement ? value.toString() : GSON.toJson(value);
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply notFound() {
            return text(404, "not found");
        }
    }
}
