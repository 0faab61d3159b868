package com.vallavel.alliance.data.models.interfaces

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

    fun hasAccessTags(): Boolean
}
