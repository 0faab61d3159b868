package com.vallavel.alliance.sys.util

import android.net.Uri
import com.vallavel.alliance.sys.user.UserProvider
import timber.log.Timber

/**
 * Resolves "{{object.property}}" and "{object.property}" placeholders. The first path segment names
 * an item (keys are lower-case class names such as "game", "persona", "user"); the rest is read
 * from it by reflection. User paths that are not base user properties go through
 * UserProvider.interpolate instead.
 */
object ReflectionUtil {

    private val DOUBLE_BRACES = Regex("""\{\{\s*([^{}%]+?)\s*\}\}""")
    private val SINGLE_BRACES = Regex("""\{\s*([^{}%]+?)\s*\}""")

    /** first: the text holds a placeholder; second: it uses single braces (and no double ones). */
    fun needToResolveParameters(text: String?): Pair<Boolean, Boolean> {
        if (text.isNullOrEmpty()) return Pair(false, false)
        if (DOUBLE_BRACES.containsMatchIn(text)) return Pair(true, false)
        if (SINGLE_BRACES.containsMatchIn(text)) return Pair(true, true)
        return Pair(false, false)
    }

    fun needToResolveParameter(value: String): Pair<Boolean, Boolean> = needToResolveParameters(value)

    /**
     * Replaces every placeholder with its value ("" when it resolves to nothing). With encode the
     * values are URL-encoded, for placeholders inside links.
     */
    fun resolveParametersInString(text: String?, items: Map<String, Any?> = emptyMap(), encode: Boolean = false): String {
        if (text.isNullOrEmpty()) return ""
        val pattern = if (needToResolveParameters(text).second) SINGLE_BRACES else DOUBLE_BRACES
        return pattern.replace(text) { match ->
            val value = resolvePath(match.groupValues[1], items) ?: ""
            if (encode) Uri.encode(value) else value
        }
    }

    private fun resolvePath(path: String, items: Map<String, Any?>): String? {
        val segments = path.split(".")
        val itemKey = segments.first().lowercase()
        if (itemKey == "user" && !UserProvider.shouldReflectBaseUserObject(segments.lastOrNull(), segments.size)) {
            return resolveParameterWithUserInterpolation(path)
        }
        var current: Any? = items[itemKey] ?: if (itemKey == "user") UserProvider.user else null
        if (segments.size == 1) return current?.toString()
        for (segment in segments.drop(1)) {
            current = readProperty(current, segment) ?: return null
        }
        return current?.toString()
    }

    /** The named property of item as text: a map entry, a getter ("getX"/"isX") or a field. */
    fun resolveParameterWithItem(item: Any?, prop: String): String? = readProperty(item, prop)?.toString()

    fun resolveParameterWithUserInterpolation(path: String): String? = UserProvider.interpolate(path)

    private fun readProperty(item: Any?, prop: String): Any? {
        if (item == null || prop.isEmpty()) return null
        if (item is Map<*, *>) return item[prop]
        val camel = prop.split("_").mapIndexed { i, part ->
            if (i == 0) part else part.replaceFirstChar { it.uppercase() }
        }.joinToString("")
        val capitalized = camel.replaceFirstChar { it.uppercase() }
        val method = item.javaClass.methods.firstOrNull {
            it.parameterCount == 0 && (it.name == "get$capitalized" || it.name == "is$capitalized" || it.name == camel)
        }
        try {
            if (method != null) return method.invoke(item)
            var type: Class<*>? = item.javaClass
            while (type != null) {
                type.declaredFields.firstOrNull { it.name == camel || it.name == prop }?.let { field ->
                    field.isAccessible = true
                    return field.get(item)
                }
                type = type.superclass
            }
        } catch (e: Exception) {
            Timber.w(e, "Could not read $prop of ${item.javaClass.simpleName}")
        }
        return null
    }
}
