/*
 * Holds one on/off switch per named feature, twenty-one in all; every switch defaults to false, so
 * a default instance enables nothing.
 */
package com.vallavel.alliance.sys.providers.constants

/**
 * As a data class, copy can turn on selected flags while the rest keep false, and equality
 * compares all twenty-one.
 */
data class Includes(
    val ticketmaster : Boolean = false,
    val seatGeek : Boolean = false,
    val axs : Boolean = false,
    val adobe : Boolean = false,
    val rover : Boolean = false,
    val lava : Boolean = false,
    val googleAds : Boolean = false,
    val gigya : Boolean = false,
    val fanMaker : Boolean = false,
    val cueAudio : Boolean = false,
    val igi : Boolean = false,
    val oneTrust : Boolean = false,
    val venueNext : Boolean = false,
    val zappar : Boolean = false,
    val xenial : Boolean = false,
    val rushSports : Boolean = false,
    val hlsrCarnival : Boolean = false,
    val storyteller : Boolean = false,
    val sfmc : Boolean = false,
    val logz : Boolean = false,
    val cleeng : Boolean = false,
)
