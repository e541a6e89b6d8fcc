package app.torvotix;

/* library internals (OkHttp's request builder, a Custom Tabs session), provided by the real library; not built:
import a.d_2;
import a.e_2;
*/

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import dao.InsertAdapter;
import dao.UpdateAdapter;

import b2.v_2;

/* library internals (OkHttp's request builder, a Custom Tabs session), provided by the real library; not built:
import com.google.android.gms.internal.ads.d7_2;
*/

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/* library internals (OkHttp's request builder, a Custom Tabs session), provided by the real library; not built:
import s.g_2;

import uk.d0_2;
import uk.g0_2;

import ya.f_2;
*/

/**
 * The five Object fields mean different things depending on the constructor. Kind 12 is a request
 * builder, kind 0 holds torvoTix database adapters and kind 1 is a custom tabs session. Each
 * method casts fields to the types its own constructor stored.
 */
public final class TabSessionBuilder {
    public Object body;
    public final int kind;
    public Object method;
    public Object tags;
    public Object target;
    public Object urlBuilder;

/* library internals (OkHttp's request builder, a Custom Tabs session), provided by the real library; not built:
    public TabSessionBuilder(int kind) {
        this.kind = kind;
        // Kind 12 starts as a GET request with no tags. Kind 10 sets only tags. Every other kind
        // leaves all fields null.
        if (kind != 10) {
            switch (kind) {
                case 12:
                    this.tags = Collections.emptyMap();
                    this.method = "GET";
                    this.urlBuilder = new d7_2(5);
                    return;
                default:
                    return;
            }
        } else {
            this.tags = qb.a_2.N;
        }
    }
*/

  public TabSessionBuilder(ViewGroup rootView, View firstView, View secondView, View thirdView, View fourthView, int kind) {
    this.kind = kind;
    this.target = rootView;
    this.method = firstView;
    this.urlBuilder = secondView;
    this.body = thirdView;
    this.tags = fourthView;
  }

/* library internals (OkHttp's request builder, a Custom Tabs session), provided by the real library; not built:
    public final d0_2 build() {
        // For request builders, target holds the URL, and building without one throws.
        if (this.target != null) {
            return new d0_2(this);
        }
        throw new IllegalStateException("url == null");
    }

    public final f_2 buildSession() {
        return new f_2((Account) this.target, (g_2) this.method, (String) this.urlBuilder, (String) this.body, (qb.a_2) this.tags);
    }

    public final Bundle createSessionBundle() {
        Bundle bundle = new Bundle();
        // In a tabs session, tags holds an optional PendingIntent. When it is null the bundle
        // stays empty.
        PendingIntent pendingIntent = (PendingIntent) this.tags;
        if (pendingIntent != null) {
            bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", pendingIntent);
        }
        return bundle;
    }
*/

  public final RelativeLayout getLayout() {
    switch (this.kind) {
      case 3:
        return (RelativeLayout) this.target;
      default:
        return (RelativeLayout) this.target;
    }
  }

/* library internals (OkHttp's request builder, a Custom Tabs session), provided by the real library; not built:
    public final void mayLaunchUrl(String mayLaunchUrl) {
        Bundle sessionBundle = this.createSessionBundle();
        // target is the plain Object made in the session constructor, so calls on the same session
        // run one at a time.
        synchronized (this.target) {
            try {
                e_2 service = (e_2) this.method;

                IInterface callback = (a.b_2) this.urlBuilder;

                a.c_2 proxy = (a.c_2) service;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The write order is token, callback binder, URL, then 1 and the bundle, and
                    // it must match what the service reads. The 1 marks the bundle as present.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    IBinder binder = null;
                    if (callback != null) {
                        binder = callback.asBinder();
                    }
                    data.writeStrongBinder(binder);
                    data.writeString(mayLaunchUrl);
                    data.writeInt(1);
                    sessionBundle.writeToParcel(data, 0);
                    if (!proxy.N.transact(8, data, reply, 0)) {
                        int code = d_2.N;
                    }
                    reply.readException();
                    reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException ignored) {
            }

        }
    }

  public final void putTag(Class type, Object tag) {
    if (type != null) {
      if (tag == null) {
        ((Map) this.tags).remove(type);
      } else {
        // Collections.emptyMap() rejects writes, so an empty map is replaced with a new
        // LinkedHashMap before the first put.
        if (((Map) this.tags).isEmpty()) {
          this.tags = new LinkedHashMap();
        }
        ((Map) this.tags).put(type, type.cast(tag));
      }
      return;
    }
    throw new NullPointerException("type == null");
  }

  /**
   * A null or empty method throws. A body is rejected when y8.b_2.h(method) is false. POST, PUT,
   * PATCH, PROPPATCH and REPORT must have a body.
   */
/* (library internals, continued)
  public final void setMethod(String method, g0_2 body) {
    if (method == null) {
      throw new NullPointerException("method == null");
    } else if (method.length() == 0) {
      throw new IllegalArgumentException("method.length() == 0");
    } else if (body != null && !y8.b_2.h(method)) {
      throw new IllegalArgumentException(a1.b_2.k("method ", method, " must not have a request body."));
    } else if (body != null || (!method.equals("POST") && !method.equals("PUT") && !method.equals("PATCH") && !method.equals("PROPPATCH") && !method.equals("REPORT"))) {
            this.method = method;
            this.body = body;
        } else {
            throw new IllegalArgumentException(a1.b_2.k("method ", method, " must have a request body."));
        }
    }

  public final void setUrl(String value) {
    ((d7_2) this.urlBuilder).e(value);
  }

    public TabSessionBuilder(d0_2 request) {
        this.kind = 12;
        this.tags = Collections.emptyMap();
        this.target = request.a;
        this.method = request.b;
        this.body = request.d;
        Map requestTags = request.e;
        // Tags are copied into a new map, so later putTag calls do not change the source request's
        // map.
        this.tags = requestTags.isEmpty() ? Collections.emptyMap() : new LinkedHashMap(requestTags);
        this.urlBuilder = request.c.e();
    }

*/
    public TabSessionBuilder(v_2 database) {
        this.kind = 0;
        this.target = database;
        this.method = new InsertAdapter(this, database, 11);
        this.urlBuilder = new UpdateAdapter(this, database, 3);
        // The delete queries are stored in a fixed order: body deletes by idWord and tags clears
        // the table.
        this.body = new TorvoTixDeleteQuery(database, 0);
        this.tags = new TorvoTixDeleteQuery(database, 1);
    }
/* (library internals, continued)

    public TabSessionBuilder(e_2 service, p.c_2 callback, ComponentName componentName) {
        this.kind = 1;
        // A fresh object used only as the lock for mayLaunchUrl.
        this.target = new Object();
        this.method = service;
        this.urlBuilder = callback;
        this.body = componentName;
        this.tags = null;
    }
*/
}
