/*
 * Models one photo taken from a media item's photo fragment, along with gallery-level analytics
 * passed in through metadata. box returns null unless the input is a MediaFragment.Item carrying a
 * photo fragment. The accessibility text falls back from caption to title to a localized "caption
 * unavailable" string.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.providers.interfaces.Trackable
import com.vallavel.alliance.sys.providers.LanguageProvider
import kotlin.jvm.JvmStatic

class Photo : Trackable, IContent {
    override var id: String = ""
    var title: String? = null
    var imageUrl: String? = null
    var caption: String? = null
    var orderBy: Int = 0
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    var galleryAnalyticsTitle: String? = null
    var galleryAnalyticsId: String? = null
    var mediaId: String? = null
    var mediaSourceId: String? = null
    var sourceId: String? = null

    override val isHidden: Boolean
        get() = false

    constructor()

    override val accessibilityText: String
        get() = if (!caption.isNullOrEmpty()) caption ?: "" else if (!title.isNullOrEmpty()) title ?: "" else LanguageProvider.getString(R.string.caption_unavailable)

    companion object {
        @JvmStatic
        fun box(pItem: Any?, metadata: Map<String, Any> = mutableMapOf()): Photo? {
            return when (pItem) {
                is MediaFragment.Item -> {
                    // A media item without a photo fragment produces no Photo.
                    val photoFragment = pItem.photoFragment ?: return null
                    val photo = Photo().apply {
                        id = photoFragment.id
                        title = photoFragment.title
                        imageUrl = photoFragment.imageUrl
                        caption = photoFragment.caption
                        orderBy = photoFragment.orderBy
                        analyticsId = photoFragment.analyticsId
                        analyticsTitle = photoFragment.analyticsTitle
                        mediaId = photoFragment.mediaId
                        (metadata["galleryAnalyticsTitle"] as? String)?.let { galleryAnalyticsTitle = it }
                        (metadata["galleryAnalyticsId"] as? String)?.let { galleryAnalyticsId = it }
                    }
                    photo
                }
                else -> null
            }
        }
    }
}
