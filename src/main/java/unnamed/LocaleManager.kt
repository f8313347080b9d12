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

    /** A context whose resources use the saved language, or the given one for "system". */
    fun wrapContext(base: Context): Context {
        val locale = locale() ?: return base
        Locale.setDefault(locale)
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(locale)
        return base.createConfigurationContext(configuration)
    }
}
