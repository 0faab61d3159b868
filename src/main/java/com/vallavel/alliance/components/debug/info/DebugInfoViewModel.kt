/*
 * Builds the general debug information list: a header, a debug-mode switch, and clipboard rows for
 * build values, user identifiers, tag lists, locale, language and the push and auth providers.
 * loadData builds the list in viewModelScope and posts it to mDebugData, reading the row values
 * again on each call. The switch tile is created once with the view model and reused on every
 * load. Its toggle handler flips debug mode through DebugUtil, stores the new flag and a matching
 * logging verbosity in preferences, and passes that verbosity to
 * DebugUtil.updateLoggingVerbosityIfNeededToFirestore.
 */
package com.vallavel.alliance.components.debug.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugInfoSwitch
import com.vallavel.alliance.sys.debug.base.data.DebugInfoSwitchOnToggle
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.logging.LoggingVerbosity
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

class DebugInfoViewModel: DebugViewModel() {
    /**
     * This must stay declared above debugSwitchTile. Property initializers run in order, and
     * getDebugSwitch reads this key while it builds the tile.
     */
    private val debugModePreference = "preference_enable_debug_mode"
    /**
     * The tile's checked LiveData starts from DebugUtil.isDebug() at construction, and the toggle
     * handler below updates it afterwards.
     */
    private val debugSwitchTile = getDebugSwitch("Debug Mode")
    /**
     * Each tag list is joined into one value with this separator, so [a, b] shows as "a,b".
     */
    private val segmentSplit = ","

    override fun loadData() {
        viewModelScope.launch {
            val build = CoreModule.env.buildParameters

            // The rows show in the order listed here. The switch tile is the same object on every
            // load.
            val info = listOf<DebugListing>(
                DebugHeader("Debug Information"),
                debugSwitchTile,
                getKVPair("Version", "${build.version} (${build.versionCode})"),
                getKVPair("Release ID", build.releaseId),
                getKVPair("Firebase User ID", UserProvider.getFirebaseId()),
                getKVPair("Installation ID", UserProvider.getInstallationId()),
                getKVPair("Ticketing ID", UserProvider.getTicketingId()),
                getKVPair("Imported Segments Tags", UserProvider.importedSegmentsTags.joinToString(segmentSplit)),
                getKVPair("HiveMind Tags", UserProvider.getHivemindTags().joinToString(segmentSplit)),
                getKVPair("Audience Tags", UserProvider.getFirebaseTags().joinToString(segmentSplit)),
                getKVPair("Audiences", UserProvider.getAudiences().joinToString(segmentSplit)),
                getKVPair("Access Tags", UserProvider.getAccessTags().joinToString(segmentSplit)),
                getKVPair("Device Locale", Locale.getDefault().toString()),
                getKVPair("App Language", LanguageProvider.getCurrentLanguage()),
                getKVPair("Push Provider", CoreModule.env.appParameters.pushProvider),
                getKVPair("Auth Provider", CoreModule.env.appParameters.authProvider)
            )

            mDebugData.postValue(info)
        }

    }

    private fun getDebugSwitch(title: String): DebugInfoSwitch {
        val currentlyOn = DebugUtil.isDebug()
        return DebugInfoSwitch(
            title = title,
            preferenceKey = debugModePreference,
            checked = MutableLiveData<Boolean>(currentlyOn),
            onToggle = object: DebugInfoSwitchOnToggle {
                override fun onToggle() {
                    DebugUtil.toggle()
                    // The new state is chosen from the tile's checked value, not from DebugUtil.
                    // If it is true, debug was on, so it is turned off with ERROR verbosity. If it
                    // is false or unset, debug is turned on with VERBOSE verbosity.
                    if (debugSwitchTile.checked.value == true) {
                        debugSwitchTile.checked.postValue(false)
                        PreferenceUtil.put(debugModePreference, false)
                        PreferenceUtil.put(
                            "preference_app_debug_verbosity",
                            LoggingVerbosity.ERROR.level
                        )
                        DebugUtil.updateLoggingVerbosityIfNeededToFirestore(LoggingVerbosity.ERROR.level)
                        Timber.v("Debug mode now disabled")
                    } else {
                        debugSwitchTile.checked.postValue(true)
                        PreferenceUtil.put(debugModePreference, true)
                        PreferenceUtil.put(
                            "preference_app_debug_verbosity",
                            LoggingVerbosity.VERBOSE.level
                        )
                        DebugUtil.updateLoggingVerbosityIfNeededToFirestore(LoggingVerbosity.VERBOSE.level)
                        Timber.v("Debug mode now enabled")
                    }
                }
            }
        )
    }

    /**
     * A null value shows as NOT SET, and every row gets the CLIPBOARD press action.
     */
    private fun getKVPair(title: String, value: String?): DebugInfoKVPair {
        return DebugInfoKVPair(
            title = title,
            value = value ?: "NOT SET",
            pressAction = DebugInfoPressAction.CLIPBOARD
        )
    }

}
