package com.belmevex.migiitoeic.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.language.AppPreferences;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.host.AppDriver;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the app starts at MainActivity on the splash screen, which runs the start checks and then moves on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Before
    public void startServer() throws Exception {
        AppDriver.startServer();
    }

    @Test
    public void freshInstallShowsTheSplashScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.splash_fragment, nav.getCurrentDestination().getId());
        assertTrue(activity.findViewById(R.id.view_splash_portrait).isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_bg_logo).getVisibility());
        // the first open is recorded: a device id, and one counted start
        AppPreferences prefs = new AppPreferences(activity);
        assertFalse(prefs.getAndroidId().isEmpty());
        assertEquals(1, prefs.preferences.getInt("countOpenApp", 0));
    }

    @Test
    public void secondStartGoesPastTheSplashToHome() throws Exception {
        // language chosen and onboarding seen on an earlier start
        new AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit()
                .putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);

        // the start checks answer (from the backend replacement, or fail at once without one)
        for (int i = 0; i < 400 && nav.getCurrentDestination().getId() == R.id.splash_fragment; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }

        assertEquals(R.id.home_fragment, nav.getCurrentDestination().getId());
        assertNull("the splash is left for good", nav.getPreviousBackStackEntry());
        // the splash's "onLoad_ads" reached MainActivity's handler, which set up the interstitial
        assertNotNull(activity.stateHolder);
    }
}
