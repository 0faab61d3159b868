/*
 * Turns an in-venue HiveMindResult into stored user properties, and can be passed wherever a
 * (HiveMindResult) -> Unit callback is expected, such as getHivemindInVenue. A successful result
 * copies the response's in-venue flag, country, state and city, and any failure resets them to
 * false and nulls.
 */
package com.vallavel.alliance.sys.hivemind

import com.vallavel.alliance.sys.hivemind.HiveMind.HiveMindResult
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.user.helpers.UserPropertiesHelper

internal object InVenueResultHandler : (HiveMindResult) -> Unit {
    override fun invoke(result: HiveMindResult) {
        if (result.success) {
            // A success whose result is not an InVenueResponse, or that has no userProperties,
            // stores false and nulls.
            val response = result.result as? InVenueResponse

            UserPropertiesHelper.updateInVenue(
                response?.userProperties?.in_venue ?: false,
                response?.userProperties?.country,
                response?.userProperties?.state,
                response?.userProperties?.city
            )
        } else {
            // Default to false if we have any call fail
            LogStash.v(
                "Hivemind getIsInVenue failed. Forcing result to false.",
                "HiveMind.kt",
                "fetchAndUpdateInVenue",
                "hivemind",
                "HiveMind getIsInVenue failed",
                "hivemind"
            )
            UserPropertiesHelper.updateInVenue(false, null, null, null)
        }
    }

}
