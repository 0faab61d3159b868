/*
 * Holds one configured persona (its team and league codes, branding, components and menu), built
 * from admin models by box. box copies the model fields with defaults, parses the deep link host,
 * and boxes the components and the menu. It then derives the menu lookup keys and the
 * tab-to-parent map from the finished menu, so those two steps must run after menu is assigned.
 * Component lookups search the components list by lookup key, optionally together with a group id.
 * A placeholder whose id is "INVALID" stands in for no persona.
 */
package com.vallavel.alliance.data.models.configuration

import android.net.Uri
import com.vallavel.alliance.data.admin.ComponentModel
import com.vallavel.alliance.data.admin.MenuModel
import com.vallavel.alliance.data.admin.PersonaModel
import com.vallavel.alliance.sys.util.ColorParser
import com.vallavel.alliance.sys.util.MenuUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics

class Persona {

    var id: String? = ""
    var components: MutableList<Component> = mutableListOf()
    var menu: Menu = Menu()
    var menuLabel: String? = null
    var displayName: String = ""
    var lookupKey: String = ""
    var logoUrl: String? = null
    var initialDeepLink: String? = null
    var teamCode: String? = null
    var leagueCode: String? = null
    var logoBackgroundColor: Int = 0
    var isShownInMenu = false
    var position = 0
    private var mediaLeagueCode: String = ""
    private var mediaTeamCode: String = ""
    var teamSourceId: String? = null
    var mediaAvailableLanguages: String = "en"
    var mediaDefaultLanguage: String = "en"
    var initialDeeplinkHost: String = ""
    var menuComponentLookupKeys: List<String> = emptyList()
    var tabComponentToParentMap: MutableMap<String, String> = mutableMapOf()
    var appStoreRelease: AppStoreRelease = AppStoreRelease()

    /**
     * Falls back to leagueCode when no media league code was set; a null leagueCode then gives "".
     */
    fun getMediaLeagueCode(): String {
        if (mediaLeagueCode.isEmpty()) {
            return leagueCode ?: ""
        }
        return mediaLeagueCode
    }

    /**
     * Same fallback as the league variant: an empty media team code yields teamCode, or "" when
     * that is null.
     */
    fun getMediaTeamCode(): String {
        if (mediaTeamCode.isEmpty()) {
            return teamCode ?: ""
        }
        return mediaTeamCode
    }

    /**
     * Only the league code is lowercased. A null value is written as the text "null", so league
     * "NBA" with teamSourceId "12" gives "nba-12", and with no source id gives "nba-null".
     */
    fun getCombinedTeamAndLeagueCode(): String {
        val leagueCode = leagueCode?.lowercase()
        return "$leagueCode-$teamSourceId"
    }

    /**
     * Linear scan that returns the first component whose lookup key matches exactly, or null.
     */
    fun component(componentLookupKey: String): Component? {
        for (component in components) {
            if (component.lookupKey == componentLookupKey) {
                return component
            }
        }
        return null
    }

    /**
     * When the pair carries a group id, an exact key-and-id match is tried first. With no id, or
     * no such match, it falls back to the first component with the key alone.
     */
    fun component(componentLookupPair: Pair<String, String?>): Component?  {
        val matchById = if(componentLookupPair.second != null) {
            componentByKeyAndId(componentLookupPair.first, componentLookupPair.second!!)
        }else{
            null
        }
        return matchById ?: component(componentLookupPair.first)
    }

    /**
     * Both key and groupUuid must match. Duplicates resolve to the earliest in list order.
     */
    fun componentByKeyAndId(componentLookupKey: String, guid: String): Component? {
        for (component in components) {
            if (component.lookupKey == componentLookupKey && component.groupUuid == guid) {
                return component
            }
        }
        return null
    }

    val adConfig: Component? get() {
        return components.firstOrNull { it.lookupKey == "ad_config" }
    }

    val styleConfig: Component? get() {
        return components.firstOrNull { it.lookupKey == "style_config" }
    }

    // "INVALID" marks the placeholder persona returned by empty
    fun isEmpty(): Boolean {
        return id == "INVALID"
    }

    fun isNotEmpty(): Boolean = !isEmpty()

    /**
     * Uppercases the team code and maps null to "", so callers always get a non-null string.
     */
    fun getTeamCodeNN(): String {
        return teamCode?.uppercase() ?: ""
    }

    fun getLeagueCodeNN(): String {
        return leagueCode?.uppercase() ?: ""
    }

    companion object {
        /**
         * Builds a new instance on every access, so callers never share one mutable placeholder.
         * Only its id differs from the defaults.
         */
        @JvmStatic
        val empty: Persona get() {
            return Persona().apply {
                id = "INVALID"
            }
        }

        @JvmStatic
        fun box(personaModel: PersonaModel?, personaComponents: List<ComponentModel>? = emptyList(), personaMenu: MenuModel? = null): Persona? {
            // A missing model yields null, not the empty placeholder.
            if (personaModel == null) { return null }

            return Persona().apply {
                id = personaModel.id.toString()
                displayName = personaModel.display_name ?: ""
                menuLabel = personaModel.menu_label
                logoUrl = personaModel.logo_url
                lookupKey = personaModel.lookup_key
                initialDeepLink = personaModel.initial_deep_link
                teamCode = personaModel.team_code
                leagueCode = personaModel.league_code
                logoBackgroundColor = ColorParser.parseColorString(personaModel.logo_background_color)
                position = personaModel.position?:0
                isShownInMenu = personaModel.is_shown_in_menu?:false
                mediaLeagueCode = personaModel.media_league_code?:""
                mediaTeamCode = personaModel.media_team_code?:""
                teamSourceId = personaModel.team_source_id
                mediaAvailableLanguages = personaModel.media_available_languages?:"en"
                mediaDefaultLanguage = personaModel.media_default_language?:"en"
                // A parse failure is reported to Crashlytics and the host is left as "". A link
                // that parses but has no host also gives "".
                initialDeeplinkHost = try {
                    Uri.parse(initialDeepLink).host ?: ""
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance()
                        .recordException(Exception("Persona Initial Deeplink was null or did not parse to a valid uri."))
                    ""
                }
                // mapNotNull drops components whose box returns null. A null list gives an empty
                // one.
                components = personaComponents?.mapNotNull {
                   Component.box(it)
                }?.toMutableList() ?: mutableListOf()
                // A null menu model gives a default Menu, so the flattening below always has a
                // menu to walk.
                menu = personaMenu?.let { Menu.box(it) } ?: Menu()
                menuComponentLookupKeys = MenuUtil.flattenMenuHosts(menu)
                tabComponentToParentMap = MenuUtil.flattenTabHosts(this, menu.menuItems).toMutableMap()
            }
        }
    }
}
