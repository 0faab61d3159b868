/*
 * Boxes the player fragment of a single-player query result into a flat Player. Any other input,
 * or a missing fragment, gives null.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.PlayerQuery
import com.vallavel.alliance.content.fragment.PlayerFragment
import com.vallavel.alliance.data.models.interfaces.IContent
import kotlin.jvm.JvmStatic

/**
 * One player of a roster.
 */
class Player : IContent {
    /**
     * Empty until box copies the fragment's id.
     */
    override var id: String = ""
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var displayName: String? = null
    var position: String? = null
    var jerseyNumber: String? = null
    var height: String? = null
    var weight: String? = null
    var age: String? = null
    var college: String? = null
    var experience: String? = null
    var status: String? = null
    var imageUrl: String? = null
    var webUrl: String? = null
    var deeplinkUrl: String? = null
    var leagueCode: String? = null
    var teamCode: String? = null

    /**
     * The display name wins even when empty; otherwise first and last names are joined with a
     * space, e.g. "Ann" and "Lee" give "Ann Lee".
     */
    val fullName: String
        get() = displayName ?: listOfNotNull(firstName, lastName).joinToString(" ")

    /**
     * Reads fullName, so it is never null despite the nullable type.
     */
    override val accessibilityText: String?
        get() = fullName

    companion object {
        /**
         * Null for anything but a PlayerQuery.GetPlayer with a fragment; fields are copied as they
         * are, with no defaults.
         */
        @JvmStatic
        fun box(pItem: Any?): Player? = (pItem as? PlayerQuery.GetPlayer)?.playerFragment?.run {
            Player().apply {
                id = this@run.id
                analyticsId = this@run.analyticsId
                analyticsTitle = this@run.analyticsTitle
                firstName = this@run.firstName
                lastName = this@run.lastName
                displayName = this@run.displayName
                position = this@run.position
                jerseyNumber = this@run.jerseyNumber
                height = this@run.height
                weight = this@run.weight
                age = this@run.age
                college = this@run.college
                experience = this@run.experience
                status = this@run.status
                imageUrl = this@run.imageUrl
                webUrl = this@run.webUrl
                deeplinkUrl = this@run.deeplinkUrl
                leagueCode = this@run.leagueCode
                teamCode = this@run.teamCode
            }
        }
    }
}
