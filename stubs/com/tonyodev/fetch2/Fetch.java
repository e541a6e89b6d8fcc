// Replacement for Fetch2's Fetch (com.tonyodev.fetch2; the library is not served): queues
// requests and downloads each URL into its file over OkHttp, at most the configured number at
// once, telling the added listeners on the main thread (see FetchListener). A failed download
// leaves no partial file.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Fetch {
    public static final class Impl {
        private Impl() {
        }

        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Fetch(configuration);
        }
    }

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor;
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Fetch(FetchConfiguration configuration) {
        executor = Executors.newFixedThreadPool(Math.max(1, configuration.concurrentLimit));
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    /**
     * onFailed is never called here, unlike Fetch2, which reports an enqueue failure through it; a
     * failed download reaches listeners only through onError.
     */
    public Fetch enqueue(Request request, Func<Request> onEnqueued, Func<Error> onFailed) {
        // The id is the request's own and nothing is stored, so the download is not kept across
        // restarts as Fetch2 keeps it in its database.
        Download download = new Download(request.getId());
        tell(listener -> listener.onAdded(download));
        tell(listener -> listener.onQueued(download, false));
        if (onEnqueued != null) {
            mainHandler.post(() -> onEnqueued.call(request));
        }
        executor.execute(() -> run(request, download));
        return this;
    }

    private void run(Request request, Download download) {
        tell(listener -> listener.onStarted(download, new ArrayList<>(), 1));
        File file = new File(request.file);
        try (Response response = client.newCall(new okhttp3.Request.Builder().url(request.url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Throwable cause = new IOException("HTTP " + response.code() + " for " + request.url);
                tell(listener -> listener.onError(download, Error.HTTP_NOT_SUCCESSFUL, cause));
                return;
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            long total = body.contentLength();
            long done = 0;
            long startedAt = System.currentTimeMillis();
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                    out.write(buffer, 0, read);
                    done += read;
                    long elapsed = Math.max(1, System.currentTimeMillis() - startedAt);
                    long bytesPerSecond = done * 1000 / elapsed;
                    long eta = total < 0 || bytesPerSecond == 0 ? -1 : (total - done) * 1000 / bytesPerSecond;
                    tell(listener -> listener.onProgress(download, eta, bytesPerSecond));
                }
            }
            tell(listener -> listener.onCompleted(download));
        } catch (IOException e) {
            file.delete();
            tell(listener -> listener.onError(download, Error.IO_ERROR, e));
        }
    }

    private interface Event {
        void tell(FetchListener listener);
    }

    private void tell(Event event) {
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                event.tell(listener);
            }
        });
    }
}
