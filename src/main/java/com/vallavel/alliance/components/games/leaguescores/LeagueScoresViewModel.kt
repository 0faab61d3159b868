/*
 * Fills the league-scores listing: with no team code the whole league's games are fetched, and
 * games are grouped by start day, e.g. "Sun Sep 08" in an English locale; games without a start
 * time go under "TBD".
 */
package com.vallavel.alliance.components.games.leaguescores

import com.vallavel.alliance.components.games.GameViewModel
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.content.Game
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The whole league's scores, one tab per game day.
 */
class LeagueScoresViewModel : GameViewModel() {
    private val dayFormat = SimpleDateFormat("E MMM dd", Locale.getDefault())

    override fun teamCode(persona: Persona): String? = null

    override fun groupName(game: Game): String = game.startsAt?.let { dayFormat.format(it) } ?: "TBD"
}
