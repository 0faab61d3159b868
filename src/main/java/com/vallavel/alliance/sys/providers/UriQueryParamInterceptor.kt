package com.vallavel.alliance.sys.providers

import android.net.Uri
import com.vallavel.alliance.constants.RoutingParams
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.user.constants.UserKey

/**
 * Side effects that an internal link's query parameters ask for before it is routed. A link with
 * "tags" (comma separated) sets the user's imported segment tags.
 */
object UriQueryParamInterceptor {

    fun handleIntercepts(uri: Uri) {
        if (uri.isOpaque) return
        uri.getQueryParameter(RoutingParams.QueryParams.USER_TAGS)?.let { tagsParam ->
            val tags = tagsParam.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            CoreModule.mainStore.dispatchMainThread(
                UpdateFirestoreUserDataWithFieldPaths(
                    mapOf(UserKey.App.getUpdateKey(UserKey.App.IMPORTED_SEGMENTS_TAGS.string) to tags)
                )
            )
        }
    }
}
