/*
 * Date helpers comparing with now, shifting by a Calendar field, and formatting in the locale of
 * the current app language.
 */
package com.vallavel.alliance.ui.util

import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.LocaleProvider

import java.util.Calendar
import java.util.Date

fun Date.isInFuture(): Boolean = after(Calendar.getInstance().time)

fun Date.isEarlierThanDate(): Boolean = Calendar.getInstance().time.before(this)

fun Date.add(field: Int, amount: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.add(field, amount)
    // Writes the shifted time back, so the receiver itself is changed and returned.
    time = cal.time.time
    cal.clear()
    return this
}

fun Date.output(format: String): String {
    val languageLocale = LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
    return DateUtil.getOutputDateString(this, format, languageLocale)
}
