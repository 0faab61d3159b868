/*
 * Holds a tracking topic together with its marketing card tracking data payload.
 */
package com.vallavel.alliance.data.jsback

data class TrackingData (
    val topic: String? = "",
    val data: MarketingCardTrackingData = MarketingCardTrackingData()
)
