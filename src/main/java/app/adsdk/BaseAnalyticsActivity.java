/*
 * Base for MainActivity. It wraps the context for locale, sets up Firebase Analytics, the TikTok
 * SDK and EventBus in onCreate, and applies edge-to-edge layout after each setContentView.
 * Preferences and utilities are built lazily on first use. The analytics field is only set in
 * onCreate, so trackPremiumAction must run after it.
 */
package app.adsdk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.language.AppPreferences;
import app.language.AppUtils;
import app.language.EdgeToEdgeHelper;
import app.util.LocaleHelper;

import com.belmevex.migiitoeic.view.activity.MainActivity;
import com.google.android.gms.internal.ads.ij1;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.tiktok.TikTokBusinessSdk;

import app.event.Event;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAnalyticsActivity extends AppCompatActivity {

    public FirebaseAnalytics firebaseAnalytics;

    public final Lazy prefsLazy;

    public final Lazy utilsLazy;

    public BaseAnalyticsActivity() {
        // Because of this cast, only a MainActivity can run this constructor; any other subclass
        // fails with ClassCastException.
        MainActivity activity = (MainActivity) this;
        prefsLazy = LazyKt.lazy(() -> new AppPreferences(activity));
        // Each activity gets its own AppUtils, which SharedModelInitializer creates the first time
        // getUtils is called.
        utilsLazy = LazyKt.lazy(SharedModelInitializer.INSTANCE);
    }

    public final AppUtils getUtils() {
        return (AppUtils) this.utilsLazy.getValue();
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    public final AppPreferences getPrefs() {
        return (AppPreferences) this.prefsLazy.getValue();
    }

    /**
     * An empty handler that gives register(this) a subscribed method, since EventBus refuses to
     * register a class that has none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTypeSave(Event event) {
    }

    /**
     * Logs a premium event that carries action under the premium key. If it is called before
     * onCreate, firebaseAnalytics is null and the method throws instead of logging.
     */
    public final void trackPremiumAction(String name, String action) {
        ij1.l("action", action);
        FirebaseAnalytics analytics = this.firebaseAnalytics;
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("premium", action);
            analytics.logEvent("premium", bundle);
            return;
        }
        ij1.T("firebaseAnalytics");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        this.firebaseAnalytics = analytics;
        // The is_premium user property takes the stored flag at creation only; later changes are
        // not sent from here.
        String premiumValue = String.valueOf(getPrefs().isPremium());
        analytics.setUserProperty("is_premium", premiumValue);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        TikTokBusinessSdk.initializeSdk(new TikTokBusinessSdk.TTConfig(getApplicationContext()).setAppId("YOUR_APP_ID").setTTAppId("YOUR_TIKTOK_APP_ID").setLogLevel(TikTokBusinessSdk.LogLevel.INFO));
        TikTokBusinessSdk.startTrack();
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register call in onCreate, so a destroyed activity
        // receives no more events.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Edge-to-edge setup runs after every content change; all three overloads call it after
        // super.
        EdgeToEdgeHelper.setupEdgeToEdge(this);
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        EdgeToEdgeHelper.setupEdgeToEdge(this);
    }
}
