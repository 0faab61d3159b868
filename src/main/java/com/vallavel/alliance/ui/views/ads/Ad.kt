/*
 * Holds the targeting data for one ad request: a unit path, a slot, key-value extras and an
 * optional view that callers can cache for reuse. generateAd builds a fully filled instance, and
 * getAdSlotFromComponent picks a slot from a component's configured list.
 */
package com.vallavel.alliance.ui.views.ads

import android.os.Bundle
import com.vallavel.alliance.data.models.configuration.Component
import java.util.Locale

class Ad() {
    var unitId: String? = null
    var slot: String? = null
    var bgColor: String = "ad_config.listing_ad_background"
    var extras: Bundle = Bundle()
    /**
     * Callers write this field and read it back through cachedAd.
     */
    var mCachedAd : AdeptAdView? = null

    val cachedAd: AdeptAdView?
        get() = mCachedAd

    fun putExtras(args: Bundle = Bundle()) {
        extras.putAll(args)
    }

    /**
     * Any value missing from extras prints as an empty string, and an unset unitId prints as null.
     */
    override fun toString(): String = "{'unit_id':'$unitId','slot':'${extras.getString(SLOT, "")}','s1':'${extras.getString("s1", "")}','s2':'${extras.getString("s2", "")}','detailId':'${extras.getString(DETAILID, "")}'}"

    companion object {

        const val SLOT = "slot"
        const val DETAILID = "detailId"
        const val FLOATING_BANNER = "floating-banner"
        const val FLOATING_BANNER_320 = "floating-banner-320x50"

        @JvmStatic
        fun generateAd(unitId: String, slot: String? = null, section: String? = null, detailId: String? = null, bgLookupKey: String = "ad_config.inline_ad_background", args: Bundle = Bundle()): Ad = Ad().apply {
            // The caller's args go in first, so the keys set below replace any entries in args
            // with the same names.
            putExtras(args)
            extras.putString("s2", "app")
            extras.putString("lang", Locale.getDefault().language)
            if (slot != null) {
                this.slot = slot
                extras.putString(SLOT, slot)
            } else {
                this.slot = FLOATING_BANNER
                extras.putString(SLOT, FLOATING_BANNER)
            }

            // For example, unitId "/a/" with slot "top" gives "/a/top", and "/a" also gives
            // "/a/top". Without a slot the unit path stays as given, even though the slot falls
            // back to FLOATING_BANNER.
            val fullUnitPath = if (slot != null && unitId.endsWith("/")) {
                unitId + this.slot
            } else if (slot != null && !unitId.endsWith("/")){
                unitId + "/" + this.slot
            } else {
                unitId
            }

            this.unitId = fullUnitPath

            if (section != null) {
                extras.putString("s1", section)
            }

            if (detailId != null) {
                extras.putString(DETAILID, detailId)
            }

            bgColor = bgLookupKey
        }

        @JvmStatic
        fun getAdSlotFromComponent(component: Component?): String? = component?.getStringConfigurationOrNull("available_ad_slots")?.split("|")?.let { slots ->
            if (slots.contains(FLOATING_BANNER_320)) {
                FLOATING_BANNER_320
            } else {
                if (slots.contains(FLOATING_BANNER)) {
                    FLOATING_BANNER
                } else {
                    null
                }
            }
        }
    }

}
