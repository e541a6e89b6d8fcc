package app.splash

import listener.SplashListener
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun CopyDataFileCoroutine(fragment: SplashFragment, file: File) {
    if (!fragment.isVisible) return

    // Unzips on the caller's dispatcher. Only marking the step done switches to Main.
    fragment.utils.unzipFile(file, fragment.requireActivity().filesDir, null)
    withContext(Dispatchers.Main) {
        SplashListener(fragment, 6).markDone()
    }
}
