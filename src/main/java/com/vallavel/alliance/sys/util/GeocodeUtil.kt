package com.vallavel.alliance.sys.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationServices
import java.io.IOException
import java.util.Locale

object GeocodeUtil {
    /**
     * This retrieves the device's last known location, or null when location permission is missing
     */
    @SuppressLint("MissingPermission")
    fun getLocation(context: Context, handler: (Location?) -> Unit) {
        // Either fine or coarse permission is enough. The handler gets null when both are
        // missing.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED) {
            handler(null)
            return
        }
        try {

            // Ask the fused location provider for the last known location
            val providerClient = LocationServices.getFusedLocationProviderClient(context)
            val locationResult = providerClient.lastLocation
            // lastLocation can succeed with a null location. The handler gets null when the task
            // fails or is cancelled.
            locationResult.addOnSuccessListener {
                handler(it)
            }
            locationResult.addOnFailureListener {
                handler(null)
            }
            locationResult.addOnCanceledListener {
                handler(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            handler(null)
        }
    }

    /**
     * This looks up the postal code for the given coordinates, or an empty string if none is found
     */
    @Throws(IOException::class)
    fun getZipcode(context: Context, lng: Double, lat: Double) : String {
        val geocoder = Geocoder(context, Locale.getDefault())
        // The arguments are lat first, while this method's parameters are lng first. Only one
        // result is requested.
        val addresses : List<Address>? = geocoder.getFromLocation(lat, lng, 1)

        val bestAddress : Address? = addresses?.getOrNull(0)

        // Returns an empty string when there is no address or the address has no postal code.
        return bestAddress?.postalCode ?: ""
    }

    class GeocodeGeometry {
        var location: GeocodeLocation? = null
    }

    class GeocodeLocation {
        /**
         * Coordinates are held as strings and parsed on each read.
         */
        var lat: String? = null
        var lng: String? = null

        fun getLatitude(): Double {
            // Throws if lat is null or not numeric.
            return this.lat!!.toDouble()
        }

        fun getLongitude(): Double {
            return this.lng!!.toDouble()
        }
    }

    class GeocodeResult {
        var geometry: GeocodeGeometry? = null
            get() = field

        fun hasLocation(): Boolean {return this.geometry?.location != null }
        /**
         * Throws if geometry is null. Call hasLocation first.
         */
        fun getLocation(): GeocodeLocation? {return this.geometry!!.location}
    }
}
