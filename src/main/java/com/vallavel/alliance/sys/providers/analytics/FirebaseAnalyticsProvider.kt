package com.vallavel.alliance.sys.providers.analytics

import android.os.Bundle
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.TrackingState
import com.vallavel.alliance.sys.user.UserProvider
import com.google.firebase.analytics.FirebaseAnalytics
import org.rekotlin.BlockSubscriber
import timber.log.Timber

/**
 * Sends the main store's analytics events and link campaigns to Firebase Analytics.
 */
object FirebaseAnalyticsProvider {

    private val analytics = AnalyticsProvider()
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var appInstanceId: String? = null

    private val trackingSubscriber: BlockSubscriber<TrackingState> =
        BlockSubscriber { state: TrackingState -> logEvent(state) }

    /** Subscribes to the tracking state; repeated calls keep one subscription. */
    fun start() {
        if (firebaseAnalytics != null) return
        firebaseAnalytics = FirebaseAnalytics.getInstance(CoreModule.appContext)
        CoreModule.mainStore.subscribe(
            subscriber = trackingSubscriber,
            { subscription -> subscription.select { it.trackingState } }
        )
    }

    /**
     * The Firebase Analytics app instance id: the one already known, else the one stored with the
     * user. The first call asks Firebase for it, so later calls have it.
     */
    fun getAnalyticsId(): String? {
        if (appInstanceId == null) {
            firebaseAnalytics?.appInstanceId?.addOnSuccessListener { id -> appInstanceId = id }
        }
        return appInstanceId ?: UserProvider.getAnalyticsId()
    }

    /** Logs the campaign a link was opened from; fields that are not set are left out. */
    fun setUTMs(utm: FirebaseUTMModel) {
        val params = Bundle()
        utm.firebaseUtmSource?.let { params.putString("source", it) }
        utm.firebaseUtmCampaign?.let { params.putString("campaign", it) }
        utm.firebaseUtmMedium?.let { params.putString("medium", it) }
        utm.firebaseUtmContent?.let { params.putString("content", it) }
        utm.firebaseUtmTerm?.let { params.putString("term", it) }
        Timber.v("FirebaseAnalyticsProvider campaign_details $params")
        firebaseAnalytics?.logEvent("campaign_details", params)
    }

    internal fun logEvent(state: TrackingState) {
        val name = analytics.buildEventName(state) ?: return
        val params = Bundle()
        analytics.trackingEventMapAsStrings(state)?.forEach { (key, value) -> params.putString(key, value.toString()) }
        firebaseAnalytics?.logEvent(name.replace(Regex("[^A-Za-z0-9_]"), "_").take(40), params)
    }
}
