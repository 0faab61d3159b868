/*
 * Returns a copy of a list with inline banner ads inserted at regular intervals, or the list
 * unchanged when unit ID or section is null or empty. Each ad gets a numbered inline-N-banner slot
 * and may be filtered by a slot list string.
 */
package com.vallavel.alliance.ui.util

import com.vallavel.alliance.ui.views.ads.Ad

import java.util.LinkedList

object ListAdUtil {
    fun appendAdsToList(list: List<Any>, unitId: String?, section: String?, count: Int = 5, spacing: Int = 5, slotList: String? = null, background: String = "ad_config.inline_ad_background"): List<Any> {
        if (!unitId.isNullOrEmpty() && !section.isNullOrEmpty()) {
            val adList = LinkedList<Any>()
            adList.addAll(list)

            (1..count).forEach {
                val ad = getBannerAdForPosition(it, unitId, section, background)

                // slotList is matched by substring against the slot's string form; a skipped ad
                // still consumes its index, widening the gap.
                if (slotList == null || ad.slot == null || slotList.contains(ad.slot.toString())) {

                    // Offset by the ads already inserted before this one
                    val position = (it-1) + it * spacing

                    // With spacing 5, ads go to indices 5, 11, 17, leaving five items between ads;
                    // an index not below the current size is skipped, so no ad ends the list.
                    if (position < adList.size) { adList.add(position, ad) }
                }
            }
            return adList
        }
        return list
    }

    fun appendAdsToListWithStartPosition(list: List<Any>, unitId: String?, section: String?, startPosition: Int = 0, spacing: Int = 5, slotList: String? = null, background: String = "ad_config.inline_ad_background"): List<Any> {
        if (!unitId.isNullOrEmpty() && !section.isNullOrEmpty()) {
            val adList = LinkedList<Any>()
            adList.addAll(list)

            if (startPosition == 0 && adList.isEmpty()) {
                adList.add(getBannerAdForPosition(1, unitId, section, background))
            } else {
                val maxAdCount = list.size / spacing
                (startPosition..maxAdCount).forEach {
                    val ad = getBannerAdForPosition((it + 1), unitId, section, background)

                    if (slotList == null || ad.slot == null || slotList.contains(ad.slot.toString())) {
                        // Example: startPosition 0, spacing 5, 12 items gives maxAdCount 2, so ads
                        // go to 0, 6 and 12; a startPosition above maxAdCount inserts nothing.
                        val position = if (it == startPosition) startPosition else it + (it * spacing)

                        if (position < adList.size) {
                            adList.add(position, ad)
                        }
                    }
                }
            }
            return adList
        }
        return list
    }

    private fun getBannerAdForPosition(position: Int, adUnit: String?, origin: String?, background: String = "ad_config.inline_ad_background"): Ad {
        return Ad.generateAd(
            unitId = adUnit.orEmpty(),
            slot = "inline" + position + "-banner",
            section = origin,
            bgLookupKey = background
        )
    }
}
