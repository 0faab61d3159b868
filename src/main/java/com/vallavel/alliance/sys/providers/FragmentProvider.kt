/*
 * Turns a string key into the fragment that should show it. A component lookup first requires a
 * current persona, then asks ComponentProvider whether the key is a component: tabbed components
 * get a paging fragment, other components go through the main key table, and keys that are not
 * components go to a smaller table. Both tables check registered override providers first, so an
 * override wins even over a built-in key. Listing keys write a filter or schedule type into the
 * bundle before the fragment is built, and any key without a match yields a plain
 * AllianceFragment. One instance lives in the companion and is created on the first init or get.
 */
package com.vallavel.alliance.sys.providers

import android.content.Context
import android.os.Bundle
import com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerFragment
import com.vallavel.alliance.components.cheerleaders.CheerleaderRosterFragment
import com.vallavel.alliance.components.coaches.CoachesListingFragment
import com.vallavel.alliance.components.games.GameListingFragment
import com.vallavel.alliance.components.games.ScheduleType
import com.vallavel.alliance.components.genericmessage.GenericMessageFragment
import com.vallavel.alliance.components.media.ArticleType
import com.vallavel.alliance.components.media.MediaListingFragment
import com.vallavel.alliance.components.media.galleries.GalleryDetailFragment
import com.vallavel.alliance.components.media.galleries.PhotoPagingFragment
import com.vallavel.alliance.components.roster.RosterListingFragment
import com.vallavel.alliance.compose.components.liquidtest.LiquidTestComposeFragment
import com.vallavel.alliance.compose.components.simplescreenbuilder.SimpleScreenBuilderComposeFragment
import com.vallavel.alliance.constants.WebviewType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.providers.interfaces.IFragmentProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment
import com.vallavel.alliance.ui.fragments.webview.AdvancedWebViewFragment
import com.vallavel.alliance.ui.fragments.webview.AllianceWebViewFragment
import com.vallavel.alliance.ui.fragments.webview.PartnerWebViewFragment
import com.vallavel.alliance.ui.fragments.webview.SecureWebViewFragment
import timber.log.Timber

/**
 * FragmentProvider
 * This is a singleton class which can be used to retrieve a fragment for a component key or created directly.
 */
class FragmentProvider private constructor(c: Context) {

    /**
     * Override providers by key; any key found here takes priority in both lookup tables.
     * Registering again for the same key replaces the provider, and the LinkedHashMap keeps the
     * original insertion order.
     */
    private val mOverrideKeys: MutableMap<String, IFragmentProvider> = LinkedHashMap()
    var mContext: Context = c.applicationContext

    /**
     * Return back a fragment associated with a component key.
     * @param componentKey Component ID to match
     * @param arguments Bundle of arguments to be sent to the fragment
     */
    private fun getFragmentForComponentKey(componentKey: String, arguments: Bundle = Bundle()): AllianceFragment {

        // Without a persona the lookup stops here, so neither ComponentProvider nor any override
        // provider is consulted.
        if (!AppPersonaProvider.hasCurrentPersona()) {
            Timber.d("FragmentProvider - No current Persona. This is a state that should not happen.")
            return AllianceFragment()
        }
        // A null component means the key is not a component, and it is then resolved by the
        // non-component table below.
        val component = ComponentProvider.component(componentKey)
        if (component != null) {
            // Any tabbed component gets ComponentPagingFragment whatever its key; when called
            // through the companion wrapper, the key still reaches it as component_lookup_key in
            // the bundle.
            if (component.hasTabs()) {
                return ComponentPagingFragment.create(arguments)
            } else {
                return getFragmentForKey(componentKey, arguments)
            }
        }
        return getNonComponentFragmentForKey(componentKey, arguments)
    }

    /**
     * Return back a fragment associated with a component key.
     * @param key Component ID to match
     * @param arguments Bundle of arguments to be sent to the fragment
     */
    fun getFragmentForKey(key: String, arguments: Bundle = Bundle()): AllianceFragment {
        // The override check comes before the built-in table, so a provider registered for a key
        // such as "roster" replaces RosterListingFragment.
        return when {
            isOverrideFragmentKey(key) -> createOverrideFragment(key, arguments)
            else -> when (key) {
                "schedule_calendar", "teams", "depth_chart",
                "streaks", "standings", "team_stats",
                "open_alliance_webview", "open_webview" ->      AllianceWebViewFragment.create(arguments)
                "team_schedule", "league_schedule" ->  getGameListingFragment(key, arguments)

                "media_listing", "video_listing",
                "article_listing", "gallery_listing",
                "audio_listing", "highlight_video_listing",
                "cheerleader_video_listing",
                "cheerleader_article_listing", "cheerleader_gallery_listing"     -> getMediaCollectionFragment(key, arguments)

                "roster"              -> RosterListingFragment.create(arguments)
                "secure_webview"      -> SecureWebViewFragment.create(arguments)
                "advanced_webview"    -> AdvancedWebViewFragment.create(arguments)
                "cheerleader_listing"   -> CheerleaderRosterFragment.create(arguments)
                "coach_listing"       -> CoachesListingFragment.create(arguments)
                "audio_detail", "live_audio_player" -> AudioPlayerFragment.create(arguments)
                "photo_detail"        -> PhotoPagingFragment.create(arguments)
                "gallery_detail_grid"     ->  GalleryDetailFragment.create(arguments)
                "generic_message"     -> GenericMessageFragment.create(arguments)
                "liquid_test"         -> LiquidTestComposeFragment.create(arguments)
                "simple_screen"         -> SimpleScreenBuilderComposeFragment.create(arguments)
                else -> {
                    // An unknown key gives an empty fragment without logging or throwing.
                    AllianceFragment()
                }
            }
        }
    }

    /**
     * Recognises only three keys. "open_webview" gives PartnerWebViewFragment here but
     * AllianceWebViewFragment in getFragmentForKey, so the same key gives a different fragment
     * depending on whether ComponentProvider knows it as a component.
     */
    private fun getNonComponentFragmentForKey(key: String, arguments: Bundle = Bundle()): AllianceFragment = when {
        isOverrideFragmentKey(key) -> createOverrideFragment(key, arguments)
        else -> when (key) {
            "open_webview" -> PartnerWebViewFragment.create(arguments)
            "advanced_webview" -> AdvancedWebViewFragment.create(arguments)
            "open_alliance_webview" -> AllianceWebViewFragment.create(arguments)
            else -> {
                AllianceFragment()
            }
        }
    }

    // region [Category Fragment]
    private fun getMediaCollectionFragment(key: String, arguments: Bundle): AllianceListFragment {
        // The bundle is changed in place. Any key that contains "cheerleader" sets the flag, so
        // "cheerleader_video_listing" ends up with is_cheerleader_media true and filter VIDEO.
        if(key.contains("cheerleader")) arguments.putBoolean("is_cheerleader_media", true)
        // Keys without a branch fall to ALL; for example, "highlight_video_listing" and
        // "cheerleader_article_listing" differ here, since the first gets ALL and the second gets
        // ARTICLE.
        when (key) {
            "video_listing" -> arguments.putSerializable("article_filter_type", ArticleType.VIDEO)
            "article_listing" -> arguments.putSerializable("article_filter_type", ArticleType.ARTICLE)
            "media_listing" -> arguments.putSerializable("article_filter_type", ArticleType.ALL)
            "gallery_listing" -> arguments.putSerializable("article_filter_type", ArticleType.GALLERY)
            "cheerleader_video_listing" -> arguments.putSerializable("article_filter_type", ArticleType.VIDEO)
            "cheerleader_article_listing" -> arguments.putSerializable("article_filter_type", ArticleType.ARTICLE)
            "audio_listing" -> arguments.putSerializable("article_filter_type", ArticleType.AUDIO)
            "cheerleader_gallery_listing" -> arguments.putSerializable("article_filter_type", ArticleType.GALLERY)
            else -> arguments.putSerializable("article_filter_type", ArticleType.ALL)
        }
        // Each listing key ends at the same fragment class and differs only in the bundle extras
        // set above.
        return MediaListingFragment.create(arguments)
    }

    /**
     * Only "team_schedule" and "league_schedule" are routed here from getFragmentForKey, so the
     * else branch is the SCHEDULE default for any other caller.
     */
    private fun getGameListingFragment(key: String, arguments: Bundle): AllianceListFragment {
        when {
            // "team_schedule" lists the team's own games (SCHEDULE), while "league_schedule" lists
            // league scores (LEAGUESCORES).
            key == "team_schedule" -> arguments.putSerializable("schedule_type", ScheduleType.SCHEDULE)
            key == "league_schedule" -> arguments.putSerializable("schedule_type", ScheduleType.LEAGUESCORES)
            else -> {
                arguments.putSerializable("schedule_type", ScheduleType.SCHEDULE)
            }
        }
        return GameListingFragment.create(arguments)
    }

    // endregion
    // region [Override Key Support]
    private fun isOverrideFragmentKey(key: String): Boolean = mOverrideKeys.containsKey(key)

    // If we have a partner override key we attempt to create the fragment, falling back to an empty AllianceFragment if it is null
    private fun createOverrideFragment(key: String, args: Bundle): AllianceFragment {
        var fragment: AllianceFragment?
        val partnerProvider = mOverrideKeys[key]
        if (partnerProvider != null) {
            // data_host tells the provider which key it is serving; it stays in the bundle even if
            // the provider returns null.
            args.putString("data_host", key)
            fragment = partnerProvider.create(args)
            if (fragment != null) return fragment
        }

        // An empty fragment is returned both when no provider is registered and when the provider
        // returns null.
        fragment = AllianceFragment()
        return fragment
    }

    // Registers an override provider for a key, or removes it when the provider is null.
    fun registerOverrideFragmentProvider(key: String, provider: IFragmentProvider?) {
        // Removing the provider makes the key resolve through the built-in tables again.
        if (provider == null) {
            mOverrideKeys.remove(key)
        } else {
            mOverrideKeys[key] = provider
        }
    }
    // endregion
    // region [WebView]

    /*
    *   This is intended to allow us to retrieve a fragment based on supplied bundle.
    *   Fragment arguments:
    *       webview_type, ALLIANCE|SECURE|ADVANCED|OTHER -> any other value creates a partner webview
    */
    fun getWebViewFragment(extras: Bundle): AllianceFragment {

        // Without webview_type no webview is built at all, only an empty fragment.
        return if(extras.containsKey("webview_type")) {
            // The value is compared against the enum constants by equality; any other value,
            // including null or an unlisted type, falls to the partner webview.
            val webViewType = extras.getSerializable("webview_type")
                when (webViewType) {
                    WebviewType.ALLIANCE -> AllianceWebViewFragment.create(extras)
                    WebviewType.ADVANCED -> AdvancedWebViewFragment.create(extras)
                    WebviewType.SECURE -> SecureWebViewFragment.create(extras)
                    else -> PartnerWebViewFragment.create(extras)
                }

        } else {
            AllianceFragment()
        }
    }
    // endregion

    companion object {

        /**
         * Checked with isInitialized before use, so reading it always follows a call to init.
         */
        private lateinit var instance: FragmentProvider

        /**
         * A repeat init does nothing, so a second context passed later is ignored and the first
         * instance is kept.
         */
        @JvmStatic
        fun init(context: Context) {
            if (!Companion::instance.isInitialized) {
                instance = FragmentProvider(context.applicationContext)
            }
        }

        @JvmStatic
        fun get(c: Context): FragmentProvider {
            // get creates the instance on first use, so calling init beforehand is optional.
            if (!Companion::instance.isInitialized) {
                init(c.applicationContext)
            }
            return instance
        }

        /**
         * Statically get a fragment instance if we pass in the correct Key.
         * @param key The component Key
         * @param bundle The bundle to pass into fragment instance
         */
        @JvmStatic
        fun getFragmentForComponentKey(context: Context, key: String, bundle: Bundle = Bundle()): AllianceFragment {
            // Writing the key into the bundle before the lookup means every fragment built through
            // this path receives component_lookup_key, including override and fallback fragments;
            // the default argument gives each call its own new bundle.
            bundle.putString("component_lookup_key", key)
            return get(context).getFragmentForComponentKey(key, bundle)
        }

        @JvmStatic
        fun getWebViewFragment(context: Context, extras: Bundle) : AllianceFragment {
            // The extras bundle is passed to the chosen fragment unchanged.
            return get(context).getWebViewFragment(extras)
        }
    }
}
