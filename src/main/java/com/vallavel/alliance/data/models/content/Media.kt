package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.AllMediaQuery
import com.vallavel.alliance.content.MediumQuery
import com.vallavel.alliance.content.SearchMediaQuery
import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.interfaces.IMedia
import com.vallavel.alliance.data.util.ConversionUtil
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * One article, video, audio or gallery item. A gallery carries its photos, boxed with the
 * gallery's analytics under "galleryAnalyticsTitle" and "galleryAnalyticsId".
 */
class Media : IMedia {
    override var id: String = ""
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    var analyticsLabel1: String? = null
    var analyticsLabel2: String? = null
    override var mediaType: MediaType = MediaType.UNKNOWN__
    override var title: String? = null
    var author: String? = null
    var publishedAt: Date? = null
    override val publishDate: Date? get() = publishedAt
    var startsAt: Date? = null
    var endsAt: Date? = null
    override var imageUrl: String? = null
    var deeplinkUrl: String? = null
    var webUrl: String? = null
    var mobileWebUrl: String? = null
    var vastUrl: String? = null
    var tags: List<String> = emptyList()
    var duration: Int? = null
    var mediaUrl: String = ""
    var accessTags: List<String> = emptyList()
    var photoCount: Int = 0
    var photos: List<Any>? = null
    var leagueCode: String? = null
    var teamCode: String? = null
    var languageCode: LanguageCode? = null
    var gameId: String? = null
    var gameLeagueCode: String? = null
    var mediaSource: String? = null

    /**
     * Stream URL read from a .pls playlist; null until the playlist is loaded.
     */
    var extractedMediaUrl: String? = null

    /**
     * Set by the audio queue on the item that plays.
     */
    @get:JvmName("isCurrentlyPlaying")
    var currentlyPlaying: Boolean = false

    /**
     * The link a tap opens when no deep link is configured for the media type: the deep link,
     * else the mobile web page, else the web page. A stored field, so templates can read it.
     */
    var url: String? = null

    /**
     * Live while now lies between startsAt and endsAt.
     */
    override val isLive: Boolean
        get() {
            val start = startsAt ?: return false
            val end = endsAt ?: return false
            val now = Date()
            return !now.before(start) && !now.after(end)
        }

    /**
     * Items of a type this client does not know, or without an id, are not listed.
     */
    val excludeFromList: Boolean
        get() = mediaType == MediaType.UNKNOWN__ || id.isEmpty()

    override val mediaTypeIcon: Int
        get() = when (mediaType) {
            MediaType.video -> R.drawable.ic_media_video
            MediaType.audio -> R.drawable.ic_media_audio
            MediaType.gallery -> R.drawable.ic_media_gallery
            else -> 0
        }

    override fun hasAccessTags(): Boolean = accessTags.isNotEmpty()

    override val accessibilityText: String?
        get() = title

    companion object {
        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): MediaFragment? = when (mItem) {
            is MediumQuery.GetMedia -> mItem.mediaFragment
            is SearchMediaQuery.Item -> mItem.mediaFragment
            is AllMediaQuery.Item -> mItem.mediaFragment
            else -> null
        }

        @JvmStatic
        fun box(pItem: Any?): Media? = getFragmentFromItem(pItem)?.run {
            Media().apply {
                id = this@run.id
                analyticsId = this@run.analyticsId
                analyticsTitle = this@run.analyticsTitle
                analyticsLabel1 = this@run.analyticsLabel1
                analyticsLabel2 = this@run.analyticsLabel2
                mediaType = this@run.mediaType ?: MediaType.UNKNOWN__
                title = this@run.title
                author = this@run.author
                publishedAt = parseContentDate(this@run.publishedAt)
                startsAt = parseContentDate(this@run.startsAt)
                endsAt = parseContentDate(this@run.endsAt)
                imageUrl = this@run.imageUrl
                deeplinkUrl = this@run.deeplinkUrl
                webUrl = this@run.webUrl
                mobileWebUrl = this@run.mobileWebUrl
                vastUrl = this@run.vastUrl
                tags = this@run.tags?.filterNotNull() ?: emptyList()
                duration = this@run.duration
                mediaUrl = this@run.mediaUrl ?: ""
                accessTags = this@run.accessTags?.filterNotNull() ?: emptyList()
                photoCount = this@run.photoCount ?: 0
                leagueCode = this@run.leagueCode
                teamCode = this@run.teamCode
                languageCode = this@run.languageCode
                gameId = this@run.gameId
                gameLeagueCode = this@run.gameLeagueCode
                mediaSource = this@run.mediaSource
                url = deeplinkUrl ?: mobileWebUrl ?: webUrl
                // Each photo learns which gallery it belongs to for its analytics.
                val metadata = mutableMapOf<String, Any>()
                analyticsTitle?.let { metadata["galleryAnalyticsTitle"] = it }
                analyticsId?.let { metadata["galleryAnalyticsId"] = it }
                photos = this@run.photos?.items?.let { items ->
                    ConversionUtil.boxList(items, metadata).filterIsInstance<Photo>().sortedBy { it.orderBy }
                }
            }
        }
    }
}
