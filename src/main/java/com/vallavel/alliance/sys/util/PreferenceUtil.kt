package com.vallavel.alliance.sys.util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The app's default SharedPreferences, the same file the settings screens write through
 * androidx.preference. init must run before any other call.
 */
object PreferenceUtil {

    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
    }

    fun contains(key: String): Boolean = preferences.contains(key)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = preferences.getBoolean(key, defaultValue)

    fun getString(key: String, defaultValue: String? = null): String? = preferences.getString(key, defaultValue)

    /** The stored string, or "" when there is none. */
    fun getNNString(key: String): String = preferences.getString(key, null) ?: ""

    /**
     * Stores the value under its own type; null removes the key. commit writes synchronously,
     * otherwise the write is applied in the background (the in-memory value changes at once).
     */
    fun put(key: String, value: Any?, commit: Boolean = false) {
        val editor = preferences.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
            else -> editor.putString(key, value.toString())
        }
        if (commit) editor.commit() else editor.apply()
    }

    /** All entries whose key starts with prefix. */
    fun filterPreferences(prefix: String): Map<String, *> = preferences.all.filterKeys { it.startsWith(prefix) }
}
