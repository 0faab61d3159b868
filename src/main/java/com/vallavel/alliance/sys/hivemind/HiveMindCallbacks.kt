package com.vallavel.alliance.sys.hivemind

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.vallavel.alliance.sys.hivemind.HiveMind.HiveMindMethod
import com.vallavel.alliance.sys.hivemind.HiveMind.HiveMindResult
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.user.helpers.AppPropertiesHelper
import com.haroldadmin.cnradapter.NetworkResponse

/**
 * Posts the app user to HiveMind's tags endpoint (HiveMind.mTagsUrl) and hands the result to the
 * callback on the main looper: on success the tag list, otherwise the error.
 */
internal suspend fun fetchHivemindTags(user: AppUser, callback: (HiveMindResult) -> Unit) {
    val result = try {
        val response = HiveMind.getOrCreateApi().getTags(HiveMind.mTagsUrl, user)
        if (response is NetworkResponse.Success) {
            HiveMindResult(success = true, method = HiveMindMethod.USER_TAGS, result = response.body.tags ?: emptyList<String>())
        } else {
            HiveMindResult(success = false, method = HiveMindMethod.USER_TAGS, result = (response as? NetworkResponse.Error)?.body.toString())
        }
    } catch (e: Exception) {
        HiveMindResult(success = false, method = HiveMindMethod.USER_TAGS, result = e.message)
    }
    Handler(Looper.getMainLooper()).post { callback(result) }
}

/** Stores the tags of a successful tags call as the user's hivemind_tags; failures keep the old ones. */
internal val hivemindTagsCallback: (HiveMindResult) -> Unit = { result ->
    if (result.success) {
        val tags = (result.result as? List<*>)?.filterIsInstance<String>() ?: emptyList()
        AppPropertiesHelper.updateHiveMindTags(tags)
    } else {
        LogStash.v(
            "Hivemind getTags failed: ${result.result}",
            "HiveMind.kt",
            "fetchAndUpdateHivemindTags",
            "hivemind",
            "HiveMind getTags failed",
            "hivemind"
        )
    }
}

/** Asks HiveMind whether the device location is in venue; InVenueResultHandler stores the answer. */
internal val inVenueLocationCallback: (Location?) -> Unit = { location ->
    HiveMind.getHivemindInVenue(location?.latitude, location?.longitude, InVenueResultHandler)
}
