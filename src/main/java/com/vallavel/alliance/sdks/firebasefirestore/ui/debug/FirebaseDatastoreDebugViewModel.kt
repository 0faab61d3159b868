/*
 * Builds a debug listing that shows the Firebase auth id and the user's Firestore data, with
 * nested maps flattened into indented rows. loadData launches a coroutine on viewModelScope. It
 * adds the headers and an auth id row that can be copied to the clipboard, then suspends in
 * loadDatastoreUser. loadDatastoreUser wraps the provider's callback-based read in
 * suspendCancellableCoroutine, and convertMapToList turns the returned map into rows. The finished
 * list is posted to mDebugData.
 */
package com.vallavel.alliance.sdks.firebasefirestore.ui.debug

import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sdks.firebasefirestore.FirebaseFirestoreProvider
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoListView
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.providers.ProviderManager
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class FirebaseDatastoreDebugViewModel : DebugViewModel() {

    /**
     * Null when the manager holds no FirebaseFirestoreProvider under this key; the auth id row
     * then shows null and the datastore section stays empty.
     */
    val provider: FirebaseFirestoreProvider? =
        ProviderManager.getProvider("firebase_datastore") as? FirebaseFirestoreProvider

    override fun loadData() {
        viewModelScope.launch {
            val data = ArrayList<DebugListing>()
            data.add(DebugHeader("Firebase Auth Information"))
            data.add(
                DebugInfoKVPair(
                    "Firebase Auth Id",
                    provider?.getFirebaseUser()?.uid,
                    pressAction = DebugInfoPressAction.CLIPBOARD
                )
            )
            data.add(DebugHeader("Firebase Datastore Information"))
            // Suspends until the read callback resumes; a null result adds no rows under the
            // datastore header.
            async { loadDatastoreUser() }.await()?.let { data.addAll(it) }

            mDebugData.postValue(data)
        }
    }

    private suspend fun loadDatastoreUser(): List<DebugListing>?{
        // With a null provider the elvis branch resumes with null at once, so the coroutine does
        // not wait for a callback that can never come.
        return suspendCancellableCoroutine { continuation ->
            provider?.read(object : FirebaseFirestoreProvider.FirebaseDataResult {
                override fun onResult(data: Map<String, Any?>?) {
                    continuation.resume(convertMapToList(data))
                }
            }) ?: continuation.resume(null)
        }
    }

    /**
     * Walks depth-first, so each parent row comes before its children; for {"a":1,"b":{"c":2}} it
     * yields a (depth 0), b (depth 0, dict, value is the map's toString) and c (depth 1).
     */
    private fun convertMapToList(map: Map<String, Any?>?, depth: Int = 0): ArrayList<DebugListing> {
        val retVal = ArrayList<DebugListing>()

        map?.forEach {
            val isDict = it.value is Map<*, *>

            retVal.add(DebugInfoListView(it.key, it.value?.toString(), depth, isDict, DebugInfoPressAction.CLIPBOARD))
            if (isDict) {
                retVal.addAll(convertMapToList(it.value as? Map<String, Any?>, depth + 1))
            }
        }

        return retVal
    }
}
