/*
 * Forwards redux tracking and purchase state changes to the Rover event queue. start subscribes
 * two BlockSubscribers to CoreModule.mainStore, each selecting one slice of state, and every
 * emitted slice runs logEvent or logPurchaseEvent. Both follow the same path: they look up the
 * rover_init component, build an event name, turn the state into string parameters and pass them
 * to evaluate with the component's outbound_analytics_mapping. They then enqueue a Rover Event and
 * write a verbose log. A null at any of those steps ends the call with nothing sent.
 */
package com.vallavel.alliance.sdks.rover.providers

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.extras.TrackingEventLookupMap
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.providers.analytics.AnalyticsProvider
import com.vallavel.alliance.sys.providers.interfaces.Trackable
import com.vallavel.alliance.sys.redux.state.PurchaseState
import com.vallavel.alliance.sys.redux.state.TrackingState
import io.rover.sdk.core.Rover
import io.rover.sdk.core.events.EventQueueServiceInterface
import io.rover.sdk.core.events.domain.Event
import org.apache.commons.text.WordUtils
import org.rekotlin.BlockSubscriber
import java.util.LinkedHashMap

object RoverAnalyticsProvider : Trackable {

    private val analytics = AnalyticsProvider()
    /**
     * Resolved once, when the object is first initialised. If Rover is not set up by then, this
     * stays null: trackEvent calls are skipped and only the log line is written.
     */
    private val eventQueue: EventQueueServiceInterface? =
        Rover.failableShared?.resolve(EventQueueServiceInterface::class.java)

    /**
     * Until this runs, store changes reach neither subscriber.
     */
    fun start() {
        CoreModule.mainStore.subscribe(
            subscriber = trackingSubscriber,
            { subscription -> subscription.select { it.trackingState } }
        )
        CoreModule.mainStore.subscribe(
            subscriber = purchaseSubscriber,
            { subscription -> subscription.select { it.purchaseState } }
        )
    }

    private val trackingSubscriber: BlockSubscriber<TrackingState> =
        BlockSubscriber { state: TrackingState -> logEvent(state) }

    private val purchaseSubscriber: BlockSubscriber<PurchaseState> =
        BlockSubscriber { state: PurchaseState -> logPurchaseEvent(state) }

    /**
     * Trigger a tracking event if available
     * @param state the TrackingState
     */
    internal fun logEvent(state: TrackingState) {
        // If the current release has no rover_init component, the state is dropped.
        val component = AppPersonaProvider.appStoreRelease.component("rover_init") ?: return
        val event = analytics.buildEventName(state) ?: return
        val analyticsMapping =
            component.getJsonConfiguration("outbound_analytics_mapping")
        val partnerTag = component.getStringConfiguration("partner_tag")
        val eventParameters = analytics.trackingEventMapAsStrings(state)
        // A null from evaluate skips both the queue and the log.
        val trackingEvent = evaluate(event, eventParameters, analyticsMapping) ?: return

        // The Rover event is named by buildEventName, while its attributes come from the evaluated
        // parameters. An empty LinkedHashMap is used when those parameters are null.
        eventQueue?.trackEvent(
            event = Event(
                name = event,
                attributes = trackingEvent.parameters ?: LinkedHashMap()
            )
        )
        // partnerTag is used only here, as the log's context tag.
        LogStash.v(
            message = "Rover Analytics event: ${trackingEvent.event}, event_parameters: ${trackingEvent.parameters}",
            function = "logEvent",
            file = "Rover_Analytics",
            event = "Logging Analytics Event",
            contextTag = partnerTag,
            extraData = trackingEvent.parameters ?: mapOf()
        )
    }

    /**
     * Fire a PurchaseState tracking event if available
     * @param state PurchaseState
     */
    internal fun logPurchaseEvent(state: PurchaseState) {
        // Follows the same steps as logEvent. Only the parameter source
        // (purchaseEventMapAsStrings) and the log's function and event labels differ.
        val component = AppPersonaProvider.appStoreRelease.component("rover_init") ?: return
        val event = analytics.buildEventName(state) ?: return
        val analyticsMapping =
            component.getJsonConfiguration("outbound_analytics_mapping")
        val partnerTag = component.getStringConfiguration("partner_tag")
        val eventParameters = analytics.purchaseEventMapAsStrings(state)
        val trackingEvent = evaluate(event, eventParameters, analyticsMapping) ?: return

        eventQueue?.trackEvent(
            event =  Event(
                name = event,
                attributes = trackingEvent.parameters ?: LinkedHashMap()
            )
        )
        LogStash.v(
            message = "Rover Analytics event: ${trackingEvent.event}, event_parameters: ${trackingEvent.parameters}",
            function = "logPurchaseEvent",
            file = "Rover_Analytics",
            event = "Logging Purchase Event",
            contextTag = partnerTag,
            extraData = trackingEvent.parameters ?: mapOf()
        )
    }

    private fun makeDashedStringHumanReadable(string: String): String {
        return WordUtils.capitalize(string.replace("-", " "). replace("Cta", "CTA"))
    }

}
