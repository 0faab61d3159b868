package com.vallavel.alliance.sdks.ticketmaster2.util

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sdks.ticketmaster.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.google.gson.Gson
import timber.log.Timber

/**
 * Provides general "config i/o" for Ticketmaster's Ignite SDK, also
 * providing a static built-in place to declare Consumer API Keys and Branding Colors
 * if persona settings aren't desired for any reason.
 */
object TMIgniteKeyManager {
    fun hasSavedIgniteConfiguration(): Boolean {
        // Both checks are needed. A key can be present but hold null after a failed save.
        return (PreferenceUtil.contains("Shared_Pref_Psdk_Saved_Instance") &&
            PreferenceUtil.getString("Shared_Pref_Psdk_Saved_Instance") != null)
    }

    /**
     * Save the configuration data from Ignite config above.
     * @param config The desired Ticketmaster configuration.
     */
    fun saveCurrentIgniteConfiguration(config: TMIgniteConfiguration) {
        var jsonGSon: String?

        try {
            jsonGSon = Gson().toJson(config)
        } catch (e: Exception) {
            Timber.v("saveCurrentIgniteConfiguration ERROR - ${e.message}")
            // On a serialisation failure the stored value is overwritten with null, so an older
            // saved configuration is not loaded later.
            PreferenceUtil.put("Shared_Pref_Psdk_Saved_Instance", null)
            return
        }

        PreferenceUtil.put("Shared_Pref_Psdk_Saved_Instance", jsonGSon)
    }

    /**
     * Load a Ticketmaster configuration that was previously saved with the function above.
     * @return The previously saved configuration, or null if one has not been saved.
     */
    fun getCurrentIgniteConfiguration(): TMIgniteConfiguration? {
        // Save, load and the existence check all use this one preference key.
        val jsonGson: String? = PreferenceUtil.getString("Shared_Pref_Psdk_Saved_Instance", null)

        try {
            jsonGson?.let {
                val savedConfiguration = Gson().fromJson(jsonGson, TMIgniteConfiguration::class.java)
                Timber.v("getCurrentIgniteConfiguration() - Loaded from saved configuration")
                savedConfiguration?.let {
                    return it
                }
            }
            return null
        } catch (e: Exception) {
            // Unparseable saved JSON is treated the same as no saved configuration.
            return null
        }
    }

    /**
     * Does the configuration for this persona dictate we need a new Ignite configuration?
     * @return TRUE if there is new configuration that differs from what we current have, FALSE
     *         if current configuration matches what the persona component specifies, or if no
     *         valid configuration could be located from the Persona.
     */
    fun currentPersonaHasNewIgniteConfiguration(persona: Persona): Boolean {
        // Is the persona valid, at all?
        persona.component("ticketmaster_ignite_persona_config")?.let { component ->
            // Did the persona have a valid "consumer_ API Key" value within that component?
            component.getStringConfiguration("consumer_api_key")?.let { newKey ->
                // Yes - what we have as a current configuration vs what was desired?
                getCurrentIgniteConfiguration()?.let { currentConfiguration ->
                    Timber.v("currentPersonaHasNewIgniteConfiguration(${persona.lookupKey}) - New? ${newKey != currentConfiguration.consumerKey}")
                    // Only the consumer key is compared. A persona that changes just the colour,
                    // modules or tag is not treated as new.
                    return newKey != currentConfiguration.consumerKey
                } ?: run {
                    // If nothing is saved yet, any persona that supplies a consumer key counts as
                    // new.
                    return true // No - no current configuration exists, therefore persona'd have to be "new"
                }
            }
        }

        // Reached when the persona lacks the component or its consumer_api_key value. Both cases
        // keep the current configuration.
        return false
    }

    /**
     * Attempts to build a configuration from a persona component, providing defaults
     * if any configuration items are missing in the process.
     * @param component The persona component holding config items.
     */
    fun getIgniteConfigurationFromComponent(component: Component): TMIgniteConfiguration {
        val consumerKey = component.getStringConfiguration("consumer_api_key")
            ?: ResourceProvider.getString(R.string.TICKETMASTER_CONSUMER_API_KEY)

        // The display name fills the serviceTeam field, because it is the second constructor
        // argument.
        val displayName = component.getStringConfiguration("display_name")
            ?: ResourceProvider.getString(R.string.TICKETMASTER_DISPLAY_NAME)

        val brandingColor = ColorProvider.getColorForComponent(
            CoreModule.appContext,
            component,
            "branding_color"
        )

        // The value is split on commas without trimming. For example, "a, b" gives ["a", " b"].
        val preBuiltModules = component.getStringConfiguration("pre_built_ticket_modules")?.split(",") ?: listOf()

        // This falls back to the same "ticketmaster" tag as the data class default.
        val partnerTag = component.getStringConfigurationOrNull("partner_tag")
            ?: "ticketmaster"

        return TMIgniteConfiguration(
            consumerKey,
            displayName,
            brandingColor,
            preBuiltModules,
            partnerTag
        )
    }

    /**
     * Will attempt to use the release component settings, or built-into-code
     * R.strings K/V and R.colors if that component isn't available.
     * @return The Ticketmaster configuration from the component if available, otherwise one
     * built from the resource files, which still needs to be injected into Ignite's SDK.
     */
    fun getIgniteConfigurationFromReleaseOrEnv(): TMIgniteConfiguration {
        val moduleConfig = ComponentProvider.component("ticketmaster_ignite_config")
        return if (moduleConfig != null) {
            // This path sets no module list or context tag, so they keep their defaults: an empty
            // list and "ticketmaster".
            TMIgniteConfiguration(
                moduleConfig.getStringConfiguration("consumer_api_key")
                    ?: ResourceProvider.getString(R.string.TICKETMASTER_CONSUMER_API_KEY),
                moduleConfig.getStringConfiguration("display_name")
                    ?: ResourceProvider.getString(R.string.TICKETMASTER_DISPLAY_NAME),
                ColorProvider.getColorForComponent(CoreModule.appContext, moduleConfig, "branding_color")
            )
        } else {
            // The branding colour is looked up by name alone, with no component.
            TMIgniteConfiguration(
                ResourceProvider.getString(R.string.TICKETMASTER_CONSUMER_API_KEY),
                ResourceProvider.getString(R.string.TICKETMASTER_DISPLAY_NAME),
                ColorProvider.getColor(CoreModule.appContext, "branding_color")
            )
        }
    }
}
