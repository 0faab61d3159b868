/*
 * Fetches admin-published app and persona configuration over HTTP and writes each successful body
 * to a local cache. Construction runs init(), which builds a Retrofit API against the admin host.
 * That API uses the NetworkResponse call adapter, the scalars and then Gson converters, and an
 * OkHttpClient from NetworkClientFactory. Each load method follows the same path: it logs the
 * start, fills the endpoint template's placeholders and calls the API. On success it logs,
 * re-encodes the body with kotlinx Json, stores it through AdminCacheResolver and returns it.
 * Request URLs take their language from LanguageProvider at call time, while cache keys use
 * mCurrentLanguage, and error responses are logged and turned into null, an empty list or a false
 * flag.
 */
package com.vallavel.alliance.data.admin

import android.content.Context

import com.vallavel.alliance.data.admin.util.AdminDataLogger
import com.vallavel.alliance.data.networking.NetworkClientFactory
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The context is used only to build the admin HTTP client; the cache resolver receives the
 * serialized body of every successful load.
 */
class AdminDataNetworkLoader(
    private val mAppContext: Context,
    private val cacheResolver: AdminCacheResolver
) {

    /**
     * Both fields are set by init() during construction. The client is built once and then reused
     * by later init() calls, because getOrCreateHttpClient only creates one while the field is
     * unset.
     */
    private lateinit var mAdminHttpClient: OkHttpClient
    private lateinit var mAdminApi: AdminDataApi

    /**
     * Read once at construction. It serves as the Retrofit base URL and as the prefix of every
     * endpoint template and manifest-item URL.
     */
    private val apiHost = CoreModule.env.appParameters.adminRestHost

    private val releaseId: String = CoreModule.env.buildParameters.releaseId

    private val appLookupKey: String = CoreModule.env.buildParameters.appLookupKey

    /**
     * This language is used only in cache keys. It is refreshed by init() and setCurrentLanguage,
     * never by URL building.
     */
    private var mCurrentLanguage = LanguageProvider.getCurrentLanguage()

    /**
     * The manifest URL has no placeholders, so getUrl returns it unchanged, and its cache key
     * carries no language.
     */
    private val APP_MANIFEST_ENDPOINT =
        "${apiHost}/api/apps/${appLookupKey}/manifest.json"

    /**
     * Host and release id are fixed into these templates when the object is built. {language} and
     * {publishdate}, plus {persona_lookup_key} for persona endpoints, are filled on each request
     * by getUrl or getPersonaUrl.
     */
    private val APP_COMPONENTS_ENDPOINT =
        "${apiHost}/api/releases/${releaseId}/app_components_{language}.json?published_at={publishdate}"

    private val APP_PERSONAS_ENDPOINT =
        "${apiHost}/api/releases/${releaseId}/app_personas_{language}.json?published_at={publishdate}"

    private val PERSONA_INFO_ENDPOINT =
        "${apiHost}/api/releases/${releaseId}/personas/{persona_lookup_key}/persona_info_{language}.json?published_at={publishdate}"

    private val PERSONA_COMPONENTS_ENDPOINT =
        "${apiHost}/api/releases/${releaseId}/personas/{persona_lookup_key}/persona_components_{language}.json?published_at={publishdate}"

    private val PERSONA_MENU_ENDPOINT =
        "${apiHost}/api/releases/${releaseId}/personas/{persona_lookup_key}/persona_menu_{language}.json?published_at={publishdate}"

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must stay
     * below apiHost, or init() would read apiHost before it is assigned.
     */
    init {
        init()
    }

    /**
     * Can be run again, for example after a language change. Each run rebuilds the Retrofit API
     * but keeps the existing OkHttpClient, then syncs mCurrentLanguage with LanguageProvider.
     */
    fun init() {
        mAdminApi =
            Retrofit.Builder()
                .addCallAdapterFactory(NetworkResponseAdapterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOrCreateHttpClient())
                .baseUrl(apiHost)
                .build()
                .create(AdminDataApi::class.java)
        mCurrentLanguage = LanguageProvider.getCurrentLanguage()
    }

    /**
     * Every load method gets its API through here. If the field is unset, it calls
     * AdminDataProvider.init with the app context and then returns the field.
     */
    fun getOrCreateApi(): AdminDataApi {
        if(!::mAdminApi.isInitialized) {
            AdminDataProvider.init(CoreModule.appContext)
        }
        return mAdminApi
    }

    private fun getOrCreateHttpClient(): OkHttpClient {
        if (!::mAdminHttpClient.isInitialized) {
            mAdminHttpClient = NetworkClientFactory.getAdminHttpClient(mAppContext ?: CoreModule.appContext)
        }
        return mAdminHttpClient
    }

    /**
     * Changes only the language used in cache keys. Request URLs read
     * LanguageProvider.getCurrentLanguage() at call time, so the two can differ until init() runs
     * again.
     */
    fun setCurrentLanguage(languageCode: String) {
        mCurrentLanguage = languageCode
    }

    /**
     * Each placeholder is replaced wherever it appears. With language en and published-at 123, the
     * components template becomes
     * host/api/releases/<releaseId>/app_components_en.json?published_at=123.
     */
    fun getUrl(baseUrl: String): String {
        return baseUrl.replace("{language}", LanguageProvider.getCurrentLanguage())
            .replace("{publishdate}", AdminDataProvider.mCurrentPublishedAt)
    }

    /**
     * Works like getUrl but also fills the persona key. For key k and language en, the menu
     * template becomes .../personas/k/persona_menu_en.json?published_at=<published-at>.
     */
    private fun getPersonaUrl(baseUrl: String, personaLookupKey: String): String {
        return baseUrl.replace("{persona_lookup_key}", personaLookupKey)
            .replace("{language}", LanguageProvider.getCurrentLanguage())
            .replace("{publishdate}", AdminDataProvider.mCurrentPublishedAt)
    }

    /**
     * On success the body is cached under the fixed manifest key with the current published-at
     * value and then returned; an error response is logged and yields null. Unlike the other list
     * and persona loaders, it does not hand the raw response to checkAndLogPublishDate.
     */
    suspend fun loadAppManifest(): AppManifestModel? {
        AdminDataLogger.log(
            "Network Load Started",
            "App Manifest Network Load Started",
            AdminDataProvider.mCurrentPublishedAt,
            null
        )
        val response =
            getOrCreateApi().getAppManifest(getUrl(APP_MANIFEST_ENDPOINT))
        return when (response) {
            is NetworkResponse.Success -> {
                AdminDataLogger.log(
                    "Network Load Success",
                    "App Manifest Network Load Success",
                    AdminDataProvider.mCurrentPublishedAt,
                    null
                )
                // The cache write happens before the body is returned. If saveToCache throws, the
                // exception propagates and the caller receives no data.
                cacheResolver.saveToCache(
                    AdminCacheResolver.appManifest(),
                    AdminDataProvider.mCurrentPublishedAt,
                    Json.encodeToString(response.body)
                )
                response.body
            }
            is NetworkResponse.Error -> {
                AdminDataLogger.logError(
                    "Network Load Failure",
                    "App Manifest Network Load Failed",
                    AdminDataProvider.mCurrentPublishedAt,
                    null,
                    response.error
                )
                null
            }
        }
    }

    /**
     * An error response returns an empty list, not null. From the return value alone, callers
     * cannot tell a failed load from a release that has no personas.
     */
    suspend fun loadAppPersonas(): List<PersonaModel>? {
        AdminDataLogger.log(
            "Network Load Started",
            "App Personas Network Load Started",
            AdminDataProvider.mCurrentPublishedAt,
            null
        )
        val response =
            getOrCreateApi().getAppPersonas(getUrl(APP_PERSONAS_ENDPOINT))
        return when (response) {
            is NetworkResponse.Success -> {
                AdminDataLogger.log(
                    "Network Load Success",
                    "App Personas Network Load Success",
                    AdminDataProvider.mCurrentPublishedAt,
                    null
                )
                // Passes the raw Retrofit response and this method's name to the logger for its
                // publish-date check.
                AdminDataLogger.checkAndLogPublishDate("loadAppPersonas", response.response)
                // The key language comes from mCurrentLanguage, while the URL used
                // LanguageProvider's language. After setCurrentLanguage, a body can be stored
                // under a different language than the one fetched.
                cacheResolver.saveToCache(
                    AdminCacheResolver.appPersonas(mCurrentLanguage),
                    AdminDataProvider.mCurrentPublishedAt,
                    Json.encodeToString(response.body)
                )
                response.body
            }
            is NetworkResponse.Error -> {
                AdminDataLogger.logError(
                    "Network Load Failure",
                    "App Personas Network Load Failed",
                    AdminDataProvider.mCurrentPublishedAt,
                    null,
                    response.error
                )
                listOf()
            }
        }
    }

    /**
     * Same flow as the personas loader, but an error response yields null instead of an empty
     * list.
     */
    suspend fun loadAppComponents(): List<ComponentModel>? {
        AdminDataLogger.log(
            "Network Load Started",
            "App Components Network Load Started",
            AdminDataProvider.mCurrentPublishedAt,
            null
        )
        val response =
            getOrCreateApi().getAppComponents(getUrl(APP_COMPONENTS_ENDPOINT))
        return when (response) {
            is NetworkResponse.Success -> {
                AdminDataLogger.log(
                    "Network Load Success",
                    "App Components Network Load Success",
                    AdminDataProvider.mCurrentPublishedAt,
                    null
                )
                AdminDataLogger.checkAndLogPublishDate("loadAppComponents", response.response)
                cacheResolver.saveToCache(
                    AdminCacheResolver.appComponents(mCurrentLanguage),
                    AdminDataProvider.mCurrentPublishedAt,
                    Json.encodeToString(response.body)
                )
                response.body
            }
            is NetworkResponse.Error -> {
                AdminDataLogger.logError(
                    "Network Load Failure",
                    "App Components Network Load Failed",
                    AdminDataProvider.mCurrentPublishedAt,
                    null,
                    response.error
                )
                null
            }
        }
    }

    /**
     * The persona key goes into the URL, every log call and the cache key, so cached entries are
     * kept per persona and language.
     */
    suspend fun loadPersonaInfo(personaLookupKey: String): PersonaModel? {
        AdminDataLogger.log(
            "Network Load Started",
            "Persona Info Network Load Started",
            AdminDataProvider.mCurrentPublishedAt,
            personaLookupKey
        )
        val response =
            getOrCreateApi().getPersonaInfo(getPersonaUrl(PERSONA_INFO_ENDPOINT, personaLookupKey))
        return when (response) {
            is NetworkResponse.Success -> {
                AdminDataLogger.log(
                    "Network Load Success",
                    "Persona Info Network Load Success",
                    AdminDataProvider.mCurrentPublishedAt,
                    personaLookupKey
                )
                AdminDataLogger.checkAndLogPublishDate("loadPersonaInfo", response.response)
                // Versioned with AdminDataProvider.mCurrentPublishedAt, the same value
                // getPersonaUrl put in the request's published_at parameter.
                cacheResolver.saveToCache(
                    AdminCacheResolver.personaInfo(personaLookupKey, mCurrentLanguage),
                    AdminDataProvider.mCurrentPublishedAt,
                    Json.encodeToString(response.body)
                )
                response.body
            }
            is NetworkResponse.Error -> {
                AdminDataLogger.logError(
                    "Network Load Failure",
                    "Persona Info Network Load Failed",
                    AdminDataProvider.mCurrentPublishedAt,
                    personaLookupKey,
                    response.error
                )
                null
            }
        }
    }

    /**
     * Identical flow to loadPersonaInfo, but with the components template and cache key; an error
     * response yields null.
     */
    suspend fun loadPersonaComponents(personaLookupKey: String): List<ComponentModel>? {
        AdminDataLogger.log(
            "Network Load Started",
            "Persona Components Network Load Started",
            AdminDataProvider.mCurrentPublishedAt,
            personaLookupKey
        )
        val response =
            getOrCreateApi().getPersonaComponents(getPersonaUrl(PERSONA_COMPONENTS_ENDPOINT, personaLookupKey))
        return when (response) {
            is NetworkResponse.Success -> {
                AdminDataLogger.log(
                    "Network Load Success",
                    "Persona Components Network Load Success",
                    AdminDataProvider.mCurrentPublishedAt,
                    personaLookupKey
                )
                AdminDataLogger.checkAndLogPublishDate("loadPersonaComponents", response.response)
                cacheResolver.saveToCache(
                    AdminCacheResolver.personaComponents(personaLookupKey, mCurrentLanguage),
                    AdminDataProvider.mCurrentPublishedAt,
                    Json.encodeToString(response.body)
                )
                response.body
            }
            is NetworkResponse.Error -> {
                AdminDataLogger.logError(
                    "Network Load Failure",
                    "Persona Components Network Load Failed",
                    AdminDataProvider.mCurrentPublishedAt,
                    personaLookupKey,
                    response.error
                )
                null
            }
        }
    }

    /**
     * Identical flow to loadPersonaInfo, but with the menu template and cache key; an error
     * response yields null.
     */
    suspend fun loadPersonaMenu(personaLookupKey: String): MenuModel? {
        AdminDataLogger.log(
            "Network Load Started",
            "Persona Menu Network Load Started",
            AdminDataProvider.mCurrentPublishedAt,
            personaLookupKey
        )
        val response =
            getOrCreateApi().getPersonaMenu(getPersonaUrl(PERSONA_MENU_ENDPOINT, personaLookupKey))
        return when (response) {
            is NetworkResponse.Success -> {
                AdminDataLogger.log(
                    "Network Load Success",
                    "Persona Menu Network Load Success",
                    AdminDataProvider.mCurrentPublishedAt,
                    personaLookupKey
                )
                AdminDataLogger.checkAndLogPublishDate("loadPersonaMenu", response.response)
                cacheResolver.saveToCache(
                    AdminCacheResolver.personaMenu(personaLookupKey, mCurrentLanguage),
                    AdminDataProvider.mCurrentPublishedAt,
                    Json.encodeToString(response.body)
                )
                response.body
            }
            is NetworkResponse.Error -> {
                AdminDataLogger.logError(
                    "Network Load Failure",
                    "Persona Menu Network Load Failed",
                    AdminDataProvider.mCurrentPublishedAt,
                    personaLookupKey,
                    response.error
                )
                null
            }
        }
    }

    /**
     * Versioned by the manifest item's own published_at_epoch rather than
     * AdminDataProvider.mCurrentPublishedAt. That epoch is used as both the logged value and the
     * cache version. The item's path is appended to apiHost and still passed through getUrl, so
     * any placeholders in the path are filled.
     */
    suspend fun loadPersonalizationSchedule(manifestItem: ManifestItem): Pair<Boolean, PersonalizationScheduleModel> {
        val publishedAt =
            manifestItem.published_at_epoch.toString()
        AdminDataLogger.log(
            "Network Load Started",
            "Personalization Schedule Load Started",
            publishedAt
        )
        val response =
            getOrCreateApi().getPersonalizationSchedule(getUrl("${apiHost}${manifestItem.path}"))
        return when (response) {
            is NetworkResponse.Success -> {
                AdminDataLogger.log(
                    "Network Load Success",
                    "Personalization Schedule Network Load Success",
                    publishedAt
                )
                // A mismatch is only logged. The body is still cached under the manifest's epoch
                // and returned with true; for example, manifest epoch 5 with body epoch 6 logs
                // both values and carries on.
                val belongsToSameRelease =
                    manifestItem.published_at_epoch == response.body.published_at_epoch
                if (!belongsToSameRelease) {
                    AdminDataLogger.logError(
                        "Published At Epoch Mismatch",
                        "Schedules Publish Date != Manifest Publish Date",
                        publishedAt,
                        null,
                        null,
                        mapOf(
                            "manifest_publish_date" to manifestItem.published_at_epoch,
                            "schedules_publish_date" to response.body.published_at_epoch
                        )
                    )
                }
                // The cache key is built from the item's lookupKey and mCurrentLanguage, the same
                // kind of key loadPersonalizationRules uses.
                cacheResolver.saveToCache(
                    AdminCacheResolver.manifestItem(manifestItem.lookupKey, mCurrentLanguage),
                    publishedAt,
                    Json.encodeToString(response.body)
                )
                Pair(true, response.body)
            }
            is NetworkResponse.Error -> {
                // The failing full URL goes into the extra map, giving the error log the exact
                // path that was requested.
                AdminDataLogger.logError(
                    "Network Load Failure",
                    "Personalization Schedule Network Load Failed",
                    publishedAt,
                    null,
                    response.error,
                    mapOf(
                        "url" to "${apiHost}${manifestItem.path}"
                    )
                )
                // The Boolean marks success, so callers can tell a failed load from a default
                // model that merely looks empty.
                Pair(false, PersonalizationScheduleModel())
            }
        }
    }

    /**
     * Mirrors loadPersonalizationSchedule for the rules model: the same URL building, epoch
     * comparison, caching by manifest item and Pair result.
     */
    suspend fun loadPersonalizationRules(manifestItem: ManifestItem): Pair<Boolean, PersonalizationRulesModel> {
        val publishedAt =
            manifestItem.published_at_epoch.toString()
        AdminDataLogger.log(
            "Network Load Started",
            "Personalization Rules Load Started",
            publishedAt
        )
        val response =
            getOrCreateApi().getPersonalizationRules(getUrl("${apiHost}${manifestItem.path}"))
        return when (response) {
            is NetworkResponse.Success -> {
                AdminDataLogger.log(
                    "Network Load Success",
                    "Personalization Rules Network Load Success",
                    publishedAt
                )
                // As with schedules, a mismatch between the rules epoch and the manifest epoch is
                // logged but does not stop caching or return.
                val belongsToSameRelease =
                    manifestItem.published_at_epoch == response.body.published_at_epoch
                if (!belongsToSameRelease) {
                    AdminDataLogger.logError(
                        "Published At Epoch Mismatch",
                        "Rules Publish Date != Manifest Publish Date",
                        publishedAt,
                        null,
                        null,
                        mapOf(
                            "manifest_publish_date" to manifestItem.published_at_epoch,
                            "rules_publish_date" to response.body.published_at_epoch
                        )
                    )
                }
                cacheResolver.saveToCache(
                    AdminCacheResolver.manifestItem(manifestItem.lookupKey, mCurrentLanguage),
                    publishedAt,
                    Json.encodeToString(response.body)
                )
                Pair(true, response.body)
            }
            is NetworkResponse.Error -> {
                AdminDataLogger.logError(
                    "Network Load Failure",
                    "Personalization Rules Network Load Failed",
                    publishedAt,
                    null,
                    response.error,
                    mapOf(
                        "url" to "${apiHost}${manifestItem.path}"
                    )
                )
                // Failure returns false with a newly constructed default rules model. Callers
                // should check the flag before trusting the contents.
                Pair(false, PersonalizationRulesModel())
            }
        }
    }

}
