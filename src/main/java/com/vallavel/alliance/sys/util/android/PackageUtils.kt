package com.vallavel.alliance.sys.util.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat
import com.vallavel.alliance.constants.RoutingParams
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.PreferenceUtil
import timber.log.Timber

/** Starts another activity without crashing when nothing handles an intent. */
fun Context.safeLaunchIntent(intent: Intent) = PackageUtils.safeLaunchIntent(this, intent)

object PackageUtils {

    private const val SAVED_VERSION_CODE = "app_saved_version_code"

    /** "versionName (versionCode)" of the installed app, or of the build settings without a context. */
    fun getVersionInformation(context: Context?): String {
        val info = context?.let {
            try {
                it.packageManager.getPackageInfo(it.packageName, 0)
            } catch (e: Exception) {
                null
            }
        }
        return if (info != null) "${info.versionName} (${PackageInfoCompat.getLongVersionCode(info)})"
        else "${CoreModule.env.buildParameters.version} (${CoreModule.env.buildParameters.versionCode})"
    }

    fun getAppBuildName(): String =
        ResourceProvider.getString(R.string.ALLIANCE_APP_DECK_NAME) + " " + getVersionInformation(CoreModule.appContext)

    /**
     * Starts the intent, and reports false instead of crashing when no activity takes it. Outside
     * an activity the intent needs a new task, which addNewTaskIfNeeded allows.
     */
    fun safeLaunchIntent(context: Context?, intent: Intent, addNewTaskIfNeeded: Boolean = true): Boolean {
        if (context == null) return false
        if (addNewTaskIfNeeded && !ContextUtils.isActivity(context)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No activity for $intent")
            false
        } catch (e: SecurityException) {
            Timber.w(e, "Not allowed to start $intent")
            false
        }
    }

    fun safeLaunchUri(context: Context?, uri: Uri?): Boolean =
        uri != null && safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, uri))

    fun safeLaunchUrl(context: Context?, url: String?): Boolean =
        !url.isNullOrBlank() && safeLaunchUri(context, Uri.parse(url))

    /**
     * Compares the installed version code with the one saved at the last start and saves the
     * current one. True when they differ, i.e. on the first start after an install or update.
     */
    fun checkAndSaveVersion(activity: Activity): Boolean {
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        val current = PackageInfoCompat.getLongVersionCode(info).toString()
        val saved = PreferenceUtil.getString(SAVED_VERSION_CODE)
        if (saved != current) {
            PreferenceUtil.put(SAVED_VERSION_CODE, current, true)
            return true
        }
        return false
    }

    /** Forced update: the only way on is the app's store page; the dialog cannot be dismissed. */
    fun showUpdateDialog(activity: Activity) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.update_required_title)
            .setMessage(R.string.update_required_message)
            .setCancelable(false)
            .setPositiveButton(R.string.update_now, null)
            .show()
            .getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener { openStorePage(activity, activity.packageName) }
    }

    fun getLaunchIntentForPackage(context: Context): Intent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)

    /**
     * launch_app: opens the app named by android_package_name, or its store page when it is not
     * installed. The rest of the bundle goes along as extras.
     */
    fun startOutsideApplicationOrShopWithBundle(context: Context, bundle: Bundle) {
        val packageName = bundle.getString(RoutingParams.QueryParams.ANDROID_PACKAGE_NAME)
        if (packageName.isNullOrBlank()) {
            Timber.w("launch_app without ${RoutingParams.QueryParams.ANDROID_PACKAGE_NAME}")
            return
        }
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            launchIntent.putExtras(bundle)
            safeLaunchIntent(context, launchIntent)
        } else {
            openStorePage(context, packageName)
        }
    }

    private fun openStorePage(context: Context, packageName: String) {
        if (!safeLaunchUrl(context, "market://details?id=$packageName")) {
            safeLaunchUrl(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }
}
