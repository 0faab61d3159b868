/*
 * Builds the Remote Config debug listing by starting a fresh fetch and activation through
 * FirebaseRemoteConfigProvider. The listing is a header, one copy-to-clipboard row per config key,
 * then a Stored Data section holding the user's Firebase tags. Once the list is built, it is
 * posted to mDebugData.
 */
package com.vallavel.alliance.sdks.firebaseremoteconfig.ui.debug

import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sdks.firebaseremoteconfig.FirebaseRemoteConfigProvider
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.user.UserProvider
import kotlinx.coroutines.launch

class RemoteConfigViewModel : DebugViewModel() {

    override fun loadData() {
        viewModelScope.launch {
            // The callback runs after activation completes, or immediately with an empty map if
            // starting the fetch throws. With the empty map, only the headers and the tags row
            // appear.
            FirebaseRemoteConfigProvider.fetchAndUpdateRemoteConfig { rcMap ->
                val list: MutableList<DebugListing> = mutableListOf()
                list.add(DebugHeader("Remote Config Data"))

                // Orders rows alphabetically by key, so keys b, a are shown as a, b.
                val sorted = rcMap.toSortedMap()
                for ((key, value) in sorted) {
                    list.add(
                        DebugInfoKVPair(key, value.asString(), pressAction = DebugInfoPressAction.CLIPBOARD)
                    )
                }

                list.add(DebugHeader("Stored Data"))
                // The tags are joined with commas, so tags x and y show as x,y, and an empty tag
                // list shows an empty value.
                list.add(
                    DebugInfoKVPair(
                        "Firebase User Tags",
                        UserProvider.getFirebaseTags().joinToString(","),
                        pressAction = DebugInfoPressAction.CLIPBOARD
                    )
                )
                mDebugData.postValue(list)
            }
        }
    }
}
