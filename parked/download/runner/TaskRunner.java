/*
 * TaskRunner packs one of many small jobs into a single Runnable. The kind field picks the branch
 * in run(), and target and argument are the two objects that branch casts and works on. Kinds 14
 * and 15 drive downloads: 14 runs a whole download through its manager's runnable map and
 * registry, and 15 streams one byte range into the shared output writer while keeping a per-slice
 * progress file. Other kinds apply thread priority and policy before running a runnable, complete
 * result holders or completion sources, store flags or lists, force event sending, open
 * preferences lazily, relay download status to listener callbacks, and rebuild download requests
 * for a batch callback. Callers must pair each kind with the target and argument types its branch
 * casts to, or the cast throws ClassCastException.
 */
package download.runner;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.util.Log;

import androidx.fragment.app.w_2;

import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.tg1;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.tiktok.appevents.TTAppEventLogger;

import dh.CollectionUtils;
import dh.ErrorAwareFragment;

import app.exam.callback2.DownloadEventRouter;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kf.CoroutineFailure;
import kf.PracticeQuestionChildBinding;
import kf.ProcessState;

import app.tasks2.DownloaderInitializer;

import a1.StringFormatter;

import uh.HtmlUtils;

import kg.Download;
import kg.DownloadBuilder;
import kg.DownloadError;
import kg.DownloadImpl;
import kg.DownloadListener;
import kg.EnqueueAction;

import lg.DownloadInfo;

import ng.DownloadManager;
import ng.DownloadRunnable;
import ng.FileDownloader;

import app.ui.binding.FetchHandler;

import pg.ProgressCallback;
import qe.LazyValue;
import cc.ProgressHandler;
import ce.ExplainLayoutBinding;
import zd.ListStore;
import xd.FlagStore;
import de.ForcedSendTask;
import h9.Priority;
import h9.Transport;
import k9.Event;
import k9.TransportImpl;
import k9.TransportRuntime;
import tb.CompletionSource;
import ze.PerfStorage;
import if_.ChangeEvent;
import if_.ChangeHandler;
import cf.Tracer;
import jf.Logger;
import sd.TaskResult;
import sd.ThreadConfig;
import u.ResultSink;
import app.language.ResultHolder;
import ch.ValuePair;
import l2.BatchCallback;
import tg.DownloadBlock;
import tg.FileRequest;
import tg.FileSlice;
import tg.HeaderMap;
import tg.OutputWriter;
import tg.ServerResponse;

public final class TaskRunner implements Runnable {

    /**
     * Picks the branch in run(). Values 0 and 2 through 18 have their own branches, and any other
     * value falls to the last branch.
     */
    public final int kind;
    /**
     * The meaning of target and argument depends on kind. Each branch casts them to the types it
     * needs.
     */
    public final Object target;
    public final Object argument;

    /**
     * While pending.active is null, the LazyValue itself is parked in pending.queued without being
     * evaluated. Once active exists, lazy.get() is evaluated and its value goes into active
     * instead.
     */
    private void deliverValue() {
        PracticeDelayedTask pending = (PracticeDelayedTask) target;
        LazyValue lazy = (LazyValue) argument;
        Object item = lazy;
        // Holding pending's monitor makes the null check on active and the add a single step with
        // respect to any other code that also locks pending.
        synchronized (pending) {
            Set set;
            if (pending.active == null) {
                set = pending.queued;
            } else {
                set = pending.active;
                item = lazy.get();
            }
            set.add(item);
        }
    }

    /**
     * Runs one download on the calling thread. It builds the download's runnable and attaches a
     * progress callback under the manager lock, then runs the transfer outside the lock.
     * Afterwards it marks the download finished and, whatever the outcome, broadcasts a backoff
     * reset for the manager's namespace.
     */
    private void startDownload() {
        Download download = (Download) target;
        DownloadManager manager = (DownloadManager) argument;
        ij1.l("$download", download);
        ij1.l("this$0", manager);
        try {
            // Produces names such as "main-42" for namespace "main" and id 42. A failure here is
            // swallowed, so the download still proceeds.
            Thread.currentThread().setName(((DownloadInfo) download).namespace + "-" + ((DownloadInfo) download).id);
        } catch (Exception ignored) {
            // Ignored
        }
        try {
            DownloadRunnable file = manager.createRunnable(download);
            Object lock = manager.lock;
            boolean z = false;
            synchronized (lock) {
                // The id must already be present in runnables. If some other path removed it
                // before this thread took the lock, no callback is attached and the runnable is
                // never run.
                if (manager.runnables.containsKey(((DownloadInfo) download).id)) {
                    DownloadListener listener = (DownloadListener) manager.listenerHolder.listener;
                    boolean reportProgress = manager.reportProgress;
                    int throttleMs = manager.throttleMs;
                    ProgressHandler handler = manager.progressHandler;
                    file.setProgressCallback(new ProgressCallback(handler, listener, reportProgress, throttleMs));
                    manager.runnables.put(((DownloadInfo) download).id, file);
                    manager.runnableRegistry.register(((DownloadInfo) download).id, file);
                    manager.logger.info("DownloadManager starting download " + download);
                    z = true;
                }
            }
            // The transfer runs after the synchronized block, so manager.lock is not held for the
            // length of the download.
            if (z) {
                file.run();
            }
            manager.finishDownload(download);
            // The queue signal is only raised on a normal return. If an exception is thrown, only
            // the logging and the finally block run.
            manager.queueSignal.signal();
        } catch (Exception exception) {
            manager.logger.error("DownloadManager failed to start download " + download, exception);
        } finally {
            manager.finishDownload(download);
            // The broadcast is sent on every exit path and is limited to this app's own package.
            // It carries the manager namespace as an extra.
            Intent intent = new Intent("com.tonyodev.fetch2.action.QUEUE_BACKOFF_RESET");
            intent.setPackage(manager.context.getPackageName());
            intent.putExtra("com.tonyodev.fetch2.extra.NAMESPACE", manager.namespace);
            manager.context.sendBroadcast(intent);
        }
    }

    /**
     * Downloads one slice's byte range. A DownloadBlock mirrors the slice for progress reports,
     * and the request resumes at startBytes plus the bytes already downloaded. Data arrives in
     * 8192-byte chunks and is written at absolute offsets through the writer shared by all slices.
     * The running count is saved to the slice file after each chunk. onSliceFinished is called on
     * every path.
     */
    private void downloadSlice() {
        FileDownloader downloader = (FileDownloader) target;
        FileSlice slice = (FileSlice) argument;
        ij1.l("this$0", downloader);
        ij1.l("$fileSlice", slice);
        try {
            // Produces names such as "main-42-Slice-3".
            Thread.currentThread().setName(downloader.getDownloadInfo().namespace + "-" + downloader.getDownloadInfo().id + "-Slice-" + slice.position);
        } catch (Exception ignored) {
            // Ignored
        }
        DownloadBlock block = new DownloadBlock();
        block.downloadId = slice.id;
        block.blockPosition = slice.position;
        block.downloadedBytes = slice.downloaded;
        block.startByte = slice.startBytes;
        block.endByte = slice.endBytes;
        DownloadInfo info = downloader.getDownloadInfo();
        long startBytes = slice.startBytes;
        // The range starts after the bytes already saved. For example, startBytes 1000 with 300
        // downloaded resumes at byte 1300.
        FileRequest request = tg1.N(info, slice.downloaded + startBytes, 0L, null, slice.position + 1, 12);
        ServerResponse response = null;
        RandomAccessFile file = null;
        try {
            // The slice file is located by download id, temp directory and slice position. It is
            // opened read-write, so an existing count can be overwritten.
            File sliceFile = HtmlUtils.getFile(tg1.D(slice.id, downloader.fileTempDir, slice.position));
            file = new RandomAccessFile(sliceFile, "rw");
            response = downloader.httpDownloader.execute(request, downloader.requestMonitor);
            // The body is read only for a non-null, successful response while the downloader is
            // neither interrupted nor terminated.
            if (!downloader.interrupted && !downloader.terminated && response != null && response.successful) {
                downloader.httpDownloader.onRequestAccepted(request);
                byte[] buffer = new byte[8192];
                InputStream input = response.byteStream;
                int read;
                if (input != null) {
                    read = input.read(buffer, 0, 8192);
                } else {
                    read = -1;
                }
                long endBytes = slice.endBytes;
                // An endBytes below 1 is clamped to 0, which makes remaining zero or negative. The
                // loop then stops at once unless lengthUnknown is set, in which case it runs until
                // the stream ends.
                if (endBytes < 1L) {
                    endBytes = 0L;
                }
                // For example, startBytes 1000, endBytes 2000 and 300 downloaded give 700 bytes
                // remaining.
                long remaining = endBytes - (slice.startBytes + slice.downloaded);
                long nanoTime = System.nanoTime();
                while (true) {
                    // The loop stops when a known length is fully written, when the stream returns
                    // -1, or when either stop flag is set.
                    if (!downloader.lengthUnknown && remaining <= 0L || read == -1) {
                        break;
                    }
                    if (downloader.terminated || downloader.interrupted) {
                        break;
                    }
                    int nextRead;
                    // Never write past the end of the slice; -1 ends the loop after this chunk
                    if (!downloader.lengthUnknown && read > remaining) {
                        // For example, with remaining 100 and a read of 8192, only 100 bytes are
                        // written.
                        read = (int) remaining;
                        nextRead = -1;
                    } else {
                        nextRead = read;
                    }
                    // This is the absolute offset in the output. Seeking and writing under
                    // downloader.lock keeps each chunk contiguous even though every slice shares
                    // one writer.
                    long position = slice.startBytes + slice.downloaded;
                    synchronized (downloader.lock) {
                        // The flags are checked again inside the lock because another thread may
                        // set them after the loop's check and before this thread gets the lock.
                        if (!downloader.terminated && !downloader.interrupted) {
                            OutputWriter writer = downloader.outputWriter;
                            if (writer != null) {
                                writer.seekTo(position);
                            }
                            writer = downloader.outputWriter;
                            if (writer != null) {
                                writer.write(buffer, read);
                            }
                            if (!downloader.terminated && !downloader.interrupted) {
                                long count = read;
                                slice.downloaded = slice.downloaded + count;
                                // The slice file keeps only the number of bytes downloaded so far
                                file.seek(0L);
                                // Truncating before writeLong leaves the file holding exactly the
                                // 8-byte count. downloadedBytes is the total across all slices.
                                file.setLength(0L);
                                file.writeLong(slice.downloaded);
                                downloader.downloadedBytes += count;
                            }
                            // Progress is reported at most once per progressIntervalMs. The timer
                            // resets only when a report interval has elapsed.
                            if (HtmlUtils.hasIntervalElapsed(nanoTime, System.nanoTime(), downloader.progressIntervalMs)) {
                                if (!downloader.terminated && !downloader.interrupted) {
                                    block.downloadedBytes = slice.downloaded;
                                    ProgressCallback callback = downloader.progressCallback;
                                    if (callback != null) {
                                        callback.onBlockUpdated(downloader.getDownloadInfo(), block, downloader.sliceCount);
                                    }
                                }
                                nanoTime = System.nanoTime();
                            }
                        }
                    }
                    // The next chunk is read only if the downloader has not stopped and this chunk
                    // was not clipped. Otherwise read takes nextRead, so a clipped chunk (-1) ends
                    // the loop and a stop flag ends it on the next check.
                    if (!downloader.terminated && !downloader.interrupted && nextRead != -1) {
                        InputStream stream = response.byteStream;
                        if (stream != null) {
                            read = stream.read(buffer, 0, 8192);
                        } else {
                            read = -1;
                        }
                        // remaining is recomputed only when the length is known. With
                        // lengthUnknown it is never used to end the loop.
                        if (!downloader.lengthUnknown) {
                            remaining = endBytes - (slice.startBytes + slice.downloaded);
                        }
                    } else {
                        read = nextRead;
                    }
                }
            } else {
                // A null or unsuccessful response throws with its own message. If a stop flag is
                // already set, the slice ends quietly instead.
                if (response == null && !downloader.terminated && !downloader.interrupted) {
                    throw new w_2("empty_response_body");
                }
                if (response != null && !response.successful && !downloader.terminated && !downloader.interrupted) {
                    throw new w_2("request_not_successful");
                }
                if (!downloader.terminated && !downloader.interrupted) {
                    throw new w_2("unknown");
                }
            }
        } catch (Exception exception) {
            // Failures are logged and kept in lastException rather than rethrown, so the slice
            // thread still returns normally.
            downloader.logger.error("FileDownloader downloads slice " + slice, exception);
            downloader.lastException = exception;
        } finally {
            // Disconnect and close each have their own try block, so a failure in one does not
            // skip the other or the onSliceFinished call.
            if (response != null) {
                try {
                    downloader.httpDownloader.disconnect(response);
                } catch (Exception exception) {
                    downloader.logger.error("FileDownloader", exception);
                }
            }
            if (file != null) {
                try {
                    file.close();
                } catch (Exception exception) {
                    downloader.logger.error("FileDownloader", exception);
                }
            }
            downloader.onSliceFinished();
        }
    }

    /**
     * The second parameter becomes kind and the third becomes argument, whatever their parameter
     * names suggest.
     */
    public TaskRunner(Object task, int priority, Object executor) {
        this.kind = priority;
        this.target = task;
        this.argument = executor;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                deliverValue();
                return;
            case 2:
                ThreadConfig config = (ThreadConfig) this.target;
                Runnable runnable = (Runnable) argument;
                // The priority, and the policy when non-null, apply to the current thread and stay
                // in effect after the wrapped runnable returns.
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy policy = config.policy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                runnable.run();
                return;
            case 3:
                Callable callable = (Callable) this.target;
                ResultHolder holder = (ResultHolder) this.argument;
                // Exactly one of setResult or setError is called on the holder's TaskResult,
                // depending on whether the callable returned or threw.
                try {
                    Object callResult = callable.call();
                    ResultSink taskResult = (TaskResult) holder.target;
                    int res = TaskResult.resultTag;
                    taskResult.setResult(callResult);
                    return;
                } catch (Exception e) {
                    ResultSink taskResult2 = (TaskResult) holder.target;
                    int res = TaskResult.resultTag;
                    taskResult2.setError(e);
                    return;
                }
            case 4:
                FlagStore store = (FlagStore) this.target;
                String key = (String) this.argument;
                // The flag for this key is always stored as false.
                store.setFlag(key, Boolean.FALSE);
                return;
            case 5:
                ExplainLayoutBinding binding = (ExplainLayoutBinding) this.target;
                List list = (List) this.argument;
                ((ListStore) binding.store).store((String) binding.key, list);
                return;
            case 6:
                ForcedSendTask task = (ForcedSendTask) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                task.getClass();
                try {
                    Transport transport = task.transport;
                    Priority priority = Priority.HIGHEST;
                    // Only a TransportImpl can be forced. It gets a HIGHEST-priority event from
                    // its backend and schedules it with the runtime scheduler. Any other transport
                    // just logs a warning, at level 5 (WARN), if that level is loggable.
                    if (transport instanceof TransportImpl) {
                        Event forced = ((TransportImpl) transport).backend.forPriority(priority);
                        TransportRuntime.getInstance().scheduler.schedule(forced, 1);
                    } else {
                        String tag = DownloaderInitializer.tagFor("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (Exception ignored) { // Ignored
                }
                // Exceptions above are swallowed, so the latch is always counted down and a
                // waiting thread is not left blocked.
                countDownLatch.countDown();
                return;
            case 7:
                ((l1_2) this.target).a((Intent) this.argument);
                return;
            case 8:
                com.google.firebase.messaging.o_2 worker = (com.google.firebase.messaging.o_2) this.target;
                CompletionSource completionSource = (CompletionSource) this.argument;
                worker.getClass();
                try {
                    // The completion source receives either the worker's returned value or the
                    // exception it threw.
                    completionSource.setResult(worker.b());
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            case 9:
                PerfStorage storage = (PerfStorage) this.target;
                Context context = (Context) this.argument;
                // The preferences are opened once, in private mode (0). The step is skipped if
                // they already exist or if the context is null.
                if (storage.prefs == null && context != null) {
                    storage.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    return;
                }
                return;
            case 10:
                AppStartTrace trace = (AppStartTrace) this.target;
                com.google.protobuf.t_2 builder = (CoroutineFailure) this.argument;
                Logger logger = AppStartTrace.j0;
                trace.getClass();
                trace.O.c((PracticeQuestionChildBinding) builder.h(), ProcessState.FOREGROUND_BACKGROUND);
                return;
            case 11:
                ChangeHandler handler = (ChangeHandler) this.target;
                ChangeEvent changeEvent = (ChangeEvent) this.argument;
                Tracer tracer = ChangeHandler.tracer;
                handler.getClass();
                // Applies the event's key and value to the handler.
                handler.apply(changeEvent.key, changeEvent.value);
                return;
            case 12:
                TTAppEventLogger.c((TTAppEventLogger) this.target, (List) this.argument);
                return;
            case 13:
                TTAppEventLogger.f((TTAppEventLogger) this.target, (TTAppEventLogger.FlushReason) this.argument);
                return;
            case 14:
                startDownload();
                return;
            case 15:
                downloadSlice();
                return;
            case 16:
                DownloadInfo downloadInfo = (DownloadInfo) this.target;
                DownloadListener downloadListener = (DownloadListener) this.argument;
                ij1.l("$it", downloadInfo);
                ij1.l("$listener", downloadListener);
                // Each status ordinal maps to one listener callback. Ordinals 0, 2 and anything
                // above 9 produce no callback. A queued download is reported with false as the
                // second argument.
                switch (downloadInfo.status.ordinal()) {
                    case 1:
                        ((DownloadEventRouter) downloadListener).onDownloadQueued(downloadInfo, false);
                        return;
                    case 3:
                        ((DownloadEventRouter) downloadListener).onDownloadPaused(downloadInfo);
                        return;
                    case 4:
                        ((DownloadEventRouter) downloadListener).onDownloadCompleted(downloadInfo);
                        return;
                    case 5:
                        ((DownloadEventRouter) downloadListener).onDownloadCancelled(downloadInfo);
                        return;
                    case 6:
                        ((DownloadEventRouter) downloadListener).onError(downloadInfo, downloadInfo.error, null);
                        return;
                    case 7:
                        ((DownloadEventRouter) downloadListener).onDownloadRemoved(downloadInfo);
                        return;
                    case 8:
                        ((DownloadEventRouter) downloadListener).onDownloadDeleted(downloadInfo);
                        return;
                    case 9:
                        ((DownloadEventRouter) downloadListener).onDownloadAdded(downloadInfo);
                        return;
                    default:
                        return;
                }
            case 17:
                BatchCallback fetchListener = (BatchCallback) this.target;
                List<ValuePair> downloadPairs = (List) this.argument;
                ij1.l("$downloadPairs", downloadPairs);
                // With a null listener the pairs are dropped and nothing is built.
                if (fetchListener != null) {
                    List<ValuePair> pairs = downloadPairs;
                    List arrayList = new ArrayList(CollectionUtils.sizeOrDefault(pairs, 10));
                    for (ValuePair valuePair : pairs) {
                        DownloadInfo first = (DownloadInfo) (Download) valuePair.first;
                        String url = first.url;
                        String file = first.file;
                        // Each download is copied into a fresh DownloadImpl with the same url,
                        // file and settings. Its extras go into a new HeaderMap, so the request
                        // does not share the original extras object.
                        DownloadBuilder request = new DownloadImpl(url, file);
                        request.group = first.group;
                        request.headers.putAll(first.headers);
                        request.setPriority(first.priority);
                        request.setNetworkType(first.networkType);
                        EnqueueAction action = first.enqueueAction;
                        ij1.l("<set-?>", action);
                        request.enqueueAction = action;
                        request.fileType = first.fileType;
                        request.tag = first.tag;
                        HeaderMap value = first.extras;
                        ij1.l("value", value);
                        Map create = ErrorAwareFragment.toMap(value.values);
                        request.extras = new HeaderMap(create);
                        int maxAttempts = first.maxAttempts;
                        // A negative maxAttempts throws, which abandons the whole batch before the
                        // listener sees any of it.
                        if (maxAttempts < 0) {
                            throw new IllegalArgumentException("The maximum number of attempts has to be greater than -1");
                        }
                        request.maxAttempts = maxAttempts;
                        // The second value of each pair is carried over unchanged next to the
                        // rebuilt request.
                        Object second = valuePair.second;
                        arrayList.add(new ValuePair(request, second));
                    }
                    fetchListener.accept(arrayList);
                    return;
                }
                return;
            case 18:
                BatchCallback fetchListener2 = (BatchCallback) this.target;
                DownloadError error = (DownloadError) this.argument;
                ij1.l("$error", error);
                // Unlike kind 17, this branch does not check the listener for null before calling
                // it.
                fetchListener2.accept(error);
                return;
            default:
                FetchHandler fetchHandler = (FetchHandler) this.target;
                StringFormatter.format(this.argument);
                ij1.l("this$0", fetchHandler);
                ij1.l("$fetchNotificationManager", null);
                Object obj = fetchHandler.lock;
                synchronized (obj) {
                    throw null;
                }
        }
    }
}
