/*
 * Resolves localized strings and tracks the app's chosen language through one process-wide
 * instance that is created lazily. The static entry points build that instance on first use, from
 * the given context or from CoreModule.appContext. They also load the supported language codes
 * from a comma-separated string resource. The instance caches the code stored under
 * "preference_app_language". checkForLanguageChange compares that stored code with the device
 * locale, which is reduced to a supported code or to "en". When they differ, it stores the new
 * code, passes it to AdminDataProvider, clears the release timestamps and sets a reload flag.
 */
package com.vallavel.alliance.sys.providers

import android.content.Context
import android.content.res.Resources

import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.admin.AdminDataProvider
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.util.PreferenceUtil

import java.util.Locale

import timber.log.Timber

class LanguageProvider private constructor(context: Context)  {

    companion object {
        private const val DEFAULT_LANGUAGE = "en"
        private lateinit var instance: LanguageProvider

        /**
         * Holds only "en" until init runs. init replaces it with the split resource values, which
         * are not trimmed, so "en, fr" would yield " fr".
         */
        var SUPPORTED_LANAGUAGES: Set<String> = setOf(DEFAULT_LANGUAGE)

        @JvmStatic
        fun init(context: Context) {
            // Calling init again builds a new instance, which reads the language preference again.
            instance = LanguageProvider(context.applicationContext)
            SUPPORTED_LANAGUAGES = context.resources.getString(R.string.ALLIANCE_CONFIG_LANGUAGES).split(",").toSet()
        }

        @JvmStatic
        fun get(): LanguageProvider {
            // If init was never called, the instance is built from CoreModule.appContext.
            if (!::instance.isInitialized) {
                init(CoreModule.appContext)
            }
            return instance
        }

        @JvmStatic
        fun get(context: Context?): LanguageProvider {
            if (!::instance.isInitialized) {
                init(context ?: CoreModule.appContext)
            }
            return instance
        }

        @JvmStatic
        fun getString(key: String?, shouldUppercase: Boolean = false): String {
            return if (key.isNullOrEmpty()) {
                ""
            } else {
                // Keys are lowercased before lookup, so "Hello_World" resolves the resource named
                // hello_world.
                getString(get().mAppContext, key.lowercase(), shouldUppercase)
            }
        }

        @JvmStatic
        fun getString(resId: Int, shouldUppercase: Boolean = false): String {
            // An id of 0 returns "" without touching resources.
            return if (resId == 0) {
                ""
            } else {
                get().getStringImpl(resId, shouldUppercase)
            }
        }

        @JvmStatic
        fun getString(context: Context?, key: String?, shouldUppercase: Boolean = false): String {
            // The given context's resources do the lookup, so its configuration decides which
            // translation is returned. A null context falls back to CoreModule.appContext.
            return if (key.isNullOrEmpty()) {
                ""
            } else if (context != null) {
                get(context).getStringImpl(context, key.lowercase(), shouldUppercase)
            } else {
                get().getStringImpl(CoreModule.appContext, key.lowercase(), shouldUppercase)
            }
        }

        @JvmStatic
        fun getCurrentLanguage(): String {
            return get().getCurrentLanguageImpl()
        }

        @JvmStatic
        fun getLanguageCode(): LanguageCode {
            // Only a small set of languages is handled; anything else defaults to English
            return when (getCurrentLanguage()) {
                "es" -> {
                    LanguageCode.es
                }
                "fr" -> {
                    LanguageCode.fr
                }
                "en" -> {
                    LanguageCode.en
                }
                else -> {
                    LanguageCode.en
                }
            }
        }

        @JvmStatic
        fun getLanguageCode(code: String): LanguageCode {
            // Only a small set of languages is handled; anything else defaults to English
            return when (code) {
                "es" -> {
                    LanguageCode.es
                }
                "fr" -> {
                    LanguageCode.fr
                }
                "en" -> {
                    LanguageCode.en
                }
                else -> {
                    LanguageCode.en
                }
            }
        }

        @JvmStatic
        fun getMediaLanguageCodeFromPersona(): LanguageCode {
            val language = getLanguageCode().toString().lowercase()
            // The current language is first reduced to es, fr or en. If the persona's media
            // languages lack it, the persona's default is mapped instead, and any unmapped value
            // becomes en.
            val currentPersona: Persona = AppPersonaProvider.currentPersona
            return if(currentPersona.mediaAvailableLanguages.contains(language)) {
                getLanguageCode(language)
            } else {
                getLanguageCode(currentPersona.mediaDefaultLanguage)
            }
        }
    }

    private val mAppContext = context.applicationContext
    /**
     * Read once at construction; afterwards it changes only through checkForLanguageChange.
     */
    private var mLanguage = PreferenceUtil.getString("preference_app_language", DEFAULT_LANGUAGE) ?: DEFAULT_LANGUAGE

    private fun getStringImpl(context: Context, key: String, shouldUppercase: Boolean): String {
        var key = key
        try {
            // getIdentifier returns 0 for an unknown name, and getString(0) throws
            // NotFoundException. That exception is caught, so a missing "foo_bar" comes back as
            // "foo_bar", or as "FOO_BAR" when uppercased.
            val id = context.resources.getIdentifier(key, "string", context.packageName)
            key = context.getString(id)
        } catch (e: Resources.NotFoundException) {
            // no-op
        }

        if (shouldUppercase) {
            key = key.uppercase(Locale.getDefault())
        }
        return key
    }

    private fun getStringImpl(resId: Int, shouldUppercase: Boolean): String {
        return if (shouldUppercase) {
            mAppContext.getString(resId).uppercase(Locale.getDefault())
        } else {
            mAppContext.getString(resId)
        }
    }

    fun checkForLanguageChange() {
        val language = PreferenceUtil.getString("preference_app_language", DEFAULT_LANGUAGE)
        // An unset preference reads as "en". On a device set to fr with fr supported, "en" differs
        // from "fr" and triggers the update.
        if (language == null || !language.equals(getLocaleLanguage())){
            // Must run before setLanguage so that mLanguage already holds the new code.
            updateLanguageSettingsImpl()
            AdminDataProvider.setLanguage(mLanguage)

            Timber.i("AdminDataProvider LANGUAGE changed, clearing last updated")

            // Passing null for both timestamps and true for the reload flag marks the data fetched
            // for the old language as stale.
            PreferenceUtil.put("app_release_published_at", null, true)
            PreferenceUtil.put("app_release_previous_published_at", null, true)

            PreferenceUtil.put("force_reload_language_data", true, true)
        }
    }

    private fun updateLanguageSettingsImpl() {
        mLanguage = getLocaleLanguage()
        PreferenceUtil.put("preference_app_language", mLanguage)

    }

    // Get the current device's language.
    fun getLocaleLanguage(locale: Locale = Locale.getDefault()): String {
        var locale = locale
        // A device locale of "de" that is not in the supported set is replaced by "en".
        if (!SUPPORTED_LANAGUAGES.contains(locale.language.lowercase(Locale.ROOT))) { // always check for lowercase
            locale = Locale(DEFAULT_LANGUAGE)
        }
        return locale.language.lowercase(Locale.ROOT) // always sanitize for lowercase
    }

    fun getCurrentLanguageImpl(): String {
        // Returns the cached code rather than the device locale, so it can lag until
        // checkForLanguageChange runs.
        return mLanguage
    }

}
