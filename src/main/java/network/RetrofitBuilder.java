package network;

import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds a Retrofit on one base URL with the converter factories the caller adds to
 * converterFactories, in order. The int the callers pass is not used.
 */
public final class RetrofitBuilder {
    public final List<Converter.Factory> converterFactories = new ArrayList<>();
    private String baseUrl;

    public RetrofitBuilder(int kind) {
    }

    public RetrofitBuilder baseUrl(String url) {
        this.baseUrl = url;
        return this;
    }

    public Retrofit build() {
        Retrofit.Builder builder = ApiClient.retrofitBuilder(baseUrl);
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        return builder.build();
    }
}
