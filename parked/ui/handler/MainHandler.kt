/*
 * Creates Handlers whose messages are async, so sync barriers do not hold them back, for any
 * Looper. It keeps one for the main looper, wrapped in MainLooperHandler, or null if building it
 * throws.
 */
package ui.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainHandler {
    companion object {

        @Volatile
        private var choreographer: Choreographer? = null

        private val mainHandler = runCatching {
            MainLooperHandler(createHandler(Looper.getMainLooper()))
        }.getOrNull()

        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // From API 28 the static createAsync factory is called by reflection. Older versions
            // use the hidden constructor, whose Boolean argument true marks messages async.
            return if (Build.VERSION.SDK_INT >= 28) {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async Handler.
                Handler(looper)
            }
        }
    }
}
