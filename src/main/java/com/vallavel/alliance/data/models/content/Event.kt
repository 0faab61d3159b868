/*
 * Turns an event fragment taken from a query result into a mutable Event content model. The
 * companion's box accepts any object and takes the fragment only when the object is an
 * EventQuery.GetEvent. It then copies the fragment's fields into a new Event, turning null flags
 * into false and a null tag list into an empty list. The analytics fields are not set by box.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.EventQuery
import com.vallavel.alliance.content.fragment.EventFragment
import com.vallavel.alliance.data.models.interfaces.IContent

class Event : IContent {
    companion object {
        /**
         * Any other type, including null, gives null, so box returns null rather than throwing.
         */
        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): EventFragment? = when (mItem) {
            is EventQuery.GetEvent -> mItem.eventFragment
            else -> null
        }

        /**
         * Inside apply, bare names refer to the new Event, while this@run refers to the fragment
         * that run made the receiver.
         */
        @JvmStatic
        @Suppress("detekt:ComplexMethod")

        fun box(pItem: Any?): Event? = getFragmentFromItem(pItem)?.run {
            Event().apply {
                id = this@run.id
                name = this@run.name
                arenaName = this@run.arenaName
                gameId = this@run.gameId
                country = this@run.country
                location = this@run.location
                imageUrl = this@run.imageUrl
                // A null flag is stored as false.
                saleTBD = this@run.saleTBD  ?: false
                moreInfo = this@run.moreInfo
                startsAtDateTbd = this@run.startsAtDateTbd ?: false
                startsAtTimeTbd = this@run.startsAtTimeTbd ?: false
                subtitle = this@run.subtitle
                title = this@run.title
                // Null entries are dropped, so ["a", null] becomes ["a"].
                tags = this@run.tags?.filterNotNull() ?: emptyList()
                webUrl = this@run.webUrl
            }
        }
    }
    override var id = ""
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    var gameId: String? = null
    var title: String? = null
    var subtitle: String? = null
    var name: String? = null
    var arenaName: String? = null
    var country: String? = null
    var imageUrl: String? = null
    var location: String? = null
    var moreInfo: String? = null
    var webUrl: String? = null
    var tags: List<String> = emptyList()

    var saleTBD: Boolean = false

    var startsAtDateTbd: Boolean = false

    var startsAtTimeTbd: Boolean = false

    /**
     * Returns null whenever name is unset.
     */
    override val accessibilityText: String?
        get() {
            return this.name
        }
}
