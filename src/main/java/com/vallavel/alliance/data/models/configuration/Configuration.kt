/*
 * Holds one setting from an admin ConfigurationModel: its raw string value, a cast tag that says
 * how to read it, and option flags. box copies the model, defaulting the cast to "string" and
 * options to an empty list. The helpers only compare the cast tag or look for option names, so an
 * unknown cast makes every type check false.
 */
package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.data.admin.ConfigurationModel
import com.vallavel.alliance.sys.util.ColorParser
import kotlin.jvm.JvmStatic

class Configuration {
    var id: String? = null
    var value: String? = null
    var options: List<String> = listOf()
    var systemName: String = ""
    var castValueAs: String = ""

    val longValue: Long?
        get() {
            return try {
                // A null value gives null, but non-numeric text gives 0.
                value?.toLong()
            } catch (exception: NumberFormatException) {
                0
            }
        }

    fun isColor(): Boolean {
        return castValueAs == "color"
    }

    fun isJson(): Boolean {
        return castValueAs == "json"
    }

    fun getColorValue(): Int {
        return ColorParser.parseColorString(value)
    }

    fun parseLiquid(): Boolean {
        return options.contains("parse_liquid")
    }

    fun parseMarkdown(): Boolean {
        return options.contains("parse_markdown")
    }

    companion object {
        @JvmStatic
        fun box(configuration: ConfigurationModel?): Configuration? {
            var box: Configuration? = null

            if (configuration != null) {
                box = Configuration()
                box.systemName = configuration.system_name
                box.value = configuration.value
                box.castValueAs = configuration.cast_value_as ?: "string"
                box.options = configuration.options ?: listOf()
            }

            return box
        }
    }
}
