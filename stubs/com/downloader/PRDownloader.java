// Replacement for PRDownloader (com.downloader; the library is not served): downloads a URL into
// dirPath/fileName over OkHttp on a background pool, reporting progress and the outcome on the
// main thread (see DownloadRequest).
package com.downloader;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class PRDownloader {
    private static OkHttpClient client;
    private static ExecutorService executor;

    private PRDownloader() {
    }

    public static synchronized void initialize(Context context, PRDownloaderConfig config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Stops the running downloads; a later download starts a new pool. */
    public static synchronized void shutDown() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Cancels every running download (the screen that started them is closing). */
    public static synchronized void cancelAll() {
        shutDown();
    }

    static synchronized OkHttpClient client() {
        if (client == null) {
            initialize(null, PRDownloaderConfig.newBuilder().build());
        }
        return client;
    }

    static synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
        return executor;
    }
}
