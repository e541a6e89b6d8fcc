package com.belmevex.migiitoeic.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Not a test (no *Test name, so Surefire skips it): the app's entry point under Robolectric's runner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SpeakerShadow.class)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        SpeakerShadow.playAll(); // sounds play on the host's media player
        server.Server.start(); // the backend replacement in stubs/server; every base URL points at it
        new AppDriver(System.out, System.getProperty("app.out", "target")).run(System.getProperty("app.steps", ""));
    }
}
