/*
 * Handles a press on a debug row according to the row's pressAction. It can copy the row's text to
 * the clipboard, open the row's deeplink, or call the row's clickFunction; any other action does
 * nothing.
 */
package com.vallavel.alliance.sys.debug.base.util

import android.content.Context

import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoListView
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.data.SdkInformation
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PackageUtils

import timber.log.Timber

object DebugBMSHelper {

    @JvmStatic
    fun onDebugItemPressed(context: Context, item: DebugListing) {
        when (item.pressAction) {
            DebugInfoPressAction.CLIPBOARD -> copyToClipboardIfAble(context, item)
            // Both launch actions hand the same deeplink field to PackageUtils.safeLaunchUrl.
            DebugInfoPressAction.LAUNCH_SDK_DEBUG -> PackageUtils.safeLaunchUrl(context, item.deeplink)
            DebugInfoPressAction.LAUNCH_DEEPLINK -> PackageUtils.safeLaunchUrl(context, item.deeplink)
            // When clickFunction is null, the press is ignored.
            DebugInfoPressAction.CLICK -> item.clickFunction?.onClick()
            else -> {}
        }
    }

    /**
     * Copies the item's title as the clipboard label and its value as the text. SdkInformation
     * uses name and version instead, and any other type only logs a warning.
     */
    private fun copyToClipboardIfAble(context: Context, item: DebugListing) {
        if (item is DebugInfoKVPair) {
            ContextUtils.copyTextToClipboard(context, item.title, item.value, true)
        } else if (item is DebugInfoListView) {
            ContextUtils.copyTextToClipboard(context, item.title, item.value, true)
        } else if (item is SdkInformation) {
            // If either name or version is null, nothing is copied and no warning is logged.
            if (item.name != null && item.version != null) {
                ContextUtils.copyTextToClipboard(context, item.name, item.version, true)
            }
        } else {
            Timber.w("Attempted to copy to clipboard, but this item does not support it")
        }
    }

}
