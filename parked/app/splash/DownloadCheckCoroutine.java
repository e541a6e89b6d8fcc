/*
 * Runs a one-shot coroutine body that records the splash screen's download check. create builds a
 * fresh instance bound to the same fragment, and invoke runs it at once with Unit. invokeSuspend
 * reads the fragment's download state, sets check slot 7 and navigates on when every check is set.
 * It returns Unit on each path and never returns the suspended marker.
 */
package app.splash;

import android.util.Log;

import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.google.android.gms.internal.ads.eb_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ih.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DownloadCheckCoroutine extends SuspendLambda implements Function2 {
    public final SplashFragment fragment;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadCheckCoroutine(this.fragment, continuation);
    }

    @Override // nh.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadCheckCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        eb_2.N(obj);
        SplashFragment splashFragment = this.fragment;
        // A failed download leaves slot 7 unset, so this coroutine cannot trigger navigation.
        if (!splashFragment.isDownloadSuccessful()) {
            return Unit.INSTANCE;
        }
        Log.d("check_auto_download_db", " download successful");
        // Slot 7 belongs to this check; the callbacks in this package use slots 5 and 6.
        splashFragment.checkStates[7] = Boolean.TRUE;
        if (splashFragment.isAllChecked()) {
            splashFragment.navigateNext();
        }
        return Unit.INSTANCE;
    }

    public DownloadCheckCoroutine(SplashFragment splashFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = splashFragment;
    }
}
