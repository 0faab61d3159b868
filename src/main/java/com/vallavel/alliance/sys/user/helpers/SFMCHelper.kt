/*
 * Caches attributes and device registration data under the SFMC key in UserProvider.localUserData.
 * Both methods read that sub-map, compare each incoming value with the stored one, and write the
 * sub-map back. Saving depends on whether anything actually changed.
 */
package com.vallavel.alliance.sys.user.helpers

import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey

object SFMCHelper {
    private val INTERNAL_MAP_KEY = UserKey.Base.SFMC.string

    /**
     * The whole attribute map is compared by equality; when the incoming map is identical, nothing
     * is written or saved.
     */
    fun updateAttributes (attributes: Map<String, String>) {
        val user = UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val existingAttributes = user.getAsMap(UserKey.Shared.ATTRIBUTES.string)
        if (existingAttributes != attributes) {
            user[UserKey.Shared.ATTRIBUTES.string] = attributes
            UserProvider.localUserData[INTERNAL_MAP_KEY] = user
            UserProvider.save()
        }
    }

    /**
     * Each of contactKey, deviceId and tags is compared and replaced on its own, and a null
     * contactKey is stored as null when it differs. The sub-map is always written back, and save
     * receives whether any field changed.
     */
    fun updateUserData(contactKey: String?, deviceId: String, tags: String) {
        val user = UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        var shouldSave = false
        val existingContactKey = user.getAsString(UserKey.Sfmc.CONTACT_KEY.string)
        if (existingContactKey != contactKey) {
            user[UserKey.Sfmc.CONTACT_KEY.string] = contactKey
            shouldSave = true
        }
        val existingDeviceId = user.getAsString(UserKey.Sfmc.DEVICE_ID.string)
        if (existingDeviceId != deviceId) {
            user[UserKey.Sfmc.DEVICE_ID.string] = deviceId
            shouldSave = true
        }
        val existingTags = user.getAsString(UserKey.Sfmc.TAGS.string)
        if (existingTags != tags) {
            user[UserKey.Sfmc.TAGS.string] = tags
            shouldSave = true
        }
        UserProvider.localUserData[INTERNAL_MAP_KEY] = user
        UserProvider.save(shouldSave)
    }
}
