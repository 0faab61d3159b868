package com.vallavel.alliance.components.media

import com.vallavel.alliance.content.type.MediaType

/**
 * The media a listing shows, passed in its arguments as "article_filter_type". ALL has no media
 * type, so every type is searched.
 */
enum class ArticleType(val mediaType: MediaType?) {
    ALL(null),
    ARTICLE(MediaType.article),
    VIDEO(MediaType.video),
    GALLERY(MediaType.gallery),
    AUDIO(MediaType.audio)
}
