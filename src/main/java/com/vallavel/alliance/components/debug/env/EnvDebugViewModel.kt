/*
 * Builds the ENV tab's rows: a header, then one key/value row for each entry of
 * EnvHelper.toMap(CoreModule.env). Each row copies to the clipboard when pressed.
 */
package com.vallavel.alliance.components.debug.env

import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.bootstrap.helpers.EnvHelper
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import kotlinx.coroutines.launch

class EnvDebugViewModel : DebugViewModel() {

    override fun loadData() {
        viewModelScope.launch {
            val debugData = mutableListOf<DebugListing>().apply {
                add(DebugHeader("Alliance Env Output"))
                // A null value becomes the text "null", so every row has a value string.
                addAll(EnvHelper.toMap(CoreModule.env).map { (k, v) ->
                    DebugInfoKVPair(k, (v?.toString() ?: "null"), pressAction = DebugInfoPressAction.CLIPBOARD)
                })
            }

            // postValue publishes the list to observers on the main thread, whichever thread the
            // coroutine runs on.
            mDebugData.postValue(debugData)
        }
    }

}
