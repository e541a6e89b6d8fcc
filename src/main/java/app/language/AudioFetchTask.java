/*
 * Each run builds a new Retrofit service with a lenient Gson converter and enqueues one synthesize
 * request for the captured path and index. invoke copies the task through create and calls
 * invokeSuspend at once, so the request starts on the calling coroutine without suspending. The
 * WordActionCallback built here gets the same player, path and index as the task.
 */
package app.language;

import app.valdeto.WordActionCallback;
import com.google.android.gms.internal.ads.eb_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import retrofit2.converter.gson.GsonConverterFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import network.RetrofitBuilder;
import strings.StringUtils;

import java.util.List;

/**
 * Coroutine body that starts one text-to-speech request. The reply arrives later through
 * ApiCallback kind 0, which turns it into an audio URL for WordActionCallback.
 */
public final class AudioFetchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed unchanged to WordActionCallback; only the copy sent in the request goes through
     * StringUtils.replace with "/" and "".
     */
    public final String $audioPath;
    public final AudioPlayer audioPlayer;
    public final int index;

    /**
     * The arity 2 passed to super matches Function2: the receiver scope and the completion.
     */
    public AudioFetchTask(AudioPlayer audioPlayer, int index, String audioPath, Continuation completion) {
        super(2, completion);
        this.audioPlayer = audioPlayer;
        this.index = index;
        this.$audioPath = audioPath;
    }

    @Override
    public final Object invoke(Object receiver, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) receiver;
        Continuation continuation = (Continuation) completionArg;
        // create builds a new instance holding the same three values, so each invoke runs its own
        // copy rather than this one.
        AudioFetchTask task = (AudioFetchTask) create(scope, continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is ignored and Unit is returned directly. invokeSuspend here
        // always returns Unit and never the suspended marker.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AudioFetchTask(this.audioPlayer, this.index, this.$audioPath, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;

        eb_2.N(result);
        // Built before audioPath is reassigned below, so the callback keeps the original path with
        // its slashes.
        WordActionCallback callback = new WordActionCallback(this.audioPlayer, this.$audioPath, this.index, 1);
        String audioPath = this.$audioPath;
        audioPath = StringUtils.replace(audioPath, "/", "");
        RetrofitBuilder builder = new RetrofitBuilder(6);
        builder.baseUrl(app.network.ServerSettings.url("https://files.example/"));
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept malformed JSON, such as unquoted strings, instead of
        // failing the conversion.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        GsonConverterFactory convertorFactory = GsonConverterFactory.create(gson);
        ((List) builder.converterFactories).add(convertorFactory);
        // A new Retrofit instance and service proxy are built on every run; nothing is cached
        // between requests.
        TextToSpeechApi textToSpeechApi = (TextToSpeechApi) builder.build().create(TextToSpeechApi.class);

        // enqueue is asynchronous, so this method returns before any audio arrives. The index goes
        // both into the request and into WordActionCallback.
        textToSpeechApi.synthesize(audioPath, this.index, 100, 100, 96, 3)
                .enqueue(new ApiCallback(0, callback));

        return Unit.INSTANCE;
    }
}
