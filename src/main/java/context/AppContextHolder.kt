package context

import android.content.Context

/** The application context, kept from MainActivity's start for code that runs without one. */
object AppContextHolder {
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context? = appContext
}
