// Stand-in for the Rover SDK event queue (io.rover.sdk.core.events): there is no Rover server here
// to send events to, so each tracked event is only announced to trackedEvents subscribers.
package io.rover.sdk.core.events

import io.rover.sdk.core.events.domain.Event
import io.rover.sdk.core.streams.EventPublisher
import org.reactivestreams.Publisher

interface EventQueueServiceInterface {
    fun trackEvent(event: Event)
    val trackedEvents: Publisher<Event>
}

class EventQueueService : EventQueueServiceInterface {
    private val publisher = EventPublisher<Event>()

    override val trackedEvents: Publisher<Event> get() = publisher

    override fun trackEvent(event: Event) {
        publisher.emit(event)
    }
}
