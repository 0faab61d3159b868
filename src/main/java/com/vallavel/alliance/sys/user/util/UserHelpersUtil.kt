/*
 * Compares the stored first name, last name and email in a user map against new values, to tell
 * whether any of them changed.
 */
package com.vallavel.alliance.sys.user.util

import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.user.constants.UserKey

object UserHelpersUtil {

    fun wasUserInfoUpdated(
        map: Map<String, Any?>,
        firstName: String?,
        lastName: String?,
        email: String?
    ): Boolean {
        // One mismatch is enough to return true; a null argument matches only when getAsString
        // also gives null for that key.
        return map.getAsString(UserKey.Shared.FIRST_NAME.string) != firstName ||
                map.getAsString(UserKey.Shared.LAST_NAME.string) != lastName ||
                map.getAsString(UserKey.Shared.EMAIL.string) != email
    }
}
