/*
 * Turns the game fragment of a GameQuery result into a flat Game and works out schedule state and
 * persona-relative answers from its fields. box stamps the current persona's team code first, then
 * copies each field. The persona getters compare team codes with that stamp, ignoring case, so
 * they keep answering for the persona current at box time. Winners come from the winning id, then
 * the winning code, then the final score.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.GameQuery
import com.vallavel.alliance.content.fragment.GameFragment
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.interfaces.IContent
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * One game of a schedule. Home, result and broadcast texts are read from the side of the persona
 * team that was current when the game was boxed.
 */
class Game : IContent {
    override var id: String = ""
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    var leagueCode: String? = null
    var seasonCode: String? = null
    var seasonType: String? = null
    var gameType: String? = null
    var startsAt: Date? = null
    var isDateTbd: Boolean = false
    var clock: String? = null
    var phase: String? = null
    private var phaseTranslationKey: String? = null
    var broadcastChannels: String? = null
    var isFinal: Boolean = false
    var isUnplayed: Boolean = false
    var isPostponed: Boolean = false
    var startsAtDisplayOverride: String? = null
    var startsAtDisplayOverrideTranslationKey: String? = null
    var status: String? = null
    private var statusTranslationKey: String? = null
    var venueName: String? = null
    var venueLocation: String? = null
    var homeTeamCode: String? = null
    var visitorTeamCode: String? = null
    var teamOneCode: String? = null
    var teamOneId: String? = null
    var teamOneName: String? = null
    /**
     * Null until the game has a score; the winner fallback counts null as 0.
     */
    var teamOneScore: Int? = null
    var teamOneRecord: String? = null
    var teamOneLogoUrl: String? = null
    var teamOneBroadcastChannels: String? = null
    var teamTwoCode: String? = null
    var teamTwoId: String? = null
    var teamTwoName: String? = null
    var teamTwoScore: Int? = null
    var teamTwoRecord: String? = null
    var teamTwoLogoUrl: String? = null
    var teamTwoBroadcastChannels: String? = null
    /**
     * A non-empty winningTeamId outranks winningTeamCode and the scores in teamOneDidWin and
     * teamTwoDidWin.
     */
    var winningTeamId: String? = null
    var winningTeamCode: String? = null
    var webUrl: String? = null
    var ticketingUrl: String? = null
    var deeplinkUrl: String? = null
    var week: Int? = null
    var isBye: Boolean = false
    var eventId: String? = null
    var sponsorImageUrl: String? = null
    var sponsorName: String? = null

    /**
     * Upper-cased team code of the persona the game was boxed for.
     */
    var personaTeamCode: String = ""

    /**
     * Set by the schedule on the first upcoming game.
     */
    var isNextGame: Boolean = false

    /**
     * False when teamOneCode is null, since personaTeamCode is never null.
     */
    private val isPersonaTeamOne: Boolean
        get() = teamOneCode.equals(personaTeamCode, ignoreCase = true)

    private val isPersonaTeamTwo: Boolean
        get() = teamTwoCode.equals(personaTeamCode, ignoreCase = true)

    /**
     * False when homeTeamCode is null, which makes getPlayedAt return the away key.
     */
    val isHomeGame: Boolean
        get() = homeTeamCode.equals(personaTeamCode, ignoreCase = true)

    /**
     * Started and not yet final (nor unplayed or a bye week).
     */
    val isInProgress: Boolean
        get() = !isFinal && !isUnplayed && !isBye && startsAt?.before(Date()) == true

    /**
     * Only the final flag counts, so an unplayed game is neither past nor upcoming.
     */
    val isPast: Boolean
        get() = isFinal

    /**
     * Also true for a bye week and for a game without startsAt, as neither is in progress; a
     * non-final game that started an hour ago is not upcoming.
     */
    val isUpcoming: Boolean
        get() = !isFinal && !isUnplayed && !isInProgress

    /**
     * A final 14–14 is a tie; a final with both scores null is not, because teamOneScore must be
     * non-null.
     */
    val isTie: Boolean
        get() = isFinal && teamOneScore != null && teamOneScore == teamTwoScore

    val isPersonaTeamWinner: Boolean
        get() = didPersonaTeamWin()

    /**
     * The persona team's own channels, else the game's.
     */
    val clientTeamBroadcastChannels: String?
        get() = when {
            // Only a null team channel falls back to the game-wide channels; an empty one is kept.
            isPersonaTeamOne -> teamOneBroadcastChannels ?: broadcastChannels
            isPersonaTeamTwo -> teamTwoBroadcastChannels ?: broadcastChannels
            else -> broadcastChannels
        }

    /**
     * The name of the team the persona team plays.
     */
    val opponentDisplayName: String?
        get() = if (isPersonaTeamOne) teamTwoName else teamOneName

    /**
     * Empty string rather than null when the sponsor has no name.
     */
    val sponsorContentDescription: String
        get() = sponsorName ?: ""

    /**
     * Judged by the image URL alone; a sponsor with a name but no image counts as none.
     */
    fun hasSponsor(): Boolean = !sponsorImageUrl.isNullOrEmpty()

    fun getPhaseTranslationKey(): String? = phaseTranslationKey

    /**
     * Falls back from the key to status, then to an empty string, so it never returns null.
     */
    fun getStatusTranslationKey(): String = statusTranslationKey ?: status ?: ""

    /**
     * Translation key of "vs" for home games and "at" for away games.
     */
    fun getPlayedAt(): String = if (isHomeGame) "vs" else "at"

    /**
     * The winner comes from the winning team id or code, else from a higher final score.
     */
    fun teamOneDidWin(): Boolean = isFinal && when {
        // The id match is exact, while the code match below ignores case.
        !winningTeamId.isNullOrEmpty() -> winningTeamId == teamOneId
        !winningTeamCode.isNullOrEmpty() -> winningTeamCode.equals(teamOneCode, ignoreCase = true)
        else -> (teamOneScore ?: 0) > (teamTwoScore ?: 0)
    }

    /**
     * Mirror of teamOneDidWin: with no winner fields, a final 17–21 gives team two the win, and a
     * final with both scores null gives neither side.
     */
    fun teamTwoDidWin(): Boolean = isFinal && when {
        !winningTeamId.isNullOrEmpty() -> winningTeamId == teamTwoId
        !winningTeamCode.isNullOrEmpty() -> winningTeamCode.equals(teamTwoCode, ignoreCase = true)
        else -> (teamTwoScore ?: 0) > (teamOneScore ?: 0)
    }

    /**
     * Needs the persona team on a side and the game final; an unfinished game gives false.
     */
    fun didPersonaTeamWin(): Boolean = (isPersonaTeamOne && teamOneDidWin()) || (isPersonaTeamTwo && teamTwoDidWin())

    /**
     * Names joined with " vs "; one missing name leaves just the other, both missing leave an
     * empty string.
     */
    override val accessibilityText: String?
        get() = listOfNotNull(teamOneName, teamTwoName).joinToString(" vs ")

    companion object {
        // Null unless the item is a GameQuery.GetGame with a non-null game fragment.
        @JvmStatic
        fun box(pItem: Any?): Game? = (pItem as? GameQuery.GetGame)?.gameFragment?.let { box(it) }

        // Builds a new Game each call; the persona team code is read from AppPersonaProvider at
        // this moment.
        @JvmStatic
        fun box(fragment: GameFragment): Game = fragment.run {
            Game().apply {
                // Assigned first because the sponsor choice below compares decoration team codes
                // with it.
                personaTeamCode = AppPersonaProvider.currentPersona.getTeamCodeNN()
                id = this@run.id
                analyticsId = this@run.analyticsId
                analyticsTitle = this@run.analyticsTitle
                leagueCode = this@run.leagueCode
                seasonCode = this@run.seasonCode
                seasonType = this@run.seasonType
                gameType = this@run.gameType
                // An unparseable or missing start leaves null, so the game is never in progress.
                startsAt = parseContentDate(this@run.startsAt)
                isDateTbd = this@run.dateTbd ?: false
                clock = this@run.clock
                phase = this@run.phase
                phaseTranslationKey = this@run.phaseTranslationKey
                broadcastChannels = this@run.broadcastChannels
                isFinal = this@run.isFinal ?: false
                isUnplayed = this@run.isUnplayed ?: false
                isPostponed = this@run.isPostponed ?: false
                startsAtDisplayOverride = this@run.startsAtDisplayOverride
                startsAtDisplayOverrideTranslationKey = this@run.startsAtDisplayOverrideTranslationKey
                status = this@run.status
                statusTranslationKey = this@run.statusTranslationKey
                venueName = this@run.venueName
                venueLocation = this@run.venueLocation
                homeTeamCode = this@run.homeTeamCode
                visitorTeamCode = this@run.visitorTeamCode
                teamOneCode = this@run.teamOneCode
                teamOneId = this@run.teamOneId
                teamOneName = this@run.teamOneName
                teamOneScore = this@run.teamOneScore
                teamOneRecord = this@run.teamOneRecord
                teamOneLogoUrl = this@run.teamOneLogoUrl
                teamOneBroadcastChannels = this@run.teamOneBroadcastChannels
                teamTwoCode = this@run.teamTwoCode
                teamTwoId = this@run.teamTwoId
                teamTwoName = this@run.teamTwoName
                teamTwoScore = this@run.teamTwoScore
                teamTwoRecord = this@run.teamTwoRecord
                teamTwoLogoUrl = this@run.teamTwoLogoUrl
                teamTwoBroadcastChannels = this@run.teamTwoBroadcastChannels
                winningTeamId = this@run.winningTeamId
                winningTeamCode = this@run.winningTeamCode
                webUrl = this@run.webUrl
                ticketingUrl = this@run.ticketingUrl
                deeplinkUrl = this@run.deeplinkUrl
                week = this@run.week
                isBye = this@run.isBye ?: false
                eventId = this@run.eventId
                // The persona team's sponsor decoration wins over any other.
                val decorations = this@run.decorations?.items.orEmpty()
                // With decorations for teams A and B and persona team B, B's sponsor is used; with
                // no match, the first one's; with none, both fields stay null.
                val sponsor = (decorations.firstOrNull { it.teamCode.equals(personaTeamCode, ignoreCase = true) }
                    ?: decorations.firstOrNull())?.sponsor
                sponsorImageUrl = sponsor?.imageUrl
                sponsorName = sponsor?.name
            }
        }
    }
}
