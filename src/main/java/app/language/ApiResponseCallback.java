/*
 * Routes the outcome of a Retrofit call to a ValueCallback2, and the index picked at construction
 * decides how the body is typed. Retrofit invokes exactly one of onResponse or onFailure per
 * enqueued call. onResponse casts the body to the index's type and forwards it; for an index
 * outside 0–28 it parses a JSON String with Gson instead. onFailure forwards a null. Both methods
 * read only the two final fields, and each switch arm calls onValue at most once, so the receiver
 * sees a single value or null per call.
 */
package app.language;

import android.util.Log;

import com.belmevex.migiitoeic.model.MessageJSONObject;
import com.belmevex.migiitoeic.model.device.DeviceID;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.exam_online.ObjectInfoEvent;
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent;
import com.belmevex.migiitoeic.model.exam_online.ObjectRankHistoryMireNor;
import com.belmevex.migiitoeic.model.exam_online.ObjectResultHistoryMireNor;
import com.belmevex.migiitoeic.model.exam_online.ObjectTestOnlineDetail;
import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.model.practice.NumberQuestionJSONObject;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.model.practice.QuestionObject;
import com.belmevex.migiitoeic.model.premium.CheckPremiumObject;
import com.belmevex.migiitoeic.model.route.RouteJSONObject;
import com.belmevex.migiitoeic.model.user.JsonCountPurchase;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.google.android.gms.internal.ads.ij1;

import app.banner.events.ValueCallback2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One callback class for many API calls, where index fixes the body type each call expects. onFailure
 * and onResponse must treat an index the same way, and callers read null as "no data" from either path.
 */
public final class ApiResponseCallback<T> implements Callback<T> {
    /**
     * Selects a switch arm in both methods. Values 0 to 28 each have their own arm. Any other
     * value, negative ones included, falls to default, whose success path requires the body to be
     * a String.
     */
    public final int index;
    /**
     * Receiver of the result. It may be null only for indexes 7, 18, 19 and the default arm, which
     * check it. Every other arm calls onValue directly and throws NullPointerException when it is
     * null.
     */
    public final ValueCallback2 callback;

    /**
     * Stores both arguments unchecked, so a bad index or a null callback shows up only when
     * Retrofit later calls back.
     */
    public ApiResponseCallback(int i, ValueCallback2 valueCallback2) {
        this.index = i;
        this.callback = valueCallback2;
    }

    /**
     * Failure path for network errors and other exceptions Retrofit reports instead of a response.
     * Apart from index 10, the throwable goes only to ij1.l and is not passed on, so the callback
     * cannot tell a failure from an empty body.
     */
    @Override
    public final void onFailure(Call<T> call, Throwable th) {
        int i = this.index;
        ValueCallback2 valueCallback2 = this.callback;
        // The arms differ only in the static type of the null they pass and in whether they check
        // the callback first.
        switch (i) {
            case 0:
                ij1.l("call", call);
                ij1.l("t", th);
                // This typed null uses the same type that onResponse casts the body to for this index.
                valueCallback2.onValue((ValdeToObject) null);
                return;
            case 1:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((ObjectListEvent) null);
                return;
            case 2:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((ObjectInfoEvent) null);
                return;
            case 3:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((ObjectRankHistoryMireNor) null);
                return;
            case 4:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((ObjectResultHistoryMireNor) null);
                return;
            case 5:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((ObjectTestOnlineDetail) null);
                return;
            case 6:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((JsonCountPurchase) null);
                return;
            case 7:
                ij1.l("call", call);
                ij1.l("t", th);
                // Index 7 guards against a null callback, so a failure with no receiver ends
                // without any call.
                if (valueCallback2 != null) {
                    valueCallback2.onValue((DeviceID) null);
                    return;
                }
                return;
            case 8:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((ExamJSONObject) null);
                return;
            case 9:
                ij1.l("call", call);
                ij1.l("t", th);
                // Indexes 9, 18 and 24 pass an untyped null, which matches onResponse handing their body on
                // without a cast.
                valueCallback2.onValue(null);
                return;
            case 10:
                ij1.l("call", call);
                ij1.l("t", th);
                // Index 10 also writes the failure message under tag check_error. A throwable
                // without a message is logged as "t = null" through string concatenation.
                Log.d("check_error", "t = " + th.getMessage());
                valueCallback2.onValue((RouteJSONObject) null);
                return;
            case 11:
                ij1.l("call", call);
                ij1.l("t", th);
                // Indexes 11 and 12 expect the same ExamListJSONObject type, as do 8 and 13 with
                // ExamJSONObject, so the type alone does not identify the index.
                valueCallback2.onValue((ExamListJSONObject) null);
                return;
            case 12:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((ExamListJSONObject) null);
                return;
            case 13:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((ExamJSONObject) null);
                return;
            case 14:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((NumberQuestionJSONObject) null);
                return;
            case 15:
                ij1.l("call", call);
                ij1.l("t", th);
                // Indexes 15 and 25 share CheckPremiumObject, and 26 and 28 share
                // UserProfileJSONObject.
                valueCallback2.onValue((CheckPremiumObject) null);
                return;
            case 16:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((PracticeJSONObject) null);
                return;
            case 17:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((QuestionObject) null);
                return;
            case 18:
                ij1.l("call", call);
                ij1.l("t", th);
                // Index 18 checks the callback before the untyped null, matching its guarded arm
                // in onResponse.
                if (valueCallback2 != null) {
                    valueCallback2.onValue(null);
                    return;
                }
                return;
            case 19:
                ij1.l("call", call);
                ij1.l("t", th);
                // Of the five PracticeJSONObject arms, 19 to 23, only index 19 tolerates a null
                // callback, here and on success.
                if (valueCallback2 != null) {
                    valueCallback2.onValue((PracticeJSONObject) null);
                    return;
                }
                return;
            case 20:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((PracticeJSONObject) null);
                return;
            case 21:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((PracticeJSONObject) null);
                return;
            case 22:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((PracticeJSONObject) null);
                return;
            case 23:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((PracticeJSONObject) null);
                return;
            case 24:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue(null);
                return;
            case 25:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((CheckPremiumObject) null);
                return;
            case 26:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((UserProfileJSONObject) null);
                return;
            case 27:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((MessageJSONObject) null);
                return;
            case 28:
                ij1.l("call", call);
                ij1.l("t", th);
                valueCallback2.onValue((UserProfileJSONObject) null);
                return;
            default:
                // Reached by any index outside 0 to 28. It sends a typed UserProfileJSONObject
                // null, the same type the default success arm parses into.
                ij1.l("call", call);
                ij1.l("t", th);
                if (valueCallback2 != null) {
                    valueCallback2.onValue((UserProfileJSONObject) null);
                }
                // The check_sign_in debug line is written after the callback, and also when the
                // callback is null.
                Log.d("check_sign_in", "Lôi = ");
                return;
        }
    }

    /**
     * Success path: the body is cast to this index's type. A null body is forwarded as null. A
     * body of another type throws ClassCastException before the callback runs.
     */
    @Override
    public final void onResponse(Call<T> call, Response<T> apiResponse) {
        // Retrofit returns a null body() for a response with a non-2xx status. An HTTP error
        // therefore ends here rather than in onFailure and, with a non-null callback, reaches it
        // as null in every arm.
        int i = this.index;
        // Only the default arm assigns this. Starting at null lets a JsonSyntaxException leave it
        // null, so that arm forwards null.
        UserProfileJSONObject userProfileJSONObject2 = null;
        ValueCallback2 valueCallback2 = this.callback;
        switch (i) {
            case 0:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((ValdeToObject) apiResponse.body());
                return;
            case 1:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((ObjectListEvent) apiResponse.body());
                return;
            case 2:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((ObjectInfoEvent) apiResponse.body());
                return;
            case 3:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((ObjectRankHistoryMireNor) apiResponse.body());
                return;
            case 4:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                // Both branches forward the same reference, so index 4 behaves like a plain
                // cast-and-forward and a null body arrives as null.
                ObjectResultHistoryMireNor objectResultHistoryMireNor = (ObjectResultHistoryMireNor) apiResponse.body();
                if (objectResultHistoryMireNor == null) {
                    valueCallback2.onValue((ObjectResultHistoryMireNor) null);
                    return;
                } else {
                    valueCallback2.onValue((ObjectResultHistoryMireNor) objectResultHistoryMireNor);
                    return;
                }
            case 5:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((ObjectTestOnlineDetail) apiResponse.body());
                return;
            case 6:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((JsonCountPurchase) apiResponse.body());
                return;
            case 7:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                // The cast runs before the callback check, so a body of another type throws even
                // when the callback is null.
                DeviceID deviceID = (DeviceID) apiResponse.body();
                if (deviceID != null) {
                    if (valueCallback2 != null) {
                        valueCallback2.onValue((DeviceID) deviceID);
                        return;
                    }
                    return;
                } else if (valueCallback2 != null) {
                    valueCallback2.onValue((DeviceID) null);
                    return;
                } else {
                    return;
                }
            case 8:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((ExamJSONObject) apiResponse.body());
                return;
            case 9:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                // Index 9 forwards the body uncast, so no type is enforced here. Indexes 16, 18,
                // 20 and 24 do the same.
                valueCallback2.onValue(apiResponse.body());
                return;
            case 10:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                // As with index 4, both branches forward the same value, and a null route body
                // arrives as null.
                RouteJSONObject routeJSONObject = (RouteJSONObject) apiResponse.body();
                if (routeJSONObject != null) {
                    valueCallback2.onValue((RouteJSONObject) routeJSONObject);
                    return;
                } else {
                    valueCallback2.onValue((RouteJSONObject) null);
                    return;
                }
            case 11:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((ExamListJSONObject) apiResponse.body());
                return;
            case 12:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((ExamListJSONObject) apiResponse.body());
                return;
            case 13:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((ExamJSONObject) apiResponse.body());
                return;
            case 14:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((NumberQuestionJSONObject) apiResponse.body());
                return;
            case 15:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((CheckPremiumObject) apiResponse.body());
                return;
            case 16:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue(apiResponse.body());
                return;
            case 17:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((QuestionObject) apiResponse.body());
                return;
            case 18:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                // With a null callback the body is neither read nor forwarded.
                if (valueCallback2 != null) {
                    valueCallback2.onValue(apiResponse.body());
                    return;
                }
                return;
            case 19:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                // Index 19 casts first, then forwards the body or null only when a callback
                // exists.
                PracticeJSONObject practiceJSONObject = (PracticeJSONObject) apiResponse.body();
                if (practiceJSONObject != null) {
                    if (valueCallback2 != null) {
                        valueCallback2.onValue((PracticeJSONObject) practiceJSONObject);
                        return;
                    }
                    return;
                } else if (valueCallback2 != null) {
                    valueCallback2.onValue((PracticeJSONObject) null);
                    return;
                } else {
                    return;
                }
            case 20:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue(apiResponse.body());
                return;
            case 21:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((PracticeJSONObject) apiResponse.body());
                return;
            case 22:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((PracticeJSONObject) apiResponse.body());
                return;
            case 23:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((PracticeJSONObject) apiResponse.body());
                return;
            case 24:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                // Both branches are equivalent: the body, null or not, is forwarded unchanged.
                Object body = apiResponse.body();
                if (body != null) {
                    valueCallback2.onValue(body);
                    return;
                } else {
                    valueCallback2.onValue(null);
                    return;
                }
            case 25:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((CheckPremiumObject) apiResponse.body());
                return;
            case 26:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((UserProfileJSONObject) apiResponse.body());
                return;
            case 27:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((MessageJSONObject) apiResponse.body());
                return;
            case 28:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                valueCallback2.onValue((UserProfileJSONObject) apiResponse.body());
                return;
            default:
                ij1.l("call", call);
                ij1.l("response", apiResponse);
                // The default arm expects a raw JSON String body. Any other body type throws
                // ClassCastException here, before any parsing.
                String str = (String) apiResponse.body();
                if (str != null) {
                    try {
                        // Example: a String body holding a JSON object whose fields match
                        // UserProfileJSONObject becomes that object. Text Gson cannot parse raises
                        // JsonSyntaxException and leaves the variable null.
                        userProfileJSONObject2 = (UserProfileJSONObject) new com.google.gson.Gson().fromJson(str, UserProfileJSONObject.class);
                    } catch (com.google.gson.JsonSyntaxException unused) {
                        // A syntax error with a callback falls through with the variable still
                        // null, so the callback gets null below. Without a callback it returns at
                        // once.
                        if (valueCallback2 == null) {
                            return;
                        }
                    }
                    // Reached after a parse or after a caught syntax error. Whatever value the
                    // variable holds is forwarded once, and only if the callback is non-null.
                    if (userProfileJSONObject2 != null) {
                        if (valueCallback2 != null) {
                            valueCallback2.onValue((UserProfileJSONObject) userProfileJSONObject2);
                            return;
                        }
                        return;
                    } else if (valueCallback2 != null) {
                        valueCallback2.onValue((UserProfileJSONObject) null);
                        return;
                    } else {
                        return;
                    }
                } else if (valueCallback2 != null) {
                    // A null String body, as from a non-2xx response, skips parsing and sends
                    // null.
                    valueCallback2.onValue((UserProfileJSONObject) null);
                    return;
                } else {
                    return;
                }
        }
    }
}
