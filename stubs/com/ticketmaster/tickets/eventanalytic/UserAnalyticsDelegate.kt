// Stand-in for the ticketing SDK's analytics feed (com.ticketmaster.tickets.eventanalytic): the SDK's
// screens post what the user did; the app observes the feed.
package com.ticketmaster.tickets.eventanalytic

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object UserAnalyticsDelegate {
    const val LOGIN_SUCCEEDED = "com.ticketmaster.tickets.action.LOGIN_SUCCEEDED"
    const val MY_TICKETS_SHOWN = "com.ticketmaster.tickets.action.MY_TICKETS_SHOWN"

    data class AnalyticsData(val actionName: String, val data: Bundle?)

    class AnalyticsHandler {
        private val mutable = MutableLiveData<AnalyticsData?>()
        val liveData: LiveData<AnalyticsData?> get() = mutable

        /** Safe from any thread. */
        fun send(actionName: String, data: Bundle? = null) {
            mutable.postValue(AnalyticsData(actionName, data))
        }
    }

    private val handler = AnalyticsHandler()

    @JvmStatic
    fun getHandler(): AnalyticsHandler = handler
}
