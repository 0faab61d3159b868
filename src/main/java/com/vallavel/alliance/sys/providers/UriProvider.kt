/*
 * Builds Android Uri values for in-app deep links and rewrites link templates before they are
 * opened. The generate and create methods put the app's internal scheme in front of a host, and
 * the webview variants carry a target URL as a query value. Every helper that appends a parameter
 * goes through addQueryParametersToUri, which copies the existing query before adding the new
 * pairs. parseUri rebuilds a URI piece by piece. It resolves placeholders and Liquid in the path
 * and query against the caller's items plus the current user and persona. Nested URL values are
 * rewritten recursively and then encoded, so each one stays a single query value.
 */
package com.vallavel.alliance.sys.providers

import android.net.Uri
import android.webkit.URLUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.LiquidUtil
import com.vallavel.alliance.sys.util.ReflectionUtil
import java.net.URISyntaxException
import org.apache.commons.lang3.StringUtils

object UriProvider {
    /**
     * Pairs are joined into the string without encoding, "?" before the first key and "&" before
     * the rest. For example, host "home" with {"a":"1","b":"2"} gives "<scheme>://home?a=1&b=2".
     * If parsing throws URISyntaxException, the link is rebuilt from the host alone.
     */
    @JvmStatic
    fun generateInternalDeeplink(host: String, params: Map<String, String> = mutableMapOf()): Uri {
        val builder = StringBuilder()
        builder.append("${ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)}://$host")

        params.keys.forEachIndexed { index, key ->
            if (index == 0) {
                builder.append("?${key}=${params[key]}")
            } else {
                builder.append("&${key}=${params[key]}")
            }
        }

        return try {
            Uri.parse(builder.toString())
        } catch (ex: URISyntaxException) {
            return generateInternalDeeplink(host)
        }
    }

    /**
     * Unlike the overload above, this looks up the scheme by its resource name and passes "app" as
     * the second argument.
     */
    @JvmStatic
    fun generateInternalDeeplink(host: String): Uri {
        return Uri.parse("${ResourceProvider.getString("ALLIANCE_INTERNAL_URL_SCHEME", "app")}://$host")
    }

    fun createComponentDeeplink(lookupKey: String): Uri {
        return Uri.parse("${ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)}://$lookupKey")
    }

    /**
     * Produces "<scheme>://open_alliance_webview?component_lookup_key=<key>", with the key encoded
     * by Uri.Builder.
     */
    fun createOpenAllianceWebviewDeeplink(lookupKey: String): Uri {
        return addQueryParametersToUri(
            Uri.parse("${ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)}://open_alliance_webview"),
            mutableMapOf("component_lookup_key" to lookupKey)
        )
    }

    /**
     * The target URL is carried as the encoded value of "link", and "is_detail" is set to "true".
     */
    fun createOpenWebViewDeeplink(url: String): Uri {
        return addQueryParametersToUri(
            Uri.parse("${ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)}://open_webview"),
            mutableMapOf("link" to url, "is_detail" to "true")
        )
    }

    fun addQueryParameters(uri: Uri, queryMap: Map<String, String>): Uri{
        return addQueryParametersToUri(uri, queryMap)
    }

    /**
     * This is the same open_webview link as createOpenWebViewDeeplink, plus
     * "show_browser_bar=true". Here the scheme is looked up by its resource name.
     */
    fun createOpenWebviewDeeplink(uri: Uri): Uri {
        return addQueryParametersToUri(
            Uri.parse("${ResourceProvider.getString("ALLIANCE_INTERNAL_URL_SCHEME")}://open_webview"),
            mutableMapOf(
                "link" to uri.toString(),
                "show_browser_bar" to "true",
                "is_detail" to "true"
            ))
    }

    fun addUserTagsParam(uri: Uri): Uri {
        // Null tags are dropped and the rest are joined with commas, so ["a", null, "b"] becomes
        // "a,b". When no tags remain, the uri is returned unchanged.
        val tags = UserProvider.getTags().filterNotNull().joinToString(",")
        if (tags.isNotEmpty()) {
            return addQueryParametersToUri(uri, mutableMapOf("tags" to tags))
        }
        return uri
    }

    fun addLanguageCodeParam(uri: Uri, languageCode: String): Uri {
        return addQueryParametersToUri(uri, mutableMapOf("language_code" to languageCode))
    }

    fun addMediaTagQueryParam(uri: Uri, tag: String?): Uri{
        // A null tag leaves the uri as it is.
        return tag?.let { addQueryParametersToUri(uri, mutableMapOf("media_tag" to it)) } ?: uri
    }

    fun addIsDetailQueryParam(uri: Uri): Uri {
        return addQueryParametersToUri(uri, mutableMapOf("is_detail" to "true"))
    }

    /**
     * The full rewrite runs only when the string needs parameter resolution or contains encoded
     * Liquid. Otherwise a nested call (depth > 0) encodes the whole string, so it stays one query
     * value inside its parent.
     */
    @JvmStatic
    fun parseUri(uriString: String, items: MutableMap<String, Any> = HashMap(), depth: Int = 0): Uri{
        val uri = if (ReflectionUtil.needToResolveParameters(uriString).first || LiquidUtil.hasEncodedLiquid(uriString)) {
            parseUri(Uri.parse(uriString), items, depth)
        } else if (depth > 0) Uri.parse(Uri.encode(uriString)) else Uri.parse(uriString)

        return uri
    }

    /**
     * The result is rebuilt in this order: scheme, encoded authority, path with placeholders
     * resolved, then each query parameter in turn. Each parameter keeps its key, and its value
     * goes through resolveUrlParameter.
     */
    @JvmStatic
    fun parseUri(uri: Uri, items: MutableMap<String, Any> = HashMap(), depth: Int = 0): Uri{
        val remappedUri = StringBuilder()

        // Items are keyed in lower case, and "user" and "persona" are added only when the URL
        // mentions them.
        val extraParameters = getExtraParameterObjects(uri.toString(), items)

        uri.scheme?.also { scheme -> remappedUri.append("$scheme://") }
        remappedUri.append(uri.encodedAuthority ?: "")
        uri.encodedPath?.also { path -> remappedUri.append(ReflectionUtil.resolveParametersInString(path, extraParameters)) }

        uri.queryParameterNames.forEachIndexed { index, key ->
            var value = uri.getQueryParameter(key)
            // A value that is itself a URL is rewritten one level deeper and comes back already
            // encoded. A value with no placeholder and no Liquid is encoded here. A value with
            // either is left raw so resolveUrlParameter can still find its braces.
            value?.also { if (URLUtil.isValidUrl(it)) {
                value = parseUri(it, items, depth + 1).toString()
            } else if (!ReflectionUtil.needToResolveParameter(it).first && !LiquidUtil.hasLiquid(it)) {
                value = Uri.encode(it)
            }}
            if (index == 0) {
                remappedUri.append(resolveUrlParameter("?", key, value?:"", extraParameters))
            } else {
                remappedUri.append(resolveUrlParameter("&", key, value?:"", extraParameters))
            }

        }
        // Only "#/" style fragments are carried over, after the query. Any other fragment is
        // dropped from the result.
        if(uri.toString().contains("#/")) {
            uri.encodedFragment?.also { fragment -> remappedUri.append("#${fragment}") }
        }

        // Nested URIs are encoded so they can be carried as a query value
        return if (depth == 0) Uri.parse(remappedUri.toString()) else Uri.parse(Uri.encode(remappedUri.toString()))
    }

    // Builds "<appendChar><key>=<value>", rendering Liquid or resolving {{...}} / {...} placeholders in the value
    @JvmStatic
    private fun resolveUrlParameter(appendChar: String, key: String, value: String, items: MutableMap<String, Any?>): String {
        val parameterValue: StringBuilder = StringBuilder("")

        // The first flag says whether a placeholder is present. The second picks the delimiters:
        // false means "{{...}}" and true means "{...}".
        val needsResolving: Pair<Boolean, Boolean> = ReflectionUtil.needToResolveParameter(value)

        if (LiquidUtil.hasLiquid(value)) {
            parameterValue.append("${appendChar}${key}=${LiquidUtil.render(value)}")
        } else if (!needsResolving.first) {
            parameterValue.append("${appendChar}${key}=${value}")
        } else {
            val resolveParameter = if (!needsResolving.second) {
                StringUtils.substringBetween(value, "{{", "}}")
            } else {
                StringUtils.substringBetween(value, "{", "}")
            }

            // The placeholder is split on dots. Its first segment names the item to look up, and a
            // later segment names the field to read from it.
            val split = resolveParameter.split(".")
            when {
                // This case handles a user expression whose last segment should not be read from
                // the base user object. The whole expression goes to the user interpolation
                // resolver.
                split.firstOrNull()?.equals("user", ignoreCase = true) == true
                        && !UserProvider.shouldReflectBaseUserObject(split.lastOrNull())-> {
                    parameterValue.append(
                        "${appendChar}${key}=${
                            ReflectionUtil.resolveParameterWithUserInterpolation(
                                resolveParameter
                            )
                        }"
                    )
                }
                // Here the field split[1] is read reflectively from the "user" entry that
                // getExtraParameterObjects added.
                split.firstOrNull()?.equals("user", ignoreCase = true) == true
                        && UserProvider.shouldReflectBaseUserObject(split.lastOrNull())-> {
                    parameterValue.append(
                        "${appendChar}${key}=${
                            ReflectionUtil.resolveParameterWithItem(
                                items[split[0].lowercase()],
                                split[1]
                            )
                        }"
                    )
                }
                // With three segments, the middle one is skipped. For example,
                // "{{product.x.name}}" reads "name" from items["product"].
                split.size==3 && !split[0].equals("user", true) -> {
                    parameterValue.append(
                        "${appendChar}${key}=${
                            ReflectionUtil.resolveParameterWithItem(
                                items[split[0].lowercase()],
                                split[2]
                            )
                        }"
                    )
                }
                else -> {
                    // A single segment inserts the item itself into the string, so a missing item
                    // renders as the text "null". With two segments, split[1] is read from the
                    // item.
                    parameterValue.append(
                        "${appendChar}${key}=${
                            if (split.size == 1) items[split[0].lowercase()] else
                            ReflectionUtil.resolveParameterWithItem(
                                items[split[0].lowercase()],
                                split[1]
                            )
                        }"
                    )
                }
            }
        }

        return parameterValue.toString()
    }

    /**
     * Keys are lower-cased so the lower-cased lookups in resolveUrlParameter match them, and keys
     * differing only by case collapse into one entry. A caller-supplied "user" or "persona" takes
     * precedence over the global one.
     */
    private fun getExtraParameterObjects(url: String, items: MutableMap<String, Any>): MutableMap<String, Any?> {
        val extraParameters = HashMap<String, Any?>()
        items.keys.forEach {
            extraParameters[it.lowercase()] = items[it]
        }

        if (!extraParameters.containsKey("user") && url.contains("user", true)) {
            extraParameters["user"] = UserProvider.user
        }
        if (!extraParameters.containsKey("persona") && url.contains("persona", true)) {
            extraParameters["persona"] = AppPersonaProvider.currentPersona
        }
        return extraParameters
    }

    /**
     * The base is rebuilt from scheme, encoded authority, path and fragment. Existing parameters
     * are re-appended with their decoded first value and then re-encoded, so repeated keys keep
     * only their first value. A new key that already exists is appended again rather than
     * replaced.
     */
    @JvmStatic
    private fun addQueryParametersToUri(oldUri: Uri, items: Map<String, String>): Uri {
        val uriBuilder = Uri.Builder().scheme(oldUri.scheme).encodedAuthority(oldUri.encodedAuthority).encodedPath(oldUri.encodedPath).encodedFragment(oldUri.encodedFragment)
        oldUri.queryParameterNames.forEach {
            uriBuilder.appendQueryParameter(it, oldUri.getQueryParameter(it))
        }
        items.keys.forEach {
            uriBuilder.appendQueryParameter(it, items.getValue(it))
        }
        return uriBuilder.build()
    }
}
