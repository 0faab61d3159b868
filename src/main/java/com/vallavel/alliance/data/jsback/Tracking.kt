/*
 * Pairs click tracking data with view tracking data.
 */
package com.vallavel.alliance.data.jsback

/**
 * Both default to a new TrackingData but may be set to null.
 */
data class Tracking(

    val click: TrackingData? = TrackingData(),

    val view: TrackingData? = TrackingData()
)
