package app.util

import android.content.Context
import android.content.res.Configuration
import app.language.AppPreferences
import java.util.Locale

/** Gives a context whose resources speak the app language the user chose (AppPreferences.getLanguageDevice). */
object LocaleHelper {
    @JvmStatic
    fun wrap(context: Context): Context {
        val language = AppPreferences(context).getLanguageDevice()
        if (language.isEmpty()) {
            return context
        }
        val parts = language.split("-")
        val locale = if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(language)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
