/*
 * Turns Game data into the strings, color configuration keys, color ints and accessibility labels
 * that schedule list item views display. Team header colors come from a shared map.
 * reloadColorLookupMapIfNeeded fills that map from the current persona's "team_schedule"
 * component, and the two team header getters only read it, so until a reload has run they return
 * their fallback keys. The text getters share the private helpers getGameTime and
 * getGameScoreContentDescription, and the content-description builders reuse getSideDisplayString,
 * getSmallDateString and getLongDateString. Configured labels are templates that ReflectionUtil
 * resolves against the game.
 */
package com.vallavel.alliance.ui.util.listhelpers

import android.content.Context
import androidx.core.content.ContextCompat
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.LocaleProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.util.ContentDescriptionHelper
import com.vallavel.alliance.ui.util.DateUtil

/**
 * Holds static functions to help with formatting text strings need for List item Game views
 */
object GameListHelper {

    /**
     * A fixed date pattern used only by getLongDateString. Unlike the other formats it is not read
     * from resources, but it is still formatted with the current language's locale.
     */
    private const val gameDateLongOutputString = "E MMM dd"

    // lookup of team schedule color keys, rebuilt when the current persona changes
    private var lastSeenPersona = ""
    /**
     * Maps short names such as "homeBg" or "nextLiveTextAway" to dotted "component.key" color
     * configuration keys. It is written only by reloadColorLookupMapIfNeeded and
     * setColorKeyForLookup, and read by the team header getters.
     */
    private val teamColorLookupCache: MutableMap<String, String> = mutableMapOf()

    /**
     * Returns a color configuration key, not a color. A live game and the upcoming next game both
     * take the next-live entries, split by home or away. Other games take the home or away entry.
     * For example, an upcoming away game with isNextGame set gives "nextLiveBgAway". Any entry
     * missing from the cache gives the default header background key.
     */
    @JvmStatic
    fun getTeamHeaderBackgroundColorList(game: Game) : String {
        return when {
            (game.isInProgress || (game.isUpcoming && game.isNextGame)) && game.isHomeGame -> {
                teamColorLookupCache.getOrDefault("nextLiveBgHome", "team_schedule.default_header_background_color")
            }
            (game.isInProgress || (game.isUpcoming && game.isNextGame)) && !game.isHomeGame -> {
                teamColorLookupCache.getOrDefault("nextLiveBgAway", "team_schedule.default_header_background_color")
            }
            game.isHomeGame -> {
                teamColorLookupCache.getOrDefault("homeBg", "team_schedule.default_header_background_color")
            }
            !game.isHomeGame -> {
                teamColorLookupCache.getOrDefault("awayBg", "team_schedule.default_header_background_color")
            }
            else -> {
                teamColorLookupCache.getOrDefault("defaultBg", "team_schedule.default_header_background_color")
            }
        }
    }

    /**
     * Follows the same branch order as getTeamHeaderBackgroundColorList, but reads the text color
     * entries. Any entry missing from the cache gives the default header text key.
     */
    @JvmStatic
    fun getTeamHeaderTextColorList(game: Game) : String {
        return when {
            (game.isInProgress || (game.isUpcoming && game.isNextGame)) && game.isHomeGame -> {
                teamColorLookupCache.getOrDefault("nextLiveTextHome", "team_schedule.default_header_text_color")
            }
            (game.isInProgress || (game.isUpcoming && game.isNextGame)) && !game.isHomeGame -> {
                teamColorLookupCache.getOrDefault("nextLiveTextAway", "team_schedule.default_header_text_color")
            }
            game.isHomeGame -> {
                teamColorLookupCache.getOrDefault("homeText", "team_schedule.default_header_text_color")
            }
            !game.isHomeGame -> {
                teamColorLookupCache.getOrDefault("awayText", "team_schedule.default_header_text_color")
            }
            else -> {
                teamColorLookupCache.getOrDefault("defaultText", "team_schedule.default_header_text_color")
            }
        }
    }

    /**
     * Does not use the team cache. Only an in-progress game counts as live here, so the upcoming
     * next game gets the default key.
     */
    @JvmStatic
    fun getLeagueHeaderBackgroundColorList(game: Game) : String {
        return if (game.isInProgress) {
            "league_schedule.next_live_header_background_color"
        } else {
            "league_schedule.default_header_background_color"
        }
    }

    /**
     * Same rule as the league background: only in-progress games get the next-live text key.
     */
    @JvmStatic
    fun getLeagueHeaderTextColorList(game: Game) : String {
        return if (game.isInProgress) {
            "league_schedule.next_live_header_text_color"
        } else {
            "league_schedule.default_header_text_color"
        }
    }

    /**
     * Position 0 is team one and position 1 is team two. In a final game the winner's side gets
     * the win color and the loser's side the lose color. For example, if team two won, position 0
     * resolves to game_lose_score_color. Ties, games that are not final, and positions other than
     * 0 or 1 all resolve to game_win_score_color.
     */
    @JvmStatic
    fun getScoreTextColorList(context: Context, game: Game, position: Int): Int {
        if (game.isFinal) {
            if (game.isTie) {
                return ContextCompat.getColor(context, R.color.game_win_score_color)
            }

            if (position == 0 && game.teamOneDidWin()) {
                return ContextCompat.getColor(context, R.color.game_win_score_color)
            } else if (position == 0 && game.teamTwoDidWin()) {
                return ContextCompat.getColor(context, R.color.game_lose_score_color)
            } else if (position == 1 && game.teamOneDidWin()) {
                return ContextCompat.getColor(context, R.color.game_lose_score_color)
            } else if (position == 1 && game.teamTwoDidWin()) {
                return ContextCompat.getColor(context, R.color.game_win_score_color)
            }
        } else {
            return ContextCompat.getColor(context, R.color.game_win_score_color)
        }

        // Default when no winner can be determined for the position
        return ContextCompat.getColor(context, R.color.game_win_score_color)
    }

    /**
     * Judged from the persona team's side: "W" or "L" for a decided final game and "F" for a final
     * tie. Any game that is not final gives an empty string.
     */
    @JvmStatic
    fun getWinOrLossString(game: Game) : String {
        return if (game.isFinal) {
            if (game.isTie) {
                "F"
            } else {
                if (game.didPersonaTeamWin()) {
                    "W"
                } else {
                    "L"
                }
            }
        } else {
            ""
        }
    }

    /**
     * Returns the combined scores if the game is in progress already, otherswise returns the start time
     */
    @JvmStatic
    fun getCombinedScoreStringOrTime(game: Game): String {
        // Unplayed and bye are checked first, so those games show status or bye text even if other
        // flags are set. Games that are neither in progress nor past show their start time.
        // Everything else shows the raw scores, for example "3 - 1".
        return when {
            game.isUnplayed -> {
                LanguageProvider.getString(game.getStatusTranslationKey(), false)
            }
            game.isBye -> {
                LanguageProvider.getString(R.string.bye_week, false)
            }
            !game.isInProgress && !game.isPast -> {
                getGameTime(game)
            }
            else -> {
                "${game.teamOneScore} - ${game.teamTwoScore}"
            }
        }
    }

    /**
     * Uses the first of these that applies: the translated override key, then the raw override
     * text, then startsAt formatted with the time-only resource format in the current language's
     * locale.
     */
    private fun getGameTime(game: Game): String {
        game.startsAtDisplayOverrideTranslationKey?.let {
            val translation = LanguageProvider.getString(it)
            // A key with no translation comes back as the lowercased key.
            if (translation != it.lowercase()) {
                return translation
            }
        }

        // Reached when there is no override key or its translation came back untranslated.
        game.startsAtDisplayOverride?.let {
            return it
        }

        return DateUtil.getOutputDateString(
            game.startsAt,
            ResourceProvider.getString(R.string.schedule_game_date_format_time_only),
            LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
        )
    }

    /**
     * Returns an empty string for games whose date is TBD. Otherwise the "show_location_label"
     * flag picks between two resource formats, and a null component takes the plain short format.
     */
    @JvmStatic
    fun getSmallDateString(component: Component?, game: Game): String {
        if (game.isDateTbd) return ""

        val builder = StringBuilder()

        // If show location label is present, show the home/away version
        if (component?.getBooleanConfiguration("show_location_label") == true) {
            builder.append(
                DateUtil.getOutputDateString(
                    game.startsAt,
                    CoreModule.appContext.getString(R.string.schedule_game_home_away_date_format_short),
                    LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
                )
            )
            // Separates the formatted date from the translated home or away word that follows.
            builder.append(" ")

            val homeAwayStringRes = if (game.isHomeGame) {
                R.string.home
            } else {
                R.string.away
            }

            builder.append(LanguageProvider.getString(homeAwayStringRes))
        } else {
            builder.append(
                DateUtil.getOutputDateString(
                    game.startsAt,
                    CoreModule.appContext.getString(R.string.schedule_game_date_format_short),
                    LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
                )
            )
        }

        return builder.toString()
    }

    /**
     * Unplayed games show their translated status text instead of a date.
     */
    @JvmStatic
    fun getLongDateString(game: Game): String {
        return if (game.isUnplayed) {
            LanguageProvider.getString(game.getStatusTranslationKey(), false)
        } else {
            DateUtil.getOutputDateString(
                game.startsAt,
                gameDateLongOutputString,
                LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
            )
        }
    }

    /**
     * The "secondary_label" template is resolved with the game bound under its lowercased simple
     * class name, for example "game" for Game. Returns an empty string when the configuration is
     * absent or resolution returns null.
     */
    @JvmStatic
    fun getSecondaryLabel(component: Component?, game: Game): String {
        component?.getStringConfigurationOrNull("secondary_label")?.let {
            return ReflectionUtil.resolveParametersInString(
                it,
                mutableMapOf(
                    (game::class.simpleName ?: "Game").lowercase() to game
                )
            ) ?: ""
        }
        return ""
    }

    /**
     * Precedence: "live" for in-progress games, then final handling, then the configured "label"
     * template. Anything left falls back to the translated played-at text.
     */
    @JvmStatic
    fun getSideDisplayString(component: Component?, game: Game): String {
        // Any component whose lookupKey is not "team_schedule", including a null component, is
        // treated as a league display.
        val isLeagueScheduleDisplay = component?.lookupKey != "team_schedule"

        if (game.isInProgress) {
            return LanguageProvider.getString("live", true)
        } else if (game.isFinal) {
            return if (isLeagueScheduleDisplay) {
                LanguageProvider.getString("f_inal", true)
            } else {
                // Team schedule finals use the "post_game_label" template. If it is absent, or
                // resolution returns null, the translated "f_inal" is used.
                val postGameLabel = component?.getStringConfigurationOrNull("post_game_label")
                postGameLabel?.let {
                    ReflectionUtil.resolveParametersInString(
                        it,
                        mutableMapOf(
                            (game::class.simpleName ?: "Game").lowercase() to game
                        )
                    )
                } ?: LanguageProvider.getString("f_inal", true)
            }
        } else {
            // For games that are neither live nor final, a resolved "label" template returns
            // early. A missing template or a null resolution falls through to the played-at text.
            component?.getStringConfigurationOrNull("label")?.let {
                ReflectionUtil.resolveParametersInString(
                    it,
                    mutableMapOf(
                        (game::class.simpleName ?: "Game").lowercase() to game
                    )
                )?.let { label ->
                    return label
                }
            }
        }

        return LanguageProvider.getString(game.getPlayedAt(), true)
    }

    /**
     * The winner check runs before the tie check. Any game that is neither a persona-team win nor
     * a tie gets the third value.
     */
    @JvmStatic
    fun getGameWinLossColor(component: Component?, game: Game): String {
        return when {
            game.isPersonaTeamWinner -> {
                "#00B300"
            }
            game.isTie -> {
                "#DE000000"
            }
            else -> {
                "#CC0000"
            }
        }
    }

    /**
     * Passes a null component so the plain short date format is always used. When broadcast
     * channels are present they are appended after a " · " separator.
     */
    @JvmStatic
    fun getLeagueGameDateString(game: Game): String {
        if (!game.broadcastChannels.isNullOrEmpty()) {
            return "${getSmallDateString(null, game)} · ${game.broadcastChannels}"
        } else {
            return getSmallDateString(null, game)
        }
    }

    @JvmStatic
    fun getLeagueGameStatusString(game: Game): String {
        val builder = StringBuilder()

        when {
            game.isUnplayed -> {
                builder.append(LanguageProvider.getString(game.getStatusTranslationKey(), false))
            }
            game.isInProgress -> {
                // Prefers the phase translation key when it is non-empty and otherwise uses the
                // raw phase. Either value is then passed through LanguageProvider.
                val phaseString = if (game.getPhaseTranslationKey().isNullOrEmpty()) game.phase else game.getPhaseTranslationKey()
                builder.append(LanguageProvider.getString(phaseString, false))

                // The separator depends on phaseString being non-empty, not on the translated
                // result. A phase plus clock "5:00" gives "<translated phase> · 5:00", while no
                // phase gives just "5:00".
                if (!game.clock.isNullOrEmpty()) {
                    if (!phaseString.isNullOrEmpty()) {
                        builder.append(" · ")
                    }
                    builder.append(game.clock)
                }
            }
            game.isPast -> {
                builder.append(LanguageProvider.getString(game.getStatusTranslationKey(), false))
            }
            else -> {
                // Upcoming games show the same start-time string as getCombinedScoreStringOrTime,
                // including display overrides.
                builder.append(getGameTime(game))
            }
        }

        return builder.toString()
    }

    /**
     * Builds the spoken label for a team schedule row. Each state gets its own sentence order.
     * Unplayed and upcoming games start with played-at and opponent. Final games give the side
     * label, date, result word and score. Live games give the live-now text and the scores.
     */
    @JvmStatic
    fun getGameContentDescription(component: Component?, game: Game): String {
        val builder = StringBuilder()

        when {
            game.isUnplayed -> {
                builder.append(
                    LanguageProvider.getString(game.getPlayedAt()) + ". " +
                    LanguageProvider.getString(R.string.verses) + " " +
                    game.opponentDisplayName + "."
                )

                builder.append(
                    getLongDateString(game) + ". " +
                    LanguageProvider.getString(game.getStatusTranslationKey()) + "."
                )
            }
            // getSideDisplayString and getSmallDateString receive the component here, so the label
            // can be a post-game template and the date can include home or away.
            game.isFinal -> {
                builder.append(
                    getSideDisplayString(component, game) + ". " +
                    getSmallDateString(component, game) + ". "
                )

                // Mirrors getGameWinLossColor: a persona-team win is checked before a tie, and any
                // other final counts as a loss.
                if (game.isPersonaTeamWinner) {
                    builder.append(LanguageProvider.getString(R.string.win) + ". ")
                } else if (game.isTie) {
                    builder.append(LanguageProvider.getString(R.string.tie) + ". ")
                } else {
                    builder.append(LanguageProvider.getString(R.string.loss) + ". ")
                }

                builder.append(getGameScoreContentDescription(
                        game,
                        LanguageProvider.getString(R.string.final_score)
                ))
            }
            game.isInProgress -> {
                builder.append(
                    LanguageProvider.getString(R.string.live_now) + " " +
                    getGameScoreContentDescription(
                        game,
                        LanguageProvider.getString(R.string.scores)
                    )
                )
            }
            else -> {
                builder.append(
                    LanguageProvider.getString(game.getPlayedAt()) + ". " +
                    LanguageProvider.getString(R.string.verses) + " " +
                    game.opponentDisplayName + "."
                )

                // Adds the long date, then " at ", then the time-only format. The time uses
                // startsAt directly and ignores display overrides.
                builder.append(getLongDateString(game) + " at ")

                builder.append(DateUtil.getOutputDateString(
                    game.startsAt,
                    ResourceProvider.getString(R.string.schedule_game_date_format_time_only),
                    LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
                ))
            }
        }

        // Client-team broadcast channels are spoken only for games that are not final.
        if (!game.isFinal && !game.clientTeamBroadcastChannels.isNullOrEmpty()) {
            builder.append(
                LanguageProvider.getString(R.string.on) + ": " +
                game.clientTeamBroadcastChannels + "."
            )
        }

        // The sponsor text is added only when there is a sponsor image URL and a non-empty
        // description.
        if (game.sponsorImageUrl != null && game.sponsorContentDescription.isNotEmpty()) {
            builder.append(game.sponsorContentDescription + ".")
        }

        // The finished sentence is marked with the BUTTON trait, since the row is tappable.
        return ContentDescriptionHelper.getTraitedLabel(builder.toString(), ContentDescriptionHelper.ADATrait.BUTTON)
    }

    /**
     * League counterpart of getGameContentDescription. It has no win, loss or tie word and no
     * opponent sentence, and it announces the general broadcastChannels instead of the client-team
     * channels.
     */
    @JvmStatic
    fun getLeagueContentDescription(component: Component?, game: Game): String {
        val builder = StringBuilder()

        if (game.isFinal) {
            builder.append(
                getSideDisplayString(component, game) + ". " +
                getSmallDateString(component, game) + ". "
            )

            builder.append(getGameScoreContentDescription(
                game,
                LanguageProvider.getString(R.string.final_score)
            ))
        } else if (game.isInProgress) {
            builder.append(LanguageProvider.getString(R.string.live_now) + ".")

            // Clock and phase are inserted raw, without translation, around the translated "left
            // in the" phrase. An empty clock or phase leaves gaps in the sentence.
            builder.append(
                "${game.clock} " +
                LanguageProvider.getString(R.string.left_in_the) + " " +
                game.phase + "."
            )

            builder.append(getGameScoreContentDescription(game, LanguageProvider.getString(R.string.scores)))
        } else {
            builder.append(LanguageProvider.getString(game.getPlayedAt()) + ".")

            builder.append(getLongDateString(game) + " at ")

            builder.append(DateUtil.getOutputDateString(
                game.startsAt,
                ResourceProvider.getString(R.string.schedule_game_date_format_time_only),
                LocaleProvider.languageToLocale(LanguageProvider.getCurrentLanguage())
            ) + ".")
        }

        // As in the team version, channels are announced only for games that are not final.
        if (!game.isFinal) {
            if (!game.broadcastChannels.isNullOrEmpty()) {
                builder.append(
                    LanguageProvider.getString(R.string.on) + ": " +
                    game.broadcastChannels + "."
                )
            }
        }


        if (game.sponsorImageUrl != null && game.sponsorContentDescription.isNotEmpty()) {
            builder.append(game.sponsorContentDescription + ". ")
        }

        return ContentDescriptionHelper.getTraitedLabel(builder.toString(), ContentDescriptionHelper.ADATrait.BUTTON)
    }

    /**
     * Returns a dimension resource id, not a pixel size, so the caller must resolve it. Games with
     * a sponsor get the narrower sponsor width.
     */
    @JvmStatic
    fun getGameChannelLayoutWidth(item: Game): Int {
        return if (item.hasSponsor()) {
            R.dimen.list_item_game_channels_length_sponsor
        } else {
            R.dimen.db_match
        }
    }

    /**
     * Does nothing unless GameListStateHelper allows buying tickets and the component has an
     * "on_tap_ticket_deeplink" template. The template is resolved with the game bound under the
     * literal "game" key, and the result is handed to PackageUtils.safeLaunchUrl.
     */
    @JvmStatic
    fun handleTicketsClick(context: Context?, component: Component?, game: Game) {
        if (!GameListStateHelper.isBuyTicketsEnabled(game)) {
            return
        }

        component?.getStringConfigurationOrNull("on_tap_ticket_deeplink")?.let {
            PackageUtils.safeLaunchUrl(context,
                ReflectionUtil.resolveParametersInString(
                    it,
                    mutableMapOf(
                        "game" to game
                    )
                )
            )
        }
    }

    /**
     * Example: initialText "Final score", teams A 3 and B 1 give "Final score. A 3. B 1. ". With
     * the default empty initialText the result starts with ". ".
     */
    private fun getGameScoreContentDescription(game: Game, initialText: String = ""): String {
        return initialText + ". " +
                game.teamOneName + " " + game.teamOneScore + ". " +
                game.teamTwoName + " " + game.teamTwoScore + ". "
    }

    /**
     * Reloads only when the current persona's lookupKey differs from the one last seen, so
     * repeated calls are cheap. It must run before the team header getters for their keys to
     * reflect the persona.
     */
    @JvmStatic
    fun reloadColorLookupMapIfNeeded() {
        // only reload the lookup if the persona has changed
        if (lastSeenPersona != AppPersonaProvider.currentPersona.lookupKey) {
            lastSeenPersona = AppPersonaProvider.currentPersona.lookupKey
            // Clearing first stops entries from the previous persona surviving when the new one
            // leaves some of them unset.
            teamColorLookupCache.clear()
            val scheduleComponent = AppPersonaProvider.currentPersona.component("team_schedule")
            // Without a "team_schedule" component the map is filled with fixed team_schedule keys.
            // Home and away entries use the label keys and next-live entries use the next-live
            // keys, instead of the default-header fallbacks used below.
            if (scheduleComponent == null) {
                // initialize with defaults since no schedule component is found
                teamColorLookupCache["nextLiveBgHome"] = "team_schedule.next_live_header_background_color"
                teamColorLookupCache["nextLiveTextHome"] = "team_schedule.next_live_header_text_color"
                teamColorLookupCache["nextLiveBgAway"] = "team_schedule.next_live_header_background_color"
                teamColorLookupCache["nextLiveTextAway"] = "team_schedule.next_live_header_text_color"
                teamColorLookupCache["defaultBg"] = "team_schedule.default_header_background_color"
                teamColorLookupCache["defaultText"] = "team_schedule.default_header_text_color"
                teamColorLookupCache["homeBg"] = "team_schedule.label_home_background_color"
                teamColorLookupCache["homeText"] = "team_schedule.label_home_text_color"
                teamColorLookupCache["awayBg"] = "team_schedule.label_away_background_color"
                teamColorLookupCache["awayText"] = "team_schedule.label_away_text_color"
                return
            }

            // Each entry tries its own key first. Next-live entries then fall back to the matching
            // home or away label key. Finally each entry falls back to the default header key.
            setColorKeyForLookup(scheduleComponent, "homeBg", "label_home_background_color", null, "team_schedule.default_header_background_color")
            setColorKeyForLookup(scheduleComponent, "homeText", "label_home_text_color", null, "team_schedule.default_header_text_color")
            setColorKeyForLookup(scheduleComponent, "awayBg", "label_away_background_color", null, "team_schedule.default_header_background_color")
            setColorKeyForLookup(scheduleComponent, "awayText", "label_away_text_color", null, "team_schedule.default_header_text_color")
            // Example: if the component lacks next_live_header_background_color but has
            // label_home_background_color, this entry becomes "<component
            // lookupKey>.label_home_background_color".
            setColorKeyForLookup(scheduleComponent, "nextLiveBgHome", "next_live_header_background_color", "label_home_background_color", "team_schedule.default_header_background_color")
            setColorKeyForLookup(scheduleComponent, "nextLiveTextHome", "next_live_header_text_color", "label_home_text_color", "team_schedule.default_header_text_color")
            setColorKeyForLookup(scheduleComponent, "nextLiveBgAway", "next_live_header_background_color", "label_away_background_color", "team_schedule.default_header_background_color")
            setColorKeyForLookup(scheduleComponent, "nextLiveTextAway", "next_live_header_text_color", "label_away_text_color", "team_schedule.default_header_text_color")
            setColorKeyForLookup(scheduleComponent, "defaultBg", "default_header_background_color", null, "team_schedule.default_header_background_color")
            setColorKeyForLookup(scheduleComponent, "defaultText", "default_header_text_color", null, "team_schedule.default_header_text_color")
        }
    }

    /**
     * Writes one cache entry using the first available choice: checkLookup, then secondLookup,
     * both prefixed with the component's lookupKey. If neither exists, fallbackLookup is stored
     * verbatim. When all three are unavailable, no entry is written and the getters' getOrDefault
     * value applies.
     */
    private fun setColorKeyForLookup(
        component: Component,
        mapKey: String,
        checkLookup: String,
        secondLookup: String? = null,
        fallbackLookup: String? = null
    ) {
        if (component.getStringConfigurationOrNull(checkLookup) != null) {
            teamColorLookupCache[mapKey] = "${component.lookupKey}.$checkLookup"
        } else if (secondLookup != null && component.getStringConfigurationOrNull(secondLookup) != null) {
            teamColorLookupCache[mapKey] = "${component.lookupKey}.$secondLookup"
        } else if (fallbackLookup != null) {
            teamColorLookupCache[mapKey] = fallbackLookup
        }
    }
}
