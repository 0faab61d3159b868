/*
 * Holds the loaded store release and the current and favorite personas as shared process state,
 * and fetches them through AdminDataProvider when they are missing or a reload is forced.
 * getAppAndPersona and its background variant first claim an update flag, so normally one load
 * runs at a time while other calls get the cached values. Each finished load stores the pair,
 * reloads colors, runs secondary initializers once and posts the pair to observableAdminData.
 * Persona choices are saved in preferences and compared without regard to case before a reload.
 */
package com.vallavel.alliance.data

import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.data.admin.AdminDataProvider
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.bootstrap.AllianceApp
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.redux.actions.PersonaSwitchAnalyticsAction
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.ui.util.InterstitialHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

object AppPersonaProvider {
    /**
     * Default for preference reads, so an unset key can be told apart from a stored lookup key.
     */
    private const val PERSONA_NOT_DEFINED = "PERSONA_NOT_DEFINED"

    var appStoreRelease: AppStoreRelease = AppStoreRelease.empty
    var currentPersona: Persona = Persona.empty
    var favoritePersona: Persona = Persona.empty
    @Volatile
    var isCurrentlyRunningUpdate = false
    /**
     * Goes up on every flag change, so a pending timeout can tell whether a newer change has
     * happened since it was scheduled.
     */
    private var updateGeneration = 0L
    /**
     * Starts with the empty pair; handleReleaseAndPersona posts each newly loaded pair.
     */
    val observableAdminData = MutableLiveData<Pair<AppStoreRelease, Persona>>(appStoreRelease to currentPersona)

    /**
     * Read from the build parameters once, on first use.
     */
    private val appReleaseId: String by lazy { appReleaseIdInitializer() }

    private fun appReleaseIdInitializer(): String = CoreModule.env.buildParameters.releaseId

    fun start() {
        CrashlyticsUtil.setKey("release_id", appReleaseId)
    }

    fun getAppAndPersona(
        forceReload: Boolean = false,
        callback: ((AppStoreRelease, Persona) -> Unit)
    ) {
        runBlocking {
            // A load starts only when the release or persona is empty or forceReload is set, and
            // no update is running. A call made during a load takes the else branch and gets the
            // cached values, which may still be empty.
            if (tryClaimUpdate(appStoreRelease.isEmpty() || currentPersona.isEmpty() || forceReload)) {
                Timber.v("getAppAndPersona - (fr:$forceReload, are:${appStoreRelease.isEmpty()}, cpe:${currentPersona.isEmpty()}) - Loading Release and Persona")

                setIsUpdating(true)

                AdminDataProvider.loadReleaseAndCurrentPersona { _, appStoreRelease, currentPersona ->
                    handleReleaseAndPersona(appStoreRelease, currentPersona)
                    // The callback runs on the main dispatcher and blocks the loader's thread
                    // until it returns; the update flag is cleared only afterwards.
                    runBlocking(Dispatchers.Main) { callback(this@AppPersonaProvider.appStoreRelease, this@AppPersonaProvider.currentPersona) }
                    setIsUpdating(false)
                }
            } else {
                callback(this@AppPersonaProvider.appStoreRelease, this@AppPersonaProvider.currentPersona)
            }
        }
    }

    /**
     * Claims the update the same way as getAppAndPersona, but does not block and calls back on the
     * loader's thread, passing the loader's hasUpdate flag, or false when no load ran.
     */
    fun getAppAndPersonaForBackgroundUpdate(
        forceReload: Boolean = false,
        callback: ((Boolean, AppStoreRelease, Persona) -> Unit)
    ) {
        if (tryClaimUpdate(appStoreRelease.isEmpty() || currentPersona.isEmpty() || forceReload)) {
            Timber.v("getAppAndPersonaForBackgroundUpdate - (fr:$forceReload, are:${appStoreRelease.isEmpty()}, cpe:${currentPersona.isEmpty()}) - Loading Release and Persona")

            setIsUpdating(true)

            AdminDataProvider.loadReleaseAndCurrentPersona { hasUpdate, appStoreRelease, currentPersona ->
                handleReleaseAndPersona(appStoreRelease, currentPersona)
                callback(hasUpdate, this.appStoreRelease, this.currentPersona)
                setIsUpdating(false)
            }
        } else {
            callback(false, this.appStoreRelease, this.currentPersona)
        }
    }

    /**
     * The fields are set before updatePersonaDependentProviders, so ColorProvider gets the new
     * persona.
     */
    private fun handleReleaseAndPersona(appStoreRelease: AppStoreRelease, currentPersona: Persona) {
        this.appStoreRelease = appStoreRelease
        this.currentPersona = currentPersona
        currentPersona.appStoreRelease = appStoreRelease
        updatePersonaDependentProviders()

        /* kick off secondary async initializers if they have not run yet */
        if (!AllianceApp.isAsyncInitCurrent()) {
            // Set first so this block runs once; runAdminConfigurationUpdateTasks sets it back to
            // false, which makes it run again on the next handled load.
            AllianceApp.setAsnycInitCurrent(true)
            AllianceApp.initSecondarySplashProvidersIfNeeded(CoreModule.appContext)
            AllianceApp.initializeSdks(CoreModule.appContext, AllianceApp.asyncInitializers)
            NotificationUtil.cleanupNotificationChannelsIfNeeded(CoreModule.appContext)
            NotificationUtil.checkIfShouldResyncNotificationChannels()
        }

        // postValue can be called from any thread; observers get the value later on the main
        // thread, and if several posts come close together they may see only the latest one.
        observableAdminData.postValue(this.appStoreRelease to this.currentPersona)
    }

    /**
     * A null key, or a null result from the loader, gives Persona.empty to the callback.
     */
    private fun loadPersonaData(key: String?, callback: (Persona) -> Unit) {
        runBlocking {
            Timber.v("Loading Persona $key")

            key?.let {
                AdminDataProvider.loadPersonaAsync(it) { callback(it ?: Persona.empty) }
            } ?: callback(Persona.empty)
        }
    }

    fun getFavoritePersona(
        forceFavoriteIntoMemory: Boolean = false,
        loadAppStoreRelease: Boolean = false,
        callback: ((Persona) -> Unit)
    ) {
        // The cached favorite is returned unless a reload is forced or none is loaded; the release
        // is fetched first if it is not loaded yet.
        if (!forceFavoriteIntoMemory && !favoritePersona.isEmpty()) {
            callback(favoritePersona)
        } else if (appStoreRelease.isEmpty()) {
            AdminDataProvider.loadRelease {
                this.getFavoritePersonaWithRelease(it, callback)
            }
        } else {
            this.getFavoritePersonaWithRelease(appStoreRelease, callback)
        }
    }

    private fun getFavoritePersonaWithRelease(release: AppStoreRelease, callback: (Persona) -> Unit) {
        // Team personas keyed by lookupKey; if two share a key, the later one wins.
        val personasMap = release.teamPersonas.associateBy({ it.lookupKey }, { it })

        val favoritePersona = getPersonaFromMap(personasMap, "favorite_persona_id")

        // With no team personas the error is logged and the callback receives the current favorite.
        favoritePersona?.let { persona ->
            loadPersonaData(persona.lookupKey) {
                // An empty result leaves the previous favorite and the saved id as they were, and
                // the callback still gets the previous favorite.
                if (!it.isEmpty()) {
                    this.favoritePersona = it
                    PreferenceUtil.put("favorite_persona_id", it.lookupKey, true)
                }
                callback(this.favoritePersona)
            }
        } ?: run {
            Timber.e("FavoritePersona - Something is terribly wrong and persona is null")
            callback(this.favoritePersona)
        }
    }

    /**
     * Looks up the saved id in the map, defaulting to the first persona's key. If the saved id is
     * missing, for example "b" saved with only "a" in the map, it returns the first persona. It
     * returns null only when the map is empty.
     */
    private fun getPersonaFromMap(
            map: Map<String, Persona>,
            key: String,
            value: String = map.values.firstOrNull()?.lookupKey ?: ""
    ): Persona? {
        return map[PreferenceUtil.getString(key, value)] ?: map.values.firstOrNull()
    }

    fun hasCurrentPersona(): Boolean = !currentPersona.isEmpty()

    fun hasFavoritePersona(): Boolean = !favoritePersona.isEmpty()

    fun hasAppStoreRelease(): Boolean = !appStoreRelease.isEmpty()

    fun updateCurrentPersona(lookupKey: String?, callback: (Persona?) -> Unit) {
        PreferenceUtil.put("selected_persona_id", lookupKey, true)

        CoreModule.mainStore dispatchMainThread PersonaSwitchAnalyticsAction(lookupKey)

        InterstitialHelper.setHasGeneratedInterstitialAd(false)

        // forceReload is true, but if an update is already running the callback gets the persona
        // that was loaded before.
        getAppAndPersona(true) { _, newPersona ->
            callback(newPersona)
        }
    }

    fun updateCurrentPersonaIfNeeded(lookupKey: String?, callback: (Persona?) -> Unit) {
        // An unset preference returns the sentinel, and a null lookupKey never matches, so both
        // cases lead to a reload.
        if (!PreferenceUtil.getString("selected_persona_id", PERSONA_NOT_DEFINED).equals(lookupKey, true)) {
            updateCurrentPersona(lookupKey, callback)
        } else {
            callback(currentPersona)
        }
    }

    fun shouldUpdateCurrentPersona(lookupKey: String?): Boolean {
        return currentPersona.isEmpty() || !PreferenceUtil.getString("selected_persona_id", PERSONA_NOT_DEFINED)
            .equals(lookupKey, true)
    }

    fun updateFavoritePersonaIfNeeded(lookupKey: String?, callback: (Persona) -> Unit) {
        // A reload is skipped only when a favorite is loaded and the saved id matches lookupKey,
        // ignoring case.
        if (!favoritePersona.isEmpty() && PreferenceUtil.getString("favorite_persona_id", PERSONA_NOT_DEFINED)
                .equals(lookupKey, true)
        ) {
            callback(favoritePersona)
        } else {
            // Saved before getFavoritePersona, so getPersonaFromMap picks this id from the
            // preference.
            PreferenceUtil.put("favorite_persona_id", lookupKey, true)
            getFavoritePersona(forceFavoriteIntoMemory = true,
                loadAppStoreRelease = false) { newPersona -> callback(newPersona) }
        }
    }

    private fun updatePersonaDependentProviders() {
        ColorProvider.loadColors(currentPersona)
    }

    @Synchronized
    private fun tryClaimUpdate(needsLoad: Boolean): Boolean {
        if (isCurrentlyRunningUpdate || !needsLoad) return false
        isCurrentlyRunningUpdate = true
        return true
    }

    private fun setIsUpdating(isUpdating: Boolean) {
        // The flag is set and the generation taken in one locked step, so the timeout compares
        // against exactly this change.
        val generation = synchronized(this) {
            isCurrentlyRunningUpdate = isUpdating
            ++updateGeneration
        }

        if (isUpdating) {
            // release the update lock after a fixed timeout
            CoroutineScope(Dispatchers.IO).launch {
                // The update flag is cleared after 4000 ms even if the load has not finished, so a
                // call after that can start a second load. A newer flag change keeps it as set.
                delay(4000L)
                synchronized(this@AppPersonaProvider) {
                    if (updateGeneration == generation) {
                        isCurrentlyRunningUpdate = false
                    }
                }
            }
        }
    }

    fun runAdminConfigurationUpdateTasks(callback: (hasUpdate: Boolean, release: AppStoreRelease) -> Unit) {
        Timber.d("LastUpdated publish detected ${AdminDataProvider.mCurrentPublishedAt}. Running update tasks")

        // Clearing this makes the forced background load below run the secondary initializers
        // again.
        AllianceApp.setAsnycInitCurrent(false)

        getAppAndPersonaForBackgroundUpdate(true) { hasUpdate, appStoreRelease, _ ->

            updateReleasePersonas(appStoreRelease)

            // The favorite is refreshed only when the release includes the favorite selector
            // component.
            if (appStoreRelease.component("favorite_persona_selector") != null) {
                updateTaskFavoritePersona()
            }

            callback(hasUpdate, appStoreRelease)
        }
    }

    private fun updateReleasePersonas(release: AppStoreRelease) {
        // Sends one load per left-rail persona; the results are only logged and are not stored
        // here.
        for (p in release.leftRailPersonas) {
            Timber.v("updateReleasePersonas - Sending update request for persona ${p.lookupKey}.")

            loadPersonaData(p.lookupKey) {
                Timber.v("updateReleasePersonas - Update complete for persona ${p.lookupKey}.")
            }
        }
    }

    private fun updateTaskFavoritePersona() {
        val favoritePersonaIdentity = PreferenceUtil.getString("favorite_persona_id", PERSONA_NOT_DEFINED)

        // Nothing is loaded when no favorite id has been saved.
        if (favoritePersonaIdentity != PERSONA_NOT_DEFINED) {
            loadPersonaData(favoritePersonaIdentity) {
                if (!it.isEmpty()) {
                    favoritePersona = it
                }
            }
        }
    }

    @JvmStatic
    fun hasMultiplePersonas(): Boolean {
        // Counts all personas, while hasMultipleVisiblePersonas counts only visible ones.
        return appStoreRelease.personas.size > 1
    }

    @JvmStatic
    fun hasMultipleVisiblePersonas(): Boolean {
        return appStoreRelease.visiblePersonas.size > 1
    }

    /**
     * Clears the loaded data only; the update flag, the generation and observableAdminData keep
     * their values.
     */
    fun reset() {
        appStoreRelease = AppStoreRelease.empty
        currentPersona = Persona.empty
        favoritePersona = Persona.empty
    }
}
