// Stand-in for the Rover SDK event queue (io.rover.sdk.core.events): events are kept in an
// in-memory queue (there is no Rover server here) and announced to trackedEvents subscribers.
package io.rover.sdk.core.events

import io.rover.sdk.core.events.domain.Event
import io.rover.sdk.core.platform.DeviceIdentificationInterface
import io.rover.sdk.core.privacy.PrivacyService
import io.rover.sdk.core.streams.EventPublisher
import org.reactivestreams.Publisher

/** One queued event; the installation id is left out while tracking is Anonymized. */
data class QueuedEvent(val event: Event, val namespace: String?, val installationIdentifier: String?)

interface EventQueueServiceInterface {
    fun trackEvent(event: Event, namespace: String? = null)
    val trackedEvents: Publisher<Event>
    val queuedEvents: List<QueuedEvent>
}

class EventQueueService(
    private val privacyService: PrivacyService,
    private val deviceIdentification: DeviceIdentificationInterface
) : EventQueueServiceInterface {

    private val queue = ArrayList<QueuedEvent>()
    private val publisher = EventPublisher<Event>()

    override val trackedEvents: Publisher<Event> get() = publisher

    override val queuedEvents: List<QueuedEvent> get() = synchronized(queue) { queue.toList() }

    override fun trackEvent(event: Event, namespace: String?) {
        val installationIdentifier = when (privacyService.trackingMode) {
            PrivacyService.TrackingMode.Default -> deviceIdentification.installationIdentifier
            PrivacyService.TrackingMode.Anonymized -> null
        }
        synchronized(queue) {
            queue.add(QueuedEvent(event, namespace, installationIdentifier))
            // Without a server to flush to, only the newest events are kept.
            while (queue.size > MAX_QUEUE) queue.removeAt(0)
        }
        publisher.emit(event)
    }

    private companion object {
        const val MAX_QUEUE = 1000
    }
}
