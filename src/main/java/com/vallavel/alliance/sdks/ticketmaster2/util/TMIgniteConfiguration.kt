package com.vallavel.alliance.sdks.ticketmaster2.util

import android.graphics.Color
import java.io.Serializable

/**
 * Allows us to provide a Ticketmaster custom configuration.
 * @property consumerKey The unique identifier provided by the customer's Ticketmaster representative
 * which tells the SDK what they should have access to.
 * @property brandingColor The color that appears behind the Ticketmaster logo in the top of Ignite -
 * this can be an ARGB color if you need it to be transparent. Otherwise it is RGB.
 * @property moduleList Which Ignite pre-built, configurable modules?
 * @property contextTag A Ticketmaster supported tag that indicates what sort of app this is for.
 * Use default ("ticketmaster") unless you know what you're doing!
 */
data class TMIgniteConfiguration(
    val consumerKey: String = "",
    val serviceTeam: String = "",
    val brandingColor: Int = Color.BLACK,
    val moduleList: List<String> = listOf(),
    val contextTag: String = "ticketmaster"   // Change with care, and be knowledgable
) : Serializable
