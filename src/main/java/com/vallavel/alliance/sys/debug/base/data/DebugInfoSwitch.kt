/*
 * Debug-list row holding a title, an observable text value and checked state, plus an optional
 * preference key; its press action defaults to TOGGLE.
 */
package com.vallavel.alliance.sys.debug.base.data

import androidx.lifecycle.MutableLiveData
import timber.log.Timber

data class DebugInfoSwitch(
    val title: String,
    val value: MutableLiveData<String> = MutableLiveData(null),
    var preferenceKey: String? = null,
    var checked: MutableLiveData<Boolean> = MutableLiveData(false),
    var onToggle: DebugInfoSwitchOnToggle = object : DebugInfoSwitchOnToggle {
        /**
         * The default callback only writes a verbose log unless a caller replaces it.
         */
        override fun onToggle() {
            Timber.v("Switch toggled")
        }
    },
    override var pressAction: DebugInfoPressAction = DebugInfoPressAction.TOGGLE,
    override var deeplink: String? = null,
    override var clickFunction: DebugTileClickListener? = null,
) : DebugListing
