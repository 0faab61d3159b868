/*
 * Mirrors the app's user data into the Rover SDK's user-info attributes. On construction the
 * provider subscribes to the core store, selecting only userState, and each non-null state pushes
 * name, email, favorite team, audiences and the Firebase user-properties and custom maps into
 * Rover. Attribute reads and writes resolve UserInfoInterface from Rover.failableShared, so when
 * Rover is not set up the writes are skipped. A null value is treated as removal: setAttribute and
 * updateRoverUserMap delete the key instead of storing null.
 */
package com.vallavel.alliance.sdks.rover.providers

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.providers.interfaces.UserAttributeProvider
import com.vallavel.alliance.sys.redux.state.UserState
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey

import io.rover.sdk.core.Rover
import io.rover.sdk.core.events.UserInfoInterface
import io.rover.sdk.core.platform.DeviceIdentificationInterface

import java.lang.ref.WeakReference

import org.rekotlin.BlockSubscriber

class RoverUserAttributeProvider : UserAttributeProvider {
    /**
     * Null states are ignored. Each other state runs updateProviderAttributes, then syncs the
     * Firebase user-properties and custom maps read from UserProvider.
     */
    override val userSubscriber = BlockSubscriber<UserState?> { state ->
        if (state == null) return@BlockSubscriber
        WeakReference(this).get()?.updateProviderAttributes(state)
        WeakReference(this).get()
            ?.updateUserProperties(UserProvider.firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string))
        WeakReference(this).get()
            ?.updateUserCustomKeys(UserProvider.firebaseUserData.getAsMap(UserKey.Base.CUSTOM.string))
    }

    /**
     * This block relies on userSubscriber being declared above it, because property initializers
     * and init blocks run in source order. If init came first, the subscription would receive an
     * uninitialized subscriber.
     */
    init {
        // Only user state changes are forwarded to Rover
        CoreModule.mainStore.subscribe(userSubscriber) { subscription ->
            subscription.select { it.userState }
        }
    }

    /**
     * A null value is routed to removeAttribute, so setAttribute("email", null) deletes "email"
     * rather than storing a null entry.
     */
    override fun setAttribute(key: String, value: Any?) {
        value?.let { storedValue ->
            Rover.failableShared
                ?.resolveSingletonOrFail(UserInfoInterface::class.java)
                ?.update { attributes ->
                    attributes[key] = storedValue
                }
        } ?: removeAttribute(key)
    }

    private fun setAttributeWithHash(key: String, subKey: String = "", value: Any?) {
        value?.let { storedValue ->
            Rover.failableShared
                ?.resolveSingletonOrFail(UserInfoInterface::class.java)
                ?.update { attributes ->
                    attributes[key] = hashMapOf(subKey to storedValue)
                }
        } ?: removeAttribute(key)
    }

    override fun getAttribute(key: String): Any? {
        return try {
            // An absent key makes getValue throw. The catch then turns that into an empty-string
            // result.
            Rover.failableShared
                ?.resolveSingletonOrFail(UserInfoInterface::class.java)
                ?.currentUserInfo
                ?.getValue(key)
                .toString()
        } catch (exception: Exception) {
            ""
        }
    }

    /**
     * Returns a mutable copy of every stored attribute whatever keys holds. The result is empty
     * when Rover is not set up.
     */
    override fun getAttributes(keys: List<String>): Map<String, Any> {
        return Rover.failableShared
            ?.resolveSingletonOrFail(UserInfoInterface::class.java)
            ?.currentUserInfo
            ?.toMutableMap() ?: mutableMapOf()
    }

    override fun clearAttributes() {
        Rover.failableShared
            ?.resolveSingletonOrFail(UserInfoInterface::class.java)
            ?.clear()
    }

    override fun removeAttribute(key: String) {
        Rover.failableShared
            ?.resolveSingletonOrFail(UserInfoInterface::class.java)
            ?.update { attributes ->
                attributes.remove(key)
            }
    }

    /**
     * Each key is removed through its own update call.
     */
    override fun removeAttributes(keys: List<String>) {
        keys.forEach { key ->
            removeAttribute(key = key)
        }
    }

    private fun getUserAttribute(attribute: String): String? {
        return try {
            Rover.failableShared
                ?.resolveSingletonOrFail(UserInfoInterface::class.java)
                ?.currentUserInfo
                ?.getValue(attribute)
                .toString()
        } catch (exception: Exception) {
            ""
        }
    }

    /**
     * Returns the Rover installation identifier, or null when Rover is not set up.
     */
    override fun getUUID(): String? {
        return Rover.failableShared
            ?.resolveSingletonOrFail(DeviceIdentificationInterface::class.java)
            ?.installationIdentifier
    }

    /**
     * The state argument is not read; every value comes from UserProvider. Writes happen in order,
     * so a later write to the same key wins. For example, a custom-map entry "email" replaces the
     * email set just above.
     */
    override fun updateProviderAttributes(state: UserState) {
        setAttribute("favorite_team", UserProvider.favoriteTeam)
        setAttribute("first_name", UserProvider.firstName)
        setAttribute("last_name", UserProvider.lastName)
        setAttribute("email", UserProvider.email)
        setAudiences()
        updateUserProperties(UserProvider.firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string))
        updateUserCustomKeys(UserProvider.firebaseUserData.getAsMap(UserKey.Base.CUSTOM.string))
    }

    private fun updateUserProperties(props: Map<String, Any?>) {
        LogStash.v(
            message = "Rover User Attribute Provider Begin FR User Properties to Rover Sync",
            file = "RoverUserAttributesProvider",
            function = ::updateUserProperties.name,
            service = "Rover User Attributes",
            event = "Rover Set User Properties",
            contextTag = "rover",
            extraData = mapOf("keys" to props.keys)
        )
        // Writes happen without filtering, so any key here can overwrite the scalar attributes or
        // "audiences".
        updateRoverUserMap(props)
    }

    private fun updateUserCustomKeys(customData: Map<String, Any?>){
        LogStash.v(
            message = "Rover User Attribute Provider Begin FR User Custom to Rover Sync",
            file = "RoverUserAttributesProvider",
            function = ::updateUserCustomKeys.name,
            service = "Rover User Attributes",
            event = "Rover Set User Custom Keys",
            contextTag = "rover",
            extraData = mapOf("keys" to customData.keys)
        )
        updateRoverUserMap(customData)
    }

    /**
     * Every entry of props is applied inside a single update call. Non-null values are stored and
     * null values delete the key. For example, {"tier": "gold", "promo": null} sets tier and
     * removes promo. Keys absent from props are left untouched.
     */
    private fun updateRoverUserMap(props: Map<String, Any?>) {
        Rover.failableShared
            ?.resolveSingletonOrFail(UserInfoInterface::class.java)
            ?.update { attributes ->
                props.forEach { (key, value) ->
                    value?.let {
                        attributes[key] = it
                    } ?: run {
                        attributes.remove(key)
                    }
                }
            }
    }

    private fun setAudiences() {
        // Audiences are fetched even when Rover is not set up. The list is then written under the
        // single key "audiences".
        val audiences = UserProvider.getAudiences()

        Rover.failableShared
            ?.resolveSingletonOrFail(UserInfoInterface::class.java)
            ?.update { attributes ->
                attributes["audiences"] = audiences
            }
    }

    /**
     * Reports false when Rover is not set up, the same as for a key that is absent.
     */
    override fun hasAttribute(key: String): Boolean {
        return Rover.failableShared
            ?.resolveSingletonOrFail(UserInfoInterface::class.java)
            ?.currentUserInfo
            ?.containsKey(key) ?: false
    }
}
