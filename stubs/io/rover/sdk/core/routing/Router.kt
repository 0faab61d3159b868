// Stand-in for the Rover SDK link routing (io.rover.sdk.core.routing): tells Rover links (the
// app's URL schemes and associated domains) apart and turns them into Intents through the routes
// the SDK modules register.
package io.rover.sdk.core.routing

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.concurrent.CopyOnWriteArrayList

class Router(
    private val context: Context,
    private val urlSchemes: List<String>,
    private val associatedDomains: List<String>
) {
    /** A route answers an Intent for the links it handles, or null. */
    fun interface Route {
        fun intentForLink(context: Context, uri: Uri): Intent?
    }

    private val routes = CopyOnWriteArrayList<Route>()

    fun registerRoute(route: Route) {
        routes.add(route)
    }

    fun isRoverLink(uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase() ?: return false
        return when (scheme) {
            "http", "https" -> associatedDomains.any { it.isNotBlank() && uri.host?.contains(it, ignoreCase = true) == true }
            else -> urlSchemes.any { it.equals(scheme, ignoreCase = true) }
        }
    }

    /** The Intent of the first route that handles the link; null for links that are not Rover's. */
    fun intentForLink(uri: Uri): Intent? =
        if (isRoverLink(uri)) routes.firstNotNullOfOrNull { it.intentForLink(context, uri) } else null
}
