/*
 * Names each integration by a fixed lowercase string key, and no two keys share a value, so each
 * string maps back to one constant.
 */
package com.vallavel.alliance.sys.providers.constants

/**
 * As const val, these strings are copied into each caller at compile time, so changing a value
 * means recompiling any code that reads it.
 */
object SDK {
    const val ADOBE = "adobe"
    const val AXS = "axs"
    const val CLEENG = "cleeng"
    const val CUEAUDIO = "cueaudio"
    const val FANMAKER = "fanmaker"
    const val FANNEX = "fannex"
    const val FIREBASE_DATASTORE = "firebase_datastore"
    const val FIREBASE_INAPP = "firebase_inapp"
    const val FIREBASE_MESSAGES = "firebase_messaging"
    const val GAMEPLAYER = "gameplayer"
    const val GIGYA = "gigya"
    const val GOOGLE_ADS = "google_ads"
    const val HLSR_CARNIVAL = "hlsr_carnival"
    /**
     * Here, and at IGOTIT, FIREBASE_MESSAGES and NOTIFICATIONS, the stored string differs from the
     * constant's name, so matching must use the string.
     */
    const val IGNITE = "tmignite"
    const val IGOTIT = "i_got_it"
    const val JUDO = "judo"
    const val LAVA = "lava"
    const val LOYALTY = "loyalty"
    const val MAPS = "maps"
    const val NOTIFICATIONS = "notification"
    const val ONETRUST = "onetrust"
    const val PSDK = "psdk"
    const val PURCHASE = "purchase"
    const val REACT_NATIVE = "react_native"
    const val ROUTING = "routing"
    const val ROVER = "rover"
    const val RUSHSPORTS = "rushsports"
    const val SEATGEEK = "seatgeek"
    const val SFMC = "sfmc"
    const val STORYTELLER = "storyteller"
    const val SUPERSTADIUM = "superstadium"
    const val TRACKING = "tracking"
    const val VENUENEXT = "venuenext"
    const val XENIAL = "xenial"
    const val ZAPPAR = "zappar"
}
