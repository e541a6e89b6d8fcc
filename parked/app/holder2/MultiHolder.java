package app.holder2;

import com.google.android.gms.internal.ads.ij1;

import java.util.List;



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
    }

    public final void postTestOnlineResult(final int n, final int n2, final String answer, final int n3, final String s, final ImageClickListener imageClickListener) {
        ij1.l("answer", answer);
        ij1.l("accessToken", s);
        this.getApi().postTestOnlineResult(n, n2, answer, n3, s).enqueue(new ApiCallback(3, imageClickListener));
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
        }
        this.getApi().getEventList(str).enqueue(new ApiResponseCallback(1, delegate2));
    }

    /**
     * Sets only secondary, so primary stays null.
     */
    public MultiHolder(final int kind, final Object secondary) {
        this.kind = kind;
        this.secondary = secondary;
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

}
