/*
 * Boxes a person fragment from either the single-person query or the persons list query into a
 * flat Person. getFragmentFromItem picks the fragment by the item's result type, and box copies
 * each field, defaulting the person type and tags when missing. Any other input gives null.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.PersonQuery
import com.vallavel.alliance.content.PersonsQuery
import com.vallavel.alliance.content.fragment.PersonFragment
import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.models.interfaces.IContent
import kotlin.jvm.JvmStatic

/**
 * One person of a team: coach, cheerleader, staff member, …
 */
class Person : IContent {
    override var id: String = ""
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    var personType: PersonType = PersonType.UNKNOWN__
    var firstName: String? = null
    var lastName: String? = null
    var displayName: String? = null
    var title: String? = null
    var position: String? = null
    var jerseyNumber: String? = null
    var imageUrl: String? = null
    var bio: String? = null
    var webUrl: String? = null
    var deeplinkUrl: String? = null
    var leagueCode: String? = null
    var teamCode: String? = null
    var tags: List<String> = emptyList()

    /**
     * The display name, else first and last name joined.
     */
    val fullName: String
        get() = displayName ?: listOfNotNull(firstName, lastName).joinToString(" ")

    /**
     * Same as fullName: displayName null, firstName "Ann" and lastName null give "Ann"; all three
     * null give an empty string.
     */
    override val accessibilityText: String?
        get() = fullName

    companion object {
        /**
         * Picks the fragment by result type; any other type gives null.
         */
        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): PersonFragment? = when (mItem) {
            is PersonQuery.GetPerson -> mItem.personFragment
            is PersonsQuery.Item -> mItem.personFragment
            else -> null
        }

        /**
         * Null when the item has no fragment; otherwise every field is copied.
         */
        @JvmStatic
        fun box(pItem: Any?): Person? = getFragmentFromItem(pItem)?.run {
            Person().apply {
                id = this@run.id
                analyticsId = this@run.analyticsId
                analyticsTitle = this@run.analyticsTitle
                // A missing type becomes UNKNOWN__.
                personType = this@run.personType ?: PersonType.UNKNOWN__
                firstName = this@run.firstName
                lastName = this@run.lastName
                displayName = this@run.displayName
                title = this@run.title
                position = this@run.position
                jerseyNumber = this@run.jerseyNumber
                imageUrl = this@run.imageUrl
                bio = this@run.bio
                webUrl = this@run.webUrl
                deeplinkUrl = this@run.deeplinkUrl
                leagueCode = this@run.leagueCode
                teamCode = this@run.teamCode
                // Null tag entries are dropped and a missing list becomes empty.
                tags = this@run.tags?.filterNotNull() ?: emptyList()
            }
        }
    }
}
