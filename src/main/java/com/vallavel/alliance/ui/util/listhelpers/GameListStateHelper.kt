package com.vallavel.alliance.ui.util.listhelpers

import com.vallavel.alliance.data.models.content.Game

/**
 * States of a schedule row that decide what it offers.
 */
object GameListStateHelper {

    /**
     * Tickets can be bought only for a game still to be played: not a bye week, not started.
     */
    @JvmStatic
    fun isBuyTicketsEnabled(game: Game): Boolean {
        return game.isUpcoming && !game.isBye
    }
}
