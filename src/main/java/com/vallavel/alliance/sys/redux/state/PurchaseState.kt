package com.vallavel.alliance.sys.redux.state

import org.rekotlin.StateType

/**
 * The last purchase made in the app. A state without a product id holds no purchase.
 */
data class PurchaseState(
    val productId: String? = null,
    val sequence: Long = 0,
) : StateType
