/*
 * Turns the result of one Retrofit call into a single String and passes it to an
 * ImageClickListener. The kind fixed at construction decides two things: how a successful body
 * becomes text, and which fallback, null or an empty string, is reported when the body is missing
 * or the call fails. Each kind expects its call to be declared with a matching body type, because
 * the body is cast without a check. In kind 0, onResponse sends a body that cannot be read back
 * through onFailure, so both paths end in the same fallback for that kind.
 */
package app.language;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.belmevex.migiitoeic.model.Country;
import com.belmevex.migiitoeic.model.route.RouteJSONObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import app.banner.events.ImageClickListener;
import okhttp3.ResponseBody;

/**
 * T is left open because kinds are used with different body types: ResponseBody for kind 0,
 * Country for kind 4, RouteJSONObject for kind 11, String for most others, and any
 * Gson-serializable object for kinds 9 and 12.
 */
public final class ApiCallback<T> implements Callback<T> {

    /**
     * Receiver of the result. Most kinds test it for null before calling it, but kinds 0, 4 and 12
     * call it directly in both methods, so those kinds require a non-null listener.
     */
    public final ImageClickListener callback;
    /**
     * Selects the branch in both onFailure and onResponse. A value outside 0 to 17 falls to the
     * default branches, which behave like the plain String kinds.
     */
    public final int kind;

    public ApiCallback(int kind, ImageClickListener imageClickListener) {
        this.kind = kind;
        this.callback = imageClickListener;
    }

    /**
     * Retrofit calls this when no response arrived, for example on a network error or a processing
     * exception. onResponse kind 0 also calls it directly when reading the body throws. Nothing is
     * rethrown; the failure only becomes a fallback value for the listener.
     */
    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        int kind = this.kind;
        ImageClickListener imageClickListener = this.callback;
        // Fallback per kind: kinds 0, 3, 14 and 15 report null, and every other kind reports an
        // empty string. For kinds 3, 14 and 15 this matches what onResponse reports for a null
        // body, so the listener sees one no-data value per kind.
        switch (kind) {
            case 0:
                ij1.l("call", call);
                ij1.l("t", t);
                // Kind 0 has no listener null check here. This branch also receives the
                // IOException from reading the body in onResponse, so the listener gets null in
                // both cases.
                imageClickListener.onImage(null);
                return;
            case 1:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    imageClickListener.onImage("");
                    return;
                }
                return;
            case 2:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    imageClickListener.onImage("");
                    return;
                }
                return;
            case 3:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    imageClickListener.onImage(null);
                    return;
                }
                return;
            case 4:
                ij1.l("call", call);
                ij1.l("t", t);
                // Kind 4 reports the same empty string here that onResponse reports for a missing
                // Country or country code.
                imageClickListener.onImage("");
                return;
            case 5:
                ij1.l("call", call);
                ij1.l("t", t);
                // Only kind 5 logs on failure, and it writes fixed text rather than the throwable.
                Log.d("check_data", "null");
                if (imageClickListener != null) {
                    imageClickListener.onImage("");
                    return;
                }
                return;
            case 6:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    imageClickListener.onImage("");
                    return;
                }
                return;
            case 7:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    imageClickListener.onImage("");
                    return;
                }
                return;
            case 8:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    imageClickListener.onImage("");
                    return;
                }
                return;
            case 9:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    imageClickListener.onImage("");
                    return;
                }
                return;
            case 10:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    imageClickListener.onImage("");
                    return;
                }
                return;
            case 11:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    imageClickListener.onImage("");
                    return;
                }
                return;
            case 12:
                ij1.l("call", call);
                ij1.l("t", t);
                // Kind 12 calls the listener without a null check, as it does in onResponse. On
                // failure it reports an empty string, not an empty JSON value such as {}.
                imageClickListener.onImage("");
                return;
            case 13:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    imageClickListener.onImage("");
                    return;
                }
                return;
            case 14:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    // Kinds 14 and 15 report null, like kind 3. A listener used with these kinds
                    // must therefore handle null as its no-data signal, while the string kinds
                    // send "".
                    imageClickListener.onImage(null);
                    return;
                }
                return;
            case 15:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    imageClickListener.onImage(null);
                    return;
                }
                return;
            case 16:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    imageClickListener.onImage("");
                    return;
                }
                return;
            case 17:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    imageClickListener.onImage("");
                    return;
                }
                return;
            default:
                ij1.l("call", call);
                ij1.l("t", t);
                if (imageClickListener != null) {
                    // Any unlisted kind gets an empty string, the same as kind 1.
                    imageClickListener.onImage("");
                    return;
                }
                return;
        }
    }

    /**
     * Retrofit calls this for every HTTP response, including error statuses; for those,
     * response.body() is null. An error status therefore lands in the same null-body branch as an
     * empty success, and each kind turns that into its own fallback.
     */
    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // Holds the text after '=' in kind 0 and the country code in kind 4.
        String substring;
        int kind = this.kind;
        // Result for kind 4 when either the Country or its code is null; the other kinds use it
        // only to build the kind 0 URL.
        String str = "";
        ImageClickListener imageClickListener = this.callback;
        switch (kind) {
            case 0:
                ij1.l("call", call);
                ij1.l("response", response);
                // The call must return ResponseBody, or the cast throws ClassCastException. A null
                // body, such as on an error status, returns without calling the listener.
                ResponseBody responseBody = (ResponseBody) response.body();
                if (responseBody != null) {
                    String text;
                    try {
                        // string() reads the whole body into memory and closes it. If reading
                        // throws, the exception goes to onFailure, so the listener receives kind
                        // 0's null fallback instead of a URL.
                        text = responseBody.string();
                    } catch (java.io.IOException e) {
                        onFailure(call, e);
                        return;
                    }
                    if (text != null) {
                        // The audio file name follows the first '=' in the body
                        substring = text.substring(text.indexOf('=') + 1);
                        // Example: the body "id=abc.mp3" gives the substring "abc.mp3", which is
                        // appended to the value returned by ServerSettings.url. With no '=',
                        // indexOf returns -1, so the start index is 0 and the whole body is kept;
                        // "a=b=c" keeps "b=c" because only the first '=' counts.
                        str = app.network.ServerSettings.url("https://files.example/audios/") + substring;
                        imageClickListener.onImage(str);
                        return;
                    }
                    return;
                }
                return;
            // Kinds 1, 2, 5, 6, 7, 8, 10, 13, 16, 17 and default share this shape: the call's body
            // type must be String or the unchecked cast throws ClassCastException, and a null body
            // is reported as an empty string.
            case 1: {
                ij1.l("call", call);
                ij1.l("response", response);
                Object body = response.body();
                if (body != null) {
                    if (imageClickListener != null) {
                        imageClickListener.onImage((String) body);
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage("");
                        return;
                    }
                    return;
                }
            }
            case 2: {
                ij1.l("call", call);
                ij1.l("response", response);
                Object body = response.body();
                if (body != null) {
                    if (imageClickListener != null) {
                        imageClickListener.onImage((String) body);
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage("");
                        return;
                    }
                    return;
                }
            }
            // Kind 3 differs from the String kinds only in its fallback: a missing body is
            // reported as null, not "".
            case 3: {
                ij1.l("call", call);
                ij1.l("response", response);
                Object body = response.body();
                if (body != null) {
                    if (imageClickListener != null) {
                        imageClickListener.onImage((String) body);
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage(null);
                        return;
                    }
                    return;
                }
            }
            case 4:
                ij1.l("call", call);
                ij1.l("response", response);
                // Kind 4 expects a Country body and reports its country code. A Country with the
                // code "US" reports "US"; an error status, or a Country without a code, leaves str
                // at "".
                Country country = (Country) response.body();
                if (country != null) {
                    substring = country.getCountryCode();
                    if (substring != null) {
                        str = substring;
                    }
                }
                imageClickListener.onImage(str);
                return;
            case 5: {
                ij1.l("call", call);
                ij1.l("response", response);
                Object body = response.body();
                if (body != null) {
                    if (imageClickListener != null) {
                        imageClickListener.onImage((String) body);
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage("");
                        return;
                    }
                    return;
                }
            }
            case 6: {
                ij1.l("call", call);
                ij1.l("response", response);
                Object body = response.body();
                if (body != null) {
                    if (imageClickListener != null) {
                        imageClickListener.onImage((String) body);
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage("");
                        return;
                    }
                    return;
                }
            }
            case 7: {
                ij1.l("call", call);
                ij1.l("response", response);
                Object body = response.body();
                if (body != null) {
                    if (imageClickListener != null) {
                        imageClickListener.onImage((String) body);
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage("");
                        return;
                    }
                    return;
                }
            }
            case 8: {
                ij1.l("call", call);
                ij1.l("response", response);
                Object body = response.body();
                if (body != null) {
                    if (imageClickListener != null) {
                        imageClickListener.onImage((String) body);
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage("");
                        return;
                    }
                    return;
                }
            }
            case 9: {
                ij1.l("call", call);
                ij1.l("response", response);
                Object body = response.body();
                if (body != null) {
                    if (imageClickListener != null) {
                        // Kind 9 accepts any body type and passes it on as JSON text from a new
                        // Gson instance. For example, an object whose only field is an int a = 1
                        // becomes {"a":1}.
                        imageClickListener.onImage(new Gson().toJson(body));
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage("");
                        return;
                    }
                    return;
                }
            }
            case 10: {
                ij1.l("call", call);
                ij1.l("response", response);
                Object body = response.body();
                if (body != null) {
                    if (imageClickListener != null) {
                        imageClickListener.onImage((String) body);
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage("");
                        return;
                    }
                    return;
                }
            }
            case 11:
                ij1.l("call", call);
                ij1.l("response", response);
                // Kind 11 is the JSON path typed to RouteJSONObject, so the call must return that
                // type. The listener receives its Gson serialization, or "" when the body is null.
                RouteJSONObject routeJSONObject = (RouteJSONObject) response.body();
                if (routeJSONObject != null) {
                    if (imageClickListener != null) {
                        imageClickListener.onImage(new Gson().toJson(routeJSONObject));
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage("");
                        return;
                    }
                    return;
                }
            case 12: {
                ij1.l("call", call);
                ij1.l("response", response);
                // Kind 12 behaves like kind 9 but skips the listener null check, so it needs a
                // non-null listener.
                Object body = response.body();
                if (body != null) {
                    imageClickListener.onImage(new Gson().toJson(body));
                    return;
                } else {
                    imageClickListener.onImage("");
                    return;
                }
            }
            case 13: {
                ij1.l("call", call);
                ij1.l("response", response);
                Object body = response.body();
                if (body != null) {
                    if (imageClickListener != null) {
                        imageClickListener.onImage((String) body);
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage("");
                        return;
                    }
                    return;
                }
            }
            case 14: {
                ij1.l("call", call);
                ij1.l("response", response);
                // The cast happens before the null test, which is harmless because casting null
                // yields null. A missing body is then reported as null, the same value as kind
                // 14's onFailure.
                String body = (String) response.body();
                if (body != null) {
                    if (imageClickListener != null) {
                        imageClickListener.onImage(body);
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage(null);
                        return;
                    }
                    return;
                }
            }
            case 15:
                ij1.l("call", call);
                ij1.l("response", response);
                if (imageClickListener != null) {
                    // Kind 15 skips the body null test and hands the body straight through. The
                    // listener receives null for an error status or an empty body, matching its
                    // failure value.
                    imageClickListener.onImage((String) response.body());
                    return;
                }
                return;
            case 16: {
                ij1.l("call", call);
                ij1.l("response", response);
                Object body = response.body();
                if (body != null) {
                    if (imageClickListener != null) {
                        imageClickListener.onImage((String) body);
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage("");
                        return;
                    }
                    return;
                }
            }
            case 17: {
                ij1.l("call", call);
                ij1.l("response", response);
                Object body = response.body();
                if (body != null) {
                    if (imageClickListener != null) {
                        imageClickListener.onImage((String) body);
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage("");
                        return;
                    }
                    return;
                }
            }
            default: {
                ij1.l("call", call);
                ij1.l("response", response);
                Object body = response.body();
                if (body != null) {
                    if (imageClickListener != null) {
                        imageClickListener.onImage((String) body);
                        return;
                    }
                    return;
                } else {
                    if (imageClickListener != null) {
                        imageClickListener.onImage("");
                        return;
                    }
                    return;
                }
            }
        }
    }
}
