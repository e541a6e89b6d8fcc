// Replacement for PRDownloader's DownloadRequest (com.downloader; the library is not served): one
// download of url into dirPath/fileName. It runs on PRDownloader's pool over OkHttp; progress goes
// to the progress listener, and at the end the listener hears onDownloadComplete() or
// onError(Error), all on the main thread. A failed download leaves no partial file.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnProgressListener progressListener;
    private OnStartOrResumeListener startOrResumeListener;
    private OnPauseListener pauseListener;
    private OnCancelListener cancelListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /** Told on the main thread when the download starts. */
    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.startOrResumeListener = listener;
        return this;
    }

    /** Kept for the app's calls; this replacement never pauses a download. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.pauseListener = listener;
        return this;
    }

    /** Kept for the app's calls; downloads stopped by PRDownloader.cancelAll() are not reported. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        int id = nextId.getAndIncrement();
        OnStartOrResumeListener onStart = startOrResumeListener;
        if (onStart != null) {
            mainHandler.post(onStart::onStartOrResume);
        }
        PRDownloader.executor().execute(() -> {
            File file = new File(dirPath, fileName);
            try {
                fetchInto(file);
                mainHandler.post(listener::onDownloadComplete);
            } catch (IOException e) {
                file.delete();
                Error error = new Error(e.getMessage() == null ? e.toString() : e.getMessage());
                mainHandler.post(() -> listener.onError(error));
            }
        });
        return id;
    }

    private void fetchInto(File file) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = PRDownloader.client().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                    out.write(buffer, 0, read);
                    done += read;
                    OnProgressListener listener = progressListener;
                    if (listener != null) {
                        Progress progress = new Progress(done, total);
                        mainHandler.post(() -> listener.onProgress(progress));
                    }
                }
            }
        }
    }
}
