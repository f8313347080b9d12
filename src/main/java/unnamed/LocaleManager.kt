package unnamed

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleManager {
    /** The tags the app has strings for; "system" follows the device. */
    val supportedLanguageTags = listOf("system", "en")

    @Volatile
    var savedLanguageTag: String = "system"

    /** The locale resolved from the saved tag, kept once it has been worked out. */
    @Volatile
    var _localeLocked: Locale? = null

    fun locale(): Locale? {
        if (savedLanguageTag == "system") return null
        return _localeLocked ?: Locale.forLanguageTag(savedLanguageTag).also { _localeLocked = it }
    }

    /**
     * Keeps the tag picked from the language list where the app reads it at start
     * ("app_language"/"language_tag"); it takes effect when the activity is recreated.
     */
    fun saveLanguageTag(context: Context, tag: String) {
        context.getSharedPreferences("app_language", Context.MODE_PRIVATE).edit().putString("language_tag", tag).apply()
        savedLanguageTag = tag
        _localeLocked = null
    }

    /** A context whose resources use the saved language, or the given one for "system". */
    fun wrapContext(base: Context): Context {
        val locale = locale() ?: return base
        Locale.setDefault(locale)
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(locale)
        return base.createConfigurationContext(configuration)
    }

    fun wrap(base: Context) = wrapContext(base)
}
