package com.vallavel.alliance.ui.util.listhelpers

import android.text.format.DateUtils
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.interfaces.IMedia
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.ui.util.ContentDescriptionHelper

/**
 * Holds static functions to help with formatting text strings needed for media list item views
 * (list_item_content, list_item_media_detail).
 */
object MediaListHelper {

    /**
     * Live media gets the live tag background, everything else the default one.
     */
    @JvmStatic
    fun shouldShowLiveTagBackground(item: IMedia?): Boolean = item?.isLive == true

    /**
     * Time since publication, e.g. "5 minutes ago"; null for no item or no date.
     */
    @JvmStatic
    fun getTimeSinceField(item: IMedia?): String? {
        val published = item?.publishDate ?: return null
        return DateUtils.getRelativeTimeSpanString(
            published.time,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }

    /**
     * The tag text: "Live" for live media, otherwise the media type's name ("Video", "Audio"...).
     */
    @JvmStatic
    fun getMediaTypeInformation(item: IMedia?): String? {
        item ?: return null
        if (item.isLive) return LanguageProvider.getString(R.string.media_type_live, true)
        return when (item.mediaType) {
            MediaType.article -> LanguageProvider.getString(R.string.media_type_article, true)
            MediaType.audio -> LanguageProvider.getString(R.string.media_type_audio, true)
            MediaType.video -> LanguageProvider.getString(R.string.media_type_video, true)
            MediaType.gallery -> LanguageProvider.getString(R.string.media_type_gallery, true)
            else -> null
        }
    }

    /**
     * Content description of a list card: type, title and age, read as a button.
     */
    @JvmStatic
    fun getAccessibilityText(item: IMedia?): String? {
        item ?: return null
        val label = listOfNotNull(getMediaTypeInformation(item), item.title, getTimeSinceField(item))
            .filter { it.isNotEmpty() }
            .joinToString(", ")
        return ContentDescriptionHelper.getTraitedLabel(label, ContentDescriptionHelper.ADATrait.BUTTON)
    }

    /**
     * Content description of a detail row: the title, marked as now playing for the current item.
     */
    @JvmStatic
    fun getDetailAccessibilityText(item: Media?): String? {
        item ?: return null
        val label = if (item.currentlyPlaying) {
            LanguageProvider.getString(R.string.media_now_playing_description) + ", " + (item.title ?: "")
        } else {
            item.title ?: ""
        }
        return ContentDescriptionHelper.getTraitedLabel(label, ContentDescriptionHelper.ADATrait.BUTTON)
    }
}
