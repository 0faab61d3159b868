package com.vallavel.alliance.sys.bootstrap.helpers

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.constants.AdobeParameters
import com.vallavel.alliance.sys.providers.constants.AllianceEnv
import com.vallavel.alliance.sys.providers.constants.AppParameters
import com.vallavel.alliance.sys.providers.constants.BuildParameters
import com.vallavel.alliance.sys.providers.constants.IGIParameters
import com.vallavel.alliance.sys.providers.constants.Includes
import com.vallavel.alliance.sys.providers.constants.LavaParameters
import com.vallavel.alliance.sys.providers.constants.LogzParameters
import com.vallavel.alliance.sys.providers.constants.OneTrustParameters
import com.vallavel.alliance.sys.providers.constants.RoverParameters
import com.vallavel.alliance.sys.providers.constants.SFMCParameters
import com.vallavel.alliance.sys.providers.constants.SeatGeekParameters
import com.vallavel.alliance.sys.providers.constants.StoryTellerParameters
import com.vallavel.alliance.sys.providers.constants.TicketmasterParameters

/**
 * Stateless singleton: every call to loadEnvironment reads ResourceProvider again and builds a new
 * AllianceEnv, and toMap depends only on the env it is given.
 */
internal object EnvHelper {

    /**
     * mutableMapOf gives a LinkedHashMap, so iteration follows insertion order: include flags,
     * then app parameters, then build parameters, then the vendor sections. A key is missing from
     * the map when its section is skipped, but its value is null when the section is written and
     * the field itself is null.
     */
    fun toMap(env: AllianceEnv): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        // The include flags are always written, whether true or false. The logz flag is not one of
        // them, so Logz shows up only through its LOGZ_TOKEN section further down.
        with(env.includes) {
            put("INCLUDE_TICKETMASTER_SDK", ticketmaster)
            put("INCLUDE_SEATGEEK_SDK", seatGeek)
            put("INCLUDE_AXS_SDK", axs)
            put("INCLUDE_ADOBE_SDK", adobe)
            put("INCLUDE_ROVER_SDK", rover)
            put("INCLUDE_LAVA_SDK", lava)
            put("INCLUDE_GOOGLE_ADS_SDK", googleAds)
            put("INCLUDE_GIGYA_SDK", gigya)
            put("INCLUDE_FANMAKER_SDK", fanMaker)
            put("INCLUDE_CUE_AUDIO_SDK", cueAudio)
            put("INCLUDE_IGOTIT_SDK", igi)
            put("INCLUDE_ONETRUST_SDK", oneTrust)
            put("INCLUDE_VENUENEXT_SDK", venueNext)
            put("INCLUDE_ZAPPAR_SDK", zappar)
            put("INCLUDE_XENIAL", xenial)
            put("INCLUDE_RUSHSPORTS_SDK", rushSports)
            put("INCLUDE_HLSR_CARNIVAL_SDK", hlsrCarnival)
            put("INCLUDE_SALES_FORCE_MARKETING_CLOUD", sfmc)
            put("INCLUDE_STORYTELLER_SDK", storyteller)
            put("INCLUDE_CLEENG_SDK", cleeng)
        }
        // The app and build parameter sections are always written, but not every field is copied;
        // universalUrlHost, for example, is read by loadAppParameters yet never put here.
        with(env.appParameters) {
            put("AUTH_PROVIDER", authProvider)
            put("PUSH_PROVIDER", pushProvider)
            put("LINK_BUILDER_UNIVERSAL_URL", linkBuilderBaseUrl)
            put("ALLIANCE_ADMIN_REST_API_HOST", adminRestHost)
            put("ALLIANCE_CONFIG_LANGUAGES", supportedLanguages)
            put("ALLIANCE_FIREBASE_DYNAMIC_LINK_HOST", dynamicLinkHost)
            put("ORACLE_FIRESTORE_COLLECTION", fireStoreCollection)
        }
        // The build values come straight from R.string resources, so they are written as read,
        // with no fallback applied.
        with(env.buildParameters) {
            put("ALLIANCE_APP_ID", appId)
            put("ALLIANCE_RELEASE_ID", releaseId)
            put("ALLIANCE_PRODUCT_VERSION_NUMBER", version)
            put("ALLIANCE_VERSION_CODE", versionCode)
            put("ALLIANCE_ANDROID_PACKAGE_NAME", packageName)
            put("ALLIANCE_APP_DECK_NAME", appDeckName)
            put("APP_LOOKUP_KEY", appLookupKey)
        }

        // Each vendor block below runs only when its include flag is true. Because loadEnvironment
        // leaves a disabled vendor's parameters at their no-argument form, skipping the block
        // keeps those values out of the map entirely.
        if (env.includes.oneTrust) {
            with(env.oneTrustParameters) {
                put("ONETRUST_STORAGE_LOCATION", storageLocation)
                put("ONETRUST_DOMAIN_IDENTIFIER", domainIdentifier)
            }
        }
        if (env.includes.rover) {
            with(env.roverParameters) {
                put("ROVER_ACCOUNT_TOKEN", obfuscateValue(token))
                put("ROVER_ASSOCIATED_DOMAIN", roverAssociatedDomain)
                put("JUDO_ASSOCIATED_DOMAIN", judoAssociatedDomain)
            }
        }
        if (env.includes.adobe) {
            with(env.adobeParameters) {
                put("ADOBE_IDENTITY_DOMAIN", identityDomain)
                put("ADOBE_RSID", rsid)
                put("ADOBE_LAUNCH_CODE", launchCode)
                put("ADOBE_TEAM_CODE", teamCode)
            }
        }

        // igiSubDomain is loaded but left out of the map; the API key is masked like the other
        // secrets.
        if (env.includes.igi) {
            with(env.igiParameters) {
                put("I_GOT_IT_USE_SANDBOX", igiUseSandbox)
                put("I_GOT_IT_API_KEY", obfuscateValue(igiApiKey))
            }
        }

        if (env.includes.lava) {
            with(env.lavaParameters) {
                put("LAVA_APP_KEY", obfuscateValue(lavaAppKey))
                put("LAVA_CLIENT_ID", obfuscateValue(lavaClientId))
            }
        }

        if (env.includes.seatGeek) {
            with(env.seatgeekParameters) {
                put("SEATGEEK_INSTANCE_NAME", instanceName)
                put("SEATGEEK_CLIENT_ID", obfuscateValue(clientId))
                put("SEATGEEK_REDIRECT_URI", redirectUri)
                put("SEATGEEK_OAUTH_SCHEME", oauthScheme)
            }
        }

        if (env.includes.sfmc) {
            with(env.sfmcParameters) {
                put("SFMC_APP_ID", appId)
                put("SFMC_ACCESS_TOKEN", obfuscateValue(accessToken))
                put("SFMC_ACCOUNT_MID", obfuscateValue(mid))
                put("SFMC_APP_ENDPOINT", appEndpoint)
                put("SFMC_FCM_SENDER_ID", obfuscateValue(fcmSenderId))
            }
        }

        if (env.includes.ticketmaster) {
            with(env.ticketmasterParameters) {
                put("TICKETMASTER_DISPLAY_NAME", displayName)
                put("TICKETMASTER_CONSUMER_API_KEY", obfuscateValue(consumerApiKey))
                put("TICKETMASTER_URL_SCHEME", urlScheme)
            }
        }

        if (env.includes.storyteller) {
            with(env.storyTellerParameters) {
                put("STORY_TELLER_ASSOCIATED_DOMAIN", associatedDomain)
                put("STORY_TELLER_SHARING_ASSOCIATED_DOMAIN", sharingAssociatedDomain)
                put("STORY_TELLER_URI_SCHEME", uriScheme)
            }
        }

        // logz is true whenever a LOGZ_TOKEN resource exists, so this section follows the token's
        // presence rather than an INCLUDE_ key. listenerUrl is not copied.
        if (env.includes.logz) {
            with(env.logzParameters) {
                put("LOGZ_TOKEN", obfuscateValue(token))
            }
        }
    }

    // Keeps only the first six characters of a secret, followed by a fixed mask
    private fun obfuscateValue(value: String?) = value?.substring(0, 6)?.plus(
        "*******************"
    )

    /**
     * The order matters: includes must exist before any vendor loader runs, because each loader
     * takes it as its gate. The app and build loaders do not take includes and always read their
     * resources.
     */
    fun loadEnvironment() : AllianceEnv {
        // A toggle is on only when its resource equals exactly "true". A missing resource falls
        // back to "false", and values such as "True" or "1" also count as off. Logz instead checks
        // only that the token is present, so any configured value, even "false", turns it on.
        val includes = Includes(
            ticketmaster = ResourceProvider.getString("INCLUDE_TICKETMASTER_SDK", "false") == "true",
            seatGeek = ResourceProvider.getString("INCLUDE_SEATGEEK_SDK", "false") == "true",
            axs = ResourceProvider.getString("INCLUDE_AXS_SDK", "false") == "true",
            adobe = ResourceProvider.getString("INCLUDE_ADOBE_SDK", "false") == "true",
            rover = ResourceProvider.getString("INCLUDE_ROVER_SDK", "false") == "true",
            lava = ResourceProvider.getString("INCLUDE_LAVA_SDK", "false") == "true",
            googleAds = ResourceProvider.getString("INCLUDE_GOOGLE_ADS_SDK", "false") == "true",
            gigya = ResourceProvider.getString("INCLUDE_GIGYA_SDK", "false") == "true",
            fanMaker = ResourceProvider.getString("INCLUDE_FANMAKER_SDK", "false") == "true",
            cueAudio = ResourceProvider.getString("INCLUDE_CUE_AUDIO_SDK", "false") == "true",
            igi = ResourceProvider.getString("INCLUDE_IGOTIT_SDK", "false") == "true",
            oneTrust = ResourceProvider.getString("INCLUDE_ONETRUST_SDK", "false") == "true",
            venueNext = ResourceProvider.getString("INCLUDE_VENUENEXT_SDK", "false") == "true",
            zappar = ResourceProvider.getString("INCLUDE_ZAPPAR_SDK", "false") == "true",
            xenial = ResourceProvider.getString("INCLUDE_XENIAL", "false") == "true",
            rushSports = ResourceProvider.getString("INCLUDE_RUSHSPORTS_SDK", "false") == "true",
            hlsrCarnival = ResourceProvider.getString("INCLUDE_HLSR_CARNIVAL_SDK", "false") == "true",
            storyteller = ResourceProvider.getString("INCLUDE_STORYTELLER_SDK", "false") == "true",
            sfmc = ResourceProvider.getString("INCLUDE_SALES_FORCE_MARKETING_CLOUD", "false") == "true",
            // Logz is enabled whenever a token is configured
            logz = ResourceProvider.getString("LOGZ_TOKEN", null) != null,
            cleeng =  ResourceProvider.getString("INCLUDE_CLEENG_SDK", "false") == "true",
        )

        // Missing app resources are replaced by the fallback values written in loadAppParameters,
        // so no field is left null by a missing key.
        val appParameters = loadAppParameters()

        val buildParameters = loadBuildParameters()

        // Each vendor loader is independent of the others and depends only on includes; only their
        // results together form the env.
        val roverParameters = loadRoverParameters(includes)

        val adobeParameters = loadAdobeParameters(includes)

        val igiParameters = loadIGIParameters(includes)

        val sfmcParameters = loadSFMCParameters(includes)

        val seatgeekParameters = loadSeatGeekParameters(includes)

        val storyTellerParameters = loadStoryTellerParameters(includes)

        val ticketmasterParameters = loadTicketmasterParameters(includes)

        val lavaParameters = loadLavaParameters(includes)

        val logzParameters = loadLogzParameters(includes)

        val oneTrustParameters = loadOneTrustParameters(includes)

        // The assembled env holds the includes it was gated with, so toMap can later apply the
        // same toggles to decide which sections to write.
        return AllianceEnv(
            includes = includes,
            buildParameters = buildParameters,
            appParameters = appParameters,
            roverParameters = roverParameters,
            logzParameters = logzParameters,
            adobeParameters = adobeParameters,
            igiParameters = igiParameters,
            seatgeekParameters = seatgeekParameters,
            ticketmasterParameters = ticketmasterParameters,
            storyTellerParameters = storyTellerParameters,
            lavaParameters = lavaParameters,
            sfmcParameters = sfmcParameters,
            oneTrustParameters = oneTrustParameters
        )
    }

    /**
     * Each field uses the nullable getString lookup and falls back with the elvis operator. For
     * example, with no AUTH_PROVIDER resource authProvider becomes "ticketmaster", and with no
     * ALLIANCE_CONFIG_LANGUAGES supportedLanguages becomes "en".
     */
    private fun loadAppParameters() : AppParameters {
        return AppParameters(
            authProvider = ResourceProvider.getString("AUTH_PROVIDER") ?: "ticketmaster",
            pushProvider = ResourceProvider.getString("PUSH_PROVIDER") ?: "rover",
            linkBuilderBaseUrl = ResourceProvider.getString("LINK_BUILDER_UNIVERSAL_URL") ?: "",
            universalUrlHost = ResourceProvider.getString("UNIVERSAL_URL_HOST") ?: "",
            adminRestHost = ResourceProvider.getString("ALLIANCE_ADMIN_REST_API_HOST") ?: "https://admin-production.example",
            supportedLanguages = ResourceProvider.getString("ALLIANCE_CONFIG_LANGUAGES") ?: "en",
            dynamicLinkHost = ResourceProvider.getString("ALLIANCE_FIREBASE_DYNAMIC_LINK_HOST")
                ?: "links.example",
            fireStoreCollection = ResourceProvider.getString("ORACLE_FIRESTORE_COLLECTION")
                ?: "app_users_oracle",
        )
    }

    /**
     * Uses the getString overload that takes an R.string id instead of a resource name, and
     * supplies no fallback, so each field holds whatever that overload returns.
     */
    private fun loadBuildParameters() : BuildParameters {
        return BuildParameters(
            appId = ResourceProvider.getString(R.string.ALLIANCE_APP_ID),
            releaseId = ResourceProvider.getString(R.string.ALLIANCE_RELEASE_ID),
            version = ResourceProvider.getString(R.string.ALLIANCE_PRODUCT_VERSION_NUMBER),
            versionCode = ResourceProvider.getString(R.string.ALLIANCE_VERSION_CODE),
            packageName = ResourceProvider.getString(R.string.ALLIANCE_ANDROID_PACKAGE_NAME),
            appDeckName = ResourceProvider.getString(R.string.ALLIANCE_APP_DECK_NAME),
            appLookupKey = ResourceProvider.getString(R.string.APP_LOOKUP_KEY),
        )
    }

    /**
     * When adobe is on, all four values come through getStringNotNull. When it is off, no Adobe
     * resource is read at all.
     */
    private fun loadAdobeParameters(includes: Includes) : AdobeParameters {
        return if (includes.adobe) {
            AdobeParameters(
                identityDomain = ResourceProvider.getStringNotNull("ADOBE_IDENTITY_DOMAIN"),
                rsid = ResourceProvider.getStringNotNull("ADOBE_RSID"),
                launchCode = ResourceProvider.getStringNotNull("ADOBE_LAUNCH_CODE"),
                teamCode = ResourceProvider.getStringNotNull("ADOBE_TEAM_CODE"),
            )
        } else {
            // The no-argument form is also what toMap relies on not writing, since toMap checks
            // includes.adobe before touching these fields.
            AdobeParameters()
        }
    }

    private fun loadStoryTellerParameters(includes: Includes) : StoryTellerParameters {
        return if (includes.storyteller) {
            StoryTellerParameters(
                associatedDomain = ResourceProvider.getStringNotNull("STORY_TELLER_ASSOCIATED_DOMAIN"),
                sharingAssociatedDomain = ResourceProvider.getStringNotNull("STORY_TELLER_SHARING_ASSOCIATED_DOMAIN"),
                uriScheme = ResourceProvider.getStringNotNull("STORY_TELLER_URI_SCHEME"),
            )
        } else {
            StoryTellerParameters()
        }
    }

    /**
     * urlScheme is read here along with the three values that toMap later writes.
     */
    private fun loadRoverParameters(includes: Includes) : RoverParameters {
        return if (includes.rover) {
            RoverParameters(
                token = ResourceProvider.getStringNotNull("ROVER_ACCOUNT_TOKEN"),
                roverAssociatedDomain = ResourceProvider.getStringNotNull("ROVER_ASSOCIATED_DOMAIN"),
                judoAssociatedDomain = ResourceProvider.getStringNotNull("JUDO_ASSOCIATED_DOMAIN"),
                urlScheme = ResourceProvider.getStringNotNull("ROVER_URL_SCHEME")
            )
        } else {
            RoverParameters()
        }
    }

    private fun loadOneTrustParameters(includes: Includes) : OneTrustParameters {
        return if (includes.oneTrust) {
            OneTrustParameters(
                storageLocation = ResourceProvider.getStringNotNull("ONETRUST_STORAGE_LOCATION"),
                domainIdentifier = ResourceProvider.getStringNotNull("ONETRUST_DOMAIN_IDENTIFIER"),
            )
        } else {
            OneTrustParameters()
        }
    }

    private fun loadLavaParameters(includes: Includes) : LavaParameters {
        return if (includes.lava) {
            LavaParameters(
                lavaAppKey = ResourceProvider.getStringNotNull("LAVA_APP_KEY"),
                lavaClientId = ResourceProvider.getStringNotNull("LAVA_CLIENT_ID"),
            )
        } else {
            LavaParameters()
        }
    }

    private fun loadSeatGeekParameters(includes: Includes) : SeatGeekParameters {
        return if (includes.seatGeek) {
            SeatGeekParameters(
                instanceName = ResourceProvider.getStringNotNull("SEATGEEK_INSTANCE_NAME"),
                clientId = ResourceProvider.getStringNotNull("SEATGEEK_CLIENT_ID"),
                redirectUri = ResourceProvider.getStringNotNull("SEATGEEK_REDIRECT_URI"),
                oauthScheme = ResourceProvider.getStringNotNull("SEATGEEK_OAUTH_SCHEME"),
            )
        } else {
            SeatGeekParameters()
        }
    }

    private fun loadTicketmasterParameters(includes: Includes): TicketmasterParameters {
       return  if (includes.ticketmaster) {
            TicketmasterParameters(
                displayName = ResourceProvider.getStringNotNull("TICKETMASTER_DISPLAY_NAME"),
                consumerApiKey = ResourceProvider.getStringNotNull("TICKETMASTER_CONSUMER_API_KEY"),
                urlScheme = ResourceProvider.getStringNotNull("TICKETMASTER_URL_SCHEME"),
            )
        } else {
            TicketmasterParameters()
        }
    }

    /**
     * Because includes.logz was set from the token's presence, the getStringNotNull read of
     * LOGZ_TOKEN here follows a check that already found the token. LOGZ_LISTENER_URL has no such
     * earlier check.
     */
    private fun loadLogzParameters(includes: Includes) = if (includes.logz) {
            LogzParameters(
                token = ResourceProvider.getStringNotNull("LOGZ_TOKEN"),
                listenerUrl = ResourceProvider.getStringNotNull("LOGZ_LISTENER_URL"),
            )
        } else {
            LogzParameters()
        }


    /**
     * Unlike the other vendor loaders, this one uses the nullable getString lookups. The API key
     * and subdomain can therefore be null even when igi is on, and the sandbox flag is true only
     * for the exact string "true".
     */
    private fun loadIGIParameters(includes: Includes): IGIParameters {
        return if (includes.igi) {
            IGIParameters(
                igiUseSandbox = ResourceProvider.getString("I_GOT_IT_USE_SANDBOX", "false") == "true",
                igiApiKey = ResourceProvider.getString("I_GOT_IT_API_KEY"),
                igiSubDomain = ResourceProvider.getString("I_GOT_IT_SUBDOMAIN"),
            )
        } else {
            IGIParameters()
        }
    }

    /**
     * All five SFMC values are read with getStringNotNull. toMap later masks three of them: the
     * access token, the account MID and the FCM sender ID.
     */
    private fun loadSFMCParameters(includes: Includes): SFMCParameters {
        return if (includes.sfmc) {
            SFMCParameters(
                appId = ResourceProvider.getStringNotNull("SFMC_APP_ID"),
                accessToken = ResourceProvider.getStringNotNull("SFMC_ACCESS_TOKEN"),
                mid = ResourceProvider.getStringNotNull("SFMC_ACCOUNT_MID"),
                appEndpoint = ResourceProvider.getStringNotNull("SFMC_APP_ENDPOINT"),
                fcmSenderId = ResourceProvider.getStringNotNull("SFMC_FCM_SENDER_ID"),
            )
        } else {
            SFMCParameters()
        }
    }
}
