package media.image;

import java.util.List;

import app.api2.AdsApi;
import app.api2.ImageSearchApi;
import app.language.ApiCallback;
import retrofit2.converter.gson.GsonConverterFactory;
import network.RetrofitBuilder;
import app.banner.events.ImageClickListener;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Behaviour depends on kind, and each method casts target to the one type it needs. A holder used
 * through a method that doesn't match its kind fails with ClassCastException.
 */
public final class TaggedHolder {
    public final int kind;
    public Object target;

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

}
