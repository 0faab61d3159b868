package com.vallavel.alliance.sys.providers

import java.util.Locale

/** Maps the app's language codes ("en", "es", "fr", or a tag like "en-US") to locales. */
object LocaleProvider {

    fun languageToLocale(language: String): Locale {
        val tag = language.trim().replace('_', '-')
        if (tag.isEmpty()) return Locale.getDefault()
        return Locale.forLanguageTag(tag)
    }
}
