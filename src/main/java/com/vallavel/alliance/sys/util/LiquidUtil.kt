/*
 * Renders Liquid templates with the liqp parser, using a data map that is merged with the current
 * user's data. On null input or a failed parse it returns an empty string, or the error text when
 * asked to. The parser is built on first use and then reused. hasLiquid looks for tag delimiters,
 * and renderMap and renderIfNeeded use it to skip plain strings before calling render.
 */
package com.vallavel.alliance.sys.util

import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.user.UserProvider
import liqp.TemplateParser

object LiquidUtil {
    private const val EMPTY = ""

    private lateinit var liquidParser: TemplateParser

    /**
     * Builds the shared parser on first access and hands back the same instance afterwards.
     */
    private val parser: TemplateParser
        get() {
            if (!(this::liquidParser.isInitialized))
                liquidParser = TemplateParser.Builder().build()

            return liquidParser
        }

    fun hasLiquid(testString: String?) : Boolean {
        if (testString == null) return false
        // Only tag delimiters count, so a string holding just output markup such as {{ name }}
        // returns false and is passed through unrendered.
        return (testString.contains("{%") && testString.contains("%}"))
    }

    fun hasEncodedLiquid(testString: String?) : Boolean {
        if (testString == null) return false
        // Looks for the URL-encoded forms of the same tag delimiters.
        return (testString.contains("%7B%25") && testString.contains("%25%7D"))
    }

    /**
     * Changes the given map in place and returns that same instance. One dataMap is shared across
     * all entries.
     */
    fun renderMap(map: MutableMap<String, String>, configurationKey: String? = null, dataMap: MutableMap<String, Any> = mutableMapOf()): MutableMap<String, String> {
        map.keys.forEach { key ->
            if (hasLiquid(map[key])) map[key] = render(map[key], configurationKey = configurationKey, dataMap = dataMap)
        }
        return map
    }

    fun render(liquidString: String?, showError : Boolean = false, configurationKey: String? = null, dataMap: MutableMap<String, Any> = mutableMapOf()): String {
        // User data overwrites caller keys that have the same name, and the caller's map stays
        // changed after return.
        dataMap.putAll(UserProvider.mergedUserData)

        var result : String? = null

        liquidString?.let {
            result = try {
                parser.parse(liquidString).render(dataMap)
            } catch (e: Exception) {
                // The component key for the log is the first space-separated word of
                // configurationKey, so "header title" gives "header".
                LogStash.v("Liquid Parse error - ${configurationKey ?: ""} $liquidString", file = "LiquidParser", function = "parseString", throwable = e, componentLookupKey = configurationKey?.split(" ")?.getOrNull(0) ?: "")
                if (showError) "ERROR: ${e.message}" else EMPTY
            }
        }

        return result ?: EMPTY
    }

    /**
     * Input without tag delimiters, including null, is returned unchanged.
     */
    fun renderIfNeeded(liquidString: String?, showError: Boolean = false, configurationKey: String? = null, dataMap: MutableMap<String, Any> = mutableMapOf()): String? {
        return if (hasLiquid(liquidString)) {
            render(liquidString, showError, configurationKey, dataMap)
        } else liquidString
    }
}
