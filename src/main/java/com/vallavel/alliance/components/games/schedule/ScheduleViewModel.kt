/*
 * Fills the team schedule listing: the persona's teamCode picks that team's games, which are
 * grouped by start month, e.g. "September" in an English locale; games without a start time go
 * under "TBD".
 */
package com.vallavel.alliance.components.games.schedule

import com.vallavel.alliance.components.games.GameViewModel
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.content.Game
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The persona team's schedule, one tab per month.
 */
class ScheduleViewModel : GameViewModel() {
    private val monthFormat = SimpleDateFormat("MMMM", Locale.getDefault())

    override fun teamCode(persona: Persona): String? = persona.teamCode

    override fun groupName(game: Game): String = game.startsAt?.let { monthFormat.format(it) } ?: "TBD"
}
