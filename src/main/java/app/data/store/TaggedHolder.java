package app.data.store;

/* library internals, provided by the real library; not built:
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.u_2;
import androidx.lifecycle.v0_2;
import androidx.lifecycle.w_2;

import binding.BoundStatement;
import binding.BoundTask;
import binding.ImageViewBinding;

import callbacks.EventCallback;

import com.bumptech.glide.d_2;
import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.data.n_2;
import com.google.android.gms.internal.ads.af_2;
import com.google.android.gms.internal.ads.ak_2;
import com.google.android.gms.internal.ads.av;
import com.google.android.gms.internal.ads.b2_2;
import com.google.android.gms.internal.ads.bk_2;
import com.google.android.gms.internal.ads.bv;
import com.google.android.gms.internal.ads.c00;
import com.google.android.gms.internal.ads.cg1;
import com.google.android.gms.internal.ads.d8_2;
import com.google.android.gms.internal.ads.dv;
import com.google.android.gms.internal.ads.eb_2;
import com.google.android.gms.internal.ads.ew0;
import com.google.android.gms.internal.ads.f20;
import com.google.android.gms.internal.ads.f30;
import com.google.android.gms.internal.ads.g40;
import com.google.android.gms.internal.ads.hb1;
import com.google.android.gms.internal.ads.hh1;
import com.google.android.gms.internal.ads.hl0;
import com.google.android.gms.internal.ads.hn0;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.kc1;
import com.google.android.gms.internal.ads.kw0;
import com.google.android.gms.internal.ads.ky;
import com.google.android.gms.internal.ads.lp;
import com.google.android.gms.internal.ads.lz;
import com.google.android.gms.internal.ads.m61;
import com.google.android.gms.internal.ads.n81;
import com.google.android.gms.internal.ads.nc1;
import com.google.android.gms.internal.ads.nx;
import com.google.android.gms.internal.ads.o1_2;
import com.google.android.gms.internal.ads.oc1;
import com.google.android.gms.internal.ads.p81;
import com.google.android.gms.internal.ads.ph_2;
import com.google.android.gms.internal.ads.pn;
import com.google.android.gms.internal.ads.pu0;
import com.google.android.gms.internal.ads.q81;
import com.google.android.gms.internal.ads.qi0;
import com.google.android.gms.internal.ads.qj0;
import com.google.android.gms.internal.ads.qn;
import com.google.android.gms.internal.ads.r40;
import com.google.android.gms.internal.ads.rb0;
import com.google.android.gms.internal.ads.rr1;
import com.google.android.gms.internal.ads.t0_2;
import com.google.android.gms.internal.ads.ta1;
import com.google.android.gms.internal.ads.tb_2;
import com.google.android.gms.internal.ads.tp0;
import com.google.android.gms.internal.ads.tv0;
import com.google.android.gms.internal.ads.ua1;
import com.google.android.gms.internal.ads.ui_2;
import com.google.android.gms.internal.ads.w0_2;
import com.google.android.gms.internal.ads.wa1;
import com.google.android.gms.internal.ads.wj_2;
import com.google.android.gms.internal.ads.wv0;
import com.google.android.gms.internal.ads.yh_2;
import com.google.android.gms.internal.ads.yv0;
import com.google.android.gms.internal.ads.z7_2;
import com.google.android.gms.internal.ads.zj_2;

import common.AdLog;
import common.HomeActionCallback;

import config.ClickHandler;

import core.AppDatabase;
import core.TaskCombiner;

import app.holder2.MultiHolder;

import app.image.ImageParser;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
*/
import java.util.ArrayList;
/* library internals, provided by the real library; not built:
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import listeners.EventListener;

import logging.DebugLog;

import parsers.HeaderParser;

import pools.BufferPool;

import scheduling.DelayConfig;

import solver.Row;
import solver.StringUtil;
import solver.VocabListFragment;

import sync.ExamSyncCallback;

import ads.task.ActionRunnable;

import app.adapter2.KeyBuilder;

import theme.DaylightState;

import tokens.ChildrenTypeToken;
*/

/**
 * Holder whose role is selected by {@code kind}; the three slots keep the objects of that role.
 */
public final class TaggedHolder {
/* library internals, provided by the real library; not built:
public final class TaggedHolder
        implements ImageParser, EventListener, dv, EventCallback, ky, tv0 {
    /**
     * Only the static field is declared here; nothing shown assigns it.
     */
/*
    public static TaggedHolder instance;
*/

    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

/* library internals, provided by the real library; not built:
    /**
     * Kind 14 leaves all three slots null. Kind 27 starts with a growable list in primary and
     * ta1.b in secondary. Every other selector gets immutable empty lists, so adding to primary or
     * secondary throws UnsupportedOperationException.
     */
/*
    public TaggedHolder(int selector) {
        switch (selector) {
            case 14:
                this.kind = selector;
                break;
            case 27:
                this.kind = selector;
                this.primary = new ArrayList();
                this.secondary = ta1.b;
                this.tertiary = null;
                break;
            default:
                this.kind = selector;
                this.primary = Collections.emptyList();
                this.secondary = Collections.emptyList();
                break;
        }
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Bitmap decode(BitmapFactory.Options options) {
        // Tertiary must be the n_2 built by the descriptor constructor (kind 5). Passing null as
        // the padding Rect means no padding is reported back.
        return BitmapFactory.decodeFileDescriptor(
                ((n_2) this.tertiary).c().getFileDescriptor(), null, options
        );
    }

    @Override
    public final Object b_4(Object obj) {
        ((qi0) this.primary).getClass();
        // Obj must be a SQLiteDatabase. Primary is a qi0, tertiary a String and secondary a
        // HomeActionCallback. The task is handed to primary's O executor, and null is returned
        // without waiting for it to run.
        ActionRunnable task = new ActionRunnable(
                (SQLiteDatabase) obj,
                (String) this.tertiary,
                (HomeActionCallback) this.secondary,
                17,
                0
        );
        ((av) ((qi0) this.primary).O).execute(task);
        return null;
    }

    /**
     * All absent properties are collected before throwing, so one message names every gap. For
     * example, null primary and tertiary give "Missing required properties: delta flags".
     */
/*
    public final DelayConfig buildConfig() {
        String str = (this.primary == null)
                ? " delta" : "";
        if (this.secondary == null) {
            str = str.concat(" maxAllowedDelay");
        }
        if (this.tertiary == null) {
            str = KeyBuilder.concat(str, " flags");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException(
                    "Missing required properties:".concat(str)
            );
        }
        return new DelayConfig(
                (Long) this.primary,
                (Long) this.secondary,
                (Set) this.tertiary
        );
    }

    /**
     * The destroyable mark, the p() call and the report all happen while holding engine.a. Code
     * that locks engine.a therefore sees them together.
     */
/*
    @Override
    public final void d() {
        DebugLog.debug("loadNewJavascriptEngine (failure): Trying to acquire lock");
        qn engine = (qn) this.tertiary;
        synchronized (engine.a) {
            DebugLog.debug("loadNewJavascriptEngine (failure): Lock acquired");
            ((qn) this.tertiary).g = 1;
            DebugLog.debug("Failed loading new engine. Marking new engine destroyable.");
            ((pn) this.primary).p();
            // The report is sent only when the ui_2.d flag is on and the engine has a reporter.
            if (((Boolean) ui_2.d.n()).booleanValue()) {
                kw0 reporter = ((qn) this.tertiary).e;
                if (reporter != null) {
                    ew0 event = (ew0) this.secondary;
                    event.t("Failed loading new engine");
                    event.k(false);
                    reporter.b(event.j());
                }
            }
        }
        DebugLog.debug("loadNewJavascriptEngine (failure): Lock released");
    }

    /**
     * Returns null when the provider is off or any exception is thrown. That includes
     * SecurityException when location permission is missing, so callers must handle null.
     */
/*
    public final Location findLastLocation(String str) {
        try {
            if (((LocationManager) this.secondary).isProviderEnabled(str)) {
                return ((LocationManager) this.secondary).getLastKnownLocation(str);
            }
        } catch (Exception e) {
            Log.d("TwilightManager", "Failed to get last known location", e);
        }
        return null;
    }

    public final void scheduleAtFront(androidx.lifecycle.n_2 task) {
        // The pending runnable is run right away, before it is replaced, so only the newest one is
        // tracked. It is then posted ahead of everything already queued on the handler.
        v0_2 previous = (v0_2) this.tertiary;
        if (previous != null) previous.run();
        v0_2 next = new v0_2((w_2) this.primary, task);
        this.tertiary = next;
        ((Handler) this.secondary).postAtFrontOfQueue(next);
    }

    public final hn0 chainTasks(Callable callable) {
        TaskCombiner combiner = eb_2.o0(
                (List) this.secondary
        );
        // The ph_2 task runs on bv.f and the callable on tertiary's executor. Both futures go into
        // the hn0 together with the secondary list.
        m61 ready = combiner.submit(new ph_2(7), bv.f);
        m61 result = combiner.submit(callable, ((wv0) this.tertiary).a);
        return new hn0(
                (wv0) this.tertiary, this.primary, null, ready, (List) this.secondary, result
        );
    }

    /**
     * Parsers are tried in list order, and the first result other than -1 wins. An empty list or
     * no match gives -1.
     */
/*
    @Override
    public final int getOrientation() throws IOException {
        List list = (List) this.secondary;
        ImageViewBinding reader = new ImageViewBinding(
                (n_2) this.tertiary, 4, (BufferPool) this.primary
        );
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int ret = reader.apply(
                    (HeaderParser) list.get(i)
            );
            if (ret != -1) return ret;
        }
        return -1;
    }

    /**
     * A RemoteException is logged and swallowed, so callers never see the failure.
     */
/*
    @Override
    public final void sendResult(ChildrenTypeToken t) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((lp) this.primary).l(t.getValue());
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
    }

    @Override
    public final void k(
            String description, int errorCode, String failingUrl, boolean isMainFrame) {
        rb0 loader = (rb0) this.primary;
        nx view = (nx) this.secondary;
        af_2 result = (af_2) this.tertiary;
        loader.getClass();
        // With flag I3 on, a non-main-frame error fails the result with code 1, and e() is never
        // called. Otherwise, a4 is applied when both objects are present, and the result completes
        // through e().
        if (((Boolean) ClickHandler.shared.flags
                .a(yh_2.I3)).booleanValue()) {
            if (!isMainFrame) {
                StringBuilder sb = new StringBuilder();
                sb.append("Native Video WebView failed to load. Error code: ");
                sb.append(errorCode);
                sb.append(", Description: ");
                sb.append(description);
                sb.append(", Failing URL: ");
                sb.append(failingUrl);
                result.d(
                        new hl0(1,
                                sb.toString()));
                return;
            }
            if (((pu0) loader.a).a != null && view.s() != null) {
                view.s()
                        .a4(((pu0) loader.a).a);
            }
        } else if (((pu0) loader.a).a != null && view.s() != null) {
            view.s()
                    .a4(((pu0) loader.a).a);
        }
        result.e();
    }

    /**
     * Secondary was sized to primary's list by the List constructor, so index i addresses the same
     * model in both. Each slot is replaced by the track output created for it.
     */
/*
    public final void setClosedCaptions(w0_2 output, d8_2 idGenerator) {
        for (int i = 0; i < ((o1_2[]) this.secondary).length; i++) {
            idGenerator.a();
            idGenerator.b();
            o1_2 trackOutput = output.A(idGenerator.d, 3);
            b2_2 format = (b2_2) ((List) this.primary)
                    .get(i);
            String str = format.m;
            // Only the CEA-608 and CEA-708 caption MIME types pass this check.
            boolean z = "application/cea-608"
                    .equals(str)
                    || "application/cea-708".equals(str);
            hh1.o0("Invalid closed caption MIME type provided: ".concat(String.valueOf(str)), z);
            String id = format.a;
            // A format without its own id takes the generator's current e value.
            if (id == null) {
                idGenerator.b();
                id = idGenerator.e;
            }
            t0_2 builder = new t0_2();
            builder.a = id;
            builder.f(str);
            builder.e = format.e;
            builder.d = format.d;
            builder.E = format.F;
            builder.o = format.p;
            trackOutput.c(new b2_2(builder));
            ((o1_2[]) this.secondary)[i] = trackOutput;
        }
    }

    public final c00 buildAdapter() {
        hh1.f0(r40.class, (r40) this.secondary);
        hh1.f0(ExamSyncCallback.class, (ExamSyncCallback) this.tertiary);
        return new c00(
                (lz) this.primary,
                (ExamSyncCallback) this.tertiary,
                (r40) this.secondary
        );
    }

    /**
     * Uses the same slot layout as the descriptor constructor: primary is the pool, secondary the
     * parser list, tertiary the n_2.
     */
/*
    @Override
    public final ImageHeaderParser$ImageType getType()
            throws IOException {
        return d_2.q(
                (List) this.secondary,
                new MultiHolder(
                        (n_2) this.tertiary,
                        3,
                        (BufferPool) this.primary
                )
        );
    }

    public final n81 buildAesEaxKey()
            throws GeneralSecurityException {
        // The checks run in this order, so missing input is reported before a size mismatch, and a
        // size mismatch before an ID mismatch. Tertiary is the optional ID and must be present
        // exactly when primary's a() is true.
        if (this.primary == null || this.secondary == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (((q81) this.primary).a
                != ((qj0) this.secondary).n()) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        if (((q81) this.primary).a() && this.tertiary == null) {
            throw new GeneralSecurityException(
                    "Cannot create key without ID requirement with parameters with ID requirement"
            );
        }
        if (!((q81) this.primary).a()
                && this.tertiary != null) {
            throw new GeneralSecurityException(
                    "Cannot create key with ID requirement with parameters without ID requirement"
            );
        }
        cg1 outputPrefix;
        // Variant d uses the fixed hb1.a prefix. Variants c and b derive their prefix from the ID
        // through hb1.a and hb1.b. Any other variant throws IllegalStateException.
        if (((q81) this.primary).c == p81.d) {
            outputPrefix = hb1.a;
        } else if (((q81) this.primary).c == p81.c) {
            outputPrefix = hb1.a((Integer) this.tertiary);
        } else {
            if (((q81) this.primary).c != p81.b) {
                throw new IllegalStateException(
                        "Unknown AesEaxParameters.Variant: "
                                .concat(String.valueOf(
                                        ((q81) this.primary).c)));
            }
            outputPrefix = hb1.b((Integer) this.tertiary);
        }
        return new n81(
                (q81) this.primary,
                (qj0) this.secondary,
                outputPrefix,
                (Integer) this.tertiary
        );
    }

    public final wa1 buildKeyset()
            throws GeneralSecurityException {
        // The builder is single-use. Primary is cleared after a successful build, so a second call
        // ends here.
        if (this.primary == null) {
            throw new IllegalStateException("cannot call build() twice");
        }
        // When a primary ID is given, some entry's b must equal it. An empty list with an ID
        // always throws. A null ID skips the search.
        if (this.tertiary != null) {
            int intValue =
                    ((Integer) this.tertiary).intValue();
            ArrayList arrayList = (ArrayList) this.primary;
            int size = arrayList.size();
            int i = 0;
            while (true) {
                if (i < size) {
                    if (((ua1) arrayList.get(i)).b == intValue) break;
                    i++;
                } else {
                    throw new GeneralSecurityException("primary key ID is not present in entries");
                }
            }
        }
        // The keyset gets a read-only view of the list, and clearing primary afterwards stops this
        // holder from changing it.
        wa1 keyset = new wa1(
                (ta1) this.secondary,
                Collections.unmodifiableList((ArrayList) this.primary),
                (Integer) this.tertiary
        );
        // Clearing happens only after construction succeeds, so a failed build can be retried.
        this.primary = null;
        return keyset;
    }

    public final kc1 buildHmacKey()
            throws GeneralSecurityException {
        // The checks are the same as for the AES-EAX key: parameters and key material present,
        // matching size, and an ID exactly when a() requires one.
        if (this.primary == null || this.secondary == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (((oc1) this.primary).a
                != ((qj0) this.secondary).n()) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        if (((oc1) this.primary).a() && this.tertiary == null) {
            throw new GeneralSecurityException(
                    "Cannot create key without ID requirement with parameters with ID requirement"
            );
        }
        if (!((oc1) this.primary).a()
                && this.tertiary != null) {
            throw new GeneralSecurityException(
                    "Cannot create key with ID requirement with parameters without ID requirement"
            );
        }
        cg1 outputPrefix;
        // Variant e uses the fixed prefix. Variants d and c share hb1.a(id), and b uses hb1.b(id).
        if (((oc1) this.primary).c == nc1.e) {
            outputPrefix = hb1.a;
        } else if (((oc1) this.primary).c == nc1.d
                || ((oc1) this.primary).c == nc1.c) {
            outputPrefix = hb1.a((Integer) this.tertiary);
        } else {
            if (((oc1) this.primary).c != nc1.b) {
                throw new IllegalStateException(
                        "Unknown HmacParameters.Variant: "
                                .concat(String.valueOf(
                                        ((oc1) this.primary).c)));
            }
            outputPrefix = hb1.b((Integer) this.tertiary);
        }
        return new kc1(
                (oc1) this.primary,
                (qj0) this.secondary,
                outputPrefix,
                (Integer) this.tertiary
        );
    }

    @Override
    public final String toString() {
        // Kind 2 prints the first nine entries of primary's values, so that array needs at least
        // nine elements. A null primary prints "[ ] null". The Row constructor never assigns
        // primary.
        switch (this.kind) {
            case 2:
                String str = "[ ";
                if (this.primary != null) {
                    for (int i = 0; i < 9; i++) {
                        StringBuilder sb = StringUtil.builderOf(str);
                        sb.append(
                                ((VocabListFragment) this.primary).values[i]);
                        sb.append(" ");
                        str = sb.toString();
                    }
                }
                return str + "] " + this.primary;
            default:
                return super.toString();
        }
    }

*/
    // --- constructors ---
/* library internals, provided by the real library; not built:

    public TaggedHolder(AppDatabase db) {
        // Primary is set before the two bound objects are created, since both receive this holder
        // while it is still being constructed.
        this.kind = 0;
        this.primary = db;
        this.secondary = new BoundTask(this, db, 7);
        this.tertiary = new BoundStatement(this, db, 1);
    }

    public TaggedHolder(Context context, LocationManager lm) {
        this.kind = 1;
        // The daylight state lives in tertiary. Context and LocationManager fill the other slots,
        // and findLastLocation reads secondary.
        this.tertiary = new DaylightState();
        this.primary = context;
        this.secondary = lm;
    }

    public TaggedHolder(ParcelFileDescriptor fd,
                        List parsers, BufferPool unpooled) {
        this.kind = 5;
        // The pool is checked before the parser list, so a call missing both reports the pool
        // first.
        if (unpooled == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.primary = unpooled;
        if (parsers == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.secondary = parsers;
        this.tertiary = new n_2(fd);
    }

    public TaggedHolder(File file) throws IOException {
        this.kind = 6;
        // Mode "rw" creates the file if it does not exist. The buffered stream writes through the
        // same descriptor, so it shares the file position with the RandomAccessFile, and buffered
        // bytes must be flushed before the RandomAccessFile touches the file.
        RandomAccessFile raf =
                new RandomAccessFile(file, "rw");
        this.tertiary = raf;
        this.secondary = raf.getFD();
        this.primary = new BufferedOutputStream(
                new FileOutputStream(
                        ((RandomAccessFile) this.tertiary).getFD()
                ));
    }

    public TaggedHolder(u_2 provider) {
        this.kind = 3;
        ij1.l("provider", provider);
        this.primary = new w_2(provider);
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a Looper thread.
        this.secondary = new Handler();
    }

    public TaggedHolder(wj_2 source) {
        this.kind = 18;
        this.secondary = new ArrayList();
        this.primary = source;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // If the call fails, tertiary holds an empty string rather than null.
            this.tertiary = source.e();
        } catch (RemoteException e) {
            AdLog.error("", e);
            this.tertiary = "";
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Items that are not binders are skipped. A binder prefers its in-process interface
            // and is otherwise wrapped in a zj_2. If the loop fails midway, the images gathered so
            // far are kept.
            for (Object item : source.g()) {
                ak_2 image = null;
                if (item instanceof IBinder) {
                    IBinder binder = (IBinder) item;
                    if (binder != null) {
                        IInterface local = binder.queryLocalInterface(
                                "com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        if (local instanceof ak_2) {
                            image = (ak_2) local;
                        } else {
                            image = new zj_2(binder);
                        }
                    }
                }
                if (image != null) {
                    ((List) this.secondary).add(new bk_2(image));
                }
            }
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
    }

    public TaggedHolder(lz source, int selector) {
        this.kind = selector;
        this.primary = source;
    }

    public TaggedHolder(wv0 executor, yv0 adapter, List fileInfos) {
        this.kind =            25;
        this.tertiary = executor;
        this.primary = adapter;
        this.secondary = fileInfos;
    }

    public TaggedHolder(List models) {
        this.kind =                 17;
        this.primary = models;
        // Each model gets one slot, filled later by setClosedCaptions.
        this.secondary = new o1_2[models.size()];
        this.tertiary = new z7_2(new tb_2(8, this));
    }

    public TaggedHolder(Row baseRow,
                        Row wrapped) {
        this.kind =              2;
        this.tertiary = baseRow;
        this.secondary = wrapped;
    }

    /**
     * Primary holds the two stages in order. They are the same objects kept in secondary and
     * tertiary, so changes made through either path are shared.
     */
/*
    public TaggedHolder(f30[] chain) {
        this.kind =            29;
        rr1 firstStage = new rr1();
        firstStage.m = 0;
        firstStage.o = 0;
        firstStage.p = 0;
        firstStage.q = firstStage.n = tp0.f;
        g40 secondStage = new g40();
        secondStage.c = 1.0f;
        secondStage.d = 1.0f;
        secondStage.e = f20.e;
        secondStage.f = f20.e;
        secondStage.g = f20.e;
        secondStage.h = f20.e;
        ByteBuffer bb = f30.a;
        secondStage.k = bb;
        secondStage.l = bb.asShortBuffer();
        secondStage.m = bb;
        secondStage.b = -1;
        f30[] arr = new f30[2];
        System.arraycopy(chain, 0,
                this.primary = arr,
                0, 0);
        this.secondary = firstStage;
        this.tertiary = secondStage;
        ((f30[]) this.primary)[0] = firstStage;
        ((f30[]) this.primary)[1] = secondStage;
    }
*/

    public TaggedHolder(int selector, int flags) {
        this.kind =           selector;
        this.primary = null;
        this.secondary = null;
        this.tertiary = null;
    }

    /**
     * The arguments fill primary, secondary and tertiary in order.
     */
    public TaggedHolder(Object a, Object b,
                        Object c, int selector) {
        this.kind =            selector;
        this.primary = a;
        this.secondary = b;
        this.tertiary = c;
    }

    /**
     * Unlike the four-argument form, the first argument goes to tertiary and the second to
     * primary.
     */
    public TaggedHolder(Object third, Object first,
                        Object second, int selector, int variant) {
        this.kind = selector;
        this.tertiary = third;
        this.primary = first;
        this.secondary = second;
    }

    public TaggedHolder(
            ArrayList lw,
            ArrayList jw,
            ArrayList iw) {
        this.kind =           13;
        this.primary = lw;
        this.secondary = jw;
        this.tertiary = iw;
    }

}
