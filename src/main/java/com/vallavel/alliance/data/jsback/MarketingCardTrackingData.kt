/*
 * Carries analytics ids, titles, codes and positions for one marketing card and the group that
 * holds it.
 */
package com.vallavel.alliance.data.jsback

/**
 * Every field has a default, so an instance can be built with no arguments; strings start empty
 * rather than null, and positions start at 0.
 */
data class MarketingCardTrackingData(
    val marketing_card_analytics_id: String? = "",

    val marketing_card_analytics_title: String? = "",

    val marketing_card_group_analytics_title: String? = "",

    val marketing_card_group_analytics_id: String? = "",

    val marketing_card_group_code: String? = "",

    val marketing_card_code: String? = "",

    val marketing_card_group_position: Int = 0,

    val marketing_card_order: Int = 0,

    val marketing_card_group_analytics_card_size: String? = "",
)
