/*
 * Lowercase string identifiers for kinds of content model, such as games.
 */
package com.vallavel.alliance.constants

object ModelType {
    const val EVENT = "event"
    const val GAME = "game"
    const val MEDIA = "media"
    const val PERSON = "person"
    const val PLAYER = "player"

}
