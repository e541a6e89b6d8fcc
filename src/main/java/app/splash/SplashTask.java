/*
 * Runs one of three splash steps chosen by taskId, each of which works on the fragment's
 * checkStates. Task 0 marks check 0 done and calls navigateNext only if isAllChecked holds. Task 1
 * schedules task 2 on the main looper 13000 ms later and then starts the country lookup. Any other
 * id sets check 2 to false and calls navigateNext unconditionally.
 */
package app.splash;

import android.os.Handler;
import android.os.Looper;

import app.api2.CountryApi;
import app.language.ApiCallback;
import app.language.CountryApiHolder;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import network.RetrofitBuilder;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;

public final class SplashTask implements Runnable {
    public final int taskId;
    public final SplashFragment fragment;

    public SplashTask(SplashFragment fragment, int taskId) {
        this.taskId = taskId;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (this.taskId) {
            case 0:
                // A run after the fragment is detached changes no state and does not navigate.
                if (this.fragment.isAdded()) {
                    this.fragment.checkStates[0] = Boolean.TRUE;
                    if (this.fragment.isAllChecked()) {
                        this.fragment.navigateNext();
                        break;
                    }
                }
                break;
            case 1:
                // Scheduled before the request is sent, so task 2 is queued even if the request
                // fails or never returns.
                new Handler(Looper.getMainLooper()).postDelayed(new SplashTask(this.fragment, 2), 13000L);
                CountryApiHolder countryApiHolder = new CountryApiHolder(1, 0);
                SplashResultCallback countryCodeCallback = new SplashResultCallback(this.fragment, 0);
                // Builds the API client on first use
                if ((CountryApi) countryApiHolder.api == null) {
                    RetrofitBuilder retrofitBuilder = new RetrofitBuilder(6);
                    retrofitBuilder.baseUrl(app.network.ServerSettings.url("http://ip-api.com/"));
                    GsonConverterFactory converterFactory = GsonConverterFactory.create();
                    ((List) retrofitBuilder.converterFactories).add(converterFactory);
                    countryApiHolder.api = (CountryApi) retrofitBuilder.build().create(CountryApi.class);
                }
                CountryApi countryApi = (CountryApi) countryApiHolder.api;
                // The response goes through ApiCallback to the SplashResultCallback created above,
                // which is bound to this fragment.
                countryApi.getCountries().enqueue(new ApiCallback(4, countryCodeCallback));
                break;
            default:
                // Reached for task 2 and for any unlisted id.
                this.fragment.checkStates[2] = Boolean.FALSE;
                this.fragment.navigateNext();
                break;
        }
    }
}
