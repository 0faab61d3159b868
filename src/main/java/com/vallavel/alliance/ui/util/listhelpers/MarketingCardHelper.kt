package com.vallavel.alliance.ui.util.listhelpers

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCardGroup

/**
 * Holds static functions for sizing the image of a marketing card in a list
 * (list_item_marketing_card). Both return dimen resource ids; 0 keeps the layout's own size.
 */
object MarketingCardHelper {

    /**
     * A group of several cards shows each at a fixed width, so the next one peeks in; a single
     * card spans the row.
     */
    @JvmStatic
    fun getListCardWidthRes(group: MarketingCardGroup?): Int {
        group ?: return 0
        return if (group.multipleCards()) R.dimen.mcard_multiple_card_width else 0
    }

    /**
     * The height follows the group's aspect ratio; only a group without one gets a fixed height.
     */
    @JvmStatic
    fun getListCardHeightRes(group: MarketingCardGroup?): Int {
        group ?: return 0
        return if ((group.aspectRatio ?: 0.0) <= 0.0) R.dimen.mcard_default_card_height else 0
    }
}
