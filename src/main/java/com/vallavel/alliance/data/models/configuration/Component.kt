/*
 * Wraps an admin ComponentModel as a component whose settings sit in a map of Configuration
 * objects keyed by system name, with navigations keyed by navigation type. box fills that map by
 * converting each child model and dropping any that box to null. The typed getters read one
 * configuration by key and interpret its value by its castValueAs tag and options. Strings may be
 * rendered through LiquidUtil. The other readers check the cast tag and return null, an empty
 * result or a default when the key is absent or the value does not parse.
 */
package com.vallavel.alliance.data.models.configuration

import android.net.Uri
import com.vallavel.alliance.data.admin.ComponentModel
import com.vallavel.alliance.data.models.extras.TrackingEventLookupMap
import com.vallavel.alliance.sys.extensions.splitToSet
import com.vallavel.alliance.sys.util.ColorParser
import com.vallavel.alliance.sys.util.LiquidUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException
import timber.log.Timber
import kotlin.jvm.JvmStatic

class Component {
    var id: String? = null
    var lookupKey = ""
    var name: String? = null
    var trackingName: String? = null
    var webLink: String? = null
    var groupUuid: String? = null
    var analyticsLabels: String? = null
    var navigations: Map<String, Navigation> = hashMapOf()
    var configurations: MutableMap<String, Configuration> = HashMap()

    fun hasTabs(): Boolean {
        // A component has tabs exactly when a navigation of type "tabs" was boxed into the map.
        return navigations.containsKey("tabs")
    }

    fun getStringConfiguration(key: String): String? {
        return configurations.getLiquid(key)
    }

    fun getStringConfigurationOrNull(key: String): String? {
        // Treats a rendered empty string the same as a missing key.
        return configurations.getLiquid(key)
            .takeIf { it.isNullOrEmpty().not() }
    }

    fun getStringConfigurationNonNull(key: String): String {
        return configurations.getLiquid(key).orEmpty()
    }

    /**
     * Null when the key is absent or its value is null; the split uses a pipe unless another
     * delimiter is given.
     */
    fun getSetConfigurationWithDelimiter(key: String, delimiter: String = "|" ): Set<String>? {
        return configurations[key]?.value?.splitToSet(delimiter)
    }

    fun getUriConfigurationOrNull(key: String): Uri? {
        val configurationValue = configurations[key]?.value

        return if (configurationValue.isNullOrEmpty()) {
            null
        } else {
            try {
                // Parse failures are logged at verbose level and turned into null instead of
                // propagating.
                Uri.parse(configurations[key]?.value)
            } catch (e: Exception) {
                Timber.v("Invalid uri from component $lookupKey with key $key")
                null
            }
        }
    }

    fun getJsonArrayConfiguration(key: String): JSONArray {
        val configuration = configurations[key]
        // Only values cast as json are parsed; malformed text yields an empty array, so callers
        // never get null.
        return if (configuration != null && configuration.isJson()) {
            try {
                JSONArray(configuration.value)
            } catch (e: JSONException) {
                JSONArray()
            }
        } else {
            JSONArray()
        }
    }

    fun <T> getJsonConfiguration(key: String, clazz: Class<T>): T? {
        val configuration = configurations[key]
        return if (configuration != null && configuration.isJson()) {
            try {
                // Any Gson or rendering exception is swallowed and reported as null.
                Gson().fromJson(LiquidUtil.renderIfNeeded(configuration.value), clazz)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    fun getJsonConfiguration(key: String): Map<String, TrackingEventLookupMap> {
        // Unlike the generic overload, this does not check the json cast; a missing key, bad JSON
        // or a null parse result all end in an empty mutable map.
        val value = configurations[key]?.value
        return try {
            val type: Type = object : TypeToken<Map<String, TrackingEventLookupMap>>() {}.type
            Gson().fromJson<Map<String, TrackingEventLookupMap>>(LiquidUtil.renderIfNeeded(value), type)
        } catch (e: Exception) {
            null
        } ?: mutableMapOf()
    }

    fun getColorConfiguration(key: String): Int? {
        val configuration = configurations[key]

        // Both the color cast tag and the parser's own check must pass, so a string the parser
        // rejects gives null before getColorValue is reached.
        return if(configuration?.isColor() == true && ColorParser.canHandleColorString(configuration.value)) {
            configuration.getColorValue()
        } else {
            null
        }
    }

    fun getBooleanConfiguration(key: String, defaultValue: Boolean = false) : Boolean {
        val configuration = configurations[key]
        if (configuration != null) {
            // A present key whose cast is not boolean yields false, not the default; with the
            // boolean cast, "TRUE" or "1" gives true and "yes" gives false.
            return configuration.castValueAs.equals("boolean", ignoreCase = true)
                    && (configuration.value.equals("1", ignoreCase = true) || configuration.value.equals("true", ignoreCase = true))
        }
        return defaultValue
    }

    fun getIntegerConfiguration(key: String): Int? {
        val configuration = configurations[key]
        if (configuration != null) {
            // A null value parses as 0; blank or non-numeric text gives null.
            if (configuration.castValueAs.equals("integer", ignoreCase = true)) {
                return (configuration.value ?: "0").toIntOrNull()
            }
        }
        // Missing keys and non-integer casts both give null.
        return null
    }

    /**
     * Returns every configuration whose value is cast as a color.
     */
    val colorConfigurations: List<Configuration> get() {
        return this.configurations.values.mapNotNull {
            if(it.isColor()) {
                it
            } else {
                null
            }
        }
    }

    private fun MutableMap<String, Configuration>.getLiquid(key: String) = this[key]?.let {
        if (it.parseLiquid()) {
            // The render key joins lookupKey, key and groupUuid with spaces: lookupKey "home", key
            // "title", groupUuid "g1" gives "home title g1", or "home title" without a group.
            val group = if (groupUuid != null) " $key $groupUuid" else " $key"
            LiquidUtil.render(it.value, configurationKey = "$lookupKey$group")
        } else {
            it.value
        }
    }

    fun navigation(menuType: String): Navigation? {
        return navigations[menuType]
    }

    companion object {
        @JvmStatic
        fun box(componentModel: ComponentModel?): Component? {
            var box: Component? = null

            if (componentModel != null) {
                box = Component()
                box.id = componentModel.id.toString()
                box.lookupKey = componentModel.lookup_key
                box.name = componentModel.name
                box.trackingName = componentModel.tracking_name ?: ""
                box.webLink = componentModel.web_link
                box.groupUuid = componentModel.group_uuid
                box.analyticsLabels = componentModel.analytics_labels

                // associateBy keeps the last configuration for a repeated system name, and the
                // result is made mutable to match the field type.
                box.configurations =
                    componentModel.configurations
                        .mapNotNull { Configuration.box(it) }
                        .associateBy { it.systemName }
                        .toMutableMap()

                // Navigations are keyed by type the same way, so a duplicate type replaces the
                // earlier one.
                box.navigations = componentModel.navigations
                    .mapNotNull { Navigation.box(it) }
                    .associateBy { it.navigationType }
            }

            return box
        }
    }
}
