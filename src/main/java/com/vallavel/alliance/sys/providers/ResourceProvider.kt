package com.vallavel.alliance.sys.providers

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.vallavel.alliance.sys.bootstrap.CoreModule
import timber.log.Timber

/**
 * Reads the app's resources by name (settings are string resources looked up by name) or by id,
 * from CoreModule.appContext. It logs through Timber only: LogStash reads CoreModule.env, whose
 * loading reads its settings through here.
 */
object ResourceProvider {

    private fun identifier(name: String, type: String): Int {
        val context = CoreModule.appContext
        return context.resources.getIdentifier(name, type, context.packageName)
    }

    /** The string resource named [name], or null when there is none. */
    fun getString(name: String): String? = getString(name, null)

    /** The string resource named [name], or [default] when there is none. */
    fun getString(name: String, default: String?): String? {
        val id = identifier(name, "string")
        if (id == 0) {
            Timber.v("ResourceProvider: no string resource named $name")
            return default
        }
        return CoreModule.appContext.getString(id)
    }

    fun getString(@StringRes id: Int): String = CoreModule.appContext.getString(id)

    /** The string resource named [name], or "" when there is none. */
    fun getStringNotNull(name: String): String = getString(name, "") ?: ""

    /** The drawable resource id named [name], or 0 when there is none. */
    fun getDrawableIdentifier(name: String): Int = identifier(name, "drawable")

    /** The drawable named [name], or null when there is none. */
    fun getDrawable(name: String): Drawable? {
        val id = getDrawableIdentifier(name)
        return if (id == 0) null else ContextCompat.getDrawable(CoreModule.appContext, id)
    }
}
