/*
 * Serializable record holding only an integer id and a name.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

@Serializable
data class AppliedScheduleModel (
    val id: Int,
    val name: String,
)
