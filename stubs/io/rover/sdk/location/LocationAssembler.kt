// Stand-in for the Rover SDK location module (io.rover.sdk.location.LocationAssembler): once a
// location permission is granted and automatic tracking is on, tracks the last known location as a
// "Location Updated" event. Region and beacon monitoring are only kept as settings.
package io.rover.sdk.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.container.Resolver
import io.rover.sdk.core.events.EventQueueServiceInterface
import io.rover.sdk.core.events.domain.Event
import io.rover.sdk.core.permissions.PermissionsNotifierInterface
import io.rover.sdk.core.streams.subscribe

data class LocationSettings(
    val automaticLocationTracking: Boolean,
    val automaticRegionMonitoring: Boolean,
    val automaticBeaconMonitoring: Boolean
)

class LocationAssembler(
    private val automaticLocationTracking: Boolean,
    private val automaticRegionMonitoring: Boolean,
    private val automaticBeaconMonitoring: Boolean
) : Assembler {

    override fun assemble(container: Container) {
        container.register(LocationSettings::class.java) {
            LocationSettings(automaticLocationTracking, automaticRegionMonitoring, automaticBeaconMonitoring)
        }
    }

    override fun afterAssembly(resolver: Resolver) {
        if (!automaticLocationTracking) return
        val context = resolver.resolve(Context::class.java) ?: return
        val events = resolver.resolve(EventQueueServiceInterface::class.java) ?: return
        resolver.resolve(PermissionsNotifierInterface::class.java)?.notifyForPermission?.subscribe { permission ->
            if (permission == Manifest.permission.ACCESS_FINE_LOCATION || permission == Manifest.permission.ACCESS_COARSE_LOCATION) {
                trackLastLocation(context, events)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun trackLastLocation(context: Context, events: EventQueueServiceInterface) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        val location = try {
            manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        } catch (e: SecurityException) {
            null
        } ?: return
        events.trackEvent(
            Event("Location Updated", mapOf("latitude" to location.latitude, "longitude" to location.longitude))
        )
    }
}
