/*
 * Defines dotted key strings that name color entries in configuration, grouped by area, plus
 * helpers that build variant keys. getColorWithComponent and getColorWithComponentKey prefix a key
 * with a component's lookupKey or a given key. The getColorList overloads join a primary and a
 * secondary key with a comma. Nested objects group keys for specific screens, and nothing here
 * resolves a key to an actual color value.
 */
package com.vallavel.alliance.sys.providers.constants

import com.vallavel.alliance.data.models.configuration.Component

object AllianceColor {
    /**
     * Keys with a dot include a section prefix such as style_config or persona_menu. Bare keys
     * such as PRIMARYTEXT or NAME_TEXT_COLOR have none, and the helpers below can add one.
     */
    const val ACCENT_COLOR = "style_config.accent_color"
    const val PRIMARY_COLOR = "style_config.primary_color"
    const val SECONDARY_COLOR = "style_config.secondary_color"
    const val TOOLBAR = "style_config.toolbar_background_color"
    const val TOOLBAR_ICON_TINT = "style_config.top_bar_icon_tint"
    const val TAB = "style_config.tab_background_color"
    const val TAB_TEXT_ACTICE = "style_config.active_tab_text"
    const val TAB_TEXT_INACTIVE = "style_config.inactive_tab_text"
    const val INLINE_AD = "ad_config.inline_ad_background"
    const val MEDIA_INLINE_AD = "media_detail_listing_ad_background"
    const val FLOATING_AD = "ad_config.footer_ad_background"

    const val BOTTOM_TAB_BACKGROUND = "style_config.bottom_tab_nav_background_color"
    const val BOTTOM_TAB_FOREGROUND = "style_config.bottom_tab_nav_inactive_foreground_color"
    const val BOTTOM_TAB_FOREGROUND_ACTIVE = "style_config.bottom_tab_nav_active_foreground_color"
    const val PRIMARYTEXT = "primary_text"
    const val DATETEXT = "TimeSinceText"
    const val SCHEDULE_HEADER_TEXT = "schedule_group_header_text_color"
    const val SCHEDULE_HEADER_BG = "schedule_group_header_background_color"

    const val ACCOUNT_CENTER = "persona_menu.account_center_background"
    const val ACCOUNT_CENTER_BORDER= "persona_menu.account_center_border"
    const val FOOTER = "persona_menu.footer_background"
    const val FOOTER_BORDER = "persona_menu.footer_border"
    const val PERSONA_SELECTOR = "persona_menu.persona_selector_background"
    const val PERSONA_SELECTOR_INNER = "persona_menu.persona_selector_inner_border"
    const val PERSONA_SELECTOR_OUTER = "persona_menu.persona_selector_outer_border"
    const val LOYALTY_PITCH_BUTTON = "loyalty_setup.button_text_color"
    const val ONBOARDING_PITCH_BUTTON = "onboarding_pitch.button_text_color"

    const val NAME_TEXT_COLOR = "name_text_color"
    const val BACKGROUND_COLOR = "background_color"
    const val CONTENT_TEXT_COLOR = "PrimaryContentText"
    const val PLAYER_NAME_COLOR = "player_name_text_color"
    const val PLAYER_BORDER_COLOR = "player_border_color"
    const val GAME_WIN_SCORE_COLOR = "game_win_score_color"
    const val GAME_LOSE_SCORE_COLOR = "game_lose_score_color"

    /**
     * These generic names carry no section, so getColorWithComponent turns "primary" into the
     * component's lookupKey followed by ".primary".
     */
    const val PRIMARY = "primary"
    const val SECONDARY = "secondary"
    const val TERTIARY = "tertiary"


    /**
     * Prefixes the color key with the component's lookupKey, so lookupKey "hero" and color
     * "primary" give "hero.primary". A null component or an empty color returns color unchanged.
     */
    @JvmStatic
    fun getColorWithComponent(component: Component?, color: String): String {
        if (component != null && color.isNotEmpty()) {
            return component.lookupKey + "." + color
        }

        return color
    }
    /**
     * Joins the two keys with a comma and no spaces, so "primary" and "secondary" give
     * "primary,secondary". Empty inputs are kept as they are.
     */
    @JvmStatic
    fun getColorList(color: String, secondaryColor: String): String {
        return "$color,$secondaryColor"
    }

    /**
     * Only the first key is scoped: with lookupKey "hero" this yields "hero.primary,secondary",
     * and secondaryColor stays unprefixed. With a null component or an empty color it falls back
     * to the plain comma join.
     */
    @JvmStatic
    fun getColorList(component: Component?, color: String, secondaryColor: String): String {
        if (component != null && color.isNotEmpty()) {
            return component.lookupKey + "." + color + "," + secondaryColor
        }

        return "$color,$secondaryColor"
    }

    /**
     * Works like getColorWithComponent but takes the prefix as a string, so key "team" and color
     * "accent" give "team.accent". A null or empty key, or an empty color, returns color as is.
     */
    @JvmStatic
    fun getColorWithComponentKey(key: String?, color: String): String {
        if (key != null && key.isNotEmpty() && color.isNotEmpty()) {
            return "$key.$color"
        }

        return color
    }

    /**
     * Each nested object holds complete dotted keys that share one section prefix, such as
     * league_schedule or subscribe_pitch.
     */
    object AnimatedSplash {
        const val BackgroundColor = "app_config.animation_splash_background_color"
    }

    object LeagueSchedule {
        const val DefaultHeaderBackgroundColor = "league_schedule.default_header_background_color"
        const val DefaultHeaderTextColor = "league_schedule.default_header_text_color"
        const val NextLiveHeaderBackgroundColor = "league_schedule.next_live_header_background_color"
        const val NextLiveHeaderTextColor = "league_schedule.next_live_header_text_color"
    }

    object TeamSchedule {
        const val DefaultHeaderBackgroundColor = "team_schedule.default_header_background_color"
        const val DefaultHeaderTextColor = "team_schedule.default_header_text_color"
        const val LabelAwayBackgroundColor = "team_schedule.label_away_background_color"
        const val LabelAwayTextColor = "team_schedule.label_away_text_color"
        const val LabelHomeBackgroundColor = "team_schedule.label_home_background_color"
        const val LabelHomeTextColor = "team_schedule.label_home_text_color"
        const val NextLiveHeaderBackgroundColor = "team_schedule.next_live_header_background_color"
        const val NextLiveHeaderTextColor = "team_schedule.next_live_header_text_color"
    }

    object Subscription {
        const val BackgroundColor = "subscribe_pitch.background_color"
        const val CardBackgroundColor = "subscribe_pitch.card_background_color"
        const val CardHeaderBackgroundColor = "subscribe_pitch.card_border_header_background_color"
        const val CardHeaderTextColor = "subscribe_pitch.card_header_text_color"
        const val CardTextColor = "subscribe_pitch.card_text_color"
        const val IntervalTextColor = "subscribe_pitch.interval_text_color"
        const val PricingTextColor = "subscribe_pitch.pricing_text_color"
        const val PrimaryButtonColor = "subscribe_pitch.primary_button_color"
        const val PrimaryButtonTextColor = "subscribe_pitch.primary_button_border_text_color"
    }

    /**
     * These keys share the purchase_handshake prefix and reuse the button key suffixes seen in
     * Subscription.
     */
    object PurchaseHandshake {
        const val BackgroundColor = "purchase_handshake.background_color"
        const val ButtonBackgroundColor = "purchase_handshake.primary_button_color"
        const val ButtonTextColor = "purchase_handshake.primary_button_border_text_color"
        const val SpinnerColor = "purchase_handshake.spinner_color"
        const val TextColor = "purchase_handshake.text_color"
    }
}
