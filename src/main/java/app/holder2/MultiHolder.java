package app.holder2;

import com.google.android.gms.internal.ads.ij1;
/* library internals, provided by the real library; not built:
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
*/

import java.util.List;


/* library internals, provided by the real library; not built:
import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.data.e_2;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.internal.n_2;

import app.config.f_2;
import app.config.i_2;

import app.api.d1_2;
import app.api.e0_2;
import app.api.l_2;
import app.api.u0_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import l3.g_2;
import l3.h_2;

import lj.p_2;

import mi.j_2;

import n3.i0_2;
import n3.o_2;

import org.json.JSONException;
import org.json.JSONObject;

import pi.v_2;

import media.image.w_2;

import app.image.z_2;
*/

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.banner.events.ValueCallback2;

import app.language.ApiCallback;
import app.language.ApiResponseCallback;

import app.api2.EventApi;




/**
 * One holder whose fields mean different things per kind, as set by the constructor that made it.
 * Each method casts primary and secondary to the types its kind stores, so calling a method meant
 * for another kind fails with ClassCastException. For example, kind 6 keeps a bucket order list in
 * secondary and a bucket-to-entries map in primary.
 */
public final class MultiHolder {
    public int kind;
    public Object primary;
    public Object secondary;

    public MultiHolder() {
        this(app.network.ServerSettings.url("https://quiz.example/resapi/"));
    }

    public final void requestWithToken(int n, int n2, int n3, String str, DoubleTapListener delegate1, ValueCallback2 delegate2) {
/* library internals, provided by the real library; not built:
    /**
     * The shared instance is built with kind 0. That falls into the constructor's last branch, so
     * primary is a ConcurrentHashMap and secondary an AtomicInteger.
     */
/*
    public static MultiHolder getInstance() {
        if (instance == null) {
            synchronized (MultiHolder.class) {
                if (instance == null) {
                    instance = new MultiHolder(0);
                }
            }
        }
        return instance;
    }

    /**
     * Kind 6 only. A bucket name is appended to the order list once, so repeated calls keep its
     * first position. An empty entry list is created on first use and returned live, so callers
     * add to it directly. Locks on this, like getResourceClasses, so the order list and the map
     * change together.
     */
/*
    public final synchronized List getOrAddBucket(String bucket) {
        if (!((List)this.secondary).contains(bucket)) {
            ((List)this.secondary).add(bucket);
        }
        List list = (List)((Map)this.primary).get(bucket);
        if (list == null) {
            list = new ArrayList<>();
            ((Map)this.primary).put(bucket, list);
        }
        return list;
    }

    public final boolean getPreventCornerOverlap() {
        return ((CardView)this.secondary).getPreventCornerOverlap();
    }

    public final void fetchTestOnlineRank(int n, int n2, int n3, String str, DoubleTapListener delegate1, ValueCallback2 delegate2) {
*/
        ij1.l("accessToken", str);
        if (delegate1 != null) {
            delegate1.onDoubleTap();
        }
        this.getApi().getTestOnlineRank(n, n2, n3, str).enqueue(new ApiResponseCallback(3, delegate2));
    }

    public final void requestByToken(final int n, final ValueCallback2 valueCallback2, final DoubleTapListener delegate1, final String str) {
        ij1.l("accessToken", str);
        if (delegate1 != null) {
            delegate1.onDoubleTap();
/* library internals, provided by the real library; not built:
    /**
     * Buckets are walked in the order they were first added, so results come out in bucket order.
     * A bucket in the order list with no map entry is skipped. An entry matches when entry.a is
     * dataClass or a supertype of it, and entry.b is resourceClass or a subtype of it. For
     * example, a=Object and b=String match dataClass=Integer with resourceClass=CharSequence. Each
     * resource class appears once.
     */
/*
    public final synchronized ArrayList getResourceClasses(Class dataClass, Class resourceClass) {
        ArrayList list = new ArrayList<>();
        for (String bucket : (List<String>)this.secondary) {
            List entries = (List)((Map)this.primary).get(bucket);
            if (entries == null) {
                continue;
            }
            for (z3.c_2 entry : (List<z3.c_2>)entries) {
                if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) && !list.contains(entry.b)) {
                    list.add(entry.b);
                }
            }
*/
        }
        this.getApi().getTestOnlineHistory(n, str).enqueue(new ApiResponseCallback(4, valueCallback2));
    }

    public final void fetchTestOnlineDetail(final int n, final ValueCallback2 valueCallback2, final DoubleTapListener delegate1, final String lang, final String str2) {
        ij1.l("lang", lang);
        ij1.l("onPost", valueCallback2);
        if (delegate1 != null) {
            delegate1.onDoubleTap();
        }
        this.getApi().getTestOnlineDetail(n, lang, str2).enqueue(new ApiResponseCallback(5, valueCallback2));
/* library internals, provided by the real library; not built:
        this.getApi().getTestOnlineDetail(n, lang, str2).B(new ApiResponseCallback(5, valueCallback2));
    }

    /**
     * The JSON keys here must match those read in readInstallation. Any JSON or IO error ends the
     * method without reaching the rename, so an earlier file stays as it was.
     */
/*
    public final void writeInstallation(final se.a_2 entry) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("Fid", (Object)entry.a);
            // Status is stored as an enum ordinal, so reordering the se.c_2 constants changes the
            // meaning of files already written.
            jsonObject.put("Status", entry.b.ordinal());
            jsonObject.put("AuthToken", (Object)entry.c);
            jsonObject.put("RefreshToken", (Object)entry.d);
            jsonObject.put("TokenCreationEpochInSecs", entry.f);
            jsonObject.put("ExpiresInSecs", entry.e);
            jsonObject.put("FisError", (Object)entry.g);
            final jd.g_2 firebaseApp = (jd.g_2)this.secondary;
            firebaseApp.a();
            // The temp file goes into the same files directory as the target, so renameTo swaps a
            // fully written file into place and readers never see partial JSON.
            final File tempFile = File.createTempFile("PersistedInstallation", "tmp", firebaseApp.a.getFilesDir());
            final FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            fileOutputStream.write(jsonObject.toString().getBytes("UTF-8"));
            fileOutputStream.close();
            if (!tempFile.renameTo(this.getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        }
        catch (final JSONException | IOException ex) {}
    }

    /**
     * The level 2 check keeps the message at verbose level. An event without "name" is dropped. A
     * missing "params" becomes an empty Bundle, so receivers never get null params. A null
     * receiver drops the event.
     */
/*
    public final void onAnalyticsEvent(final int id, final Bundle bundle) {
        final String format = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", id, bundle);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", format, (Throwable)null);
        }
        final String string = bundle.getString("name");
        if (string == null) {
            return;
        }
        Bundle bundle2;
        if ((bundle2 = bundle.getBundle("params")) == null) {
            bundle2 = new Bundle();
        }
        // events from the "clx" origin go to the primary receiver
        vd.b_2 receiver;
        if ("clx".equals(bundle2.getString("_o"))) {
            receiver = (vd.b_2)this.primary;
        }
        else {
            receiver = (vd.b_2)this.secondary;
        }
        if (receiver != null) {
            receiver.d(string, bundle2);
        }
    }

    /**
     * A missing, unreadable or malformed file gives an empty JSONObject. All fields then fall
     * back: null strings, status ordinal 0, and times 0. The file is read in 16384-byte chunks
     * until read returns -1.
     */
/*
    public final se.a_2 readInstallation() {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final byte[] array = new byte[16384];
        JSONObject jsonObject;
        try (final FileInputStream fileInputStream = new FileInputStream(this.getInstallationFile())) {
            while (true) {
                final int read = fileInputStream.read(array, 0, 16384);
                if (read < 0) {
                    break;
                }
                byteArrayOutputStream.write(array, 0, read);
            }
            jsonObject = new JSONObject(byteArrayOutputStream.toString());
        }
        catch (final IOException | JSONException ex2) {
            jsonObject = new JSONObject();
        }
        final String optString = jsonObject.optString("Fid", (String)null);
        final int optInt = jsonObject.optInt("Status", 0);
        final String optString2 = jsonObject.optString("AuthToken", (String)null);
        final String optString3 = jsonObject.optString("RefreshToken", (String)null);
        final long optLong = jsonObject.optLong("TokenCreationEpochInSecs", 0L);
        final long optLong2 = jsonObject.optLong("ExpiresInSecs", 0L);
        final String optString4 = jsonObject.optString("FisError", (String)null);
        final int defaultEntryFlag = se.a_2.h;
        final ce.c_2 builder = new ce.c_2(22);
        builder.T = 0L;
        builder.x(se.c_2.ATTEMPT_MIGRATION);
        builder.S = 0L;
        builder.O = optString;
        // Status must be an ordinal within se.c_2.values(); any other stored number throws
        // ArrayIndexOutOfBoundsException here.
        builder.x(se.c_2.values()[optInt]);
        builder.Q = optString2;
        builder.R = optString3;
        builder.T = optLong;
        builder.S = optLong2;
        builder.U = optString4;
        return builder.k();
    }

    /**
     * A nested class is found by first resolving its declaring class recursively, then looking up
     * its simple name in that descriptor's inner scope. For Outer.Inner, Outer is resolved first
     * and "Inner" is then looked up inside it. A top-level class is looked up by simple name in
     * the package of its fqName's parent. The result is null when any step finds nothing, or when
     * the nested lookup returns something other than f_2.
     */
/*
    public final f_2 findClassDescriptor(final si.g_2 javaClass) {
        final ji.q_2 reflectClass = (ji.q_2)javaClass;
        final bj.c_2 fqName = reflectClass.c();
        final Class klass = reflectClass.a;
        final Class declaringClass = klass.getDeclaringClass();
        f_2 result = null;
        ji.q_2 outerClass;
        if (declaringClass != null) {
            outerClass = new ji.q_2(declaringClass);
        }
        else {
            outerClass = null;
        }
        if (outerClass != null) {
            final f_2 outerDescriptor = this.findClassDescriptor(outerClass);
            p_2 innerScope;
            if (outerDescriptor != null) {
                innerScope = outerDescriptor.l0();
            }
            else {
                innerScope = null;
            }
            i_2 classifier;
            if (innerScope != null) {
                classifier = innerScope.b(bj.f_2.e(klass.getSimpleName()), ki.d_2.FROM_JAVA_LOADER);
            }
            else {
                classifier = null;
            }
            return classifier instanceof f_2 ? (f_2)classifier : result;
        }
        final oi.d_2 packageProvider = (oi.d_2)this.primary;
        final bj.c_2 parent = fqName.e();
        ij1.k("fqName.parent()", parent);
        final pi.q_2 packageFragment = (pi.q_2)dh.p_2.e1(packageProvider.a(parent));
        if (packageFragment != null) {
            final v_2 packageScope = packageFragment.W.d;
            packageScope.getClass();
            result = packageScope.v(bj.f_2.e(klass.getSimpleName()), javaClass);
        }
        return result;
*/
    }

    public final void postTestOnlineResult(final int n, final int n2, final String answer, final int n3, final String s, final ImageClickListener imageClickListener) {
        ij1.l("answer", answer);
        ij1.l("accessToken", s);
        this.getApi().postTestOnlineResult(n, n2, answer, n3, s).enqueue(new ApiCallback(3, imageClickListener));
/* library internals, provided by the real library; not built:
        this.getApi().postTestOnlineResult(n, n2, answer, n3, s).B(new ApiCallback(3, imageClickListener));
    }

    /**
     * The shadow insets are recorded in Q. Each side passed on is the inset plus the matching side
     * of P, so the content padding is kept. For example, left 4 with P.left 8 gives 12.
     */
/*
    public final void setShadowPadding(final int left, final int top, final int right, final int bottom) {
        ((CardView)this.secondary).Q.set(left, top, right, bottom);
        final CardView cardView = (CardView)this.secondary;
        CardView.a(cardView, left + cardView.P.left, top + cardView.P.top, right + cardView.P.right,
                bottom + cardView.P.bottom);
    }

    /**
     * A new stream is opened over the file descriptor on every call. On both success and failure,
     * e() runs on the stream and c() on primary. On failure the original throwable is rethrown
     * after that.
     */
/*
    @Override
    public final ImageHeaderParser$ImageType a(final l3.f_2 parser) throws IOException {
        z_2 stream = null;
        ImageHeaderParser$ImageType type;
        try {
            stream = new z_2(new FileInputStream(((com.bumptech.glide.load.data.n_2)this.primary).c().getFileDescriptor()),
                    (o3.g_2)this.secondary);
            type = parser.d(stream);
        }
        catch (Throwable t) {
            if (stream != null) {
                stream.e();
            }
            ((com.bumptech.glide.load.data.n_2)this.primary).c();
            throw t;
        }
        stream.e();
        ((com.bumptech.glide.load.data.n_2)this.primary).c();
        return type;
    }

    /**
     * A transport failure takes the same reporting path as a response that could not be converted.
     */
/*
    @Override
    public final void b(final uk.c0_2 call, final IOException ex) {
        this.notifyFailure(ex);
    }

    @Override
    public final void c(final Exception ex) {
        final i0_2 generator = (i0_2)this.secondary;
        final w_2 loadData = (w_2)this.primary;
        final w_2 current = generator.S;
        // only report when this load is still the active one
        if (current != null && current == loadData) {
            final n3.g_2 callback = generator.O;
            final n3.f_2 originalKey = generator.T;
            final e_2 fetcher = loadData.c;
            callback.c(originalKey, ex, fetcher, fetcher.e());
        }
    }

    /**
     * Results from a load that is no longer generator.S are ignored. Non-null data may be held in
     * R, with O.a() called instead of delivering it now. Strategy d 1 never holds data. Strategy d
     * 2 holds data not from the disk or memory cache. Any other value holds only REMOTE data. Null
     * data, and data not held, is delivered at once with the original key T.
     */
/*
    @Override
    public final void d(final Object data) {
        final i0_2 generator = (i0_2)this.secondary;
        final w_2 loadData = (w_2)this.primary;
        final w_2 current = generator.S;
        if (current != null && current == loadData) {
            final n3.p_2 strategy = generator.N.p;
            if (data != null) {
                final l3.a_2 dataSource = loadData.c.e();
                switch (((o_2)strategy).d) {
                    case 1:
                        break;
                    case 2:
                        if (dataSource != l3.a_2.DATA_DISK_CACHE && dataSource != l3.a_2.MEMORY_CACHE) {
                            generator.R = data;
                            generator.O.a();
                            return;
                        }
                        break;
                    default:
                        if (dataSource == l3.a_2.REMOTE) {
                            generator.R = data;
                            generator.O.a();
                            return;
                        }
                        break;
                }
            }
            final n3.g_2 callback = generator.O;
            final h_2 sourceKey = loadData.a;
            final e_2 fetcher = loadData.c;
            callback.b(sourceKey, data, fetcher, fetcher.e(), generator.T);
        }
    }

    /**
     * If converting the raw response throws, the failure callback runs and the success callback is
     * skipped. If the success callback throws, it is only logged, so a call never reaches both
     * callbacks.
     */
/*
    @Override
    public final void e(final uk.c0_2 call, final uk.i0_2 rawResponse) {
        u0_2 response;
        try {
            response = ((e0_2)this.secondary).d(rawResponse);
        }
        catch (Throwable t) {
            d1_2.n(t);
            this.notifyFailure(t);
            return;
        }
        try {
            ((l_2)this.primary).c((e0_2)this.secondary, response);
        }
        catch (Throwable t) {
            d1_2.n(t);
            t.printStackTrace();
        }
    }

    /**
     * Always throws, carrying the string in primary.
     */
/*
    @Override
    public final Object f() {
        throw new com.google.gson.n_2((String)this.primary);
    }

    /**
     * Exceptions from the failure callback are caught and printed, so they never reach the caller.
     */
/*
    public final void notifyFailure(final Throwable t) {
        try {
            ((l_2)this.primary).e((e0_2)this.secondary, t);
        }
        catch (Throwable t2) {
            d1_2.n(t2);
            t2.printStackTrace();
        }
    }

    /**
     * Kind 2. Each dispatch first forwards to the parent fragment's manager with true, so
     * ancestors notify only listeners registered as recursive. Local holders are then walked, and
     * with onlyRecursive those whose b is false are skipped. Here each holder's a is only
     * null-checked through getClass.
     */
/*
    public final void dispatchOnFragmentActivityCreated(final boolean onlyRecursive) {
        final a0_2 parent = ((w0_2)this.secondary).w;
        if (parent != null) {
            parent.B().m.dispatchOnFragmentActivityCreated(true);
        }
        for (final androidx.fragment.app.i0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)this.primary) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    @Override
    public final com.google.firebase.messaging.t_2 i(final com.google.android.gms.internal.measurement.o_2 value) {
        final com.google.firebase.messaging.t_2 copy = ((com.google.firebase.messaging.t_2)this.primary).h();
        final String key = (String)this.secondary;
        copy.i(key, value);
        ((Map)copy.d).put(key, Boolean.TRUE);
        return copy;
    }

    public final void dispatchOnFragmentAttached(final boolean onlyRecursive) {
        final w0_2 fragmentManager = (w0_2)this.secondary;
        final Context context = fragmentManager.u.O;
        final a0_2 parent = fragmentManager.w;
        if (parent != null) {
            parent.B().m.dispatchOnFragmentAttached(true);
        }
        for (final androidx.fragment.app.i0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)this.primary) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public final void dispatchOnFragmentCreated(final boolean onlyRecursive) {
        final a0_2 parent = ((w0_2)this.secondary).w;
        if (parent != null) {
            parent.B().m.dispatchOnFragmentCreated(true);
        }
        for (final androidx.fragment.app.i0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)this.primary) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public final void dispatchOnFragmentDestroyed(final boolean onlyRecursive) {
        final a0_2 parent = ((w0_2)this.secondary).w;
        if (parent != null) {
            parent.B().m.dispatchOnFragmentDestroyed(true);
        }
        for (final androidx.fragment.app.i0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)this.primary) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public final void dispatchOnFragmentDetached(final boolean onlyRecursive) {
        final a0_2 parent = ((w0_2)this.secondary).w;
        if (parent != null) {
            parent.B().m.dispatchOnFragmentDetached(true);
        }
        for (final androidx.fragment.app.i0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)this.primary) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * Ends the trace started in dispatchOnFragmentResumed. The trace leaves the map before the
     * recorder is checked, so a second pause logs a missed trace. The frame counts are end minus
     * start for each field: start (100,5,1) and end (160,7,1) give (60,2,0). stop() runs only
     * after that difference is attached.
     */
/*
    public final void dispatchOnFragmentPaused(final a0_2 fragment, final boolean onlyRecursive) {
        final a0_2 parent = ((w0_2)this.secondary).w;
        if (parent != null) {
            parent.B().m.dispatchOnFragmentPaused(fragment, true);
        }
        for (final androidx.fragment.app.i0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)this.primary) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            final ye.e_2 monitor = (ye.e_2)holder.a;
            monitor.getClass();
            final Object[] args = {fragment.getClass().getSimpleName()};
            final cf.a_2 monitorLog = ye.e_2.f;
            monitorLog.b("FragmentMonitor %s.onFragmentPaused ", args);
            final WeakHashMap traces = monitor.a;
            if (!traces.containsKey(fragment)) {
                monitorLog.g("FragmentMonitor: missed a fragment trace from %s", fragment.getClass().getSimpleName());
                continue;
            }
            final Trace trace = (Trace)traces.get(fragment);
            traces.remove(fragment);
            final ye.f_2 recorder = monitor.e;
            final boolean recording = recorder.d;
            final cf.a_2 recorderLog = ye.f_2.e;
            jf.d_2 result;
            if (!recording) {
                recorderLog.a("Cannot stop sub-recording because FrameMetricsAggregator is not recording");
                result = new jf.d_2();
            }
            else {
                final Map subRecordings = recorder.c;
                if (!subRecordings.containsKey(fragment)) {
                    recorderLog.b("Sub-recording associated with key %s was not started or does not exist",
                            fragment.getClass().getSimpleName());
                    result = new jf.d_2();
                }
                else {
                    final df.d_2 start = (df.d_2)subRecordings.remove(fragment);
                    final jf.d_2 snapshot = recorder.a();
                    if (!snapshot.b()) {
                        recorderLog.b("stopFragment(%s): snapshot() failed", fragment.getClass().getSimpleName());
                        result = new jf.d_2();
                    }
                    else {
                        final df.d_2 end = (df.d_2)snapshot.a();
                        end.getClass();
                        final int startFirst = start.a;
                        final int first = end.a - startFirst;
                        final int second = end.b - start.b;
                        final int third = end.c - start.c;
                        final df.d_2 difference = new df.d_2(first, second, third);
                        result = new jf.d_2(difference);
                    }
                }
            }
            if (!result.b()) {
                monitorLog.g("onFragmentPaused: recorder failed to trace %s", fragment.getClass().getSimpleName());
                continue;
            }
            jf.h_2.a(trace, (df.d_2)result.a());
            trace.stop();
        }
    }

    public final void dispatchOnFragmentPreAttached(final boolean onlyRecursive) {
        final w0_2 fragmentManager = (w0_2)this.secondary;
        final Context context = fragmentManager.u.O;
        final a0_2 parent = fragmentManager.w;
        if (parent != null) {
            parent.B().m.dispatchOnFragmentPreAttached(true);
        }
        for (final androidx.fragment.app.i0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)this.primary) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public final void dispatchOnFragmentPreCreated(final boolean onlyRecursive) {
        final a0_2 parent = ((w0_2)this.secondary).w;
        if (parent != null) {
            parent.B().m.dispatchOnFragmentPreCreated(true);
        }
        for (final androidx.fragment.app.i0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)this.primary) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * The trace is named "_st_" plus the simple class name, for example "_st_HomeFragment". It is
     * stored in the map even when no sub-recording starts, so pause still finds it. A repeated
     * resume replaces the stored trace but keeps the earlier start snapshot.
     */
/*
    public final void dispatchOnFragmentResumed(final a0_2 fragment, final boolean onlyRecursive) {
        final a0_2 parent = ((w0_2)this.secondary).w;
        if (parent != null) {
            parent.B().m.dispatchOnFragmentResumed(fragment, true);
        }
        for (final androidx.fragment.app.i0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)this.primary) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            final ye.e_2 monitor = (ye.e_2)holder.a;
            monitor.getClass();
            final Object[] args = {fragment.getClass().getSimpleName()};
            ye.e_2.f.b("FragmentMonitor %s.onFragmentResumed", args);
            final Object traceCreator = Trace.Z;
            final String name = "_st_".concat(fragment.getClass().getSimpleName());
            final ye.c_2 monitorD = monitor.d;
            final if_.f_2 monitorC = monitor.c;
            final pb.z_2 monitorB = monitor.b;
            final Trace trace = new Trace(name, monitorC, monitorB, monitorD);
            trace.start();
            final a0_2 parentFragment = fragment.j0;
            // "No parent" is recorded when fragment.j0 is null.
            trace.putAttribute("Parent_fragment", parentFragment == null ? "No parent" : parentFragment.getClass().getSimpleName());
            if (fragment.x() != null) {
                trace.putAttribute("Hosting_activity", fragment.x().getClass().getSimpleName());
            }
            monitor.a.put(fragment, trace);
            final ye.f_2 recorder = monitor.e;
            final boolean recording = recorder.d;
            final cf.a_2 recorderLog = ye.f_2.e;
            if (!recording) {
                recorderLog.a("Cannot start sub-recording because FrameMetricsAggregator is not recording");
                continue;
            }
            final Map subRecordings = recorder.c;
            if (subRecordings.containsKey(fragment)) {
                recorderLog.b("Cannot start sub-recording because one is already ongoing with the key %s",
                        fragment.getClass().getSimpleName());
                continue;
            }
            final jf.d_2 snapshot = recorder.a();
            if (!snapshot.b()) {
                recorderLog.b("startFragment(%s): snapshot() failed", fragment.getClass().getSimpleName());
                continue;
            }
            subRecordings.put(fragment, (df.d_2)snapshot.a());
        }
    }

    public final void dispatchOnFragmentSaveInstanceState(final boolean onlyRecursive) {
        final a0_2 parent = ((w0_2)this.secondary).w;
        if (parent != null) {
            parent.B().m.dispatchOnFragmentSaveInstanceState(true);
        }
        for (final androidx.fragment.app.i0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)this.primary) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public final void dispatchOnFragmentStarted(final boolean onlyRecursive) {
        final a0_2 parent = ((w0_2)this.secondary).w;
        if (parent != null) {
            parent.B().m.dispatchOnFragmentStarted(true);
        }
        for (final androidx.fragment.app.i0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)this.primary) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public final void dispatchOnFragmentStopped(final boolean onlyRecursive) {
        final a0_2 parent = ((w0_2)this.secondary).w;
        if (parent != null) {
            parent.B().m.dispatchOnFragmentStopped(true);
        }
        for (final androidx.fragment.app.i0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)this.primary) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * For kind 11 this returns the value read in the h1_2 constructor, which is null if that read
     * threw.
     */
/*
    @Override
    public final String toString() {
        switch (this.kind) {
            case 11:
                return (String)this.primary;
            default:
                return super.toString();
        }
    }

    public final void dispatchOnFragmentViewCreated(final boolean onlyRecursive) {
        final a0_2 parent = ((w0_2)this.secondary).w;
        if (parent != null) {
            parent.B().m.dispatchOnFragmentViewCreated(true);
        }
        for (final androidx.fragment.app.i0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)this.primary) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public final void dispatchOnFragmentViewDestroyed(final boolean onlyRecursive) {
        final a0_2 parent = ((w0_2)this.secondary).w;
        if (parent != null) {
            parent.B().m.dispatchOnFragmentViewDestroyed(true);
        }
        for (final androidx.fragment.app.i0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.i0_2>)this.primary) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
*/
    }

    /**
     * Kind 9. The adapter factory is added before the converter factory. Once built, secondary
     * caches the service and later calls reuse it.
     */
    public final EventApi getApi() {
        // the service is built lazily from the base URL
        if (this.secondary == null) {
            final network.RetrofitBuilder builder = new network.RetrofitBuilder(6);
            builder.baseUrl((String)this.primary);
            final retrofit2.converter.scalars.ScalarsConverterFactory adapterFactory = retrofit2.converter.scalars.ScalarsConverterFactory.create();
            ((List)builder.converterFactories).add(adapterFactory);
            final retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create();
            ((List)builder.converterFactories).add(converterFactory);
            this.secondary = (EventApi)builder.build().create(EventApi.class);
        }
        final EventApi api = (EventApi)this.secondary;
        ij1.h(api);
        return api;
    }

    public final void fetchEventList(final String str, final DoubleTapListener delegate, final ValueCallback2 delegate2) {
        if (delegate != null) {
            delegate.onDoubleTap();
/* library internals, provided by the real library; not built:
    public final synchronized ArrayList getLoaderClasses(final Class modelClass) {
        return ((r3.c0_2)this.primary).d(modelClass);
    }

    /**
     * Built once under the lock and cached in primary. The file name embeds d() of the app in
     * secondary, so each app gets its own file.
     */
/*
    public final File getInstallationFile() {
        if (this.primary == null) {
            synchronized (this) {
                if (this.primary == null) {
                    final jd.g_2 firebaseApp = (jd.g_2)this.secondary;
                    firebaseApp.a();
                    final File filesDir = firebaseApp.a.getFilesDir();
                    final String name = "PersistedInstallation." + ((jd.g_2)this.secondary).d() + ".json";
                    this.primary = new File(filesDir, name);
                }
            }
*/
        }
        this.getApi().getEventList(str).enqueue(new ApiResponseCallback(1, delegate2));
/* library internals, provided by the real library; not built:
        return (File)this.primary;
    }

    public final void fetchEventList(final String str, final MireNorCallback delegate, final ValueCallback2 delegate2) {
        if (delegate != null) {
            delegate.onRequestStart();
        }
        this.getApi().getEventList(str).B(new ApiResponseCallback(1, delegate2));
    }

    /**
     * Kind 6 gets a bucket list and map. Kind 12 gets FALSE. Kinds 10 and 16 leave both fields
     * null. Every other kind gets a ConcurrentHashMap and an AtomicInteger.
     */
/*
    public MultiHolder(final int kind) {
        this.kind = kind;
        if (kind == 6) {
            this.secondary = new ArrayList<>();
            this.primary = new HashMap<>();
        }
        else if (kind == 12) {
            this.primary = Boolean.FALSE;
        }
        else if (kind != 10 && kind != 16) {
            this.primary = new ConcurrentHashMap<>();
            this.secondary = new AtomicInteger();
        }
*/
    }

    /**
     * Sets only secondary, so primary stays null.
     */
    public MultiHolder(final int kind, final Object secondary) {
        this.kind = kind;
        this.secondary = secondary;
/* library internals, provided by the real library; not built:
    }

    public MultiHolder(final a3.w_2 pool) {
        this(new r3.c0_2(pool));
    }

    public MultiHolder(final w0_2 fragmentManager) {
        this.kind = 2;
        this.primary = new CopyOnWriteArrayList<>();
        this.secondary = fragmentManager;
    }

    /**
     * Kind 11. If d() throws RemoteException, it is logged and primary becomes null.
     */
/*
    public MultiHolder(final h1_2 responseInfo) {
        this.kind = 11;
        this.secondary = responseInfo;
        String value;
        try {
            // keeps the RemoteException handler reachable for the compiler
            if (false) {
                throw (RemoteException)null;
            }
            value = responseInfo.d();
        }
        catch (RemoteException ex) {
            fa.g_2.e("", ex);
            value = null;
        }
        this.primary = value;
    }

    /**
     * Kind 15. Both arguments are null-checked through getClass before being stored.
     */
/*
    public MultiHolder(final ec.e_2 first, final ec.e_2 second) {
        this.kind = 15;
        first.getClass();
        second.getClass();
        if (!(0.0F <= 0.0F)) {
            throw new IllegalArgumentException();
        }
        this.primary = first;
        this.secondary = second;
*/
    }

    /**
     * Argument order is primary, kind, secondary. The next constructor takes secondary, primary,
     * kind, so the two are easy to swap by mistake.
     */
    public MultiHolder(final Object primary, final int kind, final Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiHolder(final Object secondary, final Object primary, final int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Kind 9. The service is not built until getApi is first called.
     */
    public MultiHolder(final String baseUrl) {
        this.kind = 9;
        ij1.l("BASE_URL", baseUrl);
        this.primary = baseUrl;
    }

/* library internals, provided by the real library; not built:
    /**
     * Kind 19. secondary holds j_2.B.
     */
/*
    public MultiHolder(final oi.d_2 packageProvider) {
        final dg.b_2 defaultValue = j_2.B;
        this.kind = 19;
        this.primary = packageProvider;
        this.secondary = defaultValue;
    }

    /**
     * Kind 5. secondary holds a fresh h_2(1).
     */
/*
    public MultiHolder(final r3.c0_2 loaderRegistry) {
        this.kind = 5;
        this.secondary = new com.bumptech.glide.h_2(1);
        this.primary = loaderRegistry;
    }

    /**
     * Kind 12. primary starts as FALSE like the int constructor, then is replaced by source.N.
     */
/*
    public MultiHolder(final ra.c_2 source) {
        this.kind = 12;
        this.primary = Boolean.FALSE;
        final ra.c_2 sharedDefault = ra.c_2.P;
        source.getClass();
        this.primary = source.N;
        this.secondary = source.O;
    }
*/
}
