/*
 * Keeps the "adobe" sub-map of firebaseUserData in step with two resource strings and the current
 * ECID. Each changed field is sent to Firestore as an "adobe.*" field path through the main store.
 * Both functions compare values before writing, so a repeat call with the same values neither
 * changes the map nor dispatches anything.
 */
package com.vallavel.alliance.sys.user.helpers

import android.os.Handler
import android.os.Looper
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey

object AdobeHelper {
    /**
     * SITE_NAME is filled from the ADOBE_TEAM_CODE resource and RSID from ADOBE_RSID. For example,
     * if the stored site_name already matches but rsid differs, updateMap ends up as
     * {"adobe.rsid": newRsid}.
     */
    fun setBaseAdobeParamsIfNeeded() {
        val uiThreadHandler = Handler(Looper.getMainLooper())
        val adobeMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.ADOBE.string)
        val updateMap = mutableMapOf<String, Any?>()

        val adobeRsid = ResourceProvider.getString("ADOBE_RSID")
        val adobeSiteName = ResourceProvider.getString("ADOBE_TEAM_CODE")

        if(adobeSiteName != adobeMap.getAsString(UserKey.Adobe.SITE_NAME.string)) {
            adobeMap[UserKey.Adobe.SITE_NAME.string] = adobeSiteName
            updateMap[UserKey.Adobe.getUpdateKey(UserKey.Adobe.SITE_NAME.string)] = adobeSiteName
        }

        if(adobeRsid != adobeMap.getAsString(UserKey.Adobe.RSID.string)) {
            adobeMap[UserKey.Adobe.RSID.string] = adobeRsid
            updateMap[UserKey.Adobe.getUpdateKey(UserKey.Adobe.RSID.string)] = adobeRsid
        }

        // The edited map is put back and the update is dispatched only when at least one of the
        // two fields changed.
        if(updateMap.isNotEmpty()) {
            UserProvider.firebaseUserData[UserKey.Base.ADOBE.string] = adobeMap
            CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        }
    }

    fun updateEcid(ecid: String?) {
        val uiThreadHandler = Handler(Looper.getMainLooper())

        // The map is read before the comparison but is written back only on a change, together
        // with the single "adobe.ecid" path.
        val adobeMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.ADOBE.string)

        // Compares against UserProvider.getEcid(), not the adobe map entry. An equal ecid writes
        // nothing, while a changed one, including null, is sent as "adobe.ecid".
        if(ecid != UserProvider.getEcid()) {
            val updateMap = mutableMapOf<String, Any?>()
            adobeMap[UserKey.Adobe.ECID.string] = ecid
            updateMap[UserKey.Adobe.getUpdateKey(UserKey.Adobe.ECID.string)] = ecid

            if(updateMap.isNotEmpty()) {
                UserProvider.firebaseUserData[UserKey.Base.ADOBE.string] = adobeMap
                CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
            }
        }
    }

}
