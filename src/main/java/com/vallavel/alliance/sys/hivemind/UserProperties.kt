/*
 * Holds whether the user is in a venue and an optional city, state and country.
 */
package com.vallavel.alliance.sys.hivemind

data class UserProperties(
  val in_venue: Boolean = false,
  val city: String?,
  val state: String?,
  val country: String?
)
