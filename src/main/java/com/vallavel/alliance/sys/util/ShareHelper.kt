/*
 * Turns a content or photo item into an Android share sheet and records the share for analytics.
 * The entry points pick an item and a deeplink template, taken either from a component's
 * "on_share_deeplink" configuration or from the main store's current view state. They then hand
 * off to the private handleShareItem. That method resolves the template against the item, reads
 * share_url and share_image from the result and starts an ACTION_SEND chooser from an activity
 * context. It dispatches a ShareAnalyticsAction only when the URI carries a recognised
 * content_type.
 */
package com.vallavel.alliance.sys.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.vallavel.alliance.components.audioplayer3.service.AudioServiceManager
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.redux.actions.ShareAnalyticsAction
import com.vallavel.alliance.sys.redux.state.TrackingContentType
import com.vallavel.alliance.sys.util.android.ContextUtils
import timber.log.Timber
import java.net.URISyntaxException

object ShareHelper {
    fun handleAudioShareItem(
        context: Context,
        currentComponent: Component?,
        currentItem: IContent?
    ) {
        // Nothing is shared while AudioServiceManager.isLive is true; otherwise the tracking name
        // comes from the "media_share" component rather than the current one.
        if (!AudioServiceManager.isLive) {
            val componentName = ComponentProvider.releaseComponent("media_share")?.trackingName
            handleComponentShareItem(context, currentComponent, currentItem, componentName)
        }
    }

    fun handleComponentShareItem(
        context: Context,
        currentComponent: Component?,
        currentItem: IContent?,
        trackingName: String? = currentComponent?.trackingName
    ) {
        // Both the component's "on_share_deeplink" URI and the item must be non-null, else nothing
        // happens; trackingName defaults to the component's own.
        currentComponent?.getUriConfigurationOrNull("on_share_deeplink")
            ?.let { uri ->
                currentItem?.run { handleShareItem(context, uri, this, trackingName) }
            }
    }


    fun handleShareItem(context: Context, uri: Uri) {
        val currentContentItem = CoreModule.mainStore.state.viewState?.currentContentItem
        val currentPhotoItem = CoreModule.mainStore.state.viewState?.currentPhotoItem
        // Host "photo_share" selects the store's current photo item and any other host selects the
        // current content item, so a "photo_share" URI with no current photo item shares nothing.
        if (uri.host.equals("photo_share")) {
            currentPhotoItem?.let {
                val trackingName = ComponentProvider.releaseComponent("media_share")?.trackingName
                handleShareItem(context, uri, it, trackingName)
            }
        }
        else {
            currentContentItem?.let {
                val trackingName = ComponentProvider.releaseComponent("media_share")?.trackingName
                handleShareItem(context, uri, it, trackingName)
            }
        }

    }

    private fun handleShareItem(context: Context, uri: Uri, item: IContent, trackingName: String?) {
        try {
            // the item is exposed to the template under its lowercased class name
            val params = mutableMapOf<kotlin.String, Any>(item.javaClass.simpleName.lowercase() to item)
            val url = uri.toString()
            // Parameters in the URI string are resolved against params before parsing, so
            // share_url and the other query values can carry item data.
            val uriOut = Uri.parse(
                ReflectionUtil.resolveParametersInString(
                    url,
                    params,
                    true
                )
            )
            val shareUrl = uriOut.getQueryParameter("share_url")
            val shareImage = uriOut.getQueryParameter("share_image")
            val shareIntent = createShareIntent(
                shareImage = shareImage,
                shareUrl = shareUrl
            )
            // A null intent means share_url was null or empty, so the user gets a toast and no
            // analytics are dispatched.
            if (shareIntent != null) {
                sendShareIntent(context, shareIntent)
                trackContentShare(componentName = trackingName, uri = uriOut)
            } else {
                Toast.makeText(context, "There was an issue sharing this item.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: URISyntaxException) {
            Timber.v("Could not share this item due to an error in uri parsing")
        }
        catch (e: NullPointerException) {
            Timber.v("Could not share this item due to a null context most likely. ")
        }
    }

    private fun sendShareIntent(context: Context, shareIntent: Intent?) {
        // Nothing starts unless ContextUtils.isActivity accepts the context; if the chooser cannot
        // be started, the bare share intent is started instead.
        if (ContextUtils.isActivity(context) && shareIntent != null) {
            try {
                context.startActivity(Intent.createChooser(shareIntent, LanguageProvider.getString(R.string.share)))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(shareIntent)
            }
        }
    }
    private fun createShareIntent(shareTitle: String? = null, shareImage: String? = null, shareUrl: String? = null): Intent? {
        return if (!shareUrl.isNullOrEmpty()) {
            try {
                // A plain-text send intent whose text extra is the share URL; the title extra is
                // added only when a title is given, which handleShareItem never passes.
                Intent("android.intent.action.SEND").apply {
                    type = "text/plain"
                    putExtra("android.intent.extra.TEXT", shareUrl)
                    shareTitle?.let {
                        putExtra("android.intent.extra.TITLE", it)
                    }
                    safeParseUri(shareImage)?.let {
                        // setDataAndType points the data at the share image URI while keeping the
                        // text/plain type, which Intent.setData would clear.
                        setDataAndType(it, type)
                    }
                }
            } catch (e: URISyntaxException) {
                null
            }
        } else null
    }

    private fun trackContentShare(componentName: String?, uri: Uri) {
        // Tracking happens only when content_type maps to a TrackingContentType; the title and ID
        // come from the analytics_title and analytics_id query parameters.
        val contentType = contentTypeToTrackingContentType(uri.getQueryParameter("content_type"))
        contentType?.let {
            CoreModule.mainStore.dispatchMainThread(
                ShareAnalyticsAction(
                    componentName = componentName,
                    title = uri.getQueryParameter("analytics_title"),
                    contentId = uri.getQueryParameter("analytics_id"),
                    contentType = it
                )
            )
        }
    }

    private fun safeParseUri(uriString: String?): Uri?{
        // Null or empty input yields null, so createShareIntent leaves the intent's data unset.
        return if (!uriString.isNullOrEmpty()) {
            try {
                Uri.parse(uriString)
            } catch (e: URISyntaxException) {
                Timber.v("Parsing $uriString to uri failed")
                null
            }
        } else null
    }

    private fun contentTypeToTrackingContentType(cType: String?): TrackingContentType? {
        // Matching ignores case, so "Video" gives TrackingContentType.video; empty, null or
        // unrecognised types give null, which suppresses tracking.
        return if (!cType.isNullOrEmpty()) {
            when {
                cType.equals("article", true) -> TrackingContentType.article
                cType.equals("video", true) -> TrackingContentType.video
                cType.equals("audio", true) -> TrackingContentType.audio
                cType.equals("gallery", true) -> TrackingContentType.gallery
                cType.equals("photo", true) -> TrackingContentType.photo
                cType.equals("game", true) -> TrackingContentType.game
                cType.equals("player", true) -> TrackingContentType.player
                else -> null
            }
        } else null
    }
}
