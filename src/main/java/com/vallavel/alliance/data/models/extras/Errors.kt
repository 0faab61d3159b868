/*
 * Groups three optional string lists, each null when not supplied.
 */
package com.vallavel.alliance.data.models.extras

data class Errors(
    val activity: List<String>? = null,
    val stack: List<String>? = null,
    val messages: List<String>? = null
)
