package com.vallavel.alliance.sdks.ticketmaster2.helpers

import android.os.Bundle
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.EventTrackingAction

/**
 * Forwards what the user did in the ticketing SDK's screens to the app's analytics: each SDK
 * action becomes an event (the action name without its package prefix) with the action's extras
 * as parameters, tagged "ticketmaster".
 */
object TMTicketsAnalyticsHelper {
    fun onTicketsAnalyticsAction(actionName: String, data: Bundle?) {
        val eventName = actionName.substringAfterLast(".action.").substringAfterLast('.')
        val parameters = data?.keySet()?.associateWith { key ->
            @Suppress("DEPRECATION")
            data.get(key)?.toString()
        } ?: emptyMap()
        CoreModule.mainStore.dispatchMainThread(EventTrackingAction(eventName, "ticketmaster", parameters))
    }
}
