/*
 * Builds a debug listing for Firebase Messaging. The listing is a header followed by two
 * copy-to-clipboard rows: the installation id and the FCM token, both read from UserProvider. A
 * fixed placeholder is shown when either value is null. The list is published through the
 * inherited mDebugData for the debug screen to render.
 */
package com.vallavel.alliance.sdks.firebasemessages.ui.debug

import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.user.UserProvider
import kotlinx.coroutines.launch

class FirebaseMessagingDebugViewModel : DebugViewModel() {

    /**
     * Shown in place of either identifier when UserProvider returns null for it.
     */
    private val NO_IDENTIFIER = "No Identifier"

    override fun loadData() {
        viewModelScope.launch {
            val list: MutableList<DebugListing> = mutableListOf()
            list.add(DebugHeader("Firebase Messaging Information"))
            list.add(
                DebugInfoKVPair(
                    "Installation Id",
                    UserProvider.getInstallationId() ?: NO_IDENTIFIER,
                    pressAction = DebugInfoPressAction.CLIPBOARD
                )
            )
            list.add(
                DebugInfoKVPair(
                    "FCM Token",
                    UserProvider.getFcmToken() ?: NO_IDENTIFIER,
                    pressAction = DebugInfoPressAction.CLIPBOARD
                )
            )
            // postValue hands the list to observers on the main thread. If several posts arrive
            // before that happens, only the latest one is delivered.
            mDebugData.postValue(list)
        }
    }
}
