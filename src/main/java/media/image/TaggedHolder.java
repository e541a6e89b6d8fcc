package media.image;

import java.util.List;
/* library internals, provided by the real library; not built:
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
*/

/* library internals, provided by the real library; not built:
import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.internal.ads.cr;
import com.google.android.gms.internal.ads.e10;
import com.google.android.gms.internal.ads.gj1;
import com.google.android.gms.internal.ads.i80;
import com.google.android.gms.internal.ads.iz0;
import com.google.android.gms.internal.ads.r0_2;
import com.google.android.gms.internal.ads.rh_2;
import com.google.android.gms.internal.ads.t61;
import com.google.android.gms.internal.ads.xi_2;
import com.google.android.gms.internal.ads.yh_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.x4_2;
import com.google.android.material.appbar.AppBarLayout;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import adcallback.AdListener;
import adevent.AdEvent;
import adrequest.AdConfig;
import adrequest.AdFormat;
import adresult.LoadResult;
*/
import app.api2.AdsApi;
import app.api2.ImageSearchApi;
import app.language.ApiCallback;
import retrofit2.converter.gson.GsonConverterFactory;
import network.RetrofitBuilder;
import app.banner.events.ImageClickListener;
import retrofit2.converter.scalars.ScalarsConverterFactory;
/* library internals, provided by the real library; not built:
import collection.SmallMap;
import compat.ExamListTypeToken;
import compat.LifecycleCallback;
import compat.ReviewFragment;
import compat.WindowInsetsCompat;
import connection.AdEventListener;
import connection.AdEventSource;
import connection.ServiceClient;
import converters.RequestInterceptor;
import eventbus.EventListener;
import eventbus.EventSource;
import flags.FlagRegistry;
import gson.GsonConverterFactory;
import inject.ContextProvider;
import insets.PageLoader;
import listener.MeasurementListener;
import load.ModelCallback;
import load.ModelParams;
import measurement.AuthInputFragment;
import measurement.ConfigHost;
import measurement.EventConfig;
import measurement.InitState;
import measurement.LevelTable;
import measurement.Session;
import measurement.ViewOwner;
import metrics.ImageDecodeCallback;
import numbers.DecimalParser;
import padding.PaddingState;
import perf.MetricsHolder;
import pool.BytePool;
import resource.ResourceLoader;
import rest.RetrofitBuilder;
import search.SearchCallback;
import store.DownloadDbHelper;
import store.DownloadInfo;
import store.ItemStore;
import tasks.AdExecutors;
import tasks.TaskCallback;
import worker.TaskThread;
import wrappers.Wrapper;
*/

/**
 * Behaviour depends on kind, and each method casts target to the one type it needs. A holder used
 * through a method that doesn't match its kind fails with ClassCastException.
 */
public final class TaggedHolder {
    public final int kind;
    public Object target;
/* library internals, provided by the real library; not built:

    /**
     * Kinds 4, 7 and 10 create their own target, 11 and 12 leave it null, and every other kind
     * wraps this holder itself.
     */
/*
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.target = new Wrapper((Object) null);
                return;
            case 7:
                this.target = new DecimalParser();
                NumberFormat numberFormat = NumberFormat.getInstance();
                if (numberFormat instanceof DecimalFormat) {
                    ((DecimalFormat) numberFormat).getDecimalFormatSymbols().getDecimalSeparator();
                }
                return;
            case 10:
                this.target = new ConcurrentHashMap<>();
                return;
            case 11:
                return;
            case 12:
                this.target = null;
                return;
            default:
                this.target = new Wrapper(24, this);
                return;
        }
    }
*/

    /**
     * The second argument is ignored and target stays null until a method sets it.
     */
    public TaggedHolder(int kind, int ignored) {
        this.kind = kind;
    }

    public TaggedHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Opens the writable database on the calling thread during construction, so any SQLite open or
     * upgrade failure surfaces here.
     */
/* library internals, provided by the real library; not built:
    public TaggedHolder(Context context) {
        this.kind = 6;
        this.target = new DownloadDbHelper(context, "prdownloader.db", null, 1).getWritableDatabase();
    }

    public TaggedHolder(Session session) {
        this.kind = 27;
        this.target = session;
    }

    /**
     * When both flags are on, loading moves to the background executor and this returns at once.
     * Otherwise the loader is built on the calling thread. A null adConfig passes a null ad unit
     * id.
     */
/*
    public static void loadBanner(Context context, AdConfig adConfig, AdListener adLoadListener) {
        AdFormat adFormat = AdFormat.BANNER;
        yh_2.a(context);
        if ((Boolean) xi_2.h.n()) {
            rh_2 flag = yh_2.za;
            if ((Boolean) FlagRegistry.instance.reader.read(flag)) {
                AdExecutors.background.execute(new ExamListTypeToken(context, adConfig, adLoadListener));
                return;
            }
        }
        cr adLoader = new cr(context, adFormat, adConfig == null ? null : adConfig.adUnitId, null, 0);
        adLoader.s(adLoadListener);
    }

    /**
     * Only a one-character string is mapped. Null, empty or longer input such as "ab" stays
     * UNINITIALIZED.
     */
/*
    public static TaggedHolder fromStateString(String value) {
        InitState initState = InitState.UNINITIALIZED;
        if (!TextUtils.isEmpty(value) && value.length() <= 1) {
            initState = AuthInputFragment.fromChar(value.charAt(0));
        }
        return new TaggedHolder(25, initState);
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final DataFetcher buildFetcher(Uri uri) {
        // Needs a holder whose target is a ContentResolver.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 1);
    }

    /**
     * j is a start time from System.currentTimeMillis(); a start 1000 ms ago records 1000.
     */
/*
    @Override
    public final void recordLatency(int i, long j) {
        ((MetricsHolder) this.target).timing.record(i, System.currentTimeMillis() - j);
    }

    @Override
    public final void forwardEvent(AdEvent adEvent) {
        ((EventListener) this.target).onEvent(adEvent);
    }

    /**
     * Insets are kept only when the bar fits system windows, otherwise null is stored. Drawing
     * state and layout are refreshed only when the stored value changes. The caller always gets
     * back the insets it passed in.
     */
/*
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        WindowInsetsCompat windowInsetsCompat2;
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        WeakHashMap weakHashMap = ReviewFragment.registry;
        if (!appBarLayout.getFitsSystemWindows()) {
            windowInsetsCompat2 = null;
        } else {
            windowInsetsCompat2 = windowInsetsCompat;
        }
        if (!Objects.equals(appBarLayout.T, windowInsetsCompat2)) {
            appBarLayout.T = windowInsetsCompat2;
            appBarLayout.setWillNotDraw(!(appBarLayout.l0 != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return windowInsetsCompat;
    }

    @Override
    public final void logTiming(int i, String str, long j) {
        ((MetricsHolder) this.target).timing.log(i, System.currentTimeMillis() - j, null, null, str);
    }

    /**
     * Columns match those read by getItem and getItems. Exceptions are printed and swallowed, so
     * the caller never learns of a failed insert.
     */
/*
    @Override
    public final void addItem(DownloadInfo downloadInfo) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", Integer.valueOf(downloadInfo.id));
            contentValues.put("url", downloadInfo.url);
            contentValues.put("etag", downloadInfo.etag);
            contentValues.put("dir_path", downloadInfo.dirPath);
            contentValues.put("file_name", downloadInfo.fileName);
            contentValues.put("total_bytes", Long.valueOf(downloadInfo.totalBytes));
            contentValues.put("downloaded_bytes", Long.valueOf(downloadInfo.downloadedBytes));
            contentValues.put("last_modified_at", Long.valueOf(downloadInfo.lastModifiedAt));
            ((SQLiteDatabase) this.target).insert("prdownloader", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Object get() {
        // A null package name throws, which keeps this provider's non-null contract.
        String packageName = ((Context) ((ContextProvider) this.target).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    /**
     * Changes only progress and timestamp. The id is bound as an argument, and an unknown id
     * updates nothing.
     */
/*
    @Override
    public final void updateRange(int i, long j, long j2) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("downloaded_bytes", Long.valueOf(j));
            contentValues.put("last_modified_at", Long.valueOf(j2));
            ((SQLiteDatabase) this.target).update("prdownloader", contentValues, "id = ? ", new String[]{String.valueOf(i)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 0 reschedules the client after its next delay and is not forwarded. Other codes are
     * dropped when no listener is set.
     */
/*
    @Override
    public final void onAdEvent(AdEvent adEvent) {
        if (adEvent.code == 0) {
            ServiceClient client = (ServiceClient) this.target;
            client.schedule(null, client.nextDelay());
            return;
        }
        AdEventListener listener = ((ServiceClient) this.target).listener;
        if (listener != null) {
            listener.forwardEvent(adEvent);
        }
    }

    @Override
    public final WindowInsetsCompat applyPadding(View view, WindowInsetsCompat insets, PaddingState paddingState) {
        // Adds to the values already held in paddingState, so each call stacks the insets again.
        // For example, bottom 8 plus inset 24 gives 32.
        paddingState.bottom = insets.bottomInset() + paddingState.bottom;
        WeakHashMap weakHashMap = ReviewFragment.registry;
        int layoutDirection = view.getLayoutDirection();
        // 1 is View.LAYOUT_DIRECTION_RTL. In RTL the start edge is on the right, so start takes
        // the right inset and end takes the left.
        boolean isRtl = layoutDirection == 1;
        int leftInset = insets.leftInset();
        int rightInset = insets.rightInset();
        paddingState.left += isRtl ? rightInset : leftInset;
        paddingState.right += isRtl ? leftInset : rightInset;
        view.setPaddingRelative(paddingState.left, paddingState.top, paddingState.right, paddingState.bottom);
        return insets;
    }

    /**
     * Returns null when no row matches or the query throws. The cursor is closed on every path.
     */
/*
    @Override
    public final DownloadInfo getItem(int id) {
        Cursor cursor = null;
        DownloadInfo downloadInfo = null;
        try {
            cursor = ((SQLiteDatabase) this.target).rawQuery("SELECT * FROM prdownloader WHERE id = " + id, null);
            if (cursor != null && cursor.moveToFirst()) {
                downloadInfo = new DownloadInfo();
                downloadInfo.id = id;
                downloadInfo.url = cursor.getString(cursor.getColumnIndex("url"));
                downloadInfo.etag = cursor.getString(cursor.getColumnIndex("etag"));
                downloadInfo.dirPath = cursor.getString(cursor.getColumnIndex("dir_path"));
                downloadInfo.fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                downloadInfo.totalBytes = cursor.getLong(cursor.getColumnIndex("total_bytes"));
                downloadInfo.downloadedBytes = cursor.getLong(cursor.getColumnIndex("downloaded_bytes"));
                downloadInfo.lastModifiedAt = cursor.getLong(cursor.getColumnIndex("last_modified_at"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return downloadInfo;
    }

    /**
     * Starts a new thread on every call and always reports success.
     */
/*
    @Override
    public final boolean launch(String name) {
        new TaskThread(name).start();
        return true;
    }

*/
    /**
     * Built on first use and cached in target. Converter factories are consulted in the order
     * added, so the scalars converter gets first pick before Gson.
     */
    public final AdsApi getApiService() {
        if ((AdsApi) this.target == null) {
            RetrofitBuilder coreBuilder = new RetrofitBuilder(6);
            coreBuilder.baseUrl(app.network.ServerSettings.url("https://product.backend.example/resapi/"));
            ScalarsConverterFactory requestInterceptor = ScalarsConverterFactory.create();
            ((List) coreBuilder.converterFactories).add(requestInterceptor);
            GsonConverterFactory converterFactory = GsonConverterFactory.create();
            ((List) coreBuilder.converterFactories).add(converterFactory);
            this.target = (AdsApi) coreBuilder.build().create(AdsApi.class);
        }
        AdsApi apiService = (AdsApi) this.target;
        return apiService;
    }

    /**
     * Caches its API in the same target field as getApiService, so one holder must serve only one
     * of the two. Results arrive asynchronously through the callback.
     */
    public final void searchBing(String word, ImageClickListener callback) {
        if ((ImageSearchApi) this.target == null) {
            RetrofitBuilder searchBuilder = new RetrofitBuilder(6);
            searchBuilder.baseUrl(app.network.ServerSettings.url("https://www.bing.com/"));
            ScalarsConverterFactory requestInterceptor = ScalarsConverterFactory.create();
            ((List) searchBuilder.converterFactories).add(requestInterceptor);
            GsonConverterFactory converterFactory = GsonConverterFactory.create();
            ((List) searchBuilder.converterFactories).add(converterFactory);
            this.target = (ImageSearchApi) searchBuilder.build().create(ImageSearchApi.class);
        }
        ImageSearchApi searchApi = (ImageSearchApi) this.target;
        searchApi.searchImages(word).enqueue(new ApiCallback(5, callback));
    }

    /**
     * The result is not reported to any caller, and the platform argument is always "android".
     */
    public final void requestAd(String str, String str2, int i, int i2, int i3, String str3) {
        AdsApi adsApi = getApiService();
        adsApi.recordAdsAction(str, str2, i, i2, i3, str3, "android").enqueue(new ApiCallback(2, null));
    }

/* library internals, provided by the real library; not built:
    @Override
    public final Object convert(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public final List getItems(int days) {
        ArrayList arrayList = new ArrayList<>();
        // days * 86400 is computed in int before the widening multiply, so days must stay below
        // 24856. For example, 7 days gives 604,800,000 ms.
        long period = days * 86400 * 1000L;
        Cursor cursor = null;
        try {
            long before = System.currentTimeMillis() - period;
            // Matches rows last modified at or before the cutoff. No rows or a failed query gives
            // an empty list, never null.
            cursor = ((SQLiteDatabase) this.target).rawQuery("SELECT * FROM prdownloader WHERE last_modified_at <= " + before, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.id = cursor.getInt(cursor.getColumnIndex("id"));
                    downloadInfo.url = cursor.getString(cursor.getColumnIndex("url"));
                    downloadInfo.etag = cursor.getString(cursor.getColumnIndex("etag"));
                    downloadInfo.dirPath = cursor.getString(cursor.getColumnIndex("dir_path"));
                    downloadInfo.fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                    downloadInfo.totalBytes = cursor.getLong(cursor.getColumnIndex("total_bytes"));
                    downloadInfo.downloadedBytes = cursor.getLong(cursor.getColumnIndex("downloaded_bytes"));
                    downloadInfo.lastModifiedAt = cursor.getLong(cursor.getColumnIndex("last_modified_at"));
                    arrayList.add(downloadInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * An unknown id deletes nothing, and errors are printed and swallowed.
     */
/*
    @Override
    public final void remove(int i) {
        try {
            ((SQLiteDatabase) this.target).execSQL("DELETE FROM prdownloader WHERE id = " + i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void registerListener(MeasurementListener listener) {
        m1_2 client = (m1_2) this.target;
        ArrayList listeners = client.e;
        k1_2 wrappedListener;
        // The duplicate check and the add share the list's lock, so a listener equal to one
        // already stored is logged and skipped.
        synchronized (listeners) {
            for (int i = 0; i < client.e.size(); i++) {
                if (listener.equals(((Pair) client.e.get(i)).first)) {
                    Log.w(client.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrappedListener = new k1_2(listener);
            client.e.add(new Pair(listener, wrappedListener));
        }
        // Direct registration runs outside the lock. If it throws one of the listed exceptions, or
        // no handle is present, registration is posted through f instead.
        if (client.i != null) {
            try {
                // lets the RemoteException branch below compile
                if (false) {
                    throw (RemoteException) null;
                }
                client.i.registerOnMeasurementEventListener(wrappedListener);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
                Log.w(client.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        client.f(new com.google.android.gms.internal.measurement.n1_2(client, wrappedListener, 2));
    }

    @Override
    public final boolean encode(Object data, File file, ModelParams modelParams) {
        InputStream inputStream = (InputStream) data;
        // The 64 KiB buffer comes from the pool and goes back in finally on every path.
        byte[] buffer = (byte[]) ((BytePool) this.target).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closed here so that a failed flush on close counts as failure. The second close in
            // finally then has no effect.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // 3 is Log.DEBUG.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((BytePool) this.target).put(buffer);
        }
        return success;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                return super.toString() + "{fragment=" + (com.bumptech.glide.manager.l_2) this.target + "}";
            default:
                return super.toString();
        }
    }

    public final Object loadConfiguration() {
        x4_2 loader = (x4_2) this.target;
        // An unstable client is used so that a provider crash surfaces as an error here rather
        // than ending this process. Every failure path returns an empty map, never null.
        ContentProviderClient client = loader.N.acquireUnstableContentProviderClient(loader.O);
        Object result;
        if (client == null) {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values");
            result = Collections.emptyMap();
        } else {
            try (Cursor cursor = client.query(loader.O, x4_2.V, null, null, null)) {
                if (cursor == null) {
                    Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values");
                    return Collections.emptyMap();
                }
                int count = cursor.getCount();
                if (count == 0) {
                    return Collections.emptyMap();
                }
                Map map;
                // Up to 256 rows go into a SmallMap of exact size. Above that, a load factor of
                // 1.0 avoids rehashing while filling; for example, 300 rows get capacity 512.
                if (count <= 256) {
                    map = new SmallMap(count);
                } else {
                    map = new HashMap<>(count, 1.0F);
                }
                while (cursor.moveToNext()) {
                    // Column 0 is the key and column 1 the value, and a repeated key keeps the
                    // last value.
                    map.put(cursor.getString(0), cursor.getString(1));
                }
                // moveToNext stopping before the end means rows were lost, so the partial map is
                // discarded.
                if (!cursor.isAfterLast()) {
                    Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values");
                    return Collections.emptyMap();
                }
                return map;
            } catch (RemoteException e) {
                Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e);
                result = Collections.emptyMap();
            } finally {
                // Runs on the early returns too.
                client.release();
            }
        }
        return result;
    }

    /**
     * Kinds 1 and all except 3 need a Wrapper target. Kind 3 passes this holder itself.
     */
/*
    @Override
    public final CoroutineFailure build(AnimationCallback factory) {
        switch (this.kind) {
            case 1:
                return new BytesModelLoader(1, (Wrapper) this.target);
            case 3:
                return new UriFetcherLoader(this);
            default:
                return new ResourceLoader((Wrapper) this.target);
        }
    }

    /**
     * level is a 1-based index into LevelTable.indices, and level 0 is rejected with a
     * NullPointerException.
     */
/*
    public final void logEvent(int level, String str, List list, boolean isService, boolean isRemote) {
        int[] indices = LevelTable.indices;
        if (level == 0) {
            throw null;
        }
        ViewOwner viewOwner;
        switch (indices[level - 1]) {
            case 1:
                viewOwner = ((ConfigHost) this.target).getConfig().debug;
                break;
            case 2: {
                EventConfig eventConfig = ((ConfigHost) this.target).getConfig();
                // Service takes precedence over the remote flag, and a local event is one that is
                // neither service nor remote.
                if (isService) {
                    viewOwner = eventConfig.serviceError;
                } else if (!isRemote) {
                    viewOwner = eventConfig.localError;
                } else {
                    viewOwner = eventConfig.error;
                }
                break;
            }
            case 3: {
                EventConfig eventConfig = ((ConfigHost) this.target).getConfig();
                if (isService) {
                    viewOwner = eventConfig.serviceWarning;
                } else if (!isRemote) {
                    viewOwner = eventConfig.localWarning;
                } else {
                    viewOwner = eventConfig.warning;
                }
                break;
            }
            case 4:
                viewOwner = ((ConfigHost) this.target).getConfig().verbose;
                break;
            default:
                viewOwner = ((ConfigHost) this.target).getConfig().info;
                break;
        }
        // One to three arguments are passed through. An empty list or more than three logs only
        // the message and drops the arguments.
        switch (list.size()) {
            case 1:
                viewOwner.logOne(str, list.get(0));
                break;
            case 2:
                // Argument order differs here: the message comes last.
                viewOwner.logTwo(list.get(0), list.get(1), str);
                break;
            case 3:
                viewOwner.logThree(str, list.get(0), list.get(1), list.get(2));
                break;
            default:
                viewOwner.log(str);
                break;
        }
    }

    /**
     * True only when the token is empty and the config has level 3. A non-empty token returns
     * false without flushing.
     */
/*
    public final boolean isAvailable() {
        if (TextUtils.isEmpty(((Session) this.target).token)) {
            EventConfig eventConfig = ((Session) this.target).config;
            Session.flush(eventConfig);
            if (eventConfig.hasLevel(3)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The message may be null. Both callbacks complete the target while holding its monitor.
     */
/*
    @Override
    public final void zza(Throwable throwable) {
        gj1 future = (i80) this.target;
        String message = throwable.getMessage();
        synchronized (future) {
            future.l1(new r0_2(message, 7, 0));
        }
    }

    @Override
    public final void zzb(Object obj) {
        gj1 future = (i80) this.target;
        LoadResult loadResult = (LoadResult) obj;
        synchronized (future) {
            future.l1(new e10(8, loadResult));
        }
    }
*/
}
