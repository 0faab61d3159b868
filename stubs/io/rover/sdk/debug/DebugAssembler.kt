// Stand-in for the Rover SDK debug module (io.rover.sdk.debug.DebugAssembler): logs every tracked
// event to logcat.
package io.rover.sdk.debug

import android.util.Log
import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Resolver
import io.rover.sdk.core.events.EventQueueServiceInterface
import io.rover.sdk.core.streams.subscribe

class DebugAssembler : Assembler {
    override fun afterAssembly(resolver: Resolver) {
        resolver.resolve(EventQueueServiceInterface::class.java)?.trackedEvents?.subscribe { event ->
            Log.d("RoverDebug", "Event ${event.name}: ${event.attributes}")
        }
    }
}
