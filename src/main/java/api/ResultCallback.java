package api;

import listener.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a reply's body to a ResultListener; a failed request hands it null.
 */
public final class ResultCallback<T> implements Callback<T> {
    public final ResultListener listener;

    public ResultCallback(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        listener.onResult(response.body());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        listener.onResult(null);
    }
}
