package com.vallavel.alliance.sdks.reviews

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.vallavel.alliance.sys.util.android.PackageUtils
import timber.log.Timber

/**
 * The "review" deep link. The Play in-app review flow is a store service that is not available
 * here; in its place the app's store page opens, where the user can leave a review.
 */
object InAppReviewHelper {
    fun startReviewFlow(activity: Activity?) {
        if (activity == null) {
            Timber.w("InAppReviewHelper - no activity to start the review flow from")
            return
        }
        val storePage = Uri.parse("market://details?id=${activity.packageName}")
        PackageUtils.safeLaunchIntent(activity, Intent(Intent.ACTION_VIEW, storePage))
    }
}
