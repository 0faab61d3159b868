/*
 * Shows two alert dialogs. One asks the user to enable notifications and can open the app's
 * notification settings. The other offers the privacy settings screen and reports the choice
 * through a callback. The notification dialog starts from a shared builder that supplies the
 * title, the message, non-cancelable behaviour and a dismissing negative button; the positive
 * button is added afterwards.
 */
package com.vallavel.alliance.sys.util.android

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.UriProvider

/**
 * The suppression covers the lambda parameters named dialog that shadow the outer dialog variable.
 */
@Suppress("NAME_SHADOWING")
object DialogUtils {

    fun showNotificationDialog(context: Context?) {
        context?.let {
            val dialog = doShowNotificationDialog(
                context = context,
                title = ResourceProvider.getString(R.string.toggle_notifications_title_marshmallow),
                message = ResourceProvider.getString(R.string.toggle_notifications_body_marshmallow)
            )
            // Opens this package's notification settings, or shows a toast if no activity handles
            // that; the dialog is dismissed in both cases.
            dialog.setPositiveButton(ResourceProvider.getString(R.string.go_to_settings)) { dialog, _ ->
                try {
                    val intent = Intent()
                        .setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "Cannot open app settings", Toast.LENGTH_LONG)
                        .show()
                }
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun doShowNotificationDialog(
        context: Context,
        title: String = "",
        message: String = ""
    ): AlertDialog.Builder {
        // The builder is returned unshown so the caller can add buttons, and setCancelable(false)
        // means only a button closes it.
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton(ResourceProvider.getString(R.string.not_now)) { dialog, _ ->
                dialog.dismiss()
            }
        return dialog
    }

    fun showPrivacyDialog(
        context: Context, callback: (Boolean) -> Unit = {}
    ) {
        // A back press or an outside tap dismisses without running either button, so the callback
        // never runs in that case; the positive button opens the internal "settings" deeplink and
        // passes true, and the negative button passes false.
        AlertDialog.Builder(context)
            .setTitle(R.string.update_privacy_settings)
            .setMessage(R.string.privacy_alert_box_message)
            .setPositiveButton(R.string.privacy_settings) { dialog, _ ->
                PackageUtils.safeLaunchUri(
                    context,
                    UriProvider.generateInternalDeeplink("settings")
                )
                dialog.dismiss()
                callback(true)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                callback(false)
            }
            .show()
    }
}
