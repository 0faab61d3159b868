package com.vallavel.alliance.data.models.interfaces

import com.vallavel.alliance.content.type.MediaType
import java.util.Date

/**
 * A content item shown as a media row: title, image, media type icon and access tags.
 */
interface IMedia : IContent {
    val title: String?
    val imageUrl: String?

    /**
     * Drawable resource of the media type's icon, or 0 for none.
     */
    val mediaTypeIcon: Int
    val mediaType: MediaType
    val isLive: Boolean
    val publishDate: Date?

    fun hasAccessTags(): Boolean
}
