package app.home

import app.language.AppPreferences
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home tour on the practice tab: a step's guide hands its close to the practice tab through
 * dispatch.CallbackDispatcher (kind 0, onDismiss), and the tab then shows its next step.
 */
@RunWith(RobolectricTestRunner::class)
class PracticeTourStepsTest {

    @Test
    fun closingTheSkillsStepShowsThePracticeHistoryStep() {
        val app = RuntimeEnvironment.getApplication()
        // language chosen and onboarding seen on an earlier start
        AppPreferences(app).preferences.edit()
            .putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false).apply()
        val close = app.getString(R.string.close_guide)
        val skills = app.getString(R.string.introduce_main_content_2)
        val history = app.getString(R.string.introduce_main_content_5)
        val d = AppDriver(System.out, "target/PracticeTourStepsTest")

        // home offers the tour; its first step is the home screen's own, the next the practice tab's
        d.run("wait:6000;click:btn_ok;wait:1500;click:$close;wait:1500")
        assertNotNull(d.view(skills))
        assertNull(d.view(history))

        d.then("click:$close;wait:1500")
        assertNull(d.view(skills))
        assertNotNull(d.view(history))
    }
}
