/*
 * Loads a remotely published app configuration (a manifest, app components, personas, and each
 * persona's info, components and menu) and passes the results to callbacks from IO coroutines.
 * Each piece is read from a per-stamp cache folder when the cache resolver reports a hit, and is
 * otherwise fetched through one shared network loader. The published-at stamp ties the flow
 * together: mCurrentPublishedAt picks the "admin/<stamp>/" folder and is compared with
 * mPreviousKnownGoodPublishedAt, and both are kept in default shared preferences. loadAppManifest
 * finds a new stamp and refreshes rules and schedules into adminManifestDataContainer, and release
 * and persona loads then read that stamp. When rules or schedules hold data, components and menus
 * go through the React Native personalization provider.
 */
package com.vallavel.alliance.data.admin

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.vallavel.alliance.data.admin.util.AdminDataHelper
import com.vallavel.alliance.data.admin.util.AdminDataLogger
import com.vallavel.alliance.data.constants.AdminManifest
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.extras.ConfigurationUpdateData
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.IReactNativeProvider
import com.vallavel.alliance.sys.user.helpers.AppPropertiesHelper
import com.vallavel.alliance.sys.util.PreferenceUtil
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * A single process-wide instance, so every caller and coroutine shares these fields. Property
 * initializers run in declaration order before the init block, from CoreModule's context.
 */
object AdminDataProvider {
    /**
     * Starts as CoreModule's context. init() replaces it, but cacheResolver and
     * adminManifestDataContainer keep whatever they were built with here.
     */
    private var mAppContext: Context = CoreModule.appContext
    /**
     * Set only by getOrCreateNetworkLoader. Reading it before that throws, so all access goes
     * through that method.
     */
    private lateinit var mAdminDataLoader: AdminDataNetworkLoader
    /**
     * Stays null and is looked up again on each call until ProviderManager returns an
     * IReactNativeProvider.
     */
    private var mReactProvider: IReactNativeProvider? = null
    /**
     * Names the language-specific cache files for components, personas and menus. Manifest item
     * file names call LanguageProvider directly instead.
     */
    internal var mCurrentLanguage: String = LanguageProvider.getCurrentLanguage()
    /**
     * The stamp of the release being targeted, which names the cache subfolder read by release and
     * persona loads. Example: "0" reads "admin/0/...".
     */
    var mCurrentPublishedAt: String = INITIAL_PUBLISHED_AT
    /**
     * The last stamp stored by savePublishedAt. It differs from mCurrentPublishedAt only after
     * loadAppManifest has adopted a new stamp.
     */
    internal var mPreviousKnownGoodPublishedAt: String = INITIAL_PUBLISHED_AT
    /**
     * Keyed by lookup key. It holds the last manifest item fetched successfully from the network,
     * and supplies both the epoch used to judge freshness and the fallback item when a load fails.
     */
    private var mChecksums: MutableMap<String, ManifestItem> = mutableMapOf()
    /**
     * Every use goes through ?., so without preferences the stamps and checksums are simply not
     * persisted.
     */
    private var internalPrefs: SharedPreferences? =
        PreferenceManager.getDefaultSharedPreferences(mAppContext)
    /**
     * Rooted at the app cache directory. Files are read from "admin/<stamp>/<name>" beneath
     * mCacheDir.
     */
    internal val cacheResolver: AdminCacheResolver =
        AdminCacheResolver(mAppContext.cacheDir)

    /**
     * Its manifestData holds the current rules and schedules. shouldPersonalize reads it, and
     * loadManifestItemsIfNeeded reuses it or replaces it.
     */
    val adminManifestDataContainer: AppInfoManifestData =
        AppInfoManifestData(mAppContext)

    /**
     * Marks "no stamp yet". On a first launch both stamps are "0", so hasPublishedAtChanged() is
     * false until a manifest arrives.
     */
    const val INITIAL_PUBLISHED_AT = "0"

    /**
     * Used only to decode the personalization provider's output. All other encoding and decoding
     * here uses the default Json.
     */
    private var jsonSerializer =
        Json { encodeDefaults = true }

    /**
     * Runs on first access to the object, so a cold start already knows the last stamps and
     * checksums before init(context) is called.
     */
    init {
        // Same preference key that savePublishedAt writes.
        mCurrentPublishedAt = internalPrefs?.getString("app_release_published_at", null)
            ?: INITIAL_PUBLISHED_AT
        mPreviousKnownGoodPublishedAt = internalPrefs?.getString("app_release_previous_published_at", null)
            ?: INITIAL_PUBLISHED_AT

        // Must follow the internalPrefs initializer, which has already run by this point because
        // property initializers precede the init block.
        loadChecksums()
    }

    @JvmStatic
    fun init(context: Context) {
        mAppContext = context.applicationContext
        internalPrefs = PreferenceManager.getDefaultSharedPreferences(mAppContext)
        mCurrentPublishedAt = internalPrefs?.getString("app_release_published_at", null)
            ?: INITIAL_PUBLISHED_AT
        mPreviousKnownGoodPublishedAt = internalPrefs?.getString("app_release_previous_published_at", null)
            ?: INITIAL_PUBLISHED_AT
        mCurrentLanguage = LanguageProvider.getCurrentLanguage()
    }

    /**
     * The safe cast yields null when the registered "react_native" provider has another type.
     * Personalization then falls back to the input unchanged.
     */
    internal fun getPersonalizationProvider(): IReactNativeProvider? {
        if (mReactProvider == null) {
            mReactProvider = ProviderManager.getSdkProvider("react_native") as? IReactNativeProvider
        }
        return mReactProvider
    }

    /**
     * Created on first use from the current context and cache resolver, then reused for every
     * network fetch.
     */
    internal fun getOrCreateNetworkLoader(): AdminDataNetworkLoader {
        if (!::mAdminDataLoader.isInitialized) {
            mAdminDataLoader =
                AdminDataNetworkLoader(mAppContext, cacheResolver)
        }

        return mAdminDataLoader
    }

    /**
     * Missing or undecodable stored JSON leaves an empty map. Stored epochs then never match, so
     * rules and schedules are loaded again.
     */
    private fun loadChecksums() {
        mChecksums = if (internalPrefs?.contains("app_info_checksums") == true) {
            try {
                val decodeJson = internalPrefs?.getString("app_info_checksums", null) ?: ""
                val decoded = Json.decodeFromString<Map<String, ManifestItem>>(decodeJson)
                decoded.toMutableMap()
            } catch(e: Exception) {
                Timber.e("Failed to decode stored checksums for manifest items")

                mutableMapOf()
            }
        } else {
            mutableMapOf()
        }
    }

    /**
     * apply() writes asynchronously. Nothing is saved when preferences or the editor are missing.
     */
    private fun saveChecksums() {
        val prefs = internalPrefs ?: return

        val editor = prefs.edit() ?: return
        val checksumJSON = Json.encodeToString(mChecksums)
        editor.putString("app_info_checksums", checksumJSON)?.apply()
    }

    /**
     * Purges this item's cached file under the folder of the epoch stored for its file_lookup_key,
     * then records the new item under its lookupKey. The change stays in memory until
     * saveChecksums runs.
     */
    private fun updateValidChecksums(manifestItem: ManifestItem) {
        cacheResolver.purgeCacheFileIfExists(
            AdminCacheResolver.manifestItem(manifestItem.lookupKey, LanguageProvider.getCurrentLanguage()),
            mChecksums[manifestItem.file_lookup_key]?.published_at_epoch?.toString()
        )
        mChecksums[manifestItem.lookupKey] = manifestItem
    }

    /**
     * Updates both the provider and the loader. Later cache file names use the new code, so files
     * cached in the old language miss and are fetched.
     */
    fun setLanguage(languageCode: String) {
        mCurrentLanguage = languageCode
        getOrCreateNetworkLoader().setCurrentLanguage(languageCode)
    }

    /**
     * Clears the whole cache, so every later load takes the network path until files are cached
     * again.
     */
    fun forceCachePurge() {
        AdminDataLogger.log("Cache Purge", "Forcing Cache Purge")
        cacheResolver.purgeCache()
    }

    /**
     * Setting both stamps to the same value makes hasPublishedAtChanged() false. commit() writes
     * synchronously, so both keys are on disk before the helper is told.
     */
    internal fun savePublishedAt(publishedAt: String) {
        mPreviousKnownGoodPublishedAt = publishedAt
        mCurrentPublishedAt = publishedAt

        // Both values are equal at this point because they were just assigned.
        Timber.i("Saving published at as $publishedAt and previous published at as $mPreviousKnownGoodPublishedAt")
        internalPrefs?.edit()
            ?.putString("app_release_published_at", publishedAt)
            ?.putString("app_release_previous_published_at", mPreviousKnownGoodPublishedAt)
            ?.commit()

        AppPropertiesHelper.updateLastConfigUpdate(publishedAt)
    }

    /**
     * True only between loadAppManifest adopting a new stamp and the next savePublishedAt.
     */
    internal fun hasPublishedAtChanged(): Boolean {
        return mCurrentPublishedAt != mPreviousKnownGoodPublishedAt
    }

    /**
     * Always fetches the manifest from the network, and calls back on an IO thread. Example:
     * current "0" and manifest "123" give shouldUpdateConfig true and current "123", while the
     * previous stamp stays "0".
     */
    fun loadAppManifest(callback: ((ConfigurationUpdateData) -> Unit)) {
        AdminDataLogger.log("Config Update Check", "Loading App Manifest for Update Check")
        CoroutineScope(Dispatchers.IO).launch {
            val appManifest = getOrCreateNetworkLoader().loadAppManifest()
            // Rules and schedules are refreshed before the callback runs, using this manifest's
            // epochs, and this happens even when the manifest is null.
            loadManifestItemsIfNeeded(appManifest)
            // Reports "0" when the manifest could not be loaded. A new stamp becomes the current
            // one, so the next release load fetches it and saves it once it fully loads.
            val publishedAt = appManifest?.published_at ?: INITIAL_PUBLISHED_AT
            // A failed fetch reports "0" but never counts as an update, even when the current
            // stamp differs.
            val shouldUpdateConfig = appManifest != null && publishedAt != mCurrentPublishedAt
            if (shouldUpdateConfig) mCurrentPublishedAt = publishedAt
            // AdminDataHelper.shouldForceUpdate also receives the manifest when it is null.
            callback(ConfigurationUpdateData(shouldUpdateConfig, publishedAt, AdminDataHelper.shouldForceUpdate(appManifest)))
        }
    }

    /**
     * Loads the release for the current stamp and drops the success flag. On failure the callback
     * gets AppStoreRelease.empty.
     */
    fun loadRelease(callback: ((AppStoreRelease) -> Unit)) {
        CoroutineScope(Dispatchers.IO).launch {
            val appReleaseResult = loadAppRelease(mCurrentPublishedAt)
            callback(appReleaseResult.second)
        }
    }

    /**
     * For rules and then schedules, the value already posted is reused when one exists and the
     * stored checksum epoch equals the manifest's epoch. Otherwise the item is loaded. Example:
     * stored rules epoch 100 and manifest epoch 100 reuse the value, while manifest epoch 200
     * loads again. With a null manifest and no stored checksum, null equals null, so the current
     * value is reused.
     */
    internal suspend fun loadManifestItemsIfNeeded(appManifest: AppManifestModel?) {
        val cachedPersonalizationRules: PersonalizationRulesModel?
        val hasCachedRules: Boolean
        // Both sides are nullable. A missing manifest entry matches only a missing checksum.
        if (adminManifestDataContainer.manifestData.value != null && mChecksums[AdminManifest.RULES.value]?.published_at_epoch == appManifest?.rules?.published_at_epoch) {
            cachedPersonalizationRules = adminManifestDataContainer.manifestData.value?.personalizationRules ?: PersonalizationRulesModel()
            hasCachedRules = true
        } else {
            hasCachedRules = false
            // Tags the item so loadManifestEntry picks the rules branch. This mutates the manifest
            // object passed in.
            appManifest?.rules?.file_lookup_key = AdminManifest.RULES.value
            // The safe cast turns the Any() placeholder from a failed or missing load into null,
            // which is posted as an empty model.
            cachedPersonalizationRules = loadManifestEntryWithFallback(appManifest?.rules) as? PersonalizationRulesModel
        }

        val cachedPersonalizationSchedules: PersonalizationScheduleModel?
        val hasCachedSchedules: Boolean
        if (adminManifestDataContainer.manifestData.value != null && mChecksums[AdminManifest.SCHEDULES.value]?.published_at_epoch == appManifest?.schedules?.published_at_epoch) {
            cachedPersonalizationSchedules = adminManifestDataContainer.manifestData.value?.personalizationSchedules ?: PersonalizationScheduleModel()
            hasCachedSchedules = true
        } else {
            hasCachedSchedules = false
            appManifest?.schedules?.file_lookup_key = AdminManifest.SCHEDULES.value
            cachedPersonalizationSchedules = loadManifestEntryWithFallback(appManifest?.schedules) as? PersonalizationScheduleModel
        }

        // Post and save new checksums only if changes have occurred
        if (!hasCachedRules || !hasCachedSchedules) {
            Timber.i("MANIFEST POSTING VALUE WITH ${cachedPersonalizationRules?.data?.size} rules and ${cachedPersonalizationSchedules?.data?.size} schedules")
            // Both models are replaced together. The one that was not reloaded is carried over
            // from the current value.
            adminManifestDataContainer.manifestData.postValue(
                AppInfoManifestDataContainer(
                    cachedPersonalizationRules ?: PersonalizationRulesModel(),
                    cachedPersonalizationSchedules ?: PersonalizationScheduleModel()
                )
            )
            // Persists the checksums that updateValidChecksums changed during successful network
            // loads.
            saveChecksums()
        }
    }

    /**
     * Returns Any() for a missing or failed item, and callers turn that into null with a safe
     * cast. On failure it retries with the stored item for the same key.
     */
    private suspend fun loadManifestEntryWithFallback(mItem: ManifestItem?): Any {
        mItem ?: return Any()
        // first is the success flag. On success, second is the parsed model.
        val manifestEntry = loadManifestEntry(mItem)
        if (manifestEntry.first) {
            return manifestEntry.second ?: Any()
        }

        // Fall back to the last stored manifest item for this lookup key
        if (!mChecksums.containsKey(mItem.file_lookup_key)) {
            return Any()
        }
        val storedItem = mChecksums[mItem.file_lookup_key] ?: return Any()
        // The stored item points at its older epoch's folder. Its result is used whatever its
        // success flag says.
        return loadManifestEntry(storedItem).second ?: Any()
    }

    /**
     * Dispatches on file_lookup_key. The cache folder is named by the item's published_at_epoch,
     * not by the app stamp. A network load records the item's checksum only on success. Unknown
     * keys give (false, Any()).
     */
    private suspend fun loadManifestEntry(manifestItem: ManifestItem): Pair<Boolean, Any?> {
        return when (manifestItem.file_lookup_key) {
            AdminManifest.RULES.value -> {
                val publishedAtString = manifestItem.published_at_epoch.toString()
                // Both the resolver check and file existence are required. A hit whose file is
                // gone yields (false, empty model), so the fallback runs.
                val useCache = cacheResolver.hasCacheForFile(
                    AdminCacheResolver.manifestItem(manifestItem.lookupKey, LanguageProvider.getCurrentLanguage()),
                    publishedAtString
                )

                if (useCache) {
                    val fileName = AdminCacheResolver.manifestItem(
                        manifestItem.lookupKey,
                        LanguageProvider.getCurrentLanguage()
                    )
                    val cachedFile = File(cacheResolver.mCacheDir, "admin/$publishedAtString/$fileName")
                    val rules = if (cachedFile.exists()) {
                        Json.decodeFromString<PersonalizationRulesModel>(cachedFile.readText())
                    } else {
                        null
                    }
                    // Example: a hit with no file gives (false, PersonalizationRulesModel(0, [])).
                    Pair(rules != null, rules ?: PersonalizationRulesModel(0, listOf()))
                } else {
                    // The network pair is passed through as it is, with its success flag and
                    // model.
                    val rules = getOrCreateNetworkLoader().loadPersonalizationRules(manifestItem)
                    if (rules.first) {
                        updateValidChecksums(manifestItem)
                    }
                    Pair(rules.first, rules.second)
                }
            }

            // Same flow as the rules branch, with schedule models.
            AdminManifest.SCHEDULES.value -> {
                val publishedAtString = manifestItem.published_at_epoch.toString()
                val useCache = cacheResolver.hasCacheForFile(
                    AdminCacheResolver.manifestItem(manifestItem.lookupKey, LanguageProvider.getCurrentLanguage()),
                    publishedAtString
                )

                if (useCache) {
                    val fileName = AdminCacheResolver.manifestItem(
                        manifestItem.lookupKey,
                        LanguageProvider.getCurrentLanguage()
                    )
                    val cachedFile = File(cacheResolver.mCacheDir, "admin/$publishedAtString/$fileName")
                    val schedules = if (cachedFile.exists()) {
                        Json.decodeFromString<PersonalizationScheduleModel>(cachedFile.readText())
                    } else {
                        null
                    }
                    Pair(schedules != null, schedules ?: PersonalizationScheduleModel(0, listOf()))
                } else {
                    val schedules = getOrCreateNetworkLoader().loadPersonalizationSchedule(manifestItem)
                    if (schedules.first) {
                        updateValidChecksums(manifestItem)
                    }
                    Pair(schedules.first, schedules.second)
                }
            }

            else -> {
                // Any other key cannot be parsed, so it counts as a failure.
                Pair(false, Any())
            }
        }
    }

    /**
     * The callback always receives non-null values, with the empty release and persona substituted
     * on failure. It runs on an IO thread.
     */
    fun loadReleaseAndCurrentPersona(callback: (success: Boolean, appStoreRelease: AppStoreRelease, initialPersona: Persona) -> Unit) {
        AdminDataLogger.log("Loading Release And Initial Persona", "Loading Release and Persona", mCurrentPublishedAt, null)
        CoroutineScope(Dispatchers.IO).launch {
            // A changed stamp is saved on success, or reverted to the last good one on failure.
            val result = if (hasPublishedAtChanged()) loadReleaseAndCurrentPersonaResult(Ref.BooleanRef()) else loadReleaseAndPersonaForDate(mCurrentPublishedAt)
            callback(result.first, result.second ?: AppStoreRelease.empty, result.third ?: Persona.empty)
        }
    }

    /**
     * Loads the release first, then the persona chosen from it. Any failure returns (false, empty,
     * empty), never a partial result.
     */
    internal suspend fun loadReleaseAndPersonaForDate(publishedAt: String): Triple<Boolean, AppStoreRelease, Persona> {
        val appReleaseResult = loadAppRelease(publishedAt)
        if (appReleaseResult.first) {
            // Uses the persona id stored under "selected_persona_id", or the first persona.
            val personaId = getCurrentOrInitialPersonaLookupKey(appReleaseResult.second.personas, "selected_persona_id")

            val personaResult = loadPersona(personaId, publishedAt)

            if (personaResult.first) {
                return Triple(true, appReleaseResult.second, personaResult.second)
            }
        }
        return Triple(false, AppStoreRelease.empty, Persona.empty)
    }

    /**
     * Loads the manifest, components and personas for the given stamp, each from cache or network.
     * The manifest file name has no language, while the other two use mCurrentLanguage. Any piece
     * failing returns (false, AppStoreRelease.empty).
     */
    internal suspend fun loadAppRelease(publishedAt: String): Pair<Boolean, AppStoreRelease> {
        AdminDataLogger.log("Load Started", "App Release Load Started", publishedAt, null)

        var appManifest: AppManifestModel? =
            if (cacheResolver.hasCacheForFile(AdminCacheResolver.appManifest(), publishedAt)) {
                AdminDataLogger.log(
                    "Cache Hit",
                    "App Manifest Cache Hit! Loading from Cache",
                    publishedAt,
                    null
                )
                val cachedFile = File(cacheResolver.mCacheDir, "admin/$publishedAt/${AdminCacheResolver.appManifest()}")
                if (cachedFile.exists()) {
                    Json.decodeFromString<AppManifestModel>(cachedFile.readText())
                } else {
                    null
                }
            } else {
                AdminDataLogger.log(
                    "Cache Miss",
                    "App Manifest Cache Miss! Loading from Network",
                    publishedAt,
                    null
                )
                getOrCreateNetworkLoader().loadAppManifest()
            }

        if (appManifest == null) {
            return Pair(false, AppStoreRelease.empty)
        }

        // Unlike the manifest, a hit counts as success even when the file is gone. The release is
        // then boxed with null components.
        val appComponentPair = if (cacheResolver.hasCacheForFile(AdminCacheResolver.appComponents(mCurrentLanguage), publishedAt)) {
            AdminDataLogger.log("Cache Hit", "App Components Cache Hit! Loading from Cache", publishedAt, null)
            val cachedFile = File(cacheResolver.mCacheDir, "admin/$publishedAt/${AdminCacheResolver.appComponents(mCurrentLanguage)}")
            val components = if (cachedFile.exists()) {
                Json.decodeFromString<List<ComponentModel>>(cachedFile.readText())
            } else {
                null
            }
            Pair(true, components)
        } else {
            AdminDataLogger.log("Cache Miss", "App Components Cache Miss! Loading from Network", publishedAt, null)
            val components = getOrCreateNetworkLoader().loadAppComponents()
            // From the network, only null means failure, so an empty list is accepted.
            Pair(components != null, components)
        }

        val appPersonasPair = if (cacheResolver.hasCacheForFile(AdminCacheResolver.appPersonas(mCurrentLanguage), publishedAt)) {
            AdminDataLogger.log("Cache Hit", "App Personas Cache Hit! Loading from Cache", publishedAt, null)
            val cachedFile = File(cacheResolver.mCacheDir, "admin/$publishedAt/${AdminCacheResolver.appPersonas(mCurrentLanguage)}")
            val personas = if (cachedFile.exists()) {
                Json.decodeFromString<List<PersonaModel>>(cachedFile.readText())
            } else {
                null
            }
            Pair(true, personas)
        } else {
            AdminDataLogger.log("Cache Miss", "App Personas Cache Miss! Loading from Network", publishedAt, null)
            val personas = getOrCreateNetworkLoader().loadAppPersonas()
            // From the network an empty persona list fails the load, while a cached empty list
            // passes.
            Pair(!personas.isNullOrEmpty(), personas)
        }

        if (!appComponentPair.first || !appPersonasPair.first) {
            return Pair(false, AppStoreRelease.empty)
        }

        // Personalized only while rules or schedules hold data, logged under "AppRelease".
        val components = if (shouldPersonalize()) {
            personalizeComponents(appComponentPair.second, "AppRelease")
        } else {
            appComponentPair.second
        }

        // A box that returns null becomes the empty release, and success means the result is not
        // empty.
        val appStoreRelease = AppStoreRelease.box(appManifest, components, appPersonasPair.second) ?: AppStoreRelease.empty

        return Pair(!appStoreRelease.isEmpty(), appStoreRelease)
    }

    /**
     * Loads info, components and menu for one persona, each from cache or network. A network null
     * fails the load. A cache hit counts as success even when its file is gone.
     */
    private suspend fun loadPersona(personaLookupKey: String, publishedAt: String): Pair<Boolean, Persona> {
        AdminDataLogger.log("Load Started", "Loading Persona Data for $personaLookupKey", publishedAt, personaLookupKey)

        AdminDataLogger.log("Load Started", "Loading Persona Info", publishedAt, personaLookupKey)
        val personaPair = if (cacheResolver.hasCacheForFile(AdminCacheResolver.personaInfo(personaLookupKey, mCurrentLanguage), publishedAt)) {
            AdminDataLogger.log("Cache Hit", "Persona Info Cache Hit! Loading from Cache", publishedAt, personaLookupKey)
            val cachedFile = File(cacheResolver.mCacheDir, "admin/$publishedAt/${AdminCacheResolver.personaInfo(personaLookupKey, mCurrentLanguage)}")
            val personaInfo = if (cachedFile.exists()) {
                Json.decodeFromString<PersonaModel>(cachedFile.readText())
            } else {
                null
            }
            Pair(true, personaInfo)
        } else {
            AdminDataLogger.log("Cache Miss", "Persona Info Cache Miss! Loading from Network", publishedAt, personaLookupKey)
            val personaInfo = getOrCreateNetworkLoader().loadPersonaInfo(personaLookupKey)
            Pair(personaInfo != null, personaInfo)
        }

        val componentsPair = if (cacheResolver.hasCacheForFile(AdminCacheResolver.personaComponents(personaLookupKey, mCurrentLanguage), publishedAt)) {
            AdminDataLogger.log("Cache Hit", "Persona Components Cache Hit! Loading from Cache", publishedAt, personaLookupKey)
            val cachedFile = File(cacheResolver.mCacheDir, "admin/$publishedAt/${AdminCacheResolver.personaComponents(personaLookupKey, mCurrentLanguage)}")
            val components = if (cachedFile.exists()) {
                Json.decodeFromString<List<ComponentModel>>(cachedFile.readText())
            } else {
                null
            }
            Pair(true, components)
        } else {
            AdminDataLogger.log("Cache Miss", "Persona Components Cache Miss! Loading from Network", publishedAt, personaLookupKey)
            val components = getOrCreateNetworkLoader().loadPersonaComponents(personaLookupKey)
            Pair(components != null, components)
        }

        val menuPair = if (cacheResolver.hasCacheForFile(AdminCacheResolver.personaMenu(personaLookupKey, mCurrentLanguage), publishedAt)) {
            AdminDataLogger.log("Cache Hit", "Persona Menu Cache Hit! Loading from Cache", publishedAt, personaLookupKey)
            val cachedFile = File(cacheResolver.mCacheDir, "admin/$publishedAt/${AdminCacheResolver.personaMenu(personaLookupKey, mCurrentLanguage)}")
            val menu = if (cachedFile.exists()) {
                Json.decodeFromString<MenuModel>(cachedFile.readText())
            } else {
                null
            }
            Pair(true, menu)
        } else {
            AdminDataLogger.log("Cache Miss", "Persona Menu Cache Miss! Loading from Network", publishedAt, personaLookupKey)
            val menu = getOrCreateNetworkLoader().loadPersonaMenu(personaLookupKey)
            Pair(menu != null, menu)
        }

        // Components and menu are personalized separately, each with its own 300 ms limit.
        val components = if (!shouldPersonalize()) {
            componentsPair.second
        } else {
            personalizeComponents(componentsPair.second, personaLookupKey)
        }

        val menu = if (!shouldPersonalize()) {
            menuPair.second
        } else {
            personalizeMenu(menuPair.second, personaLookupKey)
        }

        // All three pieces must succeed. Even then an empty boxed persona reports failure.
        return if (personaPair.first && componentsPair.first && menuPair.first) {
            val persona = Persona.box(personaPair.second, components, menu) ?: Persona.empty
            Pair(!persona.isEmpty(), persona)
        } else {
            Pair(false, Persona.empty)
        }
    }

    /**
     * The callback runs on an IO thread. It gets Persona.empty rather than null on failure,
     * because loadPersona never returns a null persona.
     */
    fun loadPersonaAsync(personaLookupKey: String, callback: (Persona?) -> Unit) {
        AdminDataLogger.log("Load Started", "Persona Async Load Started", mCurrentPublishedAt, personaLookupKey)
        CoroutineScope(Dispatchers.IO).launch {
            val personaResult = loadPersona(personaLookupKey, mCurrentPublishedAt)
            callback(personaResult.second)
        }
    }

    /**
     * The persona's components for the current published-at: the cached file when there is one,
     * else the network.
     */
    internal suspend fun personaComponents(personaLookupKey: String): List<ComponentModel>? {
        // Unlike loadPersona, this skips personalization and success tracking. A null from the
        // network is returned as it is.
        val fileName = AdminCacheResolver.personaComponents(personaLookupKey, mCurrentLanguage)
        val cachedFile = File(cacheResolver.mCacheDir, "admin/$mCurrentPublishedAt/$fileName")
        return if (cacheResolver.hasCacheForFile(fileName, mCurrentPublishedAt) && cachedFile.exists()) {
            Json.decodeFromString<List<ComponentModel>>(cachedFile.readText())
        } else {
            getOrCreateNetworkLoader().loadPersonaComponents(personaLookupKey)
        }
    }

    /**
     * The persona's menu for the current published-at: the cached file when there is one, else
     * the network.
     */
    internal suspend fun personaMenu(personaLookupKey: String): MenuModel? {
        // Same cache-then-network choice as personaComponents, with no personalization.
        val fileName = AdminCacheResolver.personaMenu(personaLookupKey, mCurrentLanguage)
        val cachedFile = File(cacheResolver.mCacheDir, "admin/$mCurrentPublishedAt/$fileName")
        return if (cacheResolver.hasCacheForFile(fileName, mCurrentPublishedAt) && cachedFile.exists()) {
            Json.decodeFromString<MenuModel>(cachedFile.readText())
        } else {
            getOrCreateNetworkLoader().loadPersonaMenu(personaLookupKey)
        }
    }

    /**
     * Looks up the stored id, passing the first persona's key as the default. When the stored id
     * is not among the personas, it falls back to the first persona. Example: personas {a, b} and
     * a stored "c" return a's key. An empty map gives "".
     */
    private fun getCurrentOrInitialPersonaLookupKey(
        personas: Map<String, Persona>,
        preferenceKey: String,
        defaultValue: String = personas.values.firstOrNull()?.lookupKey ?: ""
    ): String {
        val defaultPersona = personas[PreferenceUtil.getString(preferenceKey, defaultValue)]
        defaultPersona?.lookupKey?.let { return it }

        val persona = personas.values.firstOrNull()
        return persona?.lookupKey ?: ""
    }

    /**
     * True when either rules or schedules currently hold any entries. False when nothing has been
     * posted yet.
     */
    internal fun shouldPersonalize(): Boolean {
        return adminManifestDataContainer.manifestData.value?.personalizationRules?.data.isNullOrEmpty()
            .not() ||
            adminManifestDataContainer.manifestData.value?.personalizationSchedules?.data.isNullOrEmpty()
                .not()
    }

    /**
     * Round-trips the components through JSON to the provider. A missing provider, a null reply or
     * a 300 ms timeout all keep the original JSON, so the input comes back unchanged. Other
     * provider errors and malformed replies throw to the caller.
     */
    internal suspend fun personalizeComponents(
        comps: List<ComponentModel>?,
        logKey: String? = null
    ): List<ComponentModel>? {
        if (comps == null) {
            return null
        }

        // Trigger personalization here
        val compsJSON = Json.encodeToString(comps)
        val personalizedJSON = try {
            // withTimeout throws TimeoutCancellationException at expiry, which is caught below.
            // Example: a reply needing 500 ms is abandoned at 300 ms.
            withTimeout(300) {
                getPersonalizationProvider()?.personalizeComponentsRequest(
                    compsToPersonalize = compsJSON,
                    logKey = logKey
                ) ?: compsJSON
            }
        } catch (e: TimeoutCancellationException) {
            compsJSON
        }

        // A reply that is not a valid component list throws a serialization exception here.
        val updatedComps =
            jsonSerializer.decodeFromString<List<ComponentModel>>(personalizedJSON)
        return updatedComps
    }

    /**
     * Same flow as personalizeComponents, but it sends the menu and passes the persona key to the
     * provider.
     */
    internal suspend fun personalizeMenu(
        menu: MenuModel?,
        personaLookupKey: String? = null
    ): MenuModel? {
        if (menu == null) {
            return null
        }

        // Trigger personalization here
        val menuJSON = Json.encodeToString(menu)
        val personalizedJSON = try {
            withTimeout(300) {
                getPersonalizationProvider()?.personalizeMenuRequest(
                    menuToPersonalize = menuJSON,
                    personaLookupKey = personaLookupKey
                ) ?: menuJSON
            }
        } catch (e: TimeoutCancellationException) {
            menuJSON
        }

        // A malformed reply throws here. It is not caught.
        return jsonSerializer.decodeFromString<MenuModel>(personalizedJSON)
    }
}
