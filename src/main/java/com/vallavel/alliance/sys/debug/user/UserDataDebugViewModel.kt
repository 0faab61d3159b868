/*
 * Builds the rows for a user-data debug screen by flattening two in-memory maps held by
 * UserProvider. loadData runs in viewModelScope and assembles a header with rows for the Firebase
 * map, a divider header, then a header with rows for the local map, and posts the whole list to
 * mDebugData. convertMapToList walks nested maps depth-first and places each entry directly before
 * its children, which sit one depth level deeper.
 */
package com.vallavel.alliance.sys.debug.user

import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sdks.firebasefirestore.FirebaseFirestoreProvider
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoListView
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.user.UserProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class UserDataDebugViewModel : DebugViewModel() {

    /**
     * The as? cast leaves provider null when the looked-up provider is absent or is not a
     * FirebaseFirestoreProvider.
     */
    val provider = ProviderManager.getProvider("firebase_datastore") as? FirebaseFirestoreProvider

    override fun loadData() {
        viewModelScope.launch {
            val debugData = mutableListOf<DebugListing>()
            debugData.addAll(loadFirebaseUserData())
            debugData.add(DebugHeader("--------------------------------"))
            debugData.addAll(loadLocalUserData())
            // The list is posted once it is complete, so observers receive a single full update
            // and never a partial list.
            mDebugData.postValue(debugData)
        }
    }

    private fun loadFirebaseUserData(): List<DebugListing> {
        val listings = mutableListOf<DebugListing>()

        listings.add(DebugHeader("Local Firebase Map"))
        listings.addAll(convertMapToList(UserProvider.firebaseUserData))

        return listings
    }

    private fun loadLocalUserData(): List<DebugListing> {
        val listings = mutableListOf<DebugListing>()

        listings.add(DebugHeader("Local User Map"))
        listings.addAll(convertMapToList(UserProvider.localUserData))

        return listings
    }

    // Reads the user document from the datastore; never resumes when no provider is available
    private suspend fun loadDatastoreUser(): List<DebugListing> = suspendCancellableCoroutine { cont ->
        provider?.read(object : FirebaseFirestoreProvider.FirebaseDataResult {
            override fun onResult(data: Map<String, Any?>?) {
                cont.resume(convertMapToList(data))
            }
        })
    }

    /**
     * A null map gives an empty list, so the section shows only its header; for example,
     * {"a":1,"b":{"c":2}} gives a at depth 0, b at depth 0 with hasSubItems, and c at depth 1.
     */
    private fun convertMapToList(map: Map<String, Any?>?, depth: Int = 0): List<DebugListing> {
        val list: MutableList<DebugListing> = mutableListOf()

        map?.entries?.forEach {
            val key = it.key
            val value = it.value
            val isValueMap = value is Map<*, *>

            val listing = DebugInfoListView(
                title = key,
                value = value?.toString(),
                depth = depth,
                hasSubItems = isValueMap,
                pressAction = DebugInfoPressAction.CLIPBOARD
            )

            list.add(listing)

            if (isValueMap) {
                list.addAll(convertMapToList(value as? Map<String, Any?>, depth + 1))
            }
        }

        return list
    }
}
