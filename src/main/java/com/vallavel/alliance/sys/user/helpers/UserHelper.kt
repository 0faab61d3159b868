/*
 * Reads and writes the user maps as JSON with one shared Gson, treating missing or unreadable text
 * as an empty map. Migration moves values from the old single-key preferences into the maps only
 * where the maps lack them, records Firestore field paths for what it moved, deletes the old keys
 * and saves the new version last.
 */
package com.vallavel.alliance.sys.user.helpers

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.user.User
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.sys.user.models.ProviderData
import timber.log.Timber
import java.lang.reflect.Type

/**
 * JSON (de)serialisation of the stored user maps, and migration of data stored by older user
 * models.
 */
object UserHelper {

    private val gson = Gson()

    fun serializeToString(providerData: Map<String, ProviderData>): String = gson.toJson(providerData)

    /**
     * The TypeToken carries the full generic type, which a plain class argument would lose to
     * erasure, so values come back as ProviderData.
     */
    fun deserializeProviderDataFromString(json: String?): MutableMap<String, ProviderData> =
        parse(json, object : TypeToken<MutableMap<String, ProviderData>>() {}.type)

    /** Reads the JSON written by serializeToStringMap; nested objects come back as maps. */
    fun deserializeFromString(json: String?): MutableMap<String, Any?> =
        parse(json, object : TypeToken<MutableMap<String, Any?>>() {}.type)

    /**
     * Null, blank, JSON null and malformed text all yield a new empty mutable map; only malformed
     * text is logged.
     */
    private fun <T> parse(json: String?, type: Type): MutableMap<String, T> {
        if (json.isNullOrBlank()) return mutableMapOf()
        return try {
            gson.fromJson<MutableMap<String, T>>(json, type) ?: mutableMapOf()
        } catch (e: Exception) {
            Timber.w(e, "Could not read stored user data")
            mutableMapOf()
        }
    }

    /**
     * Older user models kept names, email and ids as single preferences of the "alliance_user"
     * file. They are moved into the maps (names and email locally under the auth provider, ids into
     * user_properties and Firestore), the old entries removed, and the user saved at newVersion.
     */
    fun migrateUserToNewUserModelVersion(newVersion: Int) {
        val user = UserProvider.user
        // Already at or past newVersion: nothing is read or removed, so repeated calls are
        // harmless.
        if (user.userModelVersion >= newVersion) return

        val prefs = CoreModule.appContext.getSharedPreferences("alliance_user", Context.MODE_PRIVATE)
        val authProvider = ResourceProvider.getString(R.string.AUTH_PROVIDER)

        val localAuthMap = UserProvider.localUserData.getAsMutableMap(authProvider)
        // putIfAbsent keeps values already in the new map: a stored first name "A" stays even if
        // the old preference holds "B".
        mapOf(
            User.UserParams.FIRST_NAME to UserKey.Shared.FIRST_NAME.string,
            User.UserParams.LAST_NAME to UserKey.Shared.LAST_NAME.string,
            User.UserParams.EMAIL to UserKey.Shared.EMAIL.string
        ).forEach { (oldKey, newKey) ->
            prefs.getString(oldKey, null)?.let { localAuthMap.putIfAbsent(newKey, it) }
        }
        // Written back only when non-empty, so no empty entry is added under the auth provider.
        if (localAuthMap.isNotEmpty()) UserProvider.localUserData[authProvider] = localAuthMap

        val userPropertiesMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
        val updateMap = mutableMapOf<String, Any?>()
        mapOf(
            User.UserParams.USER_ID to UserKey.UserProperties.USER_ID.string,
            User.UserParams.SUBSCRIBER_ID to UserKey.UserProperties.SUBSCRIBER_ID.string,
            User.UserParams.TICKETING_ID to UserKey.UserProperties.TICKETING_ID.string,
            User.UserParams.SUBSCRIBER_PLAN_CODES to UserKey.UserProperties.SUBSCRIBER_CODES.string
        ).forEach { (oldKey, newKey) ->
            val oldValue = prefs.getString(oldKey, null)
            // Same rule as for names, checked by hand so that each copied value also gets a
            // Firestore field path.
            if (oldValue != null && userPropertiesMap[newKey] == null) {
                userPropertiesMap[newKey] = oldValue
                updateMap[UserKey.UserProperties.getUpdateKey(newKey)] = oldValue
            }
        }
        // Nothing is dispatched to Firestore when no id was moved.
        if (updateMap.isNotEmpty()) {
            UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userPropertiesMap
            CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        }

        // The Kotlin apply groups the removals and the trailing Editor.apply writes them
        // asynchronously; eleven keys go, the last four listed removed without being copied
        // anywhere.
        prefs.edit().apply {
            listOf(
                User.UserParams.FIRST_NAME, User.UserParams.LAST_NAME, User.UserParams.EMAIL,
                User.UserParams.USER_ID, User.UserParams.SUBSCRIBER_ID, User.UserParams.TICKETING_ID,
                User.UserParams.SUBSCRIBER_PLAN_CODES, User.UserParams.ANALYTICS_ID,
                User.UserParams.INSTALLATION_ID, User.UserParams.ACCESS_TAGS, User.UserParams.CLEENG_TOKEN
            ).forEach { remove(it) }
        }.apply()

        // Logged before the assignment so the message shows the old version; the version is set
        // and saved last, so an interrupted run repeats, which the copy-only-if-missing rules
        // allow.
        Timber.v("User model migrated from ${user.userModelVersion} to $newVersion")
        user.userModelVersion = newVersion
        UserProvider.save()
    }
}
