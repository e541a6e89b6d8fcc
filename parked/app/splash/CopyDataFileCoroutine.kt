package app.splash

import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun CopyDataFileCoroutine(fragment: SplashFragment, file: File) {
    if (!fragment.isVisible) return

    // Unzips on the caller's dispatcher. Only the ScrollListener step switches to Main.
    fragment.utils.unzipFile(file, fragment.requireActivity().filesDir, null)
    withContext(Dispatchers.Main) {
        ScrollListener(fragment)
    }
}
