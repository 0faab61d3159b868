/*
 * Turns raw response objects into content models by reading each object's __typename field through
 * reflection and handing the object to the matching model's box function. boxList runs box over a
 * list and drops every item that comes back null. metadata carries extra context down: a marketing
 * card group for cards, or the whole map for photos.
 */
package com.vallavel.alliance.data.util

import com.vallavel.alliance.data.models.content.Event
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.data.models.content.Player

import java.util.LinkedList

import timber.log.Timber

object ConversionUtil {

    /**
     * A null items list gives an empty list rather than null, and kept items stay in input order.
     */
    fun boxList(items: List<Any>?, metadata: Map<String, Any> = mutableMapOf()): List<Any> {
        val list: MutableList<Any> = LinkedList()
        if(items == null) return list

        for (item in items) {
            val boxed = box(item, metadata)
            // box returns null for unknown type names, so three inputs with one unrecognised
            // typename yield a two-item list.
            if(boxed != null) {
                list.add(boxed)
            }
        }

        return list
    }

    fun box(rawItem: Any?, metadata: Map<String, Any> = mutableMapOf()): Any? {
        if (rawItem == null) {
            return null
        }

        // Matching ignores case, so "Game" and "GAME" both reach the game branch; a missing or
        // null typename reads as "" and falls to else.
        when (getValueForField(rawItem, "__typename").lowercase()) {
            "game" -> {
                return Game.box(rawItem)
            }
            "marketingcard" -> {
                // The group is passed on only if it is a MarketingCardGroup; a missing key or any
                // other value type passes null.
                val group = if(metadata.containsKey("group")) {metadata["group"]} else null
                return MarketingCard.box(rawItem, group as? MarketingCardGroup)
            }
            "marketingcardgroup" -> {
                return MarketingCardGroup.box(rawItem)
            }
            "player" -> {
                return Player.box(rawItem)
            }
            "event" -> {
                return Event.box(rawItem)
            }
            "media" -> {
                return Media.box(rawItem)
            }
            "person" -> {
                return Person.box(rawItem)
            }
            "photo" -> {
                // This is the only branch that forwards the full metadata map.
                return Photo.box(rawItem, metadata)
            }
            "modeleventconnection" -> {
                return Event.box(rawItem)
            }
            "modelgameconnection" -> {
                return Game.box(rawItem)
            }
            "modelmediaconnection" -> {
                return Media.box(rawItem)
            }
            "modelplayerconnection" -> {
                return Player.box(rawItem)
            }
            "modelpersonconnection" -> {
                return Person.box(rawItem)
            }
            else -> {
                // The typename is read again only for logging; unknown types return null instead
                // of throwing.
                Timber.v("Box - Unknown item type ${getValueForField(rawItem, "__typename")}")
                return null
            }
        }
    }

    // Reads a declared field reflectively; yields "" when the field is missing or null.
    private fun getValueForField(instance: Any, fieldName: String) : String {
        // Any reflection failure, such as NoSuchFieldException, is caught and mapped to "" rather
        // than propagated.
        return try {
            // getDeclaredField searches only the object's own class, so a __typename declared on a
            // superclass is not found and yields "".
            val theField = instance::class.java.getDeclaredField(fieldName)
            theField.isAccessible = true

            val value = theField.get(instance)
            value?.toString() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

}
