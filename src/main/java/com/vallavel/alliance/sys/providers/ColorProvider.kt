/*
 * Resolves color names to ARGB ints from persona and release component configurations, theme
 * attributes and color resources, and caches the results in an in-memory map. loadColors fills the
 * cache from the release components first and then from the persona's own components. String
 * lookups try ColorParser, then the cache, then the component configurations, and last a theme
 * attribute or color resource of the same name. Whatever value is found, including the last
 * fallback, is cached under the string that was requested.
 */
package com.vallavel.alliance.sys.providers

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.util.ColorParser

public object ColorProvider {

    /**
     * Keys are lookupKey + "." + systemName from loadColors, or raw request strings. Nothing is
     * removed here, so a cached value stays until it is overwritten.
     */
    private var mPersonaColorIndex: HashMap<String, Int> = HashMap()

    private var mDefaultColor = Color.parseColor("#4d4d4d")

    fun loadColors(persona: Persona) {
        // Check persona
        if (persona.isEmpty()) {
            // An empty persona returns without clearing the cache, so the earlier entries stay.
            return
        }

        loadColorsForComponents(persona.appStoreRelease.components)
        // Runs after the release pass, so a persona color with the same key overwrites the release
        // color.
        loadColorsForComponents(persona.components)

    }

    private fun loadColorsForComponents(components: Collection<Component>) {
        for (component in components) {
            for (colorConfig in component.colorConfigurations) {
                // A blank configured value means the color comes from the theme attribute or color
                // resource named by systemName.
                if (colorConfig.value.isNullOrBlank()) {
                    mPersonaColorIndex[component.lookupKey + "." + colorConfig.systemName] = getNativeColorImpl(CoreModule.appContext, colorConfig.systemName)
                } else {
                    mPersonaColorIndex[component.lookupKey + "." + colorConfig.systemName] = colorConfig.getColorValue()
                }
            }
        }
    }

    fun getColor(color: String): Int {
        return getColor(CoreModule.appContext, color)
    }

    @JvmStatic
    fun getColor(context: Context?, color: String?): Int {
        return when {
            // Strings that ColorParser accepts are parsed directly and bypass the cache. A null
            // color yields black.
            color != null && ColorParser.canHandleColorString(color) -> ColorParser.parseColorString(
                color
            )
            color != null -> {
                when {
                    context != null -> getColorImpl(context, color)
                    else -> getColorImpl(CoreModule.appContext, color)
                }
            }
            else -> Color.BLACK
        }
    }

    @JvmStatic
    fun getColor(colors: List<String>): Int {
        return getColor(CoreModule.appContext, colors)
    }

    @JvmStatic
    fun getColor(context: Context?, colors: List<String>): Int {
        return when {
            context != null -> getColorImpl(context, colors)
            else -> getColorImpl(CoreModule.appContext, colors)
        }
    }

    @JvmStatic
    fun getColorForComponent(context: Context?, component: Component?, color: String): Int {
        return getColorForComponentImpl(context, component, color)
    }

    @JvmStatic
    fun getNativeColor(context: Context, color: String): Int {
        return getNativeColorImpl(context, color)
    }

    /**
     * Returns a hex string form of the color integer value
     */
    @JvmStatic
    fun getColorString(color: Int): String {
        // Masks off the alpha byte, so 0x80FF0000 becomes "#FF0000".
        return String.format("#%06X", 0xFFFFFF and color)
    }

    /**
     * Returns the color of the given theme attribute, falling back to the given color resource
     */
    @JvmStatic
    fun getColor(c: Context, attrId: Int, colorId: Int): Int {
        return getColorImpl(c, attrId, colorId)
    }

    /**
     * Darken a color for use in navigation bar
     */
    @JvmStatic
    fun getDarkenedColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Scales brightness by 0.8, so a value of 1.0 becomes 0.8. HSVToColor returns an opaque
        // color, so the input alpha is lost.
        hsv[2] *= 0.8f // value component
        return Color.HSVToColor(hsv)
    }

    @JvmStatic
    fun getSafeComponentColor(context: Context, component: Component?, lookupKey: String, defaultResId: Int): Int {
        // Check component
        component?.getColorConfiguration(lookupKey)?.let {
            return it
        }
        // Fallback to ctx
        return try {
            // Only a missing resource falls back to mDefaultColor. Other exceptions propagate to
            // the caller.
            ContextCompat.getColor(context, defaultResId)
        } catch (e: Resources.NotFoundException) {
            mDefaultColor
        }
    }

    private fun getColorImpl(context: Context, color: String): Int {
        // Try persona and release as well
        return when  {
            mPersonaColorIndex.containsKey(color) -> {
                mPersonaColorIndex[color] as Int
            }
            else -> {
                // On a cache miss the string is treated as a comma-separated candidate list. For
                // example, "header.tint,primary" is tried as "header.tint" and then as "primary".
                getColorImpl(context, color.split(","))
            }
        }
    }

    private fun getColorImpl(context: Context?, colors: List<String>): Int {
        for (color in colors) {
            // Try persona and release as well
            if (mPersonaColorIndex.containsKey(color)) {
                return mPersonaColorIndex[color] as Int
            }

            if (color.contains(",")) {
                color.split(",")
            }

            val foundColor = when {
                color.contains(".") -> {
                    // Uses the first and last dot segments as the component key and the color
                    // name, so "a.b.c" looks up "c" in component "a". If that fails, the same name
                    // is tried in style_config.
                    getColorForComponentByKey(context,
                        color.split(".").first(), color.split(".").last()) ?:
                        getColorForComponentByKey(context, "style_config", color.split(".").last())
                }
                else -> {
                    getColorForComponentByKey(context, "style_config", color)
                }
            }

            if (foundColor != null) {
                // Caches under the whole candidate string, so the next request for it is a single
                // map hit.
                mPersonaColorIndex[color] = foundColor
                return foundColor
            }
        }

        // No matches found - return a default
        val defaultColor = colors.last()
        // With no match, the last candidate becomes the fallback. For ["header.tint", "primary"],
        // "primary" is resolved as an attribute or resource and cached under "primary". An empty
        // list makes colors.last() throw NoSuchElementException.
        return getNativeColorImpl(context ?: CoreModule.appContext,
            when {
                defaultColor.contains(".") -> defaultColor.split(".").last()
                else -> defaultColor
            }
        ).also {
            mPersonaColorIndex[defaultColor] = it
        }
    }

    private fun getColorForComponentByKey(context: Context?, key: String, color: String): Int? {
        // The current persona's component takes precedence over the release component with the
        // same key. A null result means neither one configures the color.
        AppPersonaProvider.currentPersona.component(key)?.let {
            it.getColorConfiguration(color)?.let { fromPersona ->
                return fromPersona
            }
        }

        AppPersonaProvider.appStoreRelease.component(key)?.let {
            it.getColorConfiguration(color)?.let { fromRelease ->
                return fromRelease
            }
        }
        return null
    }

    private fun getColorForComponentImpl(context: Context?, component: Component?, color: String): Int {

        val colorConf = component?.getColorConfiguration(color)
        return colorConf ?: getNativeColorImpl(context ?: CoreModule.appContext, color)

    }

    private fun getNativeColorImpl(context: Context, color: String): Int {
        // getIdentifier returns 0 for a name that has no attr or color resource in the app
        // package, and that 0 selects the fallbacks in the next method.
        return getColorImpl(context,
            context.resources.getIdentifier(color, "attr", context.packageName),
            context.resources.getIdentifier(color, "color", context.packageName))
    }

    private fun getColorImpl(c: Context, attrId: Int, colorId: Int): Int {
        // With neither id the result is white. With only a color id the result is that resource
        // color.
        return if (attrId == 0) {
            if (colorId == 0) {
                Color.WHITE
            } else {
                ContextCompat.getColor(c, colorId)
            }
        } else {
            var retVal: Int
            try {
                c.theme.obtainStyledAttributes(intArrayOf(attrId)).run {
                    // A theme that leaves the attribute unset yields the color resource, or
                    // mDefaultColor when there is none. recycle releases the TypedArray after it
                    // is read. If resolution throws, the resource is tried and then mDefaultColor.
                    retVal = getColor(0, if (colorId == 0) mDefaultColor else ContextCompat.getColor(c, colorId))
                    recycle()
                }
            } catch (ex: Exception) {
                try {
                    retVal = ContextCompat.getColor(c, colorId)
                } catch (ex: Exception) {
                    retVal = mDefaultColor
                }
            }

            retVal
        }
    }
}
