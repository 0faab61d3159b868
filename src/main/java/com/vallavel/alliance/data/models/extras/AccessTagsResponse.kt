/*
 * Success flag plus access tag list; defaults give failure and no tags.
 */
package com.vallavel.alliance.data.models.extras

data class AccessTagsResponse(
    val success: Boolean = false,
    val data: List<String> = listOf()
)
